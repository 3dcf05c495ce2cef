/*
 * Acts as one LiveData observer class for two screens, choosing its behaviour from kind and
 * casting the stored target to match. The kind must agree with the fragment passed in, or the cast
 * in onChanged throws ClassCastException. The voicemail branch only toggles a view. The contacts
 * branch builds the adapter on the first emission, diffs later emissions into it, then switches
 * between the list and an empty state.
 */
package app.ui.voicemail;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;

import app.prefs.AppUtils;

import app.ui.BaseSearchFragment;
import app.ui.adapter.BlockedContactAdapter;
import app.ui.adapter.BlockedContactDiffCallback;

import app.billing.BlockedContactDialogLauncher;
import app.billing.NavigateUpAction2;

import app.ui.binding.FragmentVoicemailBinding;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.ui.fragment.hometabs.menu.voicemail.VoicemailFragment;
import biz.obretia.fenvelor.ui.fragment.leftmenu.ObretiaBlockedContactsFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;

/**
 * kind selects the branch. With 0, a VoicemailFragment shows or hides its pending-messages
 * section. Any other value means a ObretiaBlockedContactsFragment updates its list.
 */
public final class FragmentListObserver implements Observer {
    public final int kind;
    /**
     * Held as Object and cast on every change, since the type depends on kind.
     */
    public final Object target;

    public FragmentListObserver(BaseSearchFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object any) {
        switch (kind) {
            case 0 -> {
                VoicemailFragment fragment = (VoicemailFragment) this.target;
                Collection pending = (List) any;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentVoicemailBinding it = fragment.binding;
                // The view binding must exist when data arrives; otherwise this throws.
                if (it == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                LinearLayout linearLayout = it.pendingMessages;
                Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.pendingMessages");
                Intrinsics.checkNotNullExpressionValue(pending, "it");
                // True is passed when the list has items: a list of 2 shows the section, an empty
                // list hides it.
                AppUtils.setVisible(
                        linearLayout,
                        !pending.isEmpty());
            }
            default -> {
                ObretiaBlockedContactsFragment fragment = (ObretiaBlockedContactsFragment) this.target;
                List contacts = (List) any;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ObretiaBlockedContactsFragment contactsFragment = fragment;
                // The loading indicator is cleared first, whatever the result.
                contactsFragment.hideLoading();
                Intrinsics.checkNotNullExpressionValue(contacts, "it");
                // Whether the RecyclerView already has an adapter decides between building one and
                // updating the existing one.
                if (AppUtils.hasNoAdapter(
                        contactsFragment.getRecyclerView())) {
                    // First result: create the adapter
                    Context requireContext = contactsFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                    BlockedContactDialogLauncher contactClick =
                            new BlockedContactDialogLauncher(contactsFragment);
                    // The new adapter is stored on the fragment before being set on the
                    // RecyclerView, so later emissions find it through getAdapter.
                    contactsFragment.setAdapter(
                            new BlockedContactAdapter(contacts, requireContext, contactClick));
                    contactsFragment.getRecyclerView().setAdapter(contactsFragment.getAdapter());
                } else {
                    // Later results: dispatch the difference to the existing adapter
                    BlockedContactAdapter blockedContactAdapter = contactsFragment.getAdapter();
                    // If the RecyclerView has an adapter but the fragment's field is null, the
                    // update is skipped.
                    if (blockedContactAdapter != null) {
                        // The diff is computed while the adapter still holds the old contacts,
                        // with move detection on; the new list is swapped in afterwards and only
                        // then are the updates dispatched.
                        DiffUtil.DiffResult h = DiffUtil.calculateDiff(
                                new BlockedContactDiffCallback(blockedContactAdapter, contacts),
                                true);
                        blockedContactAdapter.contacts = contacts;
                        h.dispatchUpdatesTo(blockedContactAdapter);
                    }
                }
                // An empty list hides the RecyclerView and shows the empty state with its close
                // action; any non-empty list reverses both.
                if (contacts.isEmpty()) {
                    contactsFragment.getRecyclerView().setVisibility(View.GONE);
                    contactsFragment.showEmptyState(
                                    R.string.obretia_blocked_none,
                                    R.string.obretia_blocked_none_desc, R.string.nav_close,
                                    R.drawable.ic_empty_pana,
                            new NavigateUpAction2(contactsFragment)
                    );
                } else {
                    AppUtils.show(contactsFragment.getRecyclerView());
                    contactsFragment.hideEmptyState();
                }
            }
        }
    }
}
