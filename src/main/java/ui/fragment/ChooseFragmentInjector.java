package ui.fragment;

import biz.obretia.fenvelor.ui.fragment.myctunes.MyObretiaChoose;

/**
 * MyObretiaChoose's Hilt base casts its fragment component to this type to inject it.
 */
public interface ChooseFragmentInjector {
  void injectMyObretiaChoose(MyObretiaChoose myObretiaChoose);
}
