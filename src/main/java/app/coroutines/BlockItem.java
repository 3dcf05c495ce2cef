/*
 * Fills the popup row offered for a recent call that is not blocked: the menu_block label and an
 * alert-octagon icon, both tinted record_red. RecentCallSection chooses this row instead of
 * UnblockItem when isBlocked() is false.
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

public final class BlockItem extends Lambda implements Function1 {
    public final RecentFragment fragment;
    public final FragmentActivity activity;
    public final RecentCall recentCall;

    public BlockItem(RecentFragment fragment, FragmentActivity activity, RecentCall recentCall) {
        super(1);
        this.fragment = fragment;
        this.activity = activity;
        this.recentCall = recentCall;
    }

    @Override
    public Object invoke(Object o) {
        PopupMenuBuilder.PopupItem item = (PopupMenuBuilder.PopupItem) o;
        Intrinsics.checkNotNullParameter(item, "$this$item");
        // getString throws if the fragment is detached while the menu is being built.
        item.label = this.fragment.getString(R.string.menu_block);
        FragmentActivity activity2 = this.activity;
        // The add-to-contact and delete-history rows leave labelColor unset; this row sets it.
        item.labelColor = ContextCompat.getColor(activity2, R.color.record_red);
        item.icon = ContextCompat.getDrawable(this.activity, R.drawable.ic_alert_octagon);
        item.iconColor = ContextCompat.getColor(this.activity, R.color.record_red);
        // On tap, UnblockDialog shows a dialog filled by BlockNumberDialog for this RecentCall.
        item.setCallback(new UnblockDialog(this.fragment, recentCall));
        return Unit.INSTANCE;
    }
}
