/*
 * Reacts to an observed list change for one of two fragments, chosen by type. For UsersFragment it
 * copies the users list, appends invite and help cells when there is at least one entry, and hands
 * the result to UsersSyncCoroutine on the view's lifecycle scope. For SearchFragment it builds or
 * diff-updates the ContactSearchAdapter, then switches between the result list and the no-result
 * view.
 */
package app.coroutines;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;

import kotlinx.coroutines.BuildersKt;
import app.dialer.ContactSearchAdapter;
import app.dialer.FilteredContactDiffCallback;
import app.dialer2.SearchContactActionHandler;
import app.prefs.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import app.ui.BaseSearchFragment;
import androidx.lifecycle.LifecycleOwnerKt;
import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.othermodel.ExtraCell;
import biz.obretia.fenvelor.ui.fragment.hometabs.UsersFragment;
import biz.obretia.fenvelor.ui.fragment.phone.SearchFragment;

import java.util.ArrayList;
import java.util.List;

public final class FragmentDataObserver implements Observer {
    // 0: users list of UsersFragment, anything else: results of SearchFragment
    public final int type;
    /**
     * Held as Object and cast in onChanged according to type, so a fragment that does not match
     * the type fails there with a ClassCastException.
     */
    public final Object owner;

    public FragmentDataObserver(BaseSearchFragment baseSearchFragment, int type) {
        this.type = type;
        this.owner = baseSearchFragment;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.type) {
            case 0: {
                UsersFragment usersFragment = (UsersFragment) this.owner;
                List list = (List) object;
                int requestCode = UsersFragment.defaultRequestCode;
                Intrinsics.checkNotNullParameter(usersFragment, "this$0");
                // Copies the list so the appended cells do not change the list the observable
                // holds.
                ArrayList arrayList = new ArrayList(list);
                // An empty list stays empty, so the two extra cells never show on their own; for
                // example, three users give five rows.
                if (!arrayList.isEmpty()) {
                    ExtraCell inviteCell = new ExtraCell("cell_invite", usersFragment.getResources().getString(R.string.invite_friends), R.drawable.ic_share_2);
                    ExtraCell helpCell = new ExtraCell("cell_contacts_help", usersFragment.getResources().getString(R.string.contacts_help), R.drawable.ic_help_circle);
                    arrayList.add(inviteCell);
                    arrayList.add(helpCell);
                }
                LifecycleOwner viewLifecycleOwner = usersFragment.getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                // The coroutine runs in the view's lifecycle scope, so it is cancelled once the
                // fragment's view is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new UsersSyncCoroutine(usersFragment, arrayList).run(continuation));
                return;
            }
            default: {
                SearchFragment searchFragment = (SearchFragment) this.owner;
                List list = (List) object;
                int requestCode = SearchFragment.defaultRequestCode;
                Intrinsics.checkNotNullParameter(searchFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(list, "it");
                // When AppUtils.isAdapterEmpty reports the list as empty, a new adapter is built
                // and attached; otherwise the existing adapter is updated.
                if (AppUtils.isAdapterEmpty(searchFragment.getSearchList())) {
                    String searchText = searchFragment.getSearchText();
                    Context context = searchFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    SearchContactActionHandler actionHandler = new SearchContactActionHandler(searchFragment);
                    searchFragment.adapter = new ContactSearchAdapter(searchText, list, context, actionHandler);
                    searchFragment.getSearchList().setAdapter(searchFragment.adapter);
                } else {
                    ContactSearchAdapter adapter = searchFragment.adapter;
                    // A null adapter here skips the update and leaves the list as it was.
                    if (adapter != null) {
                        String searchText = searchFragment.getSearchText();
                        Intrinsics.checkNotNullParameter(searchText, "searchQuery");
                        // The diff is taken before setItems and setQuery replace the adapter's
                        // data and is dispatched after, so the change notifications match the new
                        // contents; passing true lets it detect moved rows.
                        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new FilteredContactDiffCallback(adapter, list, searchText), true);
                        adapter.setItems(list);
                        adapter.setQuery(searchText);
                        diffResult.dispatchUpdatesTo(adapter);
                    }
                }
                // The no-result view appears only for an empty list with a typed query. For
                // example, query "ab" with no matches hides the list and shows the no_result text
                // formatted with "ab", while an empty query shows the list even when it is empty.
                if (list.isEmpty() && searchFragment.getSearchText().length() > 0) {
                    searchFragment.getSearchList().setVisibility(View.GONE);
                    LinearLayout mainLayout = (LinearLayout) searchFragment.getNoResultView().mainLayout;
                    Intrinsics.checkNotNullExpressionValue(mainLayout, "noResult.mainLayout");
                    AppUtils.show(mainLayout);
                    ((TextView) searchFragment.getNoResultView().noResultText).setText(searchFragment.getString(R.string.no_result, searchFragment.getSearchText()));
                } else {
                    View mainLayout = (LinearLayout) searchFragment.getNoResultView().mainLayout;
                    Intrinsics.checkNotNullExpressionValue(mainLayout, "noResult.mainLayout");
                    mainLayout.setVisibility(View.GONE);
                    AppUtils.show(searchFragment.getSearchList());
                }
                return;
            }
        }
    }
}
