/*
 * Fills the delete-from-history popup row for a recent call: label from the fragment, trash icon
 * tinted default_textviewcolor from the activity, and DeleteHistoryDialog as the tap callback.
 * RecentCallSection adds this row for every call that has a RecentCall.
 */
package app.coroutines;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.othermodel.phonemodels.RecentCall;
import biz.obretia.fenvelor.ui.fragment.hometabs.RecentFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import popupmenu.PopupMenuBuilder;

public final class DeleteHistoryItem extends Lambda implements Function1 {
    public final RecentFragment fragment;
    public final FragmentActivity activity;
    public final RecentCall recentCall;

    public DeleteHistoryItem(RecentFragment fragment, FragmentActivity activity, RecentCall recentCall) {
        super(1);
        this.fragment = fragment;
        this.activity = activity;
        this.recentCall = recentCall;
    }

    @Override
    public Object invoke(Object o) {
        PopupMenuBuilder.PopupItem item = (PopupMenuBuilder.PopupItem) o;
        Intrinsics.checkNotNullParameter(item, "$this$item");
        // The label and tint look-ups need the fragment and activity to be attached while the menu
        // is built.
        item.label = this.fragment.getString(R.string.delete_from_history);
        FragmentActivity activity2 = this.activity;
        item.icon = ContextCompat.getDrawable(activity2, R.drawable.ic_trash);
        item.iconColor = ContextCompat.getColor(this.activity, R.color.default_textviewcolor);
        // Only the callback object is made here; no dialog opens and nothing is removed until the
        // row is tapped.
        item.setCallback(new DeleteHistoryDialog(this.fragment, recentCall));
        return Unit.INSTANCE;
    }
}
