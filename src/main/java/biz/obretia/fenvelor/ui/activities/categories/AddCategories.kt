/*
 * A screen for creating a category with a set of pictures. The pictures come from either the
 * Unsplash picker (request 102) or the device image picker (request 105), and each one is kept as
 * a string in imageUrls. refreshImages rebuilds the horizontal picture strip from that list after
 * every change. Click, radio and LiveData handling is given to helper listener objects, each built
 * with this activity and an integer selector. submitCategory swaps the add button for the progress
 * bar, and resetAddButton swaps them back. The set-as dialog either saves the name as my obretia
 * and closes the screen, or just closes it.
 */
package biz.obretia.fenvelor.ui.activities.categories

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import biz.obretia.fenvelor.R
import app.ui.binding.AddCategoriesBinding as ActivityAddCategoriesBinding
import biz.obretia.fenvelor.viewmodel.HomeViewModel
import app.category.BaseAddCategoriesActivity
import app.category.DeleteImageClickListener
import app.category.LiveDataObserver
import app.category.LoadAdsCoroutine
import app.category.OnClickDispatcher
import app.category.RadioCheckListener
import app.ads.FileUtil
import app.ui.ClickDispatcher2
import app.ui.fragments.ClickDispatcher
import app.ui.fragments.PrimaryClickHandler
import app.sheets.UnsplashGallerySheet
import app.prefs.DataManager
import app.prefs.AppUtils.debugLog
import app.prefs.AppUtils.getTrimmedText
import app.prefs.AppUtils.hide
import utils.hideKeyboardForActivity
import utils.openImagePicker
import utils.openUnsplashPicker
import app.prefs.AppUtils.show
import utils.showToast
import app.viewmodel.ScopedViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.unsplash.pickerandroid.photopicker.data.UnsplashPhoto
import kotlinx.coroutines.launch
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.category.RandomPhotosCoroutine
import app.prefs.AppHelper
import biz.obretia.fenvelor.data.othermodel.MyObretia
import androidx.appcompat.widget.Toolbar

class AddCategories : BaseAddCategoriesActivity(), UnsplashGallerySheet.UnsplashListener {

    @JvmField val categoryNames = arrayListOf<String>()
    /**
     * Passed to openImagePicker and matched again in onActivityResult, so it must stay different
     * from 102, the Unsplash request code.
     */
    private val setCategoryRequestCode: Int = 105
    /**
     * The only list that refreshImages draws from, in order of addition. Nothing here checks for
     * duplicates, so the same URL added twice shows as two tiles.
     */
    @JvmField val imageUrls = ArrayList<String>()
    val homeViewModel by viewModels<HomeViewModel>()
    private val viewModel by viewModels<ScopedViewModel>()
    lateinit var binding: ActivityAddCategoriesBinding

