/*
 * Lets the generated component inject dependencies into a search fragment.
 */
package app.dialer2;

import biz.obretia.fenvelor.ui.fragment.phone.SearchFragment;

public interface SearchCallback {
	void inject(SearchFragment fragment);
}
