/*
 * Entry point that the generated component is cast to so it can inject a DebugPage.
 */
package app.debug.hilt;

import biz.obretia.fenvelor.ui.fragment.debug.DebugPage;

public interface DebugPageInjector {
  void inject(DebugPage debugPage);
}
