/*
 * Reacts to LiveData emissions for three screens. For call history it starts a coroutine that
 * loads recent calls from the emitted list. For the category chooser it mirrors the emitted list
 * into the fragment's categories and submits it. For the dialer it copies the results, adds action
 * cells when no contact matched the dialed text, then either installs a new SearchResultsAdapter
 * or diffs the new items into the existing one, and finally shows or hides the list.
 */
package app.dialer.coroutines;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;

import app.dialer2.DialerCallerIdActionHandler;
import app.dialer2.DialerContactActionHandler;
import app.dialer2.DialerExtraCellActionHandler;
import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.othermodel.ExtraCell;
import biz.obretia.fenvelor.data.othermodel.phonemodels.SimpleContact;
import biz.obretia.fenvelor.ui.activities.dialer.CallHistory;
import biz.obretia.fenvelor.ui.fragment.myctunes.MyObretiaChoose;
import biz.obretia.fenvelor.ui.fragment.phone.DialerFragment;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.dialer.QueryDiffCallback;
import app.dialer.SearchResultsAdapter;
import kotlin.jvm.internal.Intrinsics;
import app.prefs.AppUtils;
import androidx.lifecycle.LifecycleOwnerKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One observer class serving three screens; classId chooses how target and the emitted value are
 * read: 0 for CallHistory, 1 for MyObretiaChoose, anything else for DialerFragment.
 */
public final class DispatchingObserver implements Observer {
    /**
     * Set once in the constructor and read on every emission to pick the branch, so one instance
     * always takes the same path.
     */
    public final int classId;
    /**
     * Cast to the screen type of the chosen branch, so a target that does not match classId fails
     * with a ClassCastException.
     */
    public final Object target;

    public DispatchingObserver(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.classId) {
            case 0:
                CallHistory this$0 = (CallHistory) this.target;
                ArrayList list = (ArrayList) obj;
                String message = Intrinsics.stringPlus("Loading call logs from total logs : ", list.size());
                Intrinsics.checkNotNullParameter(message, "message");
                // Runs the load in the activity's lifecycle scope, so the coroutine is cancelled
                // when the activity is destroyed; for this branch the emitted value must be an
                // ArrayList.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this$0), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new RecentCallsLoader(this$0, list).load(continuation));
                return;
            case 1:
                MyObretiaChoose this$02 = (MyObretiaChoose) this.target;
                List list2 = (List) obj;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // The fragment's own category list is cleared and refilled, so after each emission
                // it holds exactly the emitted items and never an older one.
                List list3 = this$02.getCategories();
                list3.clear();
                Intrinsics.checkNotNullExpressionValue(list2, "it");
                list3.addAll(list2);
                this$02.submitList(list2);
                return;
            default:
                DialerFragment this$03 = (DialerFragment) this.target;
                List list4 = (List) obj;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                // Items go into a new list, so the action cells added below never change the list
                // that was emitted.
                ArrayList arrayList = new ArrayList();
                Intrinsics.checkNotNullExpressionValue(list4, "it");
                arrayList.addAll(list4);
                ArrayList arrayList2 = new ArrayList();
                // Only SimpleContact entries count as matches; other item kinds in the results do
                // not stop the action cells from being added.
                Iterator it = list4.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    if (next instanceof SimpleContact) {
                        arrayList2.add(next);
                    }
                }
                // Example: dialed text "123" with no contact in the results appends four cells
                // (call "'123'", create contact, add to existing, send message) after any other
                // items; empty dialed text adds none.
                if (arrayList2.isEmpty() && this$03.getDialedText().length() > 0) {
                    ExtraCell extraCell = new ExtraCell();
                    extraCell.setTitle(this$03.getString(R.string.call_num, Intrinsics.stringPlus("'", this$03.getDialedText()) + '\''));
                    extraCell.setIcon(R.drawable.ic_phone_black_24dp);
                    extraCell.setType("call_now");
                    arrayList.add(extraCell);
                    ExtraCell extraCell2 = new ExtraCell();
                    extraCell2.setTitle(this$03.getString(R.string.create_contact));
                    extraCell2.setIcon(R.drawable.ic_user_plus);
                    extraCell2.setType("create_contact");
                    arrayList.add(extraCell2);
                    ExtraCell extraCell3 = new ExtraCell();
                    extraCell3.setTitle(this$03.getString(R.string.add_to_existing));
                    extraCell3.setIcon(R.drawable.ic_user_plus);
                    extraCell3.setType("add_to_contact");
                    arrayList.add(extraCell3);
                    ExtraCell extraCell4 = new ExtraCell();
                    extraCell4.setTitle(this$03.getString(R.string.send_message));
                    extraCell4.setIcon(R.drawable.ic_message_square);
                    extraCell4.setType("send_message");
                    arrayList.add(extraCell4);
                }
                // When the list has no usable adapter, a fresh adapter is built with the current
                // query and handlers; otherwise the existing adapter is updated in place.
                if (AppUtils.isAdapterEmpty(this$03.getSearchList())) {
                    String dialedText = this$03.getDialedText();
                    Context requireContext = this$03.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                    this$03.searchResult = new SearchResultsAdapter(dialedText, arrayList, requireContext, new DialerContactActionHandler(this$03), new DialerExtraCellActionHandler(this$03), new DialerCallerIdActionHandler(this$03));
                    this$03.getSearchList().setAdapter(this$03.searchResult);
                } else {
                    SearchResultsAdapter searchResultsAdapter = this$03.searchResult;
                    if (searchResultsAdapter != null) {
                        String dialedText2 = this$03.getDialedText();
                        // The diff is computed, with move detection, before items and searchQuery
                        // are replaced, so the adapter given to the callback still holds the old
                        // list when it is compared with the new one.
                        DiffUtil.DiffResult calculateDiff = DiffUtil.calculateDiff(new QueryDiffCallback(searchResultsAdapter, arrayList, dialedText2), true);
                        searchResultsAdapter.items = arrayList;
                        searchResultsAdapter.searchQuery = dialedText2;
                        // Sends only the inserts, removals, moves and changes found by the diff,
                        // instead of rebinding every row.
                        calculateDiff.dispatchUpdatesTo(searchResultsAdapter);
                    }
                }
                // An empty result hides the list entirely.
                if (arrayList.isEmpty()) {
                    this$03.getSearchList().setVisibility(View.GONE);
                    return;
                } else {
                    AppUtils.show(this$03.getSearchList());
                    return;
                }
        }
    }
}
