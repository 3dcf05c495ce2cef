/*
 * Routes one click to one of many screen actions, chosen by a case index fixed at construction, so
 * one listener class can serve many views. Each case casts the stored target to the type it
 * expects and calls into it, so a target whose type does not match its index throws
 * ClassCastException when clicked. Index 0 runs a plain no-argument lambda, 1 to 13 each address a
 * named screen, and any other index falls through to the OTP verification case. The clicked view
 * is never read.
 */
package app.ui

import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.PopupMenu
import androidx.lifecycle.lifecycleScope
import app.coroutines.UsersMenuItemClickListener
import app.debug.hilt.ClearCallerIdCacheTask
import app.dorvotix.CallCardFragment
import app.listeners.CategoryFragment
import app.prefs.AppHelper
import app.prefs.AppUtils
import app.sheets.AudioPlayerSheet
import app.sheets.ConfirmSheet
import app.sheets.DefaultObretiaSettingFragment
import app.sheets.FeedbackSheet
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.ui.activities.Home
import biz.obretia.fenvelor.ui.activities.configure.ConfigureObretia
import biz.obretia.fenvelor.ui.activities.helpers.AudioRecorder
import biz.obretia.fenvelor.ui.fragment.debug.DebugPage
import biz.obretia.fenvelor.ui.fragment.hometabs.ContactsFragment
import biz.obretia.fenvelor.ui.fragment.hometabs.RecentFragment
import biz.obretia.fenvelor.ui.fragment.hometabs.UsersFragment
import biz.obretia.fenvelor.ui.fragment.hometabs.menu.voicemail.VoicemailFragment
import biz.obretia.fenvelor.ui.fragment.leftmenu.ContactSupport
import biz.obretia.smsverification.OtpVerification
import com.google.firebase.auth.PhoneAuthProvider
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Both values are fixed for the listener's life, so the caller must pair each index with the
 * matching target type.
 */
