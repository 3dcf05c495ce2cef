/*
 * Lets the generated Hilt component inject dependencies into a VoicemailSettingsFragment.
 */
package app.billing;

import biz.obretia.fenvelor.ui.fragment.leftmenu.VoicemailSettingsFragment;

public interface VoicemailSettingsInjector {
    void inject(VoicemailSettingsFragment injectee);
}
