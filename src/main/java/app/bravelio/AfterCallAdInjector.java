/*
 * Contract a generated component implements to inject an after-call ad activity.
 */
package app.bravelio;

import biz.obretia.fenvelor.modules.dialer.activities.AfterCallAdActivity;

public interface AfterCallAdInjector {
    void injectAfterCallAd(AfterCallAdActivity afterCallAdActivity);
}
