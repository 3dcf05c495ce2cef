/*
 * Entry point that the generated component is cast to so it can inject a ViewLogs.
 */
package app.debug.hilt;

import biz.obretia.fenvelor.ui.fragment.debug.ViewLogs;

public interface ViewLogsInjector {
  void inject(ViewLogs viewLogs);
}
