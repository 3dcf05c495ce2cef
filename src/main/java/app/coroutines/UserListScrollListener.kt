package app.coroutines

import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.adapter.ObretiaAdapter
import biz.obretia.fenvelor.data.othermodel.FacebookAd
import biz.obretia.fenvelor.ui.fragment.hometabs.ObretiaFragment

/**
 * Scroll callback of the CTunes list, called with (paused, reload). The first flag pauses ad
 * loading while the list scrolls; when the second is true (the list is idle again), each ad row on
 * screen loads its ad.
 */
class UserListScrollListener(private val fragment: ObretiaFragment) : (Boolean, Boolean) -> Unit {
    override fun invoke(paused: Boolean, reload: Boolean) {
        val list = fragment.binding.usersList
        val adapter = list.adapter as? ObretiaAdapter ?: return
        adapter.loadingPaused = paused
        if (!reload) return
        val manager = list.layoutManager as? LinearLayoutManager ?: return
        val first = manager.findFirstVisibleItemPosition()
        val last = manager.findLastVisibleItemPosition()
        if (first < 0 || first > last) return
        for (position in first..last) {
            // A failure at one row is printed and the walk goes on with the next one.
            try {
                val items = adapter.items
                if (items.isEmpty()) break
                if (items[position] is FacebookAd) adapter.loadAd(position)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
