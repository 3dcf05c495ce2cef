package app.coroutines;

import biz.obretia.fenvelor.ui.fragment.hometabs.ContactsFragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.ui.binding.LinearContainerBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Triggers the floating button held in the binding's auxView field. callOnClick runs only its
 * attached listener, without click feedback.
 */
public final class ContactsFabClickAction extends Lambda implements Function0 {
    public final ContactsFragment fragment;

    public ContactsFabClickAction(ContactsFragment contactsFragment) {
        super(0);
        this.fragment = contactsFragment;
    }

    @Override
    public final Object invoke() {
        LinearContainerBinding linearContainerBinding = this.fragment.binding;
        ((FloatingActionButton) linearContainerBinding.auxView).callOnClick();
        return Unit.INSTANCE;
    }
}
