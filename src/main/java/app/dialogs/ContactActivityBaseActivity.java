/*
 * Base activity that injects the contact activity through its generated component once a context
 * exists. A constructor-registered listener triggers it, and a flag stops it from running twice.
 */
package app.dialogs;

import app.ui.BaseActivity;

import biz.obretia.fenvelor.ui.activities.helpers.ContactActivity;

public abstract class ContactActivityBaseActivity extends BaseActivity {

    public boolean injected = false;

    public ContactActivityBaseActivity() {
        addOnContextAvailableListener(new ContactContextListener(this));
    }

    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            ((ContactActivityInjector) generatedComponent()).inject((ContactActivity) this);
        }
    }
}
