package biz.obretia.fenvelor.ui.activities.categories

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.category.BaseAddCategoriesVideosActivity
import app.category.LiveDataObserver
import app.category.RadioCheckListener
import app.category.RandomVideosCoroutine
import app.category.SetAsMyObretiaDialog
import app.prefs.AppUtils
import app.ui.ClickDispatcher2
import app.ui.adapter.CategoryAdapter2
import app.ui.binding.AddCategoriesBinding
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.data.response.sync.MyctunesCategories
import biz.obretia.fenvelor.modules.pexels.model.Videos
import biz.obretia.fenvelor.modules.pexels.ui.activities.PexelVideoPicker
import biz.obretia.fenvelor.viewmodel.HomeViewModel
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import viewmodel.AddCategoriesVideosViewModel

/**
 * Creates a video category: either random Pexels videos for the name ("category_random") or up
 * to six videos picked in the Pexels picker ("category_custom"). After saving, it offers to make
 * the new category my CTune.
 */
@AndroidEntryPoint
class AddCategoriesVideos : BaseAddCategoriesVideosActivity() {

    lateinit var binding: AddCategoriesBinding

    val homeViewModel: HomeViewModel by viewModels()

    @JvmField
    val videoViewModelLazy: Lazy<AddCategoriesVideosViewModel> = viewModels()

    /** Videos picked so far (custom mode). */
    @JvmField
    val selectedVideos = ArrayList<Videos>()

    /** Names of the existing categories, to refuse a duplicate name. */
    @JvmField
    val categoryNames = ArrayList<String>()

    private var videoAdapter: CategoryAdapter2? = null

    private val pickVideos: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onVideosPicked(result) }

    val categoryName: String
        get() = AppUtils.getTrimmedText(binding.categoryName)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupTheme()
        binding = AddCategoriesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbar(binding.tl.toolbar as androidx.appcompat.widget.Toolbar, getString(R.string.new_category))

        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.radioGroup.setOnCheckedChangeListener(RadioCheckListener(this, 1))
        binding.addCategory.setOnClickListener(ClickDispatcher2(this, 6))
        homeViewModel.getObretiaCategories().observe(this, LiveDataObserver(this, 1))
        binding.titleText.setText(R.string.custom_cat_hint_vid)
        refreshVideoList()
    }

    /** Links of the picked videos, in order. */
    fun getVideoLinks(): List<String> = selectedVideos.map { it.getVideoForCategory()?.link ?: "" }

    fun refreshVideoList() = setupVideoList(getVideoLinks())

    /** Shows [links] and, while there is room for more, the add tile. */
    fun setupVideoList(links: List<String>) {
        val random = binding.radioGroup.checkedRadioButtonId == R.id.randomRadioButton
        val items = ArrayList(links)
        if (!random && links.size < MAX_VIDEOS) items.add(ADD_ITEM)
        val adapter = CategoryAdapter2(this, items, Glide.with(this)) { link: String, position: Int ->
            onVideoClick(link, position)
        }
        videoAdapter = adapter
        binding.recyclerView.adapter = adapter
        AppUtils.setVisibleIf(binding.recyclerView, !random)
    }

    private fun onVideoClick(link: String, position: Int) {
        if (link == ADD_ITEM) {
            val name = categoryName
            if (name.isEmpty()) {
                binding.categoryName.requestFocus()
                AppUtils.showMessage(this, getString(R.string.enter_category_name))
                return
            }
            pickVideos.launch(Intent(this, PexelVideoPicker::class.java).putExtra("CAT_NAME", name))
        } else {
            val intent = Intent(this, FullscreenImageViewer::class.java)
            intent.putExtra("images", ArrayList(getVideoLinks()))
            intent.putExtra("start_position", position)
            intent.putExtra("should_center_crop", true)
            startActivity(intent)
        }
    }

    /**
     * Adds the videos the picker returned, keeping at most [MAX_VIDEOS]; a cancelled result or an
     * empty list leaves the selection unchanged.
     */
    private fun onVideosPicked(result: ActivityResult) {
        if (result.resultCode != RESULT_OK) return
        val received = result.data?.getParcelableArrayListExtra<Videos>("VIDEOS_LIST")
        if (received.isNullOrEmpty()) return
        val size = selectedVideos.size
        val links = getVideoLinks() + received.map { it.getVideoForCategory()?.link ?: "" }
        if (links.size <= MAX_VIDEOS) {
            selectedVideos.addAll(received)
        } else {
            val room = MAX_VIDEOS - size
            selectedVideos.addAll(received.take(room))
            AppUtils.showMessage(this, getString(R.string.adding_just_videos, room, MAX_VIDEOS))
        }
        refreshVideoList()
    }

    /** Fetches random Pexels videos for [name]; the result saves the category. */
    suspend fun addRandomVideos(name: String) {
        RandomVideosCoroutine(name)
    }

    /** Stores the category with [videos] and asks whether to make it my CTune. */
    fun saveCategory(videos: List<Videos>, type: String) {
        val links = videos.mapNotNull { it.getVideoForCategory()?.link }.filter { it.isNotEmpty() }
        if (links.isEmpty()) {
            AppUtils.showMessage(this, getString(R.string.no_videos_selected))
            return
        }
        val category = MyctunesCategories(categoryName, links.joinToString(", "), false)
        category.category_owner = "category_owner_user"
        category.category_type = type
        homeViewModel.addObretiaCategory(category)
        lifecycleScope.launch(Dispatchers.Main) {
            AppUtils.hide(binding.progress)
            AppUtils.show(binding.addCategory)
            val builder = MaterialAlertDialogBuilder(this@AddCategoriesVideos, R.style.MaterialAlertDialog_rounded)
            builder.setCancelable(false)
            SetAsMyObretiaDialog(this@AddCategoriesVideos).invoke(builder)
            builder.create().show()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
        private const val MAX_VIDEOS = 6
        private const val ADD_ITEM = "CAT_ADD"
    }
}
