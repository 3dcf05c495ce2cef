package app.coroutines;

import biz.obretia.fenvelor.ui.fragment.hometabs.ObretiaFragment;

/**
 * HiltObretiaFragmentBase casts its generated component to this type to inject itself.
 */
public interface ObretiaFragmentInjector {
    void inject(ObretiaFragment obretiaFragment);
}
