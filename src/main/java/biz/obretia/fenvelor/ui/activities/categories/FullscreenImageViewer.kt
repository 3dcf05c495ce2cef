package biz.obretia.fenvelor.ui.activities.categories

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.GoogleAdManager
import app.ads.MediaCacheManager
import app.category.BaseFullscreenImageViewerActivity
import app.prefs.AppUtils
import app.prefs.ListAdController
import app.ui.adapter.FullscreenImageAdapter
import app.ui.binding.AppBarContentBinding
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import app.category.FacebookAdRefresher
import app.category.VisibleItemListener
import app.category.updateList
import app.contacts.CallDisplayUtils
import kotlinx.coroutines.launch
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.viewmodel.HomeViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Shows the media of a category full screen, one page each, with native ads between them.
 * Extras: "images" (ArrayList of URLs/paths), "start_position" (the page to open),
 * "should_center_crop" and optionally "category_name". Tapping a picture hides or shows the
 * toolbar.
 */
@AndroidEntryPoint
class FullscreenImageViewer : BaseFullscreenImageViewerActivity(), FullscreenImageAdapter.ItemClickListener {

    lateinit var binding: AppBarContentBinding
    lateinit var mediaCacheManager: MediaCacheManager
    lateinit var googleAdManager: GoogleAdManager

    @JvmField
    val homeViewModelLazy: Lazy<HomeViewModel> = viewModels()

    @JvmField
    var imageAdapter: FullscreenImageAdapter? = null
    @JvmField
    var layoutManager: LinearLayoutManager? = null

    /** The media given by the caller. */
    @JvmField
    val imageUrls = ArrayList<String>()
    /** The list handed to the adapter next (ads get inserted into it). */
    @JvmField
    val pendingItems: MutableList<Any?> = ArrayList()

    /** Bottom inset plus margin, set once the insets are known. */
    @JvmField
    var imageCount = 0
    @JvmField
    var centerCrop = false
    @JvmField
    var categoryName = ""
    /** The media to open at; cleared once the list has scrolled to it. */
    @JvmField
    var currentUrl = ""
    @JvmField
    var currentPosition = 0
    /** Whether the visible page is a playable item. */
    @JvmField
    var wasPaused = false

    val cacheProxy: MediaCacheManager get() = mediaCacheManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Edge to edge, as the other full-screen viewers: the insets then reach the root below.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setupTheme()
        setContentView(R.layout.activity_fullscreen_image_viewer)
        val root = findViewById<RelativeLayout>(R.id.fullscreenRoot)!!
        makeBlackFullScreen(root)
        val list = findViewById<RecyclerView>(R.id.recyclerView)!!
        val header = findViewById<View>(R.id.tl)!!
        binding = AppBarContentBinding(root, list, header, 0)
        setToolbar(findViewById<Toolbar>(R.id.toolbar)!!)

        intent.getStringArrayListExtra("images")?.let { imageUrls.addAll(it) }
        centerCrop = intent.getBooleanExtra("should_center_crop", false)
        categoryName = intent.getStringExtra("category_name") ?: ""
        val start = intent.getIntExtra("start_position", 0)
        currentUrl = imageUrls.getOrNull(start) ?: ""

        // The list is built once the insets are known (CallbackDispatcher's insets case).
        ViewCompat.setOnApplyWindowInsetsListener(root) { _, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            imageCount = insets.bottom + resources.getDimensionPixelOffset(R.dimen.fab_margin)
            // Later insets (bars shown or hidden) keep the list, its position and its listeners.
            if (layoutManager != null) return@setOnApplyWindowInsetsListener WindowInsetsCompat.CONSUMED
            val manager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            layoutManager = manager
            val list = binding.content as RecyclerView
            list.layoutManager = manager
            val copy = ArrayList<Any?>(imageUrls)
            pendingItems.clear()
            pendingItems.addAll(copy)
            lifecycleScope.launch { updateList(this@FullscreenImageViewer) }
            val refresher = FacebookAdRefresher(this)
            CallDisplayUtils.addScrollListener(list) { a, b -> refresher.invoke(a, b) }
            list.addOnScrollListener(VisibleItemListener(this))
            WindowInsetsCompat.CONSUMED
        }
        ViewCompat.requestApplyInsets(root)
    }

    override fun onItemClick(item: FullscreenImageAdapter.Item) {
        when (item) {
            is FullscreenImageAdapter.Item.ImageItem -> {
                val header = binding.header as View
                if (header.visibility == View.VISIBLE) AppUtils.hide(header) else AppUtils.show(header)
            }
            is FullscreenImageAdapter.Item.AdItem -> ListAdController.instance.hideAds()
        }
    }

    override fun onPause() {
        super.onPause()
        imageAdapter?.setPlaying(false)
    }

    override fun onResume() {
        super.onResume()
        imageAdapter?.setPlaying(true)
    }

    override fun onDestroy() {
        imageAdapter?.destroyed = true
        imageAdapter?.release()
        super.onDestroy()
    }

    companion object {
        const val ZERO = 0
    }
}
