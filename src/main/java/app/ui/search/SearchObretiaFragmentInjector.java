package app.ui.search;

import biz.obretia.fenvelor.ui.fragment.hometabs.search.SearchObretiaFragment;

/**
 * SearchObretiaFragmentBase casts its fragment component to this type to inject the fragment.
 */
public interface SearchObretiaFragmentInjector {
    void injectSearchObretiaFragment(SearchObretiaFragment searchObretiaFragment);
}
