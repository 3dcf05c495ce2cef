/*
 * Lets the generated component inject dependencies into a dialer fragment.
 */
package app.dialer2;

import biz.obretia.fenvelor.ui.fragment.phone.DialerFragment;

public interface DialerCallback {
	void inject(DialerFragment fragment);
}
