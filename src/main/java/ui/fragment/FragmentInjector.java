package ui.fragment;

import biz.obretia.fenvelor.ui.fragment.myctunes.MyObretiaFragment;

/**
 * MyObretiaFragment's Hilt base casts its fragment component to this type to inject it.
 */
public interface FragmentInjector {
  void injectMyObretiaFragment(MyObretiaFragment myObretiaFragment);
}
