package biz.obretia.fenvelor.ui.activities.fullscreenviewers

import android.os.Bundle
import android.os.Parcelable
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.ads.GoogleAdManager
import app.ads.MediaCacheManager
import app.fullscreen.AdVisibilityUpdater
import app.fullscreen.FullscreenCallback
import app.fullscreen.IgnoreObretiaAction
import app.fullscreen.InjectableFullscreenActivity
import app.fullscreen.InviteFriendsAction
import app.fullscreen.PostItemChangedAction
import app.fullscreen.SetContactObretiaAction
import app.fullscreen.VisibleItemListener
import app.prefs.AppHelper
import app.ui.adapter.FullscreenObretiaAdapter
import app.ui.binding.VideoPlayerBinding
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.data.response.sync.Obretia
import biz.obretia.fenvelor.viewmodel.HomeViewModel

/**
 * Full-screen preview of the ctunes other users set for me, one page each, with ad slots between
 * them. Extras (see AppUtils.openFullscreenObretia): "obretia_list" (the Obretia items) and
 * "start_position" (the item to open at). The list is built once the window insets are known.
 */
class FullscreenObretia : InjectableFullscreenActivity() {

    lateinit var mediaCacheManager: MediaCacheManager
    lateinit var googleAdManager: GoogleAdManager

    val homeViewModel: HomeViewModel by viewModels()

    /** Root, list (image), no progress bar and the top bar (videoView) of the screen. */
    @JvmField
    var binding: VideoPlayerBinding? = null
    @JvmField
    var adapter: FullscreenObretiaAdapter? = null
    @JvmField
    var layoutManager: LinearLayoutManager? = null

    /** Bottom inset plus margin, set once the insets are known. */
    @JvmField
    var position = 0
    /** Whether the visible page is a playable ctune, so players resume with the screen. */
    @JvmField
    var resumeRequired = false

    /** The ctunes given by the caller, and the one to open at. */
    @JvmField
    val obretiaList = ArrayList<Obretia>()
    @JvmField
    var startIndex = DEFAULT_INDEX

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Edge to edge (as ConfigureObretia): otherwise the decor consumes the insets and the list is never built.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setupTheme()
        setContentView(R.layout.activity_fullscreen_image_viewer)
        val root = findViewById<RelativeLayout>(R.id.fullscreenRoot)!!
        val list = findViewById<RecyclerView>(R.id.recyclerView)!!
        val topLayout = findViewById<LinearLayout>(R.id.tl)!!
        binding = VideoPlayerBinding(root, list, null, topLayout, 0)
        makeBlackFullScreen(root)
        setToolbar(findViewById<Toolbar>(R.id.toolbar)!!)

        val start = intent.getIntExtra("start_position", DEFAULT_INDEX)
        intent.getParcelableArrayListExtra<Parcelable>("obretia_list")?.forEachIndexed { index, item ->
            if (item is Obretia) {
                if (index < start) startIndex++
                obretiaList.add(item)
            }
        }

        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        layoutManager = linearLayoutManager
        list.layoutManager = linearLayoutManager
        list.addOnScrollListener(VisibleItemListener(this))

        // FullscreenCallback pads the top bar and starts loadObretia with the bottom inset known.
        ViewCompat.setOnApplyWindowInsetsListener(root, FullscreenCallback(this, topLayout, 0))
        ViewCompat.requestApplyInsets(root)
    }

    override fun onResume() {
        super.onResume()
        AdVisibilityUpdater(this).invoke(false, true)
        if (resumeRequired) adapter?.setPlaying(true)
    }

    override fun onPause() {
        super.onPause()
        AdVisibilityUpdater(this).invoke(true, false)
        adapter?.setPlaying(false)
    }

    override fun onDestroy() {
        adapter?.isStopped = true
        adapter?.release()
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Builds the adapter on the first call (ads inserted unless the user is premium) and opens
         * it at the caller's item. The list never changes, so later calls (insets applied again)
         * keep the adapter and its loaded ads.
         */
        @JvmStatic
        suspend fun loadObretia(activity: FullscreenObretia) {
            if (activity.adapter != null) return
            val isPremium = activity.homeViewModel.dataManager.isPremiumUser()
            // A second call may have built it while this one waited.
            if (activity.adapter != null) return
            val items = AppHelper.insertFacebookAds(activity.obretiaList, isPremium).toMutableList<Any?>()
            val list = activity.binding!!.image as RecyclerView
            val adapter = FullscreenObretiaAdapter(
                activity,
                items,
                activity.position,
                activity.googleAdManager,
                activity.mediaCacheManager,
                SetContactObretiaAction(activity),
                IgnoreObretiaAction(activity),
                InviteFriendsAction(activity),
                PostItemChangedAction(activity)
            )
            activity.adapter = adapter
            list.adapter = adapter
            PagerSnapHelper().attachToRecyclerView(list)
            // An ad follows every fourth item, so the caller's item moves down by one per ad before it.
            val start = activity.startIndex
            list.scrollToPosition(if (isPremium) start else start + start / 4)
        }
    }
}
