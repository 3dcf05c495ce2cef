/*
 * Shows the media chosen for a call connection as a fragment in the call activity's container. The
 * entry comes from the activity's helper and is compared with activity.currentObretia to skip
 * repeats. It is then stored there, and a lifecycle-scoped coroutine builds an image or video
 * fragment and swaps it in.
 */
package app.obretia.incall

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import biz.obretia.fenvelor.modules.incallui.MainCallActivity
import ui.fragments.ImageCtuneFragment
import ui.fragments.VideoCtuneFragment
import kotlinx.coroutines.launch

suspend fun setupObretia(activity: MainCallActivity, connection: Connection) {
    val obretiaHelper = activity.obretiaHelper
    val newObretia = obretiaHelper.getObretiaForCall(connection.call, false)
    // Two null entries, or two entries with equal type and fileUrl, also count as unchanged, so no
    // fragment is rebuilt.
    if ((activity.currentObretia) == newObretia || (activity.currentObretia?.obretia_type == newObretia?.obretia_type && (activity.currentObretia?.fileUrl == newObretia?.fileUrl))) {
        return
    }

    // Set before launching, so a repeat call made before the transaction runs already returns
    // early.
    activity.currentObretia = newObretia
    activity.lifecycleScope.launch {
        try {
            val fm: FragmentManager = activity.supportFragmentManager
            val transaction = fm.beginTransaction()
            transaction.setReorderingAllowed(true)
            val fragment: Fragment
            val containerId: Int = activity.binding.container.id
            // Type 3 shows fileUrl, types 1, 2 and 4 get a video fragment given their type, and
            // any other value or null gets the DEFAULT_WALLPAPER image.
            when (newObretia?.obretia_type) {
                3 -> {
                    fragment = ImageCtuneFragment()
                    val bundle = Bundle()
                    bundle.putString("IMAGE_PATH", newObretia.fileUrl)
                    fragment.arguments = bundle
                }
                1, 2, 4 -> {
                    fragment = VideoCtuneFragment()
                    val bundle = Bundle()
                    bundle.putString(
                        "MEDIA_PATH",
                        ""
                    )
                    bundle.putInt("CTUNE_TYPE", newObretia.obretia_type)
                    fragment.arguments = bundle
                }
                else -> {
                    fragment = ImageCtuneFragment()
                    val bundle = Bundle()
                    bundle.putString("IMAGE_PATH", "DEFAULT_WALLPAPER")
                    fragment.arguments = bundle
                }
            }
            transaction.replace(containerId, fragment)
            transaction.commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
