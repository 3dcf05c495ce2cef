/*
 * Pushes each emitted voicemail flag onto the fragment's switch; a value that is not Boolean
 * throws.
 */
package biz.obretia.fenvelor.ui.fragment.leftmenu

import kotlinx.coroutines.flow.FlowCollector

class VoicemailStateCollector(
    private val fragment: VoicemailSettingsFragment
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val isSwitchOn = value as Boolean
        fragment.binding.toggle.isChecked = isSwitchOn
    }
}
