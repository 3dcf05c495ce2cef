/*
 * Single-method callback that receives an IncomingCallscreenFragment instance.
 */
package app.billing;

import biz.obretia.fenvelor.ui.fragment.leftmenu.IncomingCallscreenFragment;

public interface IncomingCallscreenListener {

    void onFragmentReady(IncomingCallscreenFragment fragment);
}
