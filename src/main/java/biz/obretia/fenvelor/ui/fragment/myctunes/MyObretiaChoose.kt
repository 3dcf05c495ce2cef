/*
 * Lets the user choose "my obretia" as either a category or a picked image, video or audio file.
 * Categories from the view model and the stored value in DataManager's myObretiaFlow both feed
 * submitList. submitList rebuilds a horizontal list with an "add" item first and the selected
 * category second, then diffs it into the adapter. Picks go through the legacy onActivityResult:
 * video and audio first pass through trimmers whose launchers return the trimmed file, and each
 * final file is moved into a cache folder and stored through updateMyObretia. Actions from the
 * category option sheet come back through clicked.
 */
package biz.obretia.fenvelor.ui.fragment.myctunes

import app.ui.adapter.CategoryAdapter
import app.ui.adapter.CategoryDiffCallback
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.fragment.BaseObretiaFragment
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.data.othermodel.MyObretia
import biz.obretia.fenvelor.data.response.sync.MyctunesCategories
import biz.obretia.fenvelor.ui.activities.categories.ViewCategories
import biz.obretia.fenvelor.utils.allutils.videotrim.TrimAudio
import biz.obretia.fenvelor.utils.allutils.videotrim.TrimType
import biz.obretia.fenvelor.utils.allutils.videotrim.TrimVideo
import biz.obretia.fenvelor.viewmodel.HomeViewModel
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.yalantis.ucrop.UCrop
import databinding.FragmentMyctunesChooseBinding
import app.ads.FileUtil
import app.prefs.AppHelper
import app.prefs.CacheFileManager
import app.prefs.DataManager
import app.prefs.AppUtils.debug
import app.prefs.AppUtils.isSameIgnoringCase
import helpers.loadFragmentMedia
import app.prefs.AppUtils.setVisible
import utils.showToast
import utils.showTryAgainToast
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.coroutineScope
import ui.fragment.LoadAdsContinuation
import app.sheets.CategoryBottomSheet
import app.sheets.CategoryOptionSheet
import app.sheets.CategoryOptionSheet.CategoryOptionAction
import app.sheets.CategoryOptionSheet.CategoryOptionListener
import unnamed.DialogNegativeListener
import unnamed.DialogPositiveListener
import unnamed.NoOpClickHandler
import java.io.File

/**
 * Implements CategoryOptionListener because it passes itself as the listener of every
 * CategoryOptionSheet it opens, so each sheet action returns through clicked.
 */
