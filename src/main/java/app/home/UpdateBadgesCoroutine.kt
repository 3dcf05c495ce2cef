package app.home

import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.ui.activities.Home
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * collect never returns while the flow is active, so this suspends until the caller's scope is
 * cancelled.
 */
suspend fun updateBadgesCoroutine(activity: Home) {
    activity.dataManager.obretiaBadgeFlow.collect { isVisible ->
        val navView = activity.binding.bottomNav as BottomNavigationView

        val badgeDrawable = navView.getOrCreateBadge(R.id.navigation_obretia)

        badgeDrawable.isVisible = isVisible
    }
}
