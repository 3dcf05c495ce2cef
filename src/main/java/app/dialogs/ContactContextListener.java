/*
 * Relays the context-available event to the owning contact base activity, so its injection happens
 * as soon as a context is attached.
 */
package app.dialogs;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class ContactContextListener implements OnContextAvailableListener {
    public final ContactActivityBaseActivity owner;

    public ContactContextListener(ContactActivityBaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onContextAvailable(Context context) {
        owner.inject();
    }
}
