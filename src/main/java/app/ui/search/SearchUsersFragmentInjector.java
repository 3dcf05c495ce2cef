package app.ui.search;

import biz.obretia.fenvelor.ui.fragment.hometabs.search.SearchUsersFragment;

/**
 * SearchUsersFragmentBase casts its fragment component to this type to inject the fragment.
 */
public interface SearchUsersFragmentInjector {
    void injectSearchUsersFragment(SearchUsersFragment searchUsersFragment);
}
