package biz.obretia.fenvelor.ui.activities.categories

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.FileUtil
import app.category.DeleteCategoriesAction
import app.category.ViewCategoriesBase
import app.prefs.AppUtils
import app.sheets.UnsplashGallerySheet
import app.ui.ClickDispatcher2
import app.ui.adapter.CategoryImageAdapter
import app.ui.adapter.CategoryItemClickedEvent
import app.ui.adapter.StringListDiffCallback2
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.data.response.sync.MyctunesCategories
import biz.obretia.fenvelor.modules.pexels.model.Videos
import biz.obretia.fenvelor.viewmodel.HomeViewModel
import com.afollestad.materialdialogs.MaterialDialog
import com.unsplash.pickerandroid.photopicker.data.UnsplashPhoto
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import utils.openImagePicker
import utils.openUnsplashPicker

/**
 * Shows the images (or videos) of one category, given as the "category" extra. More can be added
 * (Unsplash or gallery for images, Pexels for videos, at most 6 videos); a long press starts a
 * selection whose items can be deleted, though never all of them.
 */
@AndroidEntryPoint
class ViewCategories : ViewCategoriesBase(), UnsplashGallerySheet.UnsplashListener,
    CategoryImageAdapter.CategoryEventListener {

    @JvmField
    var category: MyctunesCategories? = null

    @JvmField
    val imageUrls = ArrayList<String>()

    @JvmField
    var imageAdapter: CategoryImageAdapter? = null

    /** The selection's action mode; finished after a delete. */
    @JvmField
    var refreshCallback: ActionMode? = null

    @JvmField
    val homeViewModelLazy: Lazy<HomeViewModel> = viewModels()

    /** Request code of the Pexels video picker. */
    val requestCode = 103
    private val galleryRequestCode = 105

    private lateinit var list: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupTheme()
        setContentView(R.layout.activity_view_categories)
        category = intent.getParcelableExtra("category")
        val cat = category
        setToolbar(findViewById<Toolbar>(R.id.toolbar)!!, cat?.category_name ?: getString(R.string.view_category))

        list = findViewById(R.id.recyclerView)!!
        list.layoutManager = GridLayoutManager(this, 3)
        cat?.images?.map { it.trim() }?.filter { it.isNotEmpty() }?.let { imageUrls.addAll(it) }
        imageAdapter = CategoryImageAdapter(this, ArrayList(imageUrls), this)
        list.adapter = imageAdapter
        findViewById<View>(R.id.addCategory)!!.setOnClickListener(ClickDispatcher2(this, 7))
    }

    override fun handleEvent(event: UnsplashGallerySheet.UnsplashAction) {
        when (event) {
            is UnsplashGallerySheet.UnsplashAction.UnsplashPickAction -> openUnsplashPicker()
            else -> openImagePicker(galleryRequestCode)
        }
    }

    override fun onEvent(event: CategoryImageAdapter.CategoryEvent) {
        val adapter = imageAdapter ?: return
        val position = when (event) {
            is CategoryImageAdapter.CategoryEvent.LongClickEvent -> event.position
            is CategoryImageAdapter.CategoryEvent.CheckedChangedEvent -> event.position
            // A tap shows the category's media full screen, from the tapped one.
            is CategoryItemClickedEvent -> {
                startActivity(
                    Intent(this, FullscreenImageViewer::class.java)
                        .putStringArrayListExtra("images", ArrayList(adapter.categories))
                        .putExtra("start_position", event.position)
                        .putExtra("should_center_crop", true)
                        .putExtra("category_name", category?.category_name)
                )
                return
            }
            else -> return
        }
        if (position == RecyclerView.NO_POSITION) return
        if (adapter.selectedPositions.get(position, false)) {
            adapter.selectedPositions.delete(position)
        } else {
            adapter.selectedPositions.put(position, true)
        }
        if (refreshCallback == null) {
            adapter.selectionMode = true
            refreshCallback = startSupportActionMode(selectionCallback)
        }
        adapter.notifyItemChanged(position)
        refreshCallback?.title = adapter.selectedCount.toString()
    }

    private val selectionCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            menu.add(Menu.NONE, R.id.action_delete, Menu.NONE, R.string.delete)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            if (item.itemId != R.id.action_delete) return false
            @Suppress("UNCHECKED_CAST")
            val deleteAction = DeleteCategoriesAction(this@ViewCategories) as (MaterialDialog) -> Unit
            MaterialDialog(this@ViewCategories).show {
                title(R.string.delete)
                message(R.string.delete_cat_message)
                positiveButton(R.string.delete, click = deleteAction)
                negativeButton(R.string.cancel)
            }
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            refreshCallback = null
            imageAdapter?.let {
                it.selectionMode = false
                it.selectedPositions.clear()
                it.notifyDataSetChanged()
            }
        }
    }

    /** Shows [images] in the grid. */
    fun updateImages(images: List<String>) {
        val adapter = imageAdapter ?: return
        val newItems = ArrayList(images)
        val diff = DiffUtil.calculateDiff(StringListDiffCallback2(adapter, newItems), true)
        adapter.categories = newItems
        diff.dispatchUpdatesTo(adapter)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            // Unsplash photos
            102 -> {
                data?.getParcelableArrayListExtra<UnsplashPhoto>("EXTRA_PHOTOS")?.forEach { photo ->
                    photo.urls.regular?.let { addMedia(listOf(it)) }
                }
            }
            galleryRequestCode -> lifecycleScope.launch {
                addMedia(FileUtil.getImageUrisFromResult(this@ViewCategories, data))
            }
            this.requestCode -> {
                val videos = data?.getParcelableArrayListExtra<Videos>("VIDEOS_LIST") ?: return
                // Never more than 6 videos in a category.
                val room = 6 - imageUrls.size
                addMedia(videos.mapNotNull { it.getVideoForCategory()?.link }.take(maxOf(room, 0)))
            }
        }
    }

    /** Adds new media to the category and saves it. */
    private fun addMedia(media: List<String>) {
        val added = media.filter { it.isNotEmpty() && !imageUrls.contains(it) }
        if (added.isEmpty()) return
        imageUrls.addAll(added)
        updateImages(imageUrls)
        val cat = category ?: return
        cat.category_images = imageUrls.joinToString(", ")
        homeViewModelLazy.value.updateCtuneCategory(cat)
        AppUtils.showToast(this, getString(R.string.added))
    }
}