class MyObretiaChoose : BaseObretiaFragment(R.layout.fragment_myctunes_choose),
    CategoryOptionListener {

    /**
     * Scoped to the host activity by activityViewModels, so the instance is shared with other
     * fragments of the same activity and outlives this fragment's view.
     */
    val viewModel: HomeViewModel by activityViewModels()
    /**
     * Starts empty, so a my obretia update arriving before the categories shows only the "add"
     * item.
     */
    var categories: List<MyctunesCategories> = mutableListOf()
    /**
     * Bound in setupViews, which runs first in onViewCreated; reading it before then throws, since
     * it is lateinit.
     */
    lateinit var binding: FragmentMyctunesChooseBinding
    lateinit var dataManager: DataManager

    // Receive the trimmed video and audio and set them as my obretia
    private val videoTrimLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val intent = result.data
            // A cancelled trim, or a result with no intent, is dropped without any message.
            if (result.resultCode == Activity.RESULT_OK && intent != null) {
                // Runs in the view model's scope rather than the view's, so the path lookup, move
                // and update are not cancelled if the fragment's view is destroyed meanwhile.
                viewModel.viewModelScope.launch {
                    val uri = TrimVideo.getTrimmedVideoUri(intent)
                    val path = FileUtil.getPath(uri, false)
                    if (path == null) {
                        activity?.showTryAgainToast()
                        return@launch
                    }
                    // Media type 2 sends the file to the video cache folder, and the moved path,
                    // not the trimmer's output path, is what gets stored.
                    val newObretiaFile = copyToMediaFolder(2, path)
                    viewModel.updateMyObretia(MyObretia.media(2, newObretiaFile))
                }
            }
        }
    /**
     * Same flow as videoTrimLauncher, but with media type 1, so the file goes to the music cache
     * folder.
     */
    private val audioTrimLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val intent = result.data
            if (result.resultCode == Activity.RESULT_OK && intent != null) {
                viewModel.viewModelScope.launch {
                    val uri = TrimAudio.getTrimmedAudioUri(intent)
                    val path = FileUtil.getPath(uri, false)
                    if (path == null) {
                        activity?.showTryAgainToast()
                        return@launch
                    }
                    val newObretiaFile = copyToMediaFolder(1, path)
                    viewModel.updateMyObretia(MyObretia.media(1, newObretiaFile))
                }
            }
        }

    /**
     * Null until the first submitList creates it; later calls diff into this same instance instead
     * of replacing it.
     */
    var categoriesAdapter: CategoryAdapter? = null
    /**
     * Set when a non-add item is tapped and read by every branch of clicked, so an action always
     * applies to the last tapped category.
     */
    var selectedCategory: MyctunesCategories? = null
    /**
     * Last non-null value seen on myObretiaFlow, used only by the delete check; stays null until
     * the first value arrives.
     */
    var selectedMyObretia: MyObretia? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(view)
        // Each emission replaces the kept list, so later myObretiaFlow refreshes resubmit the
        // newest categories.
        viewModel.getObretiaCategories().observe(viewLifecycleOwner) {
            categories = it
            submitList(it)
        }
        // The collection runs until the view lifecycle ends, and a new one starts each time the
        // view is recreated.
        viewLifecycleOwner.lifecycleScope.launch {
            // Every new my obretia value resubmits the categories so the selected one is
            // highlighted and moved forward. Null values are ignored.
            dataManager.myObretiaFlow.collect { myObretia ->
                if (myObretia != null) {
                    selectedMyObretia = myObretia
                    submitList(categories)
                    // Media types: 1 and 4 audio, 2 video, 3 image
                    binding.audioSelected.setVisible(
                        !myObretia.isCategory &&
                                (myObretia.mediaType == 1 || myObretia.mediaType == 4)
                    )
                    binding.imageSelected.setVisible(
                        !myObretia.isCategory &&
                                (myObretia.mediaType == 3)
                    )
                    binding.videoSelected.setVisible(
                        !myObretia.isCategory &&
                                (myObretia.mediaType == 2)
                    )
                }
            }
        }

        binding.imageBackground.setOnClickListener {
            // Request codes 101, 102 and 103 are matched in onActivityResult to choose the image,
            // video or audio handling.
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 101)
        }
        binding.videoBackground.setOnClickListener {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("video/*"), 102)
        }
        binding.audioBackground.setOnClickListener {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("audio/*"), 103)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            loadAds()
        }
    }

    private fun setupViews(view: View) {
        binding = FragmentMyctunesChooseBinding.bind(view)
        // Cleared because the view and binding are new on each onViewCreated, so the next
        // submitList must build an adapter attached to the new RecyclerView.
        categoriesAdapter = null
        setupToolbar(binding.tl.toolbar, null) {
            findNavController().navigateUp()
        }
    }

    /**
     * Hands the file to CacheFileManager.moveFile and returns the path where it is expected
     * afterwards, which is the type's cache folder plus the original name. For example,
     * /x/clip.mp4 with type 2 gives the video cache folder followed by /clip.mp4, and an unknown
     * type falls back to the image folder.
     */
    private fun copyToMediaFolder(mediaType: Int, pickedPath: String): String {
        val file = File(pickedPath)
        val folders = CacheFileManager
        val folderPath = when (mediaType) {
            1, 4 -> folders.getMusicCacheDirectory()
            2 -> folders.getVideoCacheDirectory()
            3 -> folders.getImageCacheDirectory()
            else -> folders.getImageCacheDirectory()
        }
        val mediaFolder = File(folderPath)
        val newFile = File(mediaFolder, file.name)
        folders.moveFile(file.parent, file.name, mediaFolder.absolutePath)
        return newFile.absolutePath
    }

    // Shows the "add" item first, followed by the currently selected category
    fun submitList(list: List<MyctunesCategories>) {
        // Re-reads the current my obretia on each call, so the highlighted category and its
        // position always follow the latest stored value, whichever observer triggered the
        // refresh.
        viewLifecycleOwner.lifecycleScope.launch {
            val mObretia = dataManager.myObretiaFlow.first()
            // An empty string means no category is selected, which skips the reordering; it is
            // also passed to the adapter as the selection.
            val selectedCat = (mObretia?.categoryName) ?: ""
            val finalList = mutableListOf<MyctunesCategories>()
            // A placeholder item whose only distinguishing field is category_type CAT_ADD, which
            // the click handler checks to open the add sheet.
            finalList.add(
                MyctunesCategories(
                    category_name = "",
                    default_category = false,
                    category_type = "CAT_ADD"
                )
            )
            finalList.addAll(list)
            if (selectedCat.isNotEmpty()) {
                // Exact, case-sensitive name match, and the add item's empty name can never match
                // here. Example: list [A, B, C] with C selected gives [add, A, B, C], index 3,
                // then [add, C, A, B].
                val index = finalList.indexOfFirst { it.category_name == selectedCat }
                if (index >= 0 && finalList.size > 1) {
                    val item = finalList[index]
                    finalList.removeAt(index)
                    finalList.add(1, item)
                }
            }
            val currentAdapter = categoriesAdapter
            if (currentAdapter == null) {
                // Built once with the first list and selection; the click lambda captures the
                // fragment, so taps open sheets on childFragmentManager.
                categoriesAdapter =
                    CategoryAdapter(requireContext(), selectedCat, finalList, Glide.with(this@MyObretiaChoose)) { category: MyctunesCategories ->
                        if (category.category_type == "CAT_ADD") {
                            // The add sheet gets an AddCategoryListener for this fragment instead
                            // of the fragment itself.
                            CategoryBottomSheet().apply {
                                listener = AddCategoryListener(this@MyObretiaChoose)
                            }.show(childFragmentManager, "add_options")
                        } else {
                            // Stored before the sheet opens so clicked knows which category the
                            // chosen action targets.
                            selectedCategory = category
                            CategoryOptionSheet().apply {
                                listener = this@MyObretiaChoose
                            }.show(childFragmentManager, "category_options")
                        }
                    }
                binding.catList.apply {
                    // Horizontal, not reversed, so the add item is leftmost and the selected
                    // category sits next to it.
                    layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
                    adapter = categoriesAdapter
                }
            } else {
                // The diff is computed while the adapter still holds the old list, and the updates
                // are dispatched only after the new list and selection are set. Swapping these
                // steps would diff the new data against itself. Passing true turns on move
                // detection, so the selected item's jump to position 1 is reported as a move.
                val result = DiffUtil.calculateDiff(
                    CategoryDiffCallback(
                        currentAdapter,
                        finalList,
                        selectedCat
                    ), true
                )
                currentAdapter.categories = finalList
                currentAdapter.selectedCategory = selectedCat
                result.dispatchUpdatesTo(currentAdapter)
            }
        }
    }

    override fun clicked(action: CategoryOptionAction) {
        when (action) {
            is CategoryOptionAction.SetAsAction -> {
                // Does nothing if no category has been tapped yet.
                selectedCategory?.let { category ->
                    val evt = if (category.doesContainsVideo()) {
                        "VideoCatAsMyObretia"
                    } else {
                        "ImageCatAsMyObretia"
                    }
                    // Logs a video event when the category contains video, and an image event
                    // otherwise.
                    AppHelper.logEvent(
                        evt
                    )
                    // The update is launched in the view's scope, so it is cancelled if the view
                    // goes away first.
                    viewLifecycleOwner.lifecycleScope.launch {
                        viewModel.updateMyObretia(
                            MyObretia.category(
                                category.category_name
                            )
                        )
                    }
                }
            }

            is CategoryOptionAction.CancelAction -> {
                // The CancelAction branch opens ViewCategories, passing the tapped category as the
                // "category" extra; it may be null if nothing was tapped.
                startActivity(
                    Intent(activity, ViewCategories::class.java).putExtra(
                        "category",
                        selectedCategory
                    )
                )
            }

            is CategoryOptionAction.DeleteAction -> {
                val category = selectedCategory ?: return
                debug("Selected Category : $category")
                // Categories whose owner is "category_owner_developer" are refused with a toast
                // before any other check.
                if (category.category_owner == "category_owner_developer") {
                    activity?.showToast(getString(R.string.cant_delete_def_cat))
                    return
                }
                // Case-insensitive comparison. With no my obretia loaded this is false, so deletion
                // proceeds to the dialog.
                val isCurrent = selectedCategory?.let { current ->
                    selectedMyObretia?.categoryName?.let {
                        isSameIgnoringCase(it, current.category_name)
                    }
                } ?: false
                if (isCurrent) {
                    activity?.showToast(getString(R.string.current_cant_delete))
                    return
                }
                // Not cancellable, so the user must choose Delete or Cancel; only the positive
                // button does anything, through DeleteCategoryHandler with this fragment.
                MaterialAlertDialogBuilder(
                    requireContext(),
                    R.style.MaterialAlertDialog_rounded
                )
                    .setCancelable(false)
                    .setTitle(R.string.delete_category)
                    .setMessage(R.string.delete_cat_message)
                    .setPositiveButton(
                        getString(R.string.delete),
                        DialogPositiveListener(DeleteCategoryHandler(this))
                    )
                    .setNegativeButton(
                        getString(R.string.cancel),
                        DialogNegativeListener(NoOpClickHandler)
                    )
                    .create().show()
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Clears the loading state for every result, including cancelled ones; only the image
        // branch shows it again.
        hideLoading()
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                101 -> {
                    // Returns quietly when the picker gave no uri, leaving loading hidden.
                    val selectedUri = data?.data ?: return
                    showLoading()
                    viewLifecycleOwner.lifecycleScope.launch {
                        // Loading stays visible until a later activity result or handler hides it.
                        loadFragmentMedia(this@MyObretiaChoose, selectedUri, false)
                    }
                }

                UCrop.REQUEST_CROP -> {
                    hideLoading()
                    // UCrop.getOutput reads the cropped image's uri from the result intent; with
                    // no intent or no uri, nothing happens.
                    val uri = if (data != null) UCrop.getOutput(data) else null
                    if (uri != null) {
                        viewLifecycleOwner.lifecycleScope.launch {
                            val path: String? =
                                FileUtil.getPath(uri, false)
                            path?.let {
                                // Media type 3 sends the cropped file to the image cache folder
                                // before it is stored.
                                val newPath = copyToMediaFolder(3, it)
                                debug("Media uri for my obretia : ${newPath}")
                                // Stores the moved path, so the image is kept from the cache
                                // folder rather than the crop output location.
                                viewModel.updateMyObretia(MyObretia.media(3, newPath))
                            } ?: run {
                                // Shown when the cropped uri cannot be resolved to a file path; no
                                // value is stored.
                                activity?.showTryAgainToast()
                            }
                        }
                    }
                }

                102 -> {
                    // The video trimmer enforces a duration between 5 and 20 with its seek bar
                    // hidden, and its result returns through videoTrimLauncher rather than this
                    // method.
                    data?.data?.let { uri ->
                        TrimVideo.activity(uri.toString())
                            .setTrimType(TrimType.MIN_MAX_DURATION)
                            .setMinToMax(5, 20)
                            .setHideSeekBar(true)
                            .start(this, videoTrimLauncher)
                    }
                }

                103 -> {
                    // Same bounds as the video trimmer, but the seek bar is shown; the result
                    // returns through audioTrimLauncher.
                    data?.data?.let { uri ->
                        TrimAudio.activity(uri.toString())
                            .setTrimType(TrimType.MIN_MAX_DURATION)
                            .setMinToMax(5, 20)
                            .setHideSeekBar(false)
                            .start(this, audioTrimLauncher)
                    }
                }
            }
        }
    }

    /** Loads the banner, unless the user is premium. */
    private suspend fun loadAds() = coroutineScope { LoadAdsContinuation(this@MyObretiaChoose).invoke(this) }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
