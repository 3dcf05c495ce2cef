/*
 * Declares the injection method that the generated component is cast to so
 * VoicemailMessagesFragmentBase can inject its fragment.
 */
package app.ui.voicemail;

import biz.obretia.fenvelor.ui.fragment.hometabs.menu.voicemail.VoicemailMessagesFragment;

public interface VoicemailMessagesInjector {

    void inject(VoicemailMessagesFragment fragment);
}
