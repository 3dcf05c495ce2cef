/*
 * Applies a pause flag to the users adapter and, when asked, reloads the ad cells currently on
 * screen. invoke takes two Booleans: the value for setPaused and whether to scan the visible rows.
 * The scan walks from the first to the last visible position of layoutM and calls loadAd on each
 * FacebookAd item.
 */
package app.coroutines;

import androidx.recyclerview.widget.LinearLayoutManager;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import app.ui.adapter.UsersAdapter;
import kotlin.Unit;
import biz.obretia.fenvelor.data.othermodel.FacebookAd;
import biz.obretia.fenvelor.ui.fragment.hometabs.UsersFragment;

import java.util.Collection;
import java.util.List;

public final class RemoveVisibleAdsAction
extends Lambda
implements Function2 {
    public final UsersFragment fragment;

    public RemoveVisibleAdsAction(UsersFragment usersFragment) {
        super(2);
        this.fragment = usersFragment;
    }

    @Override
    public Object invoke(Object object, Object object2) {
        boolean paused = (Boolean) object;
        boolean refreshVisibleAds = (Boolean) object2;
        UsersFragment usersFragment = this.fragment;
        UsersAdapter adapter = usersFragment.adapter;
        // Without an adapter the pause flag is dropped, but a requested refresh still runs and
        // stops at the empty-items check.
        if (adapter != null) {
            adapter.setPaused(paused);
        }
        if (refreshVisibleAds) {
            LinearLayoutManager layoutM = usersFragment.layoutM;
            // An unset layoutM throws an uninitialized-property exception instead of scanning.
            if (layoutM == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutM");
                throw null;
            }
            int position = layoutM.findFirstVisibleItemPosition();
            LinearLayoutManager lastLayoutM = usersFragment.layoutM;
            if (lastLayoutM == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutM");
                throw null;
            }
            int lastPosition = lastLayoutM.findLastVisibleItemPosition();
            // Reload the ad cells among the visible rows
            if (position <= lastPosition) {
                // Visits every position from first to last inclusive; for example, first 3 and
                // last 5 checks 3, 4 and 5.
                while (true) {
                    int next = position + 1;
                    // An error at one position, such as an index past the items, is printed and
                    // the loop moves on.
                    try {
                        UsersAdapter currentAdapter = usersFragment.adapter;
                        Collection collection;
                        if (currentAdapter == null) {
                            collection = null;
                        } else {
                            collection = currentAdapter.getItems();
                        }
                        // A missing adapter or one with no items ends the scan at once, since
                        // there is nothing to load.
                        if (collection == null || collection.isEmpty()) {
                            break;
                        }
                        UsersAdapter listAdapter = usersFragment.adapter;
                        List list;
                        if (listAdapter == null) {
                            list = null;
                        } else {
                            list = listAdapter.getItems();
                        }
                        Intrinsics.checkNotNull(list);
                        // Only FacebookAd entries are reloaded; user rows are left untouched.
                        if (list.get(position) instanceof FacebookAd) {
                            UsersAdapter adAdapter = usersFragment.adapter;
                            if (adAdapter != null) {
                                adAdapter.loadAd(position);
                            }
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    // The end check sits after the try, so a failing position still advances to
                    // the next one.
                    if (position == lastPosition) {
                        break;
                    }
                    position = next;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
