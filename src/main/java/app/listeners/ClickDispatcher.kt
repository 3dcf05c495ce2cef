/*
 * Routes one View click to one of many screen actions, chosen by the integer kind fixed at
 * construction, with target cast to the type that kind expects. A kind that does not match
 * target's runtime type throws ClassCastException only when the click happens, not at
 * construction. Any kind outside 0 to 16, negatives included, falls to the last branch, so target
 * must then be a ClearableInputView. The listener holds nothing but these two values, and each
 * click acts on state owned by target.
 */
package app.listeners

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import android.view.View
import android.widget.PopupMenu

import androidx.navigation.fragment.NavHostFragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import bindings.CallerIdBinding
import colormodel.ColorShape
import colormodel.ColorSwatch
import colorpicker.ColorListenerAdapter
import colorpicker.ColorPickerDialog
import app.dialogs.ExitRecordingDialog
import imageeditor.ColorSelectedListener
import app.coroutines.ObretiaMenuItemClickListener
import app.prefs.AppHelper
import search.ClearableInputView
import app.sheets.ConfirmSheet
import app.sheets.DefaultObretiaSettingFragment
import app.sheets.FeedbackSheet
import app.sheets.ThemeChooserSheet
import app.util.DialogUtils

import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.modules.imageeditor.ImageEditorActivity
import biz.obretia.fenvelor.ui.activities.Home
import biz.obretia.fenvelor.ui.activities.configure.ConfigureObretia
import biz.obretia.fenvelor.ui.activities.helpers.ActAudioTrimmer
import biz.obretia.fenvelor.ui.activities.helpers.AudioRecorder
import biz.obretia.fenvelor.ui.fragment.hometabs.ContactsFragment
import biz.obretia.fenvelor.ui.fragment.hometabs.ObretiaFragment
import biz.obretia.fenvelor.ui.fragment.hometabs.RecentFragment
import biz.obretia.fenvelor.ui.fragment.hometabs.UsersFragment
import biz.obretia.fenvelor.ui.fragment.hometabs.menu.voicemail.VoicemailFragment
import biz.obretia.fenvelor.ui.fragment.myctunes.MyObretiaFragment
import biz.obretia.smsverification.OtpVerificationKalerya

import java.io.File

/**
 * Shared click listener that runs the handler selected by [kind] against [target].
 */
