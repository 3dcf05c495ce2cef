/*
 * Hilt component contract that injects dependencies into a Home activity.
 */
package app.home;

import biz.obretia.fenvelor.ui.activities.Home;

public interface HomeInjector {
    void inject(Home activity);
}
