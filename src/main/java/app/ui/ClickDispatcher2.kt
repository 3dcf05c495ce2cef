/*
 * Routes a click to one of many screens' handlers, chosen by the integer action given at
 * construction. The target is cast to the type that action expects, so a mismatched pair throws
 * ClassCastException only when the view is clicked. Actions 0 through 14 each serve one screen:
 * invoking a callback, marking a voicemail number as spam, rejecting a call, bringing a call to
 * the foreground, creating photo or video categories, opening pickers, trimming video, clearing
 * the log, starting speech recognition, showing an overflow menu or showing a rewarded ad. Any
 * other action value treats the target as a SelectableAdapter and moves its single selection to
 * the clicked row.
 */
package app.ui

import android.content.Intent
import android.speech.RecognizerIntent
import android.view.View
import android.widget.PopupMenu
import androidx.lifecycle.lifecycleScope
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.data.response.sync.MyctunesCategories
import biz.obretia.fenvelor.modules.pexels.ui.activities.PexelVideoPicker
import biz.obretia.fenvelor.ui.activities.categories.AddCategories
import biz.obretia.fenvelor.ui.activities.categories.AddCategoriesVideos
import biz.obretia.fenvelor.ui.activities.categories.ViewCategories
import biz.obretia.fenvelor.ui.activities.helpers.ActVideoTrimmer
import biz.obretia.fenvelor.ui.activities.startup.GetStarted
import biz.obretia.fenvelor.ui.fragment.debug.DebugPage
import biz.obretia.fenvelor.ui.fragment.hometabs.ContactsFragment
import biz.obretia.fenvelor.ui.fragment.hometabs.RecentFragment
import biz.obretia.fenvelor.ui.fragment.leftmenu.BuyAdfree
import fragments.SendVoiceMailFragment
import app.listeners.CategoryFragment
import app.listeners.CategoryDetailFragment
import app.sheets.CategoryOptionSheet
import app.sheets.UnsplashGallerySheet
import app.dorvotix.CallCardFragment
import app.dorvotix.CallTuneState
import app.dorvotix.LayoutListener
import app.obretia.incall.CallManager
import app.coroutines.OverflowMenuListener
import adapters.SelectableAdapter
import app.prefs.AppUtils
import app.prefs.CacheFileManager
import app.ui.binding.SearchHeaderBinding
import app.ui.fragments.MarkSpamAction
import app.prefs.Analytics
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * Both fields are fixed at construction, and target must be an instance of the type that the
 * matching action branch casts to.
 */
