/*
 * Routes a view click to one of fifteen screen-specific handlers, chosen by the integer action
 * code given at construction, so one listener class serves many screens. Each branch casts owner
 * to the type its code expects, so pairing a code with the wrong owner throws ClassCastException
 * on the first click. Most branches do one of four things: close a sheet and report a choice to
 * its listener, log an event, start an activity, or clear or leave a search.
 */
package app.ui.fragments

import fragments.SendVoiceMailFragment
import android.content.Intent
import android.os.Handler
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.contacts.CallDisplayUtils
import app.obretia.incall.CallManager2
import app.dorvotix.CallCardFragment
import app.dorvotix.InCallToggleTask
import app.prefs.AppHelper
import app.prefs.AppUtils
import app.sheets.CategoryBottomSheet
import app.sheets.CategoryOptionSheet
import app.sheets.FeedbackSheet
import app.sheets.NotificationSheet
import app.sheets.UnsplashGallerySheet
import app.sheets.VoiceMessageChooserSheet
import app.ui.binding.HomeSearchBinding
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.modules.incallui.MainCallActivity
import biz.obretia.fenvelor.ui.activities.categories.AddCategories
import biz.obretia.fenvelor.ui.activities.configure.ConfigureObretia
import biz.obretia.fenvelor.ui.fragment.debug.DebugPage
import biz.obretia.fenvelor.ui.fragment.hometabs.search.SearchUsersFragment
import biz.obretia.fenvelor.ui.fragment.leftmenu.EditProfileFragment
import biz.obretia.fenvelor.ui.fragment.myctunes.MyObretiaChoose
import biz.obretia.fenvelor.ui.fragment.phone.SearchFragment
import callscreen.ui.AnswerFragment
import options.OptionClickListener

/**
 * owner is held as Any and cast only inside onClick, so a mismatch between owner and action shows
 * up at click time, not at construction.
 */
