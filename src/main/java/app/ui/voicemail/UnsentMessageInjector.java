/*
 * Declares the injection method that the generated component is cast to so
 * UnsentMessageFragmentBase can inject its fragment.
 */
package app.ui.voicemail;

import biz.obretia.fenvelor.ui.fragment.hometabs.menu.voicemail.UnsentMessageFragment;

public interface UnsentMessageInjector {

    void inject(UnsentMessageFragment fragment);
}