class ClickDispatcher(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    /**
     * Every branch starts with its cast, so a matching target is the one precondition for each
     * action, and no branch catches a failed cast.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val f = target as CategoryFragment
                // navigateUp goes back one destination on the fragment's NavController, and
                // findNavController throws if the fragment is not hosted by a navigation host.
                NavHostFragment.findNavController(f).navigateUp()
            }
            1 -> {
                val act = target as ImageEditorActivity
                // White is added ahead of the material colors DialogUtils returns for the "700"
                // shade, so the list always starts with white.
                val colors = ArrayList<String>().apply {
                    add("#ffffff")
                    addAll(DialogUtils.getMaterialColors(act, "700"))
                }
                ColorPickerDialog.Builder(act).apply {
                    title = "Drawing Color"
                    this.colors = colors
                    tickPerColor = true
                    colorShape = ColorShape.CIRCLE
                    colorSwatch = ColorSwatch._700
                    // The picker opens preselected on the activity's current drawing color, turned
                    // into hex text by DialogUtils.
                    defaultColor = DialogUtils.toHexColor(act.drawingColor)
                    // The chosen color reaches the activity through ColorSelectedListener, wrapped
                    // in ColorListenerAdapter.
                    colorListener = ColorListenerAdapter(ColorSelectedListener(act))
                }.show()
            }
            2 -> {
                val act = target as ConfigureObretia
                // Only the request is made here; the answer arrives in the activity's permission
                // result callback under request code 43.
                act.requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), 43)
            }
            3 -> {
                val act = target as ActAudioTrimmer
                act.finish()
            }
            4 -> {
                val act = target as AudioRecorder
                // While recording, leaving goes through a non-cancelable dialog that
                // ExitRecordingDialog sets up; otherwise the activity returns its result and
                // closes at once.
                if (act.recording) {
                    val dialog = ExitRecordingDialog(act)
                    val builder = MaterialAlertDialogBuilder(act, R.style.MaterialAlertDialog_rounded)
                    builder.setCancelable(false)
                    dialog.invoke(builder)
                    builder.create().show()
                } else {
                    val intent = Intent()
                    // A recorded file goes back as a file Uri with RESULT_OK; with no file the
                    // caller gets RESULT_CANCELED and an Intent with no data.
                    if (act.outputFile != null) {
                        intent.setData(
                            Uri.fromFile(
                                File(act.outputFile?.absolutePath)
                            )
                        )
                        act.setResult(Activity.RESULT_OK, intent)
                    } else {
                        act.setResult(Activity.RESULT_CANCELED, intent)
                    }
                    // setResult has already run in both branches, because a result set after
                    // finish would not be sent to the caller.
                    act.finish()
                }
            }
            5 -> {
                val sheet = target as ConfirmSheet
                // The sheet is dismissed before the negative callback runs, and with a null
                // listener the click only dismisses.
                sheet.dismiss()
                sheet.listener?.onNegativeClick()
            }
            6 -> {
                val f = target as DefaultObretiaSettingFragment
                f.updateNewSettings(true)
            }
            7 -> {
                val sheet = target as FeedbackSheet
                // The event is logged before the sheet switches to its awesome state.
                AppHelper.logEvent("AWESOME_EMOJI_4")
                sheet.showAwesomeState()
            }
            8 -> {
                val sheet = target as ThemeChooserSheet
                sheet.applyTheme(-1)
            }
            9 -> {
                val fragment = target as CallerIdBinding
                // Runs whatever click listener callButton has, as if that button had been tapped;
                // with no listener nothing happens.
                fragment.callButton.callOnClick()
            }
            10 -> {
                val frag = target as ContactsFragment
                // ACTION_INSERT with the raw-contact content type opens a new-contact editor in
                // another app, and no result is awaited.
                val intent = Intent(Intent.ACTION_INSERT).apply {
                    type = ContactsContract.RawContacts.CONTENT_TYPE
                }
                frag.startActivity(intent)
            }
            11 -> {
                val frag = target as ObretiaFragment
                val context = frag.requireContext()
                val popup = PopupMenu(
                    context,
                    frag.binding.tl.moreIcon as View
                )
                popup.getMenuInflater().inflate(R.menu.popup_menu_more, popup.getMenu())
                // Item taps are handled by ObretiaMenuItemClickListener, which is given the
                // fragment.
                popup.setOnMenuItemClickListener(
                    ObretiaMenuItemClickListener(frag)
                )
                popup.show()
            }
            12 -> {
                val frag = target as RecentFragment
                // navigate throws when the action is not defined for the current destination, so
                // the guard below keeps a repeated tap after leaving this screen from crashing.
                val ctrl = NavHostFragment.findNavController(frag)
                // The action runs only when the current destination is navigation_recent, so none or any
                // other id leaves this click doing nothing.
                if (ctrl.currentDestination?.id == R.id.navigation_recent) {
                    ctrl.navigate(R.id.action_navigation_recent_to_navigation_dialer, null, null)
                }
            }
            13 -> {
                val frag = target as UsersFragment
                // The drawer opens only when the host activity is Home; a null or any other
                // activity ignores the click.
                if (frag.getActivity() is Home) {
                    (frag.getActivity() as Home).openDrawer()
                }
            }
            14 -> {
                val frag = target as VoicemailFragment
                val ctrl = NavHostFragment.findNavController(frag)
                // The same destination guard as the recent tab keeps the action from being run on
                // a screen that does not define it.
                if (ctrl.currentDestination?.id == R.id.navigation_voicemail) {
                    ctrl.navigate(R.id.action_navigation_voicemail_to_navigation_unsent_messages, null, null)
                }
            }
            15 -> {
                val frag = target as MyObretiaFragment
                val ctrl = NavHostFragment.findNavController(frag)
                if (ctrl.currentDestination?.id == R.id.navigation_myctunes) {
                    ctrl.navigate(R.id.action_navigation_myctunes_to_navigation_myctunes_choose, null, null)
                }
            }
            16 -> {
                val act = target as OtpVerificationKalerya
                // Sending the code is left wholly to the activity.
                act.sendOtp()
            }
            else -> {
                val frag = target as ClearableInputView
                frag.editText?.let { txt ->
                    txt.text?.clear()
                    // Runs only when an edit text exists and after its text is cleared, so the
                    // callback sees an empty field.
                    frag.onTextCleared()
                }
            }
        }
    }
}
