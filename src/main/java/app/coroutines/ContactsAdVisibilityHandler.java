/*
 * Applies two flags to the contacts list: the first goes to the adapter's setPaused, and when the
 * second is true each on-screen row holding a FacebookAd has its ad loaded by the adapter. The
 * generic invoke unboxes two Booleans and forwards to the typed overload. The adapter may be null,
 * but the fragment's layoutManager must be set whenever the second flag is true.
 */
package app.coroutines;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.dialer.ContactsAdapter;
import biz.obretia.fenvelor.data.othermodel.FacebookAd;
import biz.obretia.fenvelor.ui.fragment.hometabs.ContactsFragment;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ContactsAdVisibilityHandler extends Lambda implements Function2 {
    public final ContactsFragment fragment;

    public ContactsAdVisibilityHandler(ContactsFragment contactsFragment) {
        super(2);
        this.fragment = contactsFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke(((Boolean) obj).booleanValue(), ((Boolean) obj2).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean z, boolean z2) {
        ContactsAdapter contactsAdapter = this.fragment.adapter;
        if (contactsAdapter != null) {
            contactsAdapter.setPaused(z);
        }
        if (z2) {
            LinearLayoutManager layoutManager = this.fragment.layoutManager;
            // With nothing laid out both positions are NO_POSITION (-1): the range test passes,
            // the lookup at -1 throws into the catch, and the loop returns because first equals
            // last.
            int findFirstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            LinearLayoutManager layoutManager2 = this.fragment.layoutManager;
            int findLastVisibleItemPosition = layoutManager2.findLastVisibleItemPosition();
            // Reload every ad row in the range currently on screen.
            if (findFirstVisibleItemPosition <= findLastVisibleItemPosition) {
                // For visible positions 3 to 5 the loop checks 3, 4 and 5 and returns once the
                // index equals the last, so the last visible row is included.
                while (true) {
                    try {
                        // Items are re-read on each pass; a missing or empty list ends the whole
                        // walk, while an error at one position is printed and the walk moves on.
                        ContactsAdapter contactsAdapter2 = this.fragment.adapter;
                        Collection collection = contactsAdapter2 == null ? null : contactsAdapter2.getItems();
                        if (collection == null || collection.isEmpty()) {
                            return;
                        }
                        ContactsAdapter contactsAdapter3 = this.fragment.adapter;
                        List list = null;
                        if (contactsAdapter3 != null) {
                            list = contactsAdapter3.getItems();
                        }
                        if (list.get(findFirstVisibleItemPosition) instanceof FacebookAd) {
                            ContactsAdapter contactsAdapter4 = this.fragment.adapter;
                            if (contactsAdapter4 != null) {
                                contactsAdapter4.loadAd(findFirstVisibleItemPosition);
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    if (findFirstVisibleItemPosition == findLastVisibleItemPosition) {
                        return;
                    } else {
                        findFirstVisibleItemPosition++;
                    }
                }
            }
        }
    }
}
