/*
 * Keeps the users screen's menu badge in step with profileViewBadgeFlow. run collects the flow,
 * and each Boolean value shows or hides the badge. run suspends for as long as the collection
 * lasts.
 */
package app.coroutines

import app.prefs.AppUtils
import android.view.View
import biz.obretia.fenvelor.ui.fragment.hometabs.UsersFragment
import app.ui.binding.HomeSearchBinding
import kotlinx.coroutines.flow.FlowCollector

object UsersMenuBadgeJob {
    suspend fun run(fragment: UsersFragment) {
        val data = fragment.dataManager.profileViewBadgeFlow
        data.collect(MenuBadgeEmitter(fragment))
    }

    private class MenuBadgeEmitter(private val fragment: UsersFragment) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            ((fragment.binding.moreButton as HomeSearchBinding).menuBadge as View).also {
                AppUtils.setVisible(it, value)
            }
        }
    }
}
