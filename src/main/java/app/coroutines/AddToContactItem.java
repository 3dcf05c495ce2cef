/*
 * Fills one popup-menu row for a recent call: the menu_add_to_contact label from the fragment, a
 * user-plus icon tinted default_textviewcolor from the activity, and a tap callback.
 * RecentCallSection adds this row only when the call's contact id is zero or less or equals 404.
 */
package app.coroutines;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaRecentCall;
import biz.obretia.fenvelor.data.othermodel.phonemodels.RecentCall;
import biz.obretia.fenvelor.ui.fragment.hometabs.RecentFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import popupmenu.PopupMenuBuilder;

public final class AddToContactItem extends Lambda implements Function1 {
    public final RecentFragment fragment;
    public final FragmentActivity activity;
    public final RecentCall recentCall;
    public final ObretiaRecentCall obretiaCall;

    public AddToContactItem(RecentFragment fragment, FragmentActivity activity, RecentCall recentCall, ObretiaRecentCall obretiaCall) {
        super(1);
        this.fragment = fragment;
        this.activity = activity;
        this.recentCall = recentCall;
        this.obretiaCall = obretiaCall;
    }

    @Override
    public Object invoke(Object o) {
        PopupMenuBuilder.PopupItem item = (PopupMenuBuilder.PopupItem) o;
        Intrinsics.checkNotNullParameter(item, "$this$item");
        item.label = this.fragment.getString(R.string.menu_add_to_contact);
        FragmentActivity activity2 = this.activity;
        item.icon = ContextCompat.getDrawable(activity2, R.drawable.ic_user_plus);
        item.iconColor = ContextCompat.getColor(this.activity, R.color.default_textviewcolor);
        // The callback object is built now but runs only on tap; it receives the same fragment
        // plus both the RecentCall and the ObretiaRecentCall it was taken from.
        item.setCallback(new CallRecentNumberAction(this.fragment, recentCall, obretiaCall));
        return Unit.INSTANCE;
    }
}
