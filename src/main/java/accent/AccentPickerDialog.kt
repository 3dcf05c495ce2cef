package accent

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.AdapterState
import app.ui.common.ItemKind
import biz.obretia.fenvelor.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import prefs.ThemeSettings

/**
 * Lets the user pick the app's accent. The choice is stored as the style index in
 * [ThemeSettings] and the activity is recreated so that BaseActivity applies the new style.
 */
class AccentPickerDialog : DialogFragment(), AdapterState.Listener {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val settings = ThemeSettings(requireContext())
        val list = LayoutInflater.from(requireContext())
            .inflate(R.layout.dialog_accent_picker, null, false) as RecyclerView
        list.adapter = AdapterState(this, ItemKind(settings.currentStyle().styleIndex))
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.accent_title)
            .setView(list)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    override fun onAccentClick(item: ItemKind) {
        ThemeSettings(requireContext()).prefs.edit().putInt(ThemeSettings.KEY_STYLE, item.index).apply()
        dismiss()
        activity?.recreate()
    }
}
