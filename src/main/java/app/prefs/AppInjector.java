/*
 * Injection contract that the application component fulfils for App, called from AppBase.onCreate.
 */
package app.prefs;

import biz.obretia.fenvelor.utils.App;

public interface AppInjector {
  void inject(App app);
}
