/*
 * Click callback for a contact row: it receives a SimpleContact and, while the fragment is still
 * attached to an activity, opens that contact through CallDisplayUtils by its contact id.
 */
package app.coroutines;

import androidx.fragment.app.FragmentActivity;

import biz.obretia.fenvelor.data.othermodel.phonemodels.SimpleContact;
import biz.obretia.fenvelor.ui.fragment.hometabs.ContactsFragment;

import app.contacts.CallDisplayUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ContactClickAction extends Lambda implements Function1 {
    public final ContactsFragment fragment;

    public ContactClickAction(ContactsFragment contactsFragment) {
        super(1);
        this.fragment = contactsFragment;
    }

    public final Object invoke2(SimpleContact simpleContact) {
        FragmentActivity activity = this.fragment.getActivity();
        // getActivity returns null once the fragment is detached; the click is then dropped
        // without opening anything.
        if (activity != null) {
            CallDisplayUtils.openContact(activity, simpleContact.getContactId());
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj) {
        return invoke2((SimpleContact) obj);
    }
}
