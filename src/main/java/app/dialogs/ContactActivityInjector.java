/*
 * Declares one method, inject, which receives a ContactActivity.
 */
package app.dialogs;

import biz.obretia.fenvelor.ui.activities.helpers.ContactActivity;

public interface ContactActivityInjector {
    void inject(ContactActivity contactActivity);
}
