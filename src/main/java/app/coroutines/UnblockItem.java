/*
 * Fills the popup row that RecentCallSection adds when a recent call is already blocked, labelled
 * unblock. Nothing is read from the call while the row is built; the call data only travels into
 * the tap callback.
 */
package app.coroutines;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaRecentCall;
import biz.obretia.fenvelor.ui.fragment.hometabs.RecentFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import popupmenu.PopupMenuBuilder;

public final class UnblockItem extends Lambda implements Function1 {
    public final RecentFragment fragment;
    public final FragmentActivity activity;
    /**
     * Kept only to hand to the callback; the label, icon and colours don't depend on it.
     */
    public final ObretiaRecentCall obretiaCall;

    public UnblockItem(RecentFragment fragment, FragmentActivity activity, ObretiaRecentCall obretiaCall) {
        super(1);
        this.fragment = fragment;
        this.activity = activity;
        this.obretiaCall = obretiaCall;
    }

    /**
     * The label and icon share the record_red colour. Tapping opens BlockDialog with the whole
     * ObretiaRecentCall, not just its RecentCall.
     */
    @Override
    public Object invoke(Object o) {
        PopupMenuBuilder.PopupItem item = (PopupMenuBuilder.PopupItem) o;
        Intrinsics.checkNotNullParameter(item, "$this$item");
        // getString throws if the fragment is detached while the menu is built.
        item.label = this.fragment.getString(R.string.unblock);
        FragmentActivity activity2 = this.activity;
        item.labelColor = ContextCompat.getColor(activity2, R.color.record_red);
        // Same icon and tint as BlockItem, so only the label tells the two rows apart.
        item.icon = ContextCompat.getDrawable(this.activity, R.drawable.ic_alert_octagon);
        item.iconColor = ContextCompat.getColor(this.activity, R.color.record_red);
        item.setCallback(new BlockDialog(this.fragment, obretiaCall));
        return Unit.INSTANCE;
    }
}