class ClickDispatcher(private val owner: Any, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // In most branches the `.also` on a constant only scopes the block, and the constant's
        // value is never read. Values outside 0–14 do nothing.
        when (action) {
            0 -> {
                // Code 0 places the call only when both the holder's number and the activity are
                // non-null, but the voicemail view is hidden through MainCallActivity in either
                // case.
                val fragment = owner as SendVoiceMailFragment
                run {
                    // Log event to record click from the entry
                    AppHelper.logEvent("CallFromVoicemail")
                    // call the person with the number
                    fragment.voiceMailHolder?.number?.let { to ->
                        fragment.activity?.let { activity ->
                            CallDisplayUtils.callNumber(activity, to)
                        }
                    }

                    (fragment.activity as MainCallActivity).showVoiceMail(false)
                }
            }
            1 -> {
                val fragment = owner as AnswerFragment
                OptionClickListener.rejectWithMessage(fragment)
            }
            2 -> {
                val fragment = owner as CallCardFragment
                CallCardFragment.DEFAULT_STATE.also {
                    // The toggle runs only while the call state is INCALL; in any other state the
                    // click is ignored. The !! asserts that a CallManager2 instance exists.
                    if (CallManager2.getInstance()!!.state == CallManager2.CallState.INCALL) {
                        // The flag is flipped first so that the posted task and the visibility
                        // update both get the new value.
                        fragment.isToggled = !fragment.isToggled
                        // Posting defers InCallToggleTask to a later pass of the current thread's
                        // looper, so the toggle view's visibility changes before the task runs.
                        Handler().post(
                            InCallToggleTask(
                                fragment,
                                fragment.isToggled
                            )
                        )
                        AppUtils.setVisible(fragment.toggleView!!, fragment.isToggled)
                    }
                }
            }
            3 -> {
                val activity = owner as AddCategories
                run {
                    // The activity becomes the sheet's listener, so the gallery result goes back
                    // to AddCategories; "choose_where" tags the sheet in the fragment manager.
                    val fragment = UnsplashGallerySheet()
                    fragment.listener = activity
                    fragment.show(activity.getSupportFragmentManager(), "choose_where")
                }
            }
            4 -> {
                val activity = owner as ConfigureObretia
                ConfigureObretia.initialIndex.also {
                    // Any exception from revealing the options is caught and dropped, so the click
                    // then has no visible effect.
                    try {
                        activity.toggleOptionsReveal()
                    } catch (e: Exception) {
                    }
                }
            }
            5 -> {
                val fragment = owner as CategoryBottomSheet
                CategoryBottomSheet.NO_STYLE.also {
                    // The sheet is dismissed before the listener hears the video choice; with a
                    // null listener the choice goes nowhere.
                    fragment.dismiss()
                    fragment.listener?.onCategoryChosen(CategoryBottomSheet.CategoryChoice.VideoChoice.INSTANCE)
                }
            }
            6 -> {
                val sheet = owner as CategoryOptionSheet
                CategoryOptionSheet.DEFAULT_FLAG.also {
                    // Same order as code 5: close the sheet first, then report SetAsAction if a
                    // listener is set.
                    sheet.dismiss()
                    sheet.listener?.clicked(CategoryOptionSheet.CategoryOptionAction.SetAsAction.INSTANCE)
                }
            }
            7 -> {
                val sheet = owner as FeedbackSheet
                FeedbackSheet.DEFAULT_FLAG.also {
                    // This answer is only logged and the sheet closed; nothing else is stored.
                    AppHelper.logEvent("NEGATIVE_LATER_CLICKED")
                    sheet.dismiss()
                }
            }
            8 -> {
                val sheet = owner as NotificationSheet
                NotificationSheet.NO_VALUE.also {
                    // With a launch intent, the sheet logs, dismisses and opens it with
                    // "openingFor" set to extraLabel; without one it only dismisses. If starting
                    // the activity fails, the error is printed and the sheet is already closed.
                    sheet.launchIntent?.let {
                        try {
                            AppHelper.logEvent("GenericNotificationInteraction")
                            sheet.dismiss()
                            sheet.startActivity(it.putExtra("openingFor", sheet.extraLabel))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } ?: sheet.dismiss()
                }
            }
            9 -> {
                val sheet = owner as VoiceMessageChooserSheet
                VoiceMessageChooserSheet.NO_VALUE.also {
                    sheet.dismiss()
                    // VoiceTypeCallback treats any string other than TYPE_VM_VOICE as video, so
                    // this exact string matters only for that comparison.
                    sheet.onChosen.invoke("TYPE_VM_VIDEO")
                }
            }
            10 -> {
                val fragment = owner as DebugPage
                DebugPage.NO_ID.also {
                    // Navigates to the logs destination with no arguments or options;
                    // findNavController throws if the fragment is not hosted in a NavHostFragment.
                    NavHostFragment.findNavController(fragment).navigate(R.id.navigation_view_logs, null, null)
                }
            }
            11 -> {
                val fragment = owner as SearchUsersFragment
                SearchUsersFragment.DEFAULT_FLAGS.also {
                    // The button has two jobs: with an empty query it acts as back by clicking
                    // backButton; otherwise it clears the text and stays on the screen.
                    if (fragment.searchQuery.isEmpty()) {
                        fragment.backButton.callOnClick()
                    } else {
                        fragment.searchEditText.setText(null)
                    }
                }
            }
            12 -> {
                val binding = owner as HomeSearchBinding
                // The owner here is a binding rather than a fragment, and the click is passed on
                // to its menu icon so that view's own listener handles it.
                EditProfileFragment.initialState.also { binding.menuIcon.callOnClick() }
            }
            13 -> {
                val fragment = owner as MyObretiaChoose
                MyObretiaChoose.DEFAULT_INDEX.also {
                    AppUtils.DIACRITICS_PATTERN.also {
                        val intent = Intent(Intent.ACTION_PICK)
                        intent.setType("video/*")
                        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
                        // If no app can handle the pick, a no-app toast is shown instead, but only
                        // while the fragment still has an activity.
                        try {
                            fragment.startActivityForResult(intent, 102)
                        } catch (e: java.lang.Exception) {
                            fragment.activity?.let { activity ->
                                AppUtils.showToast(activity, fragment.getString(R.string.no_app_for_this))
                            }
                        }
                    }
                }
            }
            14 -> {
                val fragment = owner as SearchFragment
                SearchFragment.defaultRequestCode.also {
                    // Same empty-or-clear rule as code 11, reached through SearchFragment's getter
                    // methods.
                    if (fragment.getSearchText().isEmpty()) {
                        fragment.getBackButton().callOnClick()
                    } else {
                        fragment.getSearchEditText().setText(null)
                    }
                }
            }
            else -> {}
        }
    }
}
