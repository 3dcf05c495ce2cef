/*
 * Handles a dialog button press that saves a name and phone number as a contact. Choice index 0
 * adds a new contact and index 1 edits one, both through AppUtils. Any other index returns without
 * doing anything. The context, name and number are fixed at construction.
 */
package app.contacts;

import android.content.Context;
import android.content.DialogInterface;

import app.prefs.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ContactSaveClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final String name;
    public final String phoneNumber;


    @Override
    public final void onClick(DialogInterface $noName_0, int which) {
        Context $this$addToContacts = this.context;
        String str = this.name;
        String phoneNumber = this.phoneNumber;
        // These checks throw before any branch runs if a captured value is null.
        Intrinsics.checkNotNullParameter($this$addToContacts, "$this_addToContacts");
        Intrinsics.checkNotNullParameter(str, "$name");
        Intrinsics.checkNotNullParameter(phoneNumber, "$phoneNumber");
        if (which != 0) {
            if (which == 1) {
                app.prefs.AppUtils.editContact($this$addToContacts, str, phoneNumber);
                return;
            }
            return;
        }
        app.prefs.AppUtils.addContact($this$addToContacts, str, phoneNumber);


    }

    public ContactSaveClickListener(Context context, String str, String str2) {

        super();
        this.context = context;
        this.name = str;
        this.phoneNumber = str2;
    }
}
