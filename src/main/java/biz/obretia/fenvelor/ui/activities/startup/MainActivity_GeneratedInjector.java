/*
 * Declares the one callback that injects dependencies into a MainActivity instance.
 */
package biz.obretia.fenvelor.ui.activities.startup;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
