/*
 * Callback contract that receives a VoicemailFragment through bindFragment.
 */
package app.ui.voicemail;

import biz.obretia.fenvelor.ui.fragment.hometabs.menu.voicemail.VoicemailFragment;

public interface FragmentBinder {
    void bindFragment(VoicemailFragment voicemailFragment);
}
