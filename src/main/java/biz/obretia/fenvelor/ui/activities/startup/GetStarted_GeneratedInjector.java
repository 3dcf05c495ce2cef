/*
 * Declares the one callback that injects dependencies into a GetStarted activity.
 */
package biz.obretia.fenvelor.ui.activities.startup;

public interface GetStarted_GeneratedInjector {
  void injectGetStarted(GetStarted getStarted);
}
