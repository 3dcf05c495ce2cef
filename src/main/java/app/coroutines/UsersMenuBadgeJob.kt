package app.coroutines

import app.prefs.AppUtils
import biz.obretia.fenvelor.ui.fragment.hometabs.UsersFragment
import kotlinx.coroutines.flow.FlowCollector

object UsersMenuBadgeJob {
    /**
     * Suspends while menuBadge keeps emitting. True shows the menu badge and false hides it, so
     * the latest value decides.
     */
    suspend fun run(fragment: UsersFragment) {
        val data = fragment.viewModel.menuBadge
        data.collect(MenuBadgeEmitter(fragment))
    }

    private class MenuBadgeEmitter(private val fragment: UsersFragment) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            fragment.binding.tl.menuBadge.also {
                AppUtils.setVisible(it, value)
            }
        }
    }
}