class ClickDispatcher2(val target: Any, val action: Int) : View.OnClickListener {
    /**
     * Each branch reads what it needs from the target at click time, so it acts on the target's
     * current state, not on its state when the listener was created.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // The target is the back click callback
                val action = target as () -> Unit
                action.invoke()
            }
            1 -> {
                val fragment = target as SendVoiceMailFragment

                // The number is read before the coroutine starts, so the coroutine uses the value
                // from the moment of the click.
                val phoneNumber = fragment.getVoiceMailNumber()
                // MarkSpamAction hides the loading indicator again on either outcome.
                fragment.showLoading()
                // The coroutine runs in the view lifecycle scope, so it is cancelled when the
                // fragment's view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    MarkSpamAction(fragment, phoneNumber).execute()
                }
            }
            2 -> {
                val fragment = target as CategoryFragment

                // Actions 2 and 3 do the same thing for two fragment types, each delegating to its
                // own callActions.
                fragment.callActions.rejectCall()
            }
            3 -> {
                val fragment = target as CategoryDetailFragment

                fragment.callActions.rejectCall()
            }
            4 -> {
                val fragment = target as CallCardFragment

                // The !! throws if the fragment has no state holder, and the cast throws if the
                // holder is not a CallTuneState.
                val stateHolder = fragment.stateHolder!! as CallTuneState

                // Swap to foreground
                if (stateHolder.call != null) {
                    AppUtils.log("Swapping call to foreground: ${stateHolder.call}")
                    CallManager.getInstance().swapToForeground(stateHolder.call.number)
                }
                // Start observer
                val rootView = fragment.rootView!!
                // Each click adds another LayoutListener to the root view's tree observer.
                rootView.viewTreeObserver.addOnGlobalLayoutListener(
                    LayoutListener(fragment)
                )
            }
            5 -> {
                val fragment = target as AddCategories
                // The keyboard is hidden before validation, so any message that follows is not
                // covered by it.
                AppUtils.hideKeyboardForActivity(fragment)
                val categoryName: String = fragment.categoryName

                // The comparison ignores case, so "Jazz" counts as existing when "jazz" is already
                // in categoryNames.
                val exists = fragment.categoryNames
                    .any { AppUtils.isSameIgnoringCase(it, fragment.categoryName) }

                // The empty check comes first, so an empty name always asks for a name, whatever
                // exists holds.
                if (categoryName.isEmpty()) {
                    fragment.binding.categoryName.requestFocus();
                    AppUtils.showMessage(
                        fragment,
                        fragment.getString(R.string.enter_category_name)
                    )
                } else if (exists) {
                    AppUtils.showMessage(
                        fragment,
                        fragment.getString(R.string.category_already_exists, fragment.categoryName)
                    )
                } else {
                    // Check which option is selected
                    if (fragment.binding.radioGroup.checkedRadioButtonId == R.id.randomRadioButton) {
                        // In the random option the category is submitted first, and the name is
                        // copied so the IO coroutine works with the click-time value.
                        fragment.submitCategory("");
                        val categoryNameCopy = fragment.categoryName
                        // addRandomPhotos runs on Dispatchers.IO, off the main thread.
                        fragment.lifecycleScope.launch(Dispatchers.IO) {
                            fragment.addRandomPhotos(categoryNameCopy)
                        }

                    } else {
                        val urls = fragment.imageUrls
                        // A null or empty list shows a message and returns from onClick, so
                        // nothing is submitted or deleted.
                        if (urls.isNullOrEmpty()) {
                            AppUtils.showMessage(
                                fragment,
                                fragment.getString(R.string.no_images_selected)
                            )
                            return
                        } else {
                            // The name is captured before submitCategory, so the same name is used
                            // for the directory, the file moves and the database record.
                            val categoryNameCopy = fragment.categoryName
                            fragment.submitCategory("")

                            // Clear the category directory before filling it
                            val cacheFileManager = CacheFileManager
                            val catDir = cacheFileManager.getCategoryDirectory(categoryNameCopy)
                            // Any earlier contents of the category directory are removed before
                            // the picked files are moved in.
                            cacheFileManager.deleteRecursively(File(catDir))

                            // Save the images
                            val path = ArrayList<String>()
                            for (url in urls) {
                                var imageUrl = url
                                // A valid URL is stored as is, after trimming; any other entry is
                                // treated as a local file path.
                                if (AppUtils.isValidUrl(imageUrl)) {
                                    path.add(imageUrl.trim())
                                } else {
                                    // Move to category folder
                                    val pickedFile = File(imageUrl)
                                    val mediaFolder =
                                        File(cacheFileManager.getCategoryDirectory(
                                                categoryNameCopy
                                        ))
                                    // newFile points to where moveFile puts the picked file: for
                                    // example /x/pick/a.jpg ends up as <category dir>/a.jpg, and
                                    // that path is recorded.
                                    val newFile = File(mediaFolder, pickedFile.name)
                                    cacheFileManager.moveFile(
                                        pickedFile.parent, pickedFile.name,
                                        mediaFolder.absolutePath
                                    )
                                    path.add(newFile.absolutePath)
                                    imageUrl = newFile.absolutePath
                                }
                                // For a moved file, imageUrl now holds the new path, so Glide
                                // preloads the file from its final location.
                                Glide.with(fragment).load(imageUrl.trim())
                                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                                    .preload() // Caching actual image file
                            }

                            // insert images and categories (category name) into database
                            val join = path.joinToString()

                            val categories =
                                MyctunesCategories(categoryNameCopy, join, false)
                            categories.category_owner = "category_owner_user"
                            categories.category_type = "category_custom"
                            // The record is marked as user-owned and custom before the view model
                            // stores it.
                            fragment.homeViewModel.addObretiaCategory(categories)

                            //Once all for those is done, now show set as dialog
                            fragment.showSetAsDialog()
                        }
                    }
                }
            }
            6 -> {
                val fragment = target as AddCategoriesVideos
                AppUtils.hideKeyboardForActivity(fragment)
                // Validation follows the same order and the same case-insensitive rule as action
                // 5.
                val categoryName = fragment.categoryName

                val exists = fragment.categoryNames
                    .any { AppUtils.isSameIgnoringCase(it, fragment.categoryName) }

                if (categoryName.isEmpty()) {
                    fragment.binding.categoryName.requestFocus();
                    AppUtils.showMessage(
                        fragment,
                        fragment.getString(R.string.enter_category_name)
                    )
                } else if (exists) {
                    AppUtils.showMessage(
                        fragment,
                        fragment.getString(R.string.category_already_exists, fragment.categoryName)
                    )
                } else {
                    // Check which option is selected
                    if (fragment.binding.radioGroup.checkedRadioButtonId == R.id.randomRadioButton) {
                        AppUtils.hideKeyboardForActivity(fragment)
                        // The add button is hidden and the progress indicator is shown before the
                        // background work starts, so the button cannot be pressed again while it
                        // runs.
                        fragment.binding.addCategory.visibility = View.GONE

                        AppUtils.show(fragment.binding.progress)
                        val name = fragment.categoryName
                        fragment.lifecycleScope.launch(Dispatchers.IO) {
                            fragment.addRandomVideos(name)
                        }
                    } else {
                        // Get Videos from Grid
                        val videos = fragment.selectedVideos
                        // A null or empty selection only shows a message; nothing follows the if,
                        // so no early return is needed.
                        if (videos.isNullOrEmpty()) {
                            AppUtils.showMessage(
                                fragment,
                                fragment.getString(R.string.no_videos_selected)
                            )
                        } else {
                            // Passes the same "category_custom" type string that action 5 sets on
                            // its record.
                            fragment.saveCategory(videos, "category_custom")
                        }
                    }
                }
            }
            7 -> {
                val fragment = target as ViewCategories
                // With no category loaded, the gallery sheet opens and return@onClick leaves the
                // whole listener.
                val category: MyctunesCategories = fragment.category ?: run {
                    val dialog = UnsplashGallerySheet()
                    dialog.listener = fragment
                    dialog.show(fragment.supportFragmentManager, "choose_where")
                    return@onClick
                }

                //if video then pick videos from pexel
                val isVideo = category.doesContainsVideo()

                if (isVideo) {
                    // A null image list counts as 0. With 5 items the Pexels picker opens; with 6
                    // or more the limit message is shown, with 6 as its format argument.
                    val vidCount = category.images?.size ?: 0
                    if (vidCount < 6) {
                        val intent = Intent(fragment, PexelVideoPicker::class.java)
                        intent.putExtra("CAT_NAME", category.category_name)
                        // The result comes back to the activity under its requestCode, and the
                        // category name travels in the "CAT_NAME" extra.
                        fragment.startActivityForResult(intent, fragment.requestCode)
                    } else {
                        AppUtils.showMessage(
                            fragment,
                            fragment.getString(R.string.video_add_limit, 6)
                        )
                    }
                } else {
                    // Non-video categories get the same sheet, with the same tag, as the case with
                    // no category.
                    val dialog = UnsplashGallerySheet()
                    dialog.listener = fragment
                    dialog.show(fragment.supportFragmentManager, "choose_where")
                }
            }
            8 -> {
                val fragment = target as ActVideoTrimmer
                fragment.trimVideo()
            }
            9 -> {
                val activity = target as GetStarted
                // The clicked view is passed on, so GetStarted can tell which view was tapped.
                activity.handleGetStartedClick(view)
            }
            10 -> {
                val fragment = target as CategoryOptionSheet
                // The sheet is dismissed before the listener is told about the delete; with a null
                // listener, the click only dismisses it.
                fragment.dismiss()
                fragment.listener?.clicked(CategoryOptionSheet.CategoryOptionAction.DeleteAction.INSTANCE)
            }
            11 -> {
                val fragment = target as DebugPage
                val analytics = Analytics
                val cacheManager = CacheFileManager

                // Clear the log file
                val logFile: File = cacheManager.getLogFile()
                // Only the log file is deleted, and the confirmation toast text is a literal
                // string.
                cacheManager.deleteRecursively(logFile)

                AppUtils.showToast(fragment.requireContext(), "Log file cleared")
            }
            12 -> {
                val fragment = target as ContactsFragment

                // Launch the intent
                val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                // The free-form language model asks the recognizer for general speech rather than
                // web-search phrases.
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)

                try {
                    // The result arrives in the fragment's onActivityResult with request code 150.
                    // A failure to start, such as when no app handles the intent, is caught, and
                    // the toast shows only while the fragment is attached to an activity.
                    fragment.startActivityForResult(intent, 150)
                } catch (e: Exception) {
                    e.printStackTrace()
                    fragment.activity?.run {
                        AppUtils.showToast(this, fragment.getString(R.string.no_app_for_this))
                    }
                }
            }
            13 -> {
                val fragment = target as RecentFragment
                // The popup is anchored to the header's moreButton, which requires titleText to be
                // a SearchHeaderBinding.
                val popupMenu = PopupMenu(fragment.requireContext(),
                        (fragment.binding.titleText as SearchHeaderBinding).moreButton as View)
                popupMenu.menuInflater.inflate(R.menu.popup_menu_more, popupMenu.menu)
                // Menu item clicks go to an OverflowMenuListener built with this fragment and the
                // value 1.
                popupMenu.setOnMenuItemClickListener(OverflowMenuListener
                        (fragment, 1))
                popupMenu.show()
            }
            14 -> {
                val fragment = target as BuyAdfree
                fragment.showRewardedAd()
            }
            else -> {
                // This branch expects view.tag to hold the row position as an Int; any other tag
                // makes the cast throw.
                val adapter = target as SelectableAdapter<Any?, *>
                val newPosition = view.tag as Int
                val newItem = adapter.items.get(newPosition)
                // indexOf yields -1 when nothing was selected before.
                val oldPosition: Int = adapter.items.indexOf(adapter.selected)

                // Changing selected before notifying means both rebinds see the new selection. For
                // example, with row 2 selected and row 5 clicked, row 2 redraws as unselected and
                // row 5 as selected.
                adapter.selected = newItem
                adapter.notifyItemChanged(oldPosition) // to unselect the previous view
                adapter.notifyItemChanged(newPosition) // to select the new view
            }
        }

    }

}
