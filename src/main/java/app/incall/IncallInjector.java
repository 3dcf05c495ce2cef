package app.incall;

import biz.obretia.fenvelor.modules.incallui.MainCallActivity;

/**
 * MainCallActivity's Hilt base casts its activity component to this type to inject it.
 */
public interface IncallInjector {
    void injectMainCallActivity(MainCallActivity mainCallActivity);
}
