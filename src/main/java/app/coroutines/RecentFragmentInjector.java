/*
 * HiltRecentFragmentBase casts its generated component to this interface to inject a
 * RecentFragment.
 */
package app.coroutines;

import biz.obretia.fenvelor.ui.fragment.hometabs.RecentFragment;

public interface RecentFragmentInjector {
    void inject(RecentFragment recentFragment);
}
