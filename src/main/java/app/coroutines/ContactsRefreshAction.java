/*
 * Takes an integer, unboxed from any Number, and posts a PositionTask built from the fragment,
 * that number and the constant 1 to the contact list view, so the task runs later on that view's
 * message queue rather than during this call.
 */
package app.coroutines;

import app.tasks.PositionTask;
import kotlin.ResultKt;
import biz.obretia.fenvelor.ui.fragment.hometabs.ContactsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ContactsRefreshAction extends Lambda implements Function1 {
    public final ContactsFragment fragment;

    public ContactsRefreshAction(ContactsFragment contactsFragment) {
        super(1);
        this.fragment = contactsFragment;
    }

    public final void invoke2(int i2) {
        ContactsFragment contactsFragment = this.fragment;
        try {
            contactsFragment.getContactList().post(new PositionTask(contactsFragment, i2, 1));
        } catch (Exception e2) {
            // An exception from getContactList or post is wrapped by createFailure and the result
            // dropped, so the caller never sees it.
            ResultKt.createFailure(e2);
        }
    }

    @Override
    public final Object invoke(Object obj) {
        invoke2(((Number) obj).intValue());
        return Unit.INSTANCE;
    }
}
