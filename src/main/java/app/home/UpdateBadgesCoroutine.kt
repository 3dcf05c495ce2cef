/*
 * Shows or hides the bottom navigation badge on navigation_obretia for each value from
 * obretiaBadgeFlow. UpdateBadgesCoroutine wraps this as a launchable block.
 */
package app.home

import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.ui.activities.Home
import com.google.android.material.bottomnavigation.BottomNavigationView

suspend fun updateBadgesCoroutine(activity: Home) {
    // collect keeps suspending while the flow emits, and returns only if it completes or the scope
    // is cancelled.
    activity.dataManager.obretiaBadgeFlow.collect { isVisible ->
        val navView = activity.binding.navView as BottomNavigationView

        val badgeDrawable = navView.getOrCreateBadge(R.id.navigation_obretia)

        badgeDrawable.isVisible = isVisible
    }
}

/** The form Home launches: a coroutine block that runs [updateBadgesCoroutine]. */
class UpdateBadgesCoroutine(private val activity: Home) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    constructor(activity: Home, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = updateBadgesCoroutine(activity)
}
