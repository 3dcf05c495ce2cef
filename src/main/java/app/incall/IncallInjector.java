package app.incall;

import biz.obretia.fenvelor.modules.incallui.MainCallActivity;

/**
 * Injects the call screen; the activity's generated component is cast to this interface.
 */
public interface IncallInjector {
    void injectMainCallActivity(MainCallActivity mainCallActivity);
}
