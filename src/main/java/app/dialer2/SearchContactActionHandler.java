/*
 * Two-argument callback for a contact chosen in the search results, keyed on an action string.
 * 'OPEN_DETAIL' opens the contact by its id and 'call_now' dials its single number, both through
 * the shared contact helper. Each runs only while the search fragment still has an activity. Any
 * other action is ignored, and Unit is always returned.
 */
package app.dialer2;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentActivity;

import app.contacts.CallDisplayUtils;
import biz.obretia.fenvelor.data.othermodel.phonemodels.SimpleContact;
import biz.obretia.fenvelor.ui.fragment.phone.SearchFragment;

public final class SearchContactActionHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final SearchFragment fragment;

    public SearchContactActionHandler(SearchFragment fragment) {
        // Arity 2 declares the two values invoke receives.
        super(2);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object contact, Object action) {
        SimpleContact contact2 = (SimpleContact) contact;
        String action2 = (String) action;
        // A null contact or action throws here, before either branch runs.
        Intrinsics.checkNotNullParameter(contact2, "contact");
        Intrinsics.checkNotNullParameter(action2, "action");
        if (Intrinsics.areEqual(action2, "OPEN_DETAIL")) {
            FragmentActivity activity = this.fragment.getActivity();
            if (activity != null) {
                CallDisplayUtils.openContact(activity, contact2.getContactId());
            }
        } else if (Intrinsics.areEqual(action2, "call_now")) {
            FragmentActivity it = this.fragment.getActivity();
            // A detached fragment has no activity, so the call is skipped.
            if (it != null) {
                FragmentActivity activity = it;
                CallDisplayUtils.callNumber(activity, contact2.getSingleNumber());
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
