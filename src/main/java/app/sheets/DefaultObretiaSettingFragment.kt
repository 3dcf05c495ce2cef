/*
 * Dialog-styled fragment with two selectable layouts for one user setting. onCreateView binds the
 * layout, and onViewCreated connects both layouts to updateNewSettings. It also collects
 * dataManager.answerStyleFlow, so the highlight follows the stored value rather than the last tap.
 * updateNewSettings shows a progress view, calls the repository, hides the progress again and
 * shows a toast when the update fails.
 */
package app.sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment.STYLE_NORMAL
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.prefs.AppUtils
import app.prefs.DataManager
import app.ui.binding.BsDefaultObretiaSettingsBinding
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.viewmodel.HomeViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DefaultObretiaSettingFragment: InjectableSheetOne() {

    /**
     * Assigned in onCreateView; reading it before then, including through the layout getters,
     * throws.
     */
    lateinit var bsDefaultObretiaSettingsBinding: BsDefaultObretiaSettingsBinding
    @Inject lateinit var dataManager: DataManager
    private val viewModel: HomeViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    companion object {
        const val INITIAL_STYLE = STYLE_NORMAL
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflated with a null parent, so the root's layout params from the container are not
        // applied.
        val view = layoutInflater.inflate(R.layout.bs_default_obretia_settings, null, false)
        bsDefaultObretiaSettingsBinding = BsDefaultObretiaSettingsBinding.bind(view)
        return bsDefaultObretiaSettingsBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun hideProgress() {
        AppUtils.hide((bsDefaultObretiaSettingsBinding.progress))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        defEnabledLayout.setOnClickListener {
            updateNewSettings(true)
        }
        defDisabledLayout.setOnClickListener {
            updateNewSettings(false)
        }

        // The collector runs in the view's lifecycle scope, so it stops when the view is
        // destroyed. It recolours on every emitted value.
        viewLifecycleOwner.lifecycleScope.launch {
            // Highlight the currently selected option
            dataManager.answerStyleFlow.collect { isNewStyle ->
                if(isNewStyle) {
                    // The true value highlights the enabled layout with the secondary colour and
                    // resets the other one to colorSurface.
                    defEnabledLayout.setBackgroundColor(AppUtils.getSecondaryColor(requireContext()))
                    defDisabledLayout.setBackgroundColor(AppUtils.resolveThemeAttribute(context = requireContext(), attribute = R.attr.colorSurface))
                }
                else {
                    defEnabledLayout.setBackgroundColor(AppUtils.resolveThemeAttribute(context = requireContext(), attribute = R.attr.colorSurface))
                    defDisabledLayout.setBackgroundColor(AppUtils.getSecondaryColor(requireContext()))
                }
            }
        }
    }

    /**
     * Both getters read the binding on every access, so they are valid only between onCreateView
     * and view destruction.
     */
    val defEnabledLayout: LinearLayout
        get() = bsDefaultObretiaSettingsBinding.defEnabled

    val defDisabledLayout: LinearLayout
        get() = bsDefaultObretiaSettingsBinding.defDisabled

    fun updateNewSettings(enabled: Boolean) {
        // Launched in the view scope, so the request is cancelled if the view goes away mid-call.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                AppUtils.show((bsDefaultObretiaSettingsBinding.progress))
                val data = viewModel.userRepository.updateUserSetting(enabled)

                // Hide progress
                hideProgress()

                // A null response gives the generic try_again toast, a false result shows the
                // returned message, and a true result does nothing here. The highlight changes
                // only through the flow.
                if (data != null) {
                    if (data.result){
                    } else if (activity != null) AppUtils.showToast(activity!!, data.message)
                } else {
                    if (activity != null) AppUtils.showToast(activity!!,
                        getString(R.string.try_again)
                    )
                }
            } catch (_: Exception) {
                // Any exception only hides the progress view; no message is shown.
                hideProgress()
            }
        }
    }
}