    lateinit var dataManager: DataManager
    /**
     * An Unsplash pick action opens the Unsplash picker; every other action opens the device
     * picker under setCategoryRequestCode.
     */
    override fun handleEvent(event: UnsplashGallerySheet.UnsplashAction) {
        when (event) {
            is UnsplashGallerySheet.UnsplashAction.UnsplashPickAction -> openUnsplashPicker()
            else -> openImagePicker(setCategoryRequestCode)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 102: photos picked from Unsplash
        if (resultCode == RESULT_OK && requestCode == 102) {

            // Each returned photo that has a non-null regular URL is appended, and the strip is
            // rebuilt after every append and once more after the loop. For 3 photos that means 4
            // rebuilds. If the intent or the extra is null, only the final rebuild runs.
            data?.getParcelableArrayListExtra<UnsplashPhoto>("EXTRA_PHOTOS")?.forEach {
                it.urls.regular?.let { it1 ->
                    this.imageUrls.add(it1)
                    refreshImages()
                }

            }
            refreshImages()
        } else if (resultCode == RESULT_OK && requestCode == setCategoryRequestCode) {
            // On the device picker path the steps run in a lifecycle-bound coroutine: show
            // progress, append the picked URIs, restore the add button, then redraw.
            // submitCategory gets null, so it shows no toast.
            lifecycleScope.launch {
                submitCategory(imageUri = null)
                imageUrls.addAll(FileUtil.getImageUrisFromResult(this@AddCategories, data))
                resetAddButton(this@AddCategories, null)
                refreshImages()

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is applied before inflation so that themed attributes resolve against it.
        setupTheme()
        binding = ActivityAddCategoriesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setToolbar(
            binding.tl.toolbar as Toolbar,
            getString(R.string.new_category)
        )


        // The integer passed with this activity picks which behaviour the shared listener class
        // runs.
        binding.radioGroup.setOnCheckedChangeListener(RadioCheckListener(this, 0))

        binding.addCategory.setOnClickListener(ClickDispatcher2(this, 5))
        homeViewModel.getObretiaCategories().observe(this, LiveDataObserver(this, 0))
        binding.addImageMain.setOnClickListener(ClickDispatcher(this, 3))
        // The strip's add tile (PrimaryClickHandler case 2) clicks actionButton: the same choice of where to pick.
        binding.actionButton.setOnClickListener(ClickDispatcher(this, 3))

        // On first launch the list is empty, so this shows the large addImageMain button instead
        // of the strip's add tile.
        refreshImages()
        lifecycleScope.launch { LoadAdsCoroutine() }
    }

    /**
     * Removes every child of imageLayout and re-inflates one tile per URL. All tiles share one
     * LayoutParams instance, with the review image size and small side margins.
     */
    fun refreshImages() {

        val zoomout = AnimationUtils.loadAnimation(this, R.anim.zoomout)
        binding.imageLayout.removeAllViews()
        val imgWidth = resources.getDimension(R.dimen.review_imageview_width).toInt()
        val imgHeight = resources.getDimension(R.dimen.review_imageview_height).toInt()
        val params = LinearLayout.LayoutParams(imgWidth, imgHeight)
        params.setMargins(
            resources.getDimension(R.dimen.margin_small_img).toInt(),
            0,
            resources.getDimension(R.dimen.margin_small_img).toInt(),
            0
        )
        // A fresh add tile is inflated on each call and handed to every tile's delete listener
        // along with the zoom-out animation.
        val addFile: View = layoutInflater.inflate(R.layout.add_imag_layout, null)
        addFile.findViewById<FrameLayout>(R.id.addImage)!!.setOnClickListener(
            PrimaryClickHandler(
                this,
                2
            )
        )
        addFile.layoutParams = params
        imageUrls.forEach {
            debugLog("image - $it")
            // Because the root is null, the attachToRoot flag has no effect and the inflated view
            // is returned unattached. It is added to imageLayout by hand below.
            val attachment: View = layoutInflater.inflate(R.layout.review_image_layout, null, true)
            val imgAttachment: ImageView = attachment.findViewById<ImageView>(R.id.image)!!
            val removeImage: ImageView = attachment.findViewById<ImageView>(R.id.remove_attachment)!!
            attachment.layoutParams = params
            imgAttachment.setOnClickListener(OnClickDispatcher(this, it, 0))
            removeImage.setOnClickListener(
                DeleteImageClickListener(
                    this,
                    it,
                    attachment,
                    zoomout,
                    addFile
                )
            )
            // Glide center-crops each image to the tile, then rounds its corners by 16 pixels.
            Glide.with(this)
                .applyDefaultRequestOptions(
                    RequestOptions().transform(
                        CenterCrop(),
                        RoundedCorners(16)
                    )
                )
                .load(it)
                .into(imgAttachment)
            binding.imageLayout.addView(attachment)
        }
        // For example, with 0 URLs the strip stays empty and addImageMain is shown. With 2 URLs
        // the strip holds 2 image tiles followed by the add tile, and addImageMain is gone.
        if (imageUrls.size > 0) {
            binding.addImageMain.visibility = View.GONE
            binding.imageLayout.addView(addFile)

        } else show(binding.addImageMain)
        // Posted so that the scroll runs after the new children are laid out, leaving the newest
        // picture and the add tile in view.
        binding.horizontalScrollView.post { binding.horizontalScrollView.fullScroll(View.FOCUS_RIGHT) }
    }

    fun showSetAsDialog() {
        // Back press and outside taps cannot dismiss this dialog, so one of the two buttons must
        // be chosen.
        MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialog_rounded).apply {
            setCancelable(false)
            setTitle(R.string.set_as_my_obretia)
            setMessage(R.string.set_cat_as_myctunes_now)
            val setAction = SetAsMyObretiaAction(this@AddCategories)
            setPositiveButton(
                getString(R.string.set)
            ) pos@{ _, _ ->
                setAction()
            }

            val notNowAction = NotNowAction(this@AddCategories)
            setNegativeButton(
                getString(R.string.not_now)
            ) neg@{ _, _ ->
                notNowAction()

            }
        }.create().show()
    }

    /**
     * Read fresh from the name field on every access, so it always reflects the current input.
     */
    val categoryName: String get() {
        return getTrimmedText(binding.categoryName)
    }

    fun submitCategory(imageUri: String?) {
        hideKeyboardForActivity()
        hide(binding.addCategory)
        show(binding.progress)
        // The toast is shown only for a non-empty string. Null and an empty string both skip it.
        if (imageUri?.isNotEmpty() == true) {
            showToast(imageUri)
        }
    }

    /** Fetches random Unsplash photos for [name]; the result handler saves the category. */
    suspend fun addRandomPhotos(name: String) {
        RandomPhotosCoroutine(name)
    }

    /**
     * Positive action of the set-as dialog: a non-empty category name becomes my obretia, then the
     * screen closes. With an empty name nothing happens and the screen stays open.
     */
    private fun SetAsMyObretiaAction(activity: AddCategories): () -> Unit = {
        if (activity.categoryName.isNotEmpty()) {
            // Logged only when the name is non-empty, just before the stored choice is updated.
            AppHelper.logEvent("ImageCatAsMyObretia")
            activity.homeViewModel.updateMyObretia(MyObretia.category(activity.categoryName))
            activity.showToast(activity.getString(R.string.added))
            activity.finish()
        }
    }

    /** Negative action of the set-as dialog: closes the screen without setting anything. */
    private fun NotNowAction(activity: AddCategories): () -> Unit = { activity.finish() }

    companion object {
        const val DEFAULT_FLAG = 0

        // Hides the progress bar and brings the add button back
        fun resetAddButton(addCategory: AddCategories, imageUri: String?) {

            // Reads the lateinit binding, so calling this before onCreate has assigned it throws
            // UninitializedPropertyAccessException.
            addCategory.hideKeyboardForActivity()
            addCategory.binding.progress.visibility = View.GONE
            show(addCategory.binding.addCategory)
        }
    }

}
