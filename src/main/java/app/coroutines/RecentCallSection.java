/*
 * Fills the one section of a recent call's popup menu. It titles the section with the phone number
 * and adds rows in fixed order: RecentCallMenuAction, an optional add-to-contact row, delete from
 * history, then exactly one of unblock or block. When the ObretiaRecentCall holds no RecentCall,
 * the section keeps no title and no rows.
 */
package app.coroutines;

import androidx.fragment.app.FragmentActivity;

import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaRecentCall;
import biz.obretia.fenvelor.data.othermodel.phonemodels.RecentCall;
import biz.obretia.fenvelor.ui.fragment.hometabs.RecentFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import popupmenu.PopupMenuBuilder;

public final class RecentCallSection extends Lambda implements Function1 {
    public final ObretiaRecentCall obretiaCall;
    public final RecentFragment fragment;
    public final FragmentActivity activity;

    public RecentCallSection(ObretiaRecentCall obretiaCall, RecentFragment fragment, FragmentActivity activity) {
        super(1);
        this.obretiaCall = obretiaCall;
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o) {
        PopupMenuBuilder.PopupSection popupSection = (PopupMenuBuilder.PopupSection) o;
        Intrinsics.checkNotNullParameter(popupSection, "$this$section");
        RecentCall recentCall = obretiaCall.getRecentCall();
        if (recentCall != null) {
            popupSection.title = recentCall.getPhoneNumber();
            popupSection.item(new RecentCallMenuAction(fragment, activity, recentCall));
            int contactId = obretiaCall.getContactId();
            // Example: contact id 0, -3 or 404 adds the add-to-contact row; 12 skips it.
            if (contactId <= 0 || contactId == 404) {
                popupSection.item(new AddToContactItem(fragment, activity, recentCall, obretiaCall));
            }
            popupSection.item(new DeleteHistoryItem(fragment, activity, recentCall));
            // A blocked call gets UnblockItem built from the whole ObretiaRecentCall; otherwise
            // BlockItem gets only the RecentCall.
            if (recentCall.isBlocked()) {
                popupSection.item(new UnblockItem(fragment, activity, obretiaCall));
            } else {
                popupSection.item(new BlockItem(fragment, activity, recentCall));
            }
        }
        return Unit.INSTANCE;
    }
}
