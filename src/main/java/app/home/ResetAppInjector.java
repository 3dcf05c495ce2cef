/*
 * Hilt component contract that injects dependencies into a ResetAppActivity.
 */
package app.home;

import biz.obretia.fenvelor.ui.activities.ResetAppActivity;

public interface ResetAppInjector {
    void inject(ResetAppActivity activity);
}
