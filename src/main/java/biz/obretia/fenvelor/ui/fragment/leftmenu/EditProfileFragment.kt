/*
 * Runs the profile editing screen. onViewCreated looks up its views, wraps them in a
 * HomeSearchBinding, wires the toolbar's done item and two click dispatchers, and fills the
 * picture and name fields from homeViewModel.userFlow. A save goes through applyEdits, which shows
 * progress, and then SaveProfileContinuation. onActivityResult sends a cropped image to
 * SaveImageContinuation and a URI returned under request code 101 to loadFragmentMedia. Every
 * coroutine runs on viewLifecycleOwner's lifecycleScope, so it is cancelled when the view is
 * destroyed, and each path needs a live view before it starts.
 */
package biz.obretia.fenvelor.ui.fragment.leftmenu

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ads.FileUtil
import app.billing.SaveImageContinuation
import app.contacts.CallDisplayUtils
import app.billing.SaveProfileContinuation
import helpers.loadFragmentMedia
import app.prefs.AppUtils
import app.ui.BaseSearchFragment
import app.ui.binding.HomeSearchBinding
import app.ui.binding.ToolbarBinding2
import app.ui.fragments.ClickDispatcher
import app.ui.fragments.ClickDispatcher2
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.viewmodel.HomeViewModel
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.yalantis.ucrop.UCrop
import kotlinx.coroutines.launch

class EditProfileFragment : BaseSearchFragment(R.layout.fragment_edit_profike) {

    /**
     * Scoped to the host activity, so this fragment shares one HomeViewModel instance with the
     * activity and any sibling fragments that ask for it.
     */
    val homeViewModel: HomeViewModel by activityViewModels()


    /**
     * Assigned only in onViewCreated. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: HomeSearchBinding

    companion object {
        @JvmField
        val initialState = 0
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        dismissKeyboard()
        // Other result codes, such as a cancelled pick, fall through. No progress is shown for
        // them.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                UCrop.REQUEST_CROP -> {
                    // viewLifecycleOwner throws when the fragment has no view, so a result that
                    // arrives after the view is gone is dropped here.
                    view ?: return
                    dismissKeyboard()
                    data?.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)?.let { file ->
                        viewLifecycleOwner.lifecycleScope.launch {
                            // If no path can be resolved for the cropped URI, nothing else happens
                            // and no progress dialog is shown.
                            FileUtil.getPath(file, false)
                                ?.let {
                                    AppUtils.hideFragmentKeyboard(this@EditProfileFragment)
                                    showProgress()
                                    viewLifecycleOwner.lifecycleScope.launch {
                                        // The inner coroutine passes its own scope as this to the
                                        // continuation.
                                        SaveImageContinuation(this@EditProfileFragment, it).invoke(this)
                                    }
                                }
                        }
                    }
                }

                101 -> {
                    // This is skipped when the returned intent carries no data URI or when the
                    // view no longer exists.
                    data?.data?.let {
                        if (view != null) {
                            showProgress()
                            viewLifecycleOwner.lifecycleScope.launch {
                                loadFragmentMedia(
                                    this@EditProfileFragment,
                                    it, true
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each lookup throws missingView's NullPointerException, naming the resource, if the
        // layout lacks that id.
        val editImage = view.findViewById<FloatingActionButton>(
            R.id.editImage
        ) ?: throw missingView(view, R.id.editImage)
        val firstName = view.findViewById<TextInputEditText>(
            R.id.firstName
        ) ?: throw missingView(view, R.id.firstName)
        val firstNameTi = view.findViewById<TextInputLayout>(
            R.id.firstNameTi
        ) ?: throw missingView(view, R.id.firstNameTi)
        val image = view.findViewById<ImageView>(
            R.id.image
        ) ?: throw missingView(view, R.id.image)
        val lastName = view.findViewById<TextInputEditText>(
            R.id.lastName
        ) ?: throw missingView(view, R.id.lastName)
        val lastNameTi = view.findViewById<TextInputLayout>(
            R.id.lastNameTi
        ) ?: throw missingView(view, R.id.lastNameTi)
        val tl = view.findViewById<View>(
            R.id.tl
        ) ?: throw missingView(view, R.id.tl)
        val toolbarBinding = ToolbarBinding2.bind(
            tl
        )
        // The root view must be a ScrollView, or this cast throws ClassCastException.
        binding = HomeSearchBinding(
            view as ScrollView,
            editImage,
            firstName,
            firstNameTi,
            image,
            lastName,
            lastNameTi,
            toolbarBinding
        )

        // The casts assume that searchLabel holds the ToolbarBinding2 built above and that its
        // toolbar is a MaterialToolbar.
        val myToolbar = (binding.searchLabel as ToolbarBinding2).toolbar as MaterialToolbar
        setupToolbar(myToolbar, R.string.edit_profile) {
            findNavController().navigateUp()
        }
        val toolbar = myToolbar
        toolbar.inflateMenu(R.menu.menu_done)
        // The listener returns true for every item, so every menu click is consumed, but only
        // action_done does anything.
        toolbar.setOnMenuItemClickListener(
            { item ->
                // MultiplexedHomeListener's menu case: hide the keyboard, apply the edits, save.
                if (item.itemId == R.id.action_done) {
                    AppUtils.hideFragmentKeyboard(this)
                    applyEdits()
                    // The order matters: the keyboard is hidden and progress is shown before the
                    // save coroutine starts.
                    viewLifecycleOwner.lifecycleScope.launch(block = SaveProfileContinuation(this))
                }
                true
            }
        )

        // Both listeners receive the same value, 12.
        binding.menuIcon.setOnClickListener(ClickDispatcher2(this, 12))

        (binding.actionButton as FloatingActionButton).setOnClickListener(ClickDispatcher(binding, 12))

        viewLifecycleOwner.lifecycleScope.launch {
            // Null users are skipped. Each non-null emission overwrites both text fields, so a
            // later emission replaces any names the user has typed.
            homeViewModel.userFlow.collect { data ->
                data?.let { user ->

                    CallDisplayUtils.loadImage(
                        requireContext(),
                        user.getMyProfilePicture(),
                        binding.menuIcon,
                        user.getFullName()
                    )
                    (binding.menuBadge as TextInputEditText).setText(user.first_name)
                    (binding.moreIcon as TextInputEditText).setText(user.last_name)
                }
            }
        }
    }

    /**
     * Called as a profile save starts (the toolbar's done action): shows the blocking progress
     * dialog, which [finishEditing] hides again.
     */
    fun applyEdits() {
        showProgress()
    }

    /**
     * Ends a save, whether it succeeded or not: the progress shown when it started is hidden.
     */
    fun finishEditing() {
        hideProgress()
    }

    /**
     * getResourceName throws Resources.NotFoundException if the id is not a valid resource.
     */
    private fun missingView(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

}
