/*
 * Reacts to new list values, as an androidx.lifecycle Observer, for one of five screens chosen by
 * kind, with target cast to that screen. Kind 0 rebuilds the SetForContact list. Kinds 1 and 2
 * hand contacts or recents to a sync coroutine on the fragment's view lifecycle scope. Kind 3
 * refreshes unsent voice messages, and any other kind turns search results into a list with
 * section headers. Kinds 0 and 3 share a pattern: when AppUtils.isAdapterEmpty reports true, a new
 * adapter is built and attached; otherwise the existing adapter is updated through a DiffUtil
 * result.
 */
package app.activity.coroutines;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.coroutines.ContactsSyncCoroutine;
import app.coroutines.RecentSyncCoroutine;
import app.prefs.AppUtils;
import app.ui.adapter.ContactListAdapter;
import app.ui.adapter.MessageAdapter;
import app.ui.adapter.MessageDiffCallback;
import app.ui.adapter.MixedItemDiffCallback2;
import app.ui.binding.SetForContactBinding;
import app.ui.binding.RelativeContainerBinding;
import app.ui.binding.ExtraCellBinding;
import app.ui.binding.SendVoiceMailBinding;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.othermodel.ExtraCell;
import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaCallerInfo;
import biz.obretia.fenvelor.data.othermodel.phonemodels.SimpleContact;
import biz.obretia.fenvelor.data.response.sync.Obretia;
import biz.obretia.fenvelor.ui.activities.configure.SetForContact;
import biz.obretia.fenvelor.ui.fragment.hometabs.ContactsFragment;
import biz.obretia.fenvelor.ui.fragment.hometabs.RecentFragment;
import biz.obretia.fenvelor.ui.fragment.hometabs.menu.voicemail.UnsentMessageFragment;
import biz.obretia.fenvelor.ui.fragment.hometabs.search.SearchUsersFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.fragment.NavHostFragment;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ListChangeObserver implements Observer {
    /**
     * Chooses the branch in onChanged; values 0 to 3 are explicit and every other value takes the
     * search branch.
     */
    public final int kind;
    /**
     * The screen this observer updates; its required type depends on kind.
     */
    public final Object target;

    public ListChangeObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0: {
                SetForContact setForContact = (SetForContact) this.target;
                List items = (List) value;
                int defaultCode = SetForContact.defaultCode;
                Intrinsics.checkNotNullParameter(setForContact, "this$0");
                // Works on a copy, so the appended cells and the leading marker never alter the
                // list that was emitted.
                ArrayList list = new ArrayList(items);
                // The invite and help cells are added only when there is at least one contact, and
                // they go after the contacts.
                if (!list.isEmpty()) {
                    String invString = setForContact.getResources().getString(R.string.invite_friends);
                    Integer shareIcon = R.drawable.ic_share_2;
                    ExtraCell invitecell = new ExtraCell("cell_invite", invString, shareIcon);
                    String helpString = setForContact.getResources().getString(R.string.contacts_help);
                    Integer helpIcon = R.drawable.ic_help_circle;
                    ExtraCell helpcell = new ExtraCell("cell_contacts_help", helpString, helpIcon);
                    list.add(invitecell);
                    list.add(helpcell);
                }

                // The marker is inserted at index 0 in every case, so the final list is never
                // empty. No contacts gives just the marker; two contacts give the marker, two
                // contacts, the invite cell and the help cell.
                list.add(0, "SET_MYCTUNES");
                SetForContactBinding binding = setForContact.binding;
                if (binding == null) {
                    // binding is a lateinit property, so reading it before it is set throws
                    // UninitializedPropertyAccessException; the throw null after this call is
                    // never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                RecyclerView usersList = ((RecyclerView) binding.usersList);
                Intrinsics.checkNotNullExpressionValue(usersList, "binding.usersList");
                boolean isAdapterEmpty = AppUtils.isAdapterEmpty(usersList);
                if (isAdapterEmpty) {
                    ContactCtuneUploader ctuneUploader = new ContactCtuneUploader(setForContact);
                    ExtraCellClickHandler callListener = new ExtraCellClickHandler(setForContact);
                    CurrentMediaUploader getter = new CurrentMediaUploader(setForContact);
                    // The new adapter is stored on the activity before it is attached, so later
                    // emissions take the diff branch with it. Each of its three callbacks is bound
                    // to the same activity.
                    ContactListAdapter newAdapter = setForContact.adapter = new ContactListAdapter(list, setForContact, ctuneUploader, callListener, getter);
                    binding = setForContact.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    ((RecyclerView) binding.usersList).setAdapter(newAdapter);
                } else {
                    ContactListAdapter adapter = setForContact.adapter;
                    if (adapter != null) {
                        // The diff is calculated with move detection while the adapter still holds
                        // its previous lists. dispatchUpdatesTo notifies the adapter only after
                        // setFilteredList and setList2 have stored the new data.
                        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new MixedItemDiffCallback2(adapter, list), true);
                        // The filtered list gets its own copy, so the filtered and full lists are
                        // separate objects.
                        adapter.setFilteredList(new ArrayList(list));
                        adapter.setList2(list);
                        result.dispatchUpdatesTo(adapter);
                        // With a non-empty query, ContactFilter runs again on the new data; an
                        // empty query skips it.
                        if (adapter.query.length() > 0) {
                            adapter.new ContactFilter().filter(adapter.query);
                        }
                    }
                }

                // Size 1 means only the marker is present, meaning the emitted list was empty, so
                // the invite placeholder is shown. A single contact already makes the size 4,
                // which hides it.
                if (list.size() == 1) {
                    setForContact.showPlaceHolder(R.string.invite_friends, R.string.noone_on_obretia_set_for, R.string.invite_friends, R.drawable.ic_invite_pana, new InviteFriendsAction(setForContact));
                } else {
                    setForContact.hidePlaceHolder();
                }

                return;
            }
            case 1: {
                ContactsFragment contactsFragment = (ContactsFragment) this.target;
                List contacts = (List) value;
                int defaultCode = ContactsFragment.NO_ID;
                Intrinsics.checkNotNullParameter(contactsFragment, "this$0");
                LifecycleOwner viewLifecycleOwner = contactsFragment.getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                // The list is processed in a ContactsSyncCoroutine launched on the view lifecycle
                // scope, so the work is cancelled when the fragment's view is destroyed.
                // EmptyCoroutineContext adds nothing to the scope's own context.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new ContactsSyncCoroutine(contactsFragment, contacts, null).run(cont));

                return;
            }
            case 2: {
                RecentFragment recentFragment = (RecentFragment) this.target;
                List recents = (List) value;
                int defaultCode = RecentFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(recentFragment, "this$0");
                LifecycleOwner viewLifecycleOwner = recentFragment.getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                // Same pattern as kind 1, with RecentSyncCoroutine processing the recents list.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new RecentSyncCoroutine(recentFragment, recents, null).run(cont));

                return;
            }
            case 3: {
                UnsentMessageFragment unsentMessageFragment = (UnsentMessageFragment) this.target;
                List messages = (List) value;

                int defaultCode = UnsentMessageFragment.defaultCode;
                Intrinsics.checkNotNullParameter(unsentMessageFragment, "this$0");
                SendVoiceMailBinding binding = unsentMessageFragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                LinearLayout pendingMessages = binding.bottomLinearLayout;
                Intrinsics.checkNotNullExpressionValue(pendingMessages, "binding.pendingMessages");
                Intrinsics.checkNotNullExpressionValue(messages, "it");
                // The pending messages container is shown only while at least one message exists.
                AppUtils.setVisible(pendingMessages, !messages.isEmpty());
                if (AppUtils.isAdapterEmpty(unsentMessageFragment.getMessagesList())) {
                    Context context = unsentMessageFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    // The adapter is created with the emitted list and kept on the fragment so
                    // that later emissions can diff against it.
                    unsentMessageFragment.messageAdapter = new MessageAdapter(context, messages, unsentMessageFragment);
                    unsentMessageFragment.getMessagesList().setAdapter(unsentMessageFragment.messageAdapter);
                } else {
                    MessageAdapter messageAdapter = unsentMessageFragment.messageAdapter;
                    if (messageAdapter != null) {
                        // Between calculating and dispatching the diff, the adapter's list is
                        // replaced by the emitted list itself, not a copy.
                        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new MessageDiffCallback(messageAdapter, messages), true);
                        messageAdapter.voiceMessageArrayList = messages;
                        diffResult.dispatchUpdatesTo(messageAdapter);
                    }
                }

                // An empty list navigates up out of this screen after the adapter has already been
                // updated; a non-empty list makes the message list visible.
                if (messages.isEmpty()) {
                    NavHostFragment.findNavController(unsentMessageFragment).navigateUp();
                } else {
                    AppUtils.show(unsentMessageFragment.getMessagesList());
                }

                return;
            }
            default: {
                SearchUsersFragment searchUsersFragment = (SearchUsersFragment) this.target;
                List foundusers = (List) value;

                int defaultFlags = SearchUsersFragment.DEFAULT_FLAGS;

                Intrinsics.checkNotNullParameter(searchUsersFragment, "this$0");
                // isEmpty describes the query text, not the results.
                boolean isEmpty = searchUsersFragment.getSearchQuery().length() == 0;

                // History replaces results only when both the query and the results are empty. An
                // empty query with results, or a query with no results, still goes to
                // updateSearchResults.
                if (isEmpty && foundusers.isEmpty()) {
                    searchUsersFragment.showSearchHistory();
                } else {
                    Intrinsics.checkNotNullExpressionValue(foundusers, "it");
                    String obretiaUsers = searchUsersFragment.getString(R.string.obretia_users);
                    Intrinsics.checkNotNullExpressionValue(obretiaUsers, "getString(R.string.obretia_users)");
                    String phonebook_contacts = searchUsersFragment.getString(R.string.phonebook_contacts);
                    Intrinsics.checkNotNullExpressionValue(phonebook_contacts, "getString(R.string.phonebook_contacts)");
                    String caller_id = searchUsersFragment.getString(R.string.caller_id);
                    Intrinsics.checkNotNullExpressionValue(caller_id, "getString(R.string.caller_id)");
                    // Flattens the results into a list where String headers sit between the items.
                    // Example: Obretia a, Obretia b, SimpleContact c gives obretia_users, a, b,
                    // phonebook_contacts, c.
                    ArrayList results = new ArrayList();
                    Iterator iterator = foundusers.iterator();

                    // Starting from an empty string means the first recognised item always gets a
                    // header.
                    String prevDivider = "";
                    while (iterator.hasNext()) {
                        String divider;
                        Object user = iterator.next();

                        if (user instanceof Obretia) {
                            divider = obretiaUsers;
                        } else if (user instanceof SimpleContact) {
                            divider = phonebook_contacts;
                        } else if (user instanceof ObretiaCallerInfo) {
                            divider = caller_id;
                        } else {
                            // An unrecognised type gets no header but resets prevDivider. So
                            // Obretia, other, Obretia yields a second obretia_users header.
                            divider = "";
                        }
    
                        // a section header goes in front of each new non-empty group
                        if (!Intrinsics.areEqual(prevDivider, divider) && divider.length() > 0) {
                            results.add(divider);
                        }
    
                        results.add(user);
                        prevDivider = divider;
                    }
                    
                    searchUsersFragment.updateSearchResults(results, true);
                }
                return;
            }
        }
    }
}
