/*
 * Updates a search screen each time the observed data emits a list, and the branch is picked by
 * the type fixed at construction. Type 0 either builds a new ObretiaAdapter or pushes the list
 * into the existing one, then switches between the result list and the no-result panel. Any other
 * type replaces the fragment's recent searches with the emitted list and redraws the history.
 */
package app.ui.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.ui.adapter.ObretiaAdapter;
import app.prefs.AppUtils;
import app.ui.BaseSearchFragment;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.ui.fragment.hometabs.search.SearchObretiaFragment;
import biz.obretia.fenvelor.ui.fragment.hometabs.search.SearchUsersFragment;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Serves two fragments. Type 0 expects a SearchObretiaFragment with a result list; any other type
 * expects a SearchUsersFragment with its recent searches. A mismatched pairing fails on the cast.
 */
public final class SearchResultObserver implements Observer {
    /**
     * Kept as Object and cast on every emission to the fragment type that the branch expects.
     */
    public final Object fragment;
    public final int type;

    public SearchResultObserver(BaseSearchFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {

        switch (this.type) {

            case 0:
                SearchObretiaFragment obretiaFragment = (SearchObretiaFragment) this.fragment;
                List it = (List) obj;

                // When AppUtils reports the list's adapter as empty, a new adapter is built from
                // the list, the activity and the current query, and it is stored on the fragment
                // so later emissions reuse it.
                if (AppUtils.isAdapterEmpty(obretiaFragment.getRvList())) {
                    FragmentActivity requireActivity = obretiaFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                    String searchQuery = obretiaFragment.getSearchQuery();
                    obretiaFragment.obretiaAdapter = new ObretiaAdapter(it, requireActivity, obretiaFragment, searchQuery, null);
                    obretiaFragment.getRvList().setAdapter(obretiaFragment.obretiaAdapter);
                } else {
                    ObretiaAdapter obretiaAdapter = obretiaFragment.obretiaAdapter;
                    // If the list already has items but the stored adapter is null, the data is
                    // not applied, though the visibility below still updates.
                    if (obretiaAdapter != null) {
                        String searchQuery2 = obretiaFragment.getSearchQuery();
                        obretiaAdapter.updateList(it, searchQuery2);
                    }
                }
                // Example: query "ab" with an empty list hides the list and shows the panel with
                // "ab"; an empty list with an empty query falls through and keeps the list
                // visible.
                if (it.isEmpty() && obretiaFragment.getSearchQuery().length() > 0) {
                    obretiaFragment.getRvList().setVisibility(View.GONE);

                    LinearLayout mainLayout = (LinearLayout) obretiaFragment.getLayout().layout;
                    Intrinsics.checkNotNullExpressionValue(mainLayout, "noResult.mainLayout");
                    AppUtils.show(mainLayout);
                    ((TextView) obretiaFragment.getLayout().titleText).setText(obretiaFragment.getString(R.string.no_result, obretiaFragment.getSearchQuery()));
                    return;
                }
                // Reached for any non-empty result, or an empty one with no query; the panel is
                // hidden and the list is shown.
                View mainLayout2 = (LinearLayout) obretiaFragment.getLayout().layout;
                Intrinsics.checkNotNullExpressionValue(mainLayout2, "noResult.mainLayout");
                mainLayout2.setVisibility(View.GONE);
                AppUtils.show(obretiaFragment.getRvList());
                return;
            default:
                SearchUsersFragment usersFragment = (SearchUsersFragment) this.fragment;
                List searches = (List) obj;

                // Clearing and refilling keeps the same list object on the fragment, so other
                // holders of recentSearches see the new contents.
                usersFragment.recentSearches.clear();
                List recentSearches = usersFragment.recentSearches;
                // A null emission throws here, after the clear has already emptied the history.
                Intrinsics.checkNotNullExpressionValue(searches, "it");
                recentSearches.addAll(searches);
                usersFragment.showSearchHistory();
        }
    }
}
