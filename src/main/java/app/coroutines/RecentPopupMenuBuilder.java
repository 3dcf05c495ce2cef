/*
 * Top-level block for a recent call's popup menu: it creates one PopupSection, lets
 * RecentCallSection fill it from the call, fragment and activity, and appends it to the builder's
 * sections. Each invoke adds exactly one section, even an empty one when the call has no
 * RecentCall.
 */
package app.coroutines;

import androidx.fragment.app.FragmentActivity;

import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaRecentCall;
import biz.obretia.fenvelor.ui.fragment.hometabs.RecentFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import popupmenu.PopupMenuBuilder;

public final class RecentPopupMenuBuilder extends Lambda implements Function1 {
    public final ObretiaRecentCall obretiaCall;
    public final RecentFragment fragment;
    public final FragmentActivity activity;

    public RecentPopupMenuBuilder(ObretiaRecentCall obretiaCall, RecentFragment fragment, FragmentActivity activity) {
        super(1);
        this.obretiaCall = obretiaCall;
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o) {
        PopupMenuBuilder popupMenuBuilder = (PopupMenuBuilder) o;
        Intrinsics.checkNotNullParameter(popupMenuBuilder, "$this$popupMenu");
        RecentCallSection recentCallSection = new RecentCallSection(obretiaCall, fragment, activity);
        PopupMenuBuilder.PopupSection popupSection = new PopupMenuBuilder.PopupSection();
        recentCallSection.invoke(popupSection);
        // Appends rather than replaces, so running invoke twice on one builder yields two
        // sections.
        popupMenuBuilder.sections.add(popupSection);
        return Unit.INSTANCE;
    }
}
