/*
 * Member-injection contract for MySettingsFragment, the type HiltPreferenceFragment casts its
 * component to.
 */
package ui;

import biz.obretia.fenvelor.ui.fragment.leftmenu.preferencefragment.MySettingsFragment;

public interface MySettingsFragmentInjector {
  void inject(MySettingsFragment mySettingsFragment);
}
