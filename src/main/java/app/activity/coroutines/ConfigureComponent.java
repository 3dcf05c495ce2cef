/*
 * Injection entry point that ConfigureActivityBase calls once to populate a ConfigureObretia.
 */
package app.activity.coroutines;

import biz.obretia.fenvelor.ui.activities.configure.ConfigureObretia;

public interface ConfigureComponent {
   void injectInto(ConfigureObretia activity);
}