class ClickDispatcher(
    val target: Any,
    val caseIndex: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (caseIndex) {
            // The generic lambda type is unchecked at runtime, so any function object taking no
            // arguments passes this cast.
            0 -> (target as () -> Unit)()
            1 -> (target as CategoryFragment).getCallActions().rejectCall()
            // The safe call means a null holder makes the click do nothing, while a non-null
            // holder of another type throws on the cast.
            2 -> ((target as CallCardFragment).callTuneHolder as CallCardFragment.CardPresenter?)?.endCallClicked()
            3 -> (target as ConfigureObretia).run {
                // The current media is cleared to null with 0 and the save option hidden before
                // content is reloaded, so the reload starts from an empty selection.
                setCurrentMedia(null, 0)
                hideSaveOption()
                loadObretiaContent()
            }
            4 -> (target as AudioRecorder).run {
                // No sheet opens until a recording file exists, and only its absolute path is
                // handed to the player sheet.
                outputFile?.absolutePath?.let { path ->
                    AudioPlayerSheet.newInstance(path).show(supportFragmentManager, "audioplayer")
                }
            }
            5 -> (target as ConfirmSheet).run {
                // The sheet is dismissed before the listener runs, so a positive-click handler
                // that opens another dialog does not stack over this one.
                dismiss()
                listener?.onPositiveClick()
            }
            6 -> (target as DefaultObretiaSettingFragment).run {
                updateNewSettings(false)
            }
            7 -> (target as FeedbackSheet).run {
                AppHelper.logEvent("AWESOME_EMOJI_5")
                showAwesomeState()
            }
            8 -> (target as DebugPage).run {
                // The task runs on the view lifecycle scope and is cancelled if the fragment's
                // view is destroyed; this@run passes the DebugPage, not the coroutine scope.
                viewLifecycleOwner.lifecycleScope.launch { ClearCallerIdCacheTask(this@run).run() }
            }
            // The drawer opens only when the hosting activity is Home; any other host ignores the
            // click.
            9 -> (target as ContactsFragment).run {
                (activity as? Home)?.openDrawer()
            }
            10 -> (target as RecentFragment).run {
                (activity as? Home)?.openDrawer()
            }
            11 -> (target as UsersFragment).run {
                // The popup anchors to the more icon inside the search binding, and the binding
                // cast throws if moreButton holds another type.
                PopupMenu(requireContext(), (binding.moreButton as app.ui.binding.HomeSearchBinding).moreIcon as View).apply {
                    menuInflater.inflate(R.menu.popup_menu_more, menu)
                }.also { popup ->
                    popup.setOnMenuItemClickListener(UsersMenuItemClickListener(this))
                    popup.show()
                }
            }
            12 -> (target as VoicemailFragment).run {
                // Forwards to the floating button's own click handling, so both views share one
                // action.
                binding.fab.callOnClick()
            }
            13 -> (target as ContactSupport).run {
                val TO = arrayOf(getString(R.string.app_email))
                val pkg = getString(R.string.app_name)

                val subject = "Feedback for $pkg"
                AppHelper.logEvent("SupportSendingMail")

                // ACTION_SENDTO with a bare mailto: URI leaves recipients and subject to the
                // extras.
                val intent = Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("mailto:")
                    putExtra(Intent.EXTRA_EMAIL, TO)
                    putExtra(Intent.EXTRA_SUBJECT, subject)
                }


                val mailtext = StringBuilder()

                // Device details are gathered only while an activity is attached, which also
                // serves as the context for the ringtone lookup; otherwise deviceJson is null.
                val deviceJson = activity?.let {
                    val company = Build.MANUFACTURER
                    val model = Build.MODEL
                    val osVersion = Build.VERSION.RELEASE
                    val osAPILevel = Build.VERSION.SDK_INT

                    JSONObject().apply {
                        try {
                            put("Device Name", "$company")
                            put("Device Model", "$model")
                            put("Android Version", "$osVersion")
                            put("Android Version Code", "$osAPILevel")

                            put("App Version Code", "1692791295")
                            put(
                                "App Version Name",
                                "3.2.5"
                            )

                            // Get default ring tone path
                            val defaultRingtone =
                                try {
                                    // A lookup failure stores the exception message, or a fallback
                                    // text, as the path, so the report still carries a value.
                                    RingtoneManager.getActualDefaultRingtoneUri(
                                        it,
                                        RingtoneManager.TYPE_RINGTONE
                                    )
                                        .toString()
                                } catch (e: Exception) {
                                    e.localizedMessage ?: "error getting path"
                                }

                            // The outer try means a failed put keeps the keys already added, and
                            // the partial JSON is still appended.
                            put("Ringtone Path", defaultRingtone)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                // Three newlines separate the device JSON from the trimmed feedback text.
                mailtext.append(deviceJson).append("\n\n\n")
                mailtext.append(AppUtils.getTrimmedText(binding.feedback))
                intent.putExtra(Intent.EXTRA_TEXT, mailtext.toString())

                intent.flags = (Intent.FLAG_GRANT_READ_URI_PERMISSION or
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                        Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)

                // When no app can handle the intent, startActivity throws; the catch shows a
                // toast, but only if an activity is still attached.
                try {
                    startActivity(intent)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    activity?.also {
                        AppUtils.showToast(it, getString(R.string.no_app_for_this))
                    }

                }

            }
            else -> (target as OtpVerification).run {
                AppUtils.hideKeyboard(this)
                // Codes shorter than four characters after trimming are rejected without a
                // credential attempt; for example "123" shows invalid_code while "123456" goes on
                // to verification.
                if (AppUtils.trimmedText(viewBinding.otpView).length >= 4) {
                    val code: String = AppUtils.trimmedText(viewBinding.otpView)
                    AppUtils.hideKeyboard(this)
                    // If building or verifying the credential throws, the flow returns to phone
                    // entry and shows a sending-failed message.
                    try {
                        val credential = PhoneAuthProvider.getCredential(verificationId, code)
                        verifyCredential(credential)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        showPhoneEntry()
                        showTopMessage(getString(R.string.verify_num_sending_failed))
                    }
                } else {
                    showTopMessage(getString(R.string.invalid_code))
                }
            }
        }
    }
}
