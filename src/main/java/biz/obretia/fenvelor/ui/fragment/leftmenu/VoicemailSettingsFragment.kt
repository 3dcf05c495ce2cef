/*
 * Shows a single voicemail switch and keeps it in sync with storage in both directions. Taps
 * launch VoicemailToggleCoroutine with the switch's new state, while a collector on the data store
 * pushes every stored value back onto the switch. The binding has to be assigned before either
 * path runs, because both read the switch through it.
 */
package biz.obretia.fenvelor.ui.fragment.leftmenu

import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import biz.obretia.fenvelor.R
import com.google.android.material.switchmaterial.SwitchMaterial
import app.prefs.DataManager
import app.prefs.AppUtils.applyThemeTint
import app.prefs.AppUtils
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ScrollContentBinding
import app.ui.binding.ToolbarBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import screens.HiltVoicemailSettingsFragment

/**
 * Screen with one voicemail switch whose checked state follows the stored VOICEMAIL_ENABLED (on when unset).
 */
@AndroidEntryPoint
class VoicemailSettingsFragment : HiltVoicemailSettingsFragment(R.layout.fragment_voicemail_settings) {

    @Inject
    lateinit var dataManager: DataManager
    /**
     * Assigned only after all three lookups succeed; VoicemailStateCollector writes through it.
     */
    lateinit var binding: ScrollContentBinding

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Each lookup records its ID in i, so a missing view makes the exception below name that
        // ID.
        var i = R.id.dummyVoicemailCard
        val vCard = ViewBindings.findChildViewById<CardView>(view, i)
        if (vCard != null) {
            i = R.id.switchVoicemail
            val vswitch = ViewBindings.findChildViewById<SwitchMaterial>(view, i)
            if (vswitch != null) {
                i = R.id.tl
                val header = ViewBindings.findChildViewById<View>(view, i)
                if (header != null) {
                    val toolbarBinding = ToolbarBinding.bind(header)
                    binding = ScrollContentBinding(
                        view as android.view.ViewGroup,
                        vCard,
                        vswitch,
                        toolbarBinding,
                        2
                    )
                    toolbarBinding.toolbar.apply {
                        setupToolbar(
                            toolbar = this,
                            title = R.string.voicemail_setting,
                        ) {
                            findNavController().navigateUp()
                        }
                    }
                    // Only user taps reach this listener, not the collector's or the revert's isChecked changes.
                    binding.toggle.setOnClickListener { viewLifecycleOwner.lifecycleScope.launch { app.billing.VoicemailToggleCoroutine(this@VoicemailSettingsFragment, binding.toggle.isChecked).toggleVoicemail() } }
                    // Runs until the view is destroyed; each stored change, including one written
                    // by the toggle coroutine, resets the switch.
                    viewLifecycleOwner.lifecycleScope.launch {
                        app.prefs.BooleanTrueDefaultFlow(dataManager.dataStore.data).collect(
                            VoicemailStateCollector(this@VoicemailSettingsFragment)
                        )
                    }
                    binding.toggle.applyThemeTint()
                    (binding.view as CardView).setCardBackgroundColor(AppUtils.getSecondaryColor(requireContext()))
                    return
                }
            }
        }
        // Reached only when a lookup returned null.
        val resourceName = view.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}

/**
 * Casts secondView on every access; the fragment and the collector both use it.
 */
internal val ScrollContentBinding.toggle get() = secondView as SwitchMaterial
