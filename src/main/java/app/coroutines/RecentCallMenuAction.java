/*
 * Fills in a single popup menu item for a recent call, using the item as the receiver. It sets a
 * copy-number label, a copy icon tinted with the default text color, and a click callback. The
 * label comes from the fragment's resources, and the drawable and color come from the captured
 * activity. Nothing is copied here; copying happens only when the callback runs.
 */
package app.coroutines;

import androidx.fragment.app.FragmentActivity;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.othermodel.phonemodels.RecentCall;
import biz.obretia.fenvelor.ui.fragment.hometabs.RecentFragment;

import androidx.core.content.ContextCompat;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import popupmenu.PopupMenuBuilder;
import kotlin.Unit;

public final class RecentCallMenuAction extends Lambda implements Function1 {

    public final RecentFragment fragment;
    public final FragmentActivity activity;
    public final RecentCall call;

    public RecentCallMenuAction(final RecentFragment fragment, final FragmentActivity activity, final RecentCall call) {
        super(1);
        this.fragment = fragment;
        this.activity = activity;
        this.call = call;
    }

    @Override
    public Object invoke(final Object value) {
        final PopupMenuBuilder.PopupItem item = (PopupMenuBuilder.PopupItem) value;
        // A null item is rejected before any field is set.
        Intrinsics.checkNotNullParameter(item, "$this$item");
        item.label = fragment.getString(R.string.copy_number);
        item.icon = ContextCompat.getDrawable(this.activity, R.drawable.ic_copy);
        item.iconColor = ContextCompat.getColor(this.activity, R.color.default_textviewcolor);
        // Each item gets its own CopyPhoneNumberAction, which holds the call and the activity
        // until the item is clicked.
        item.setCallback(new CopyPhoneNumberAction(this.call, this.activity));
        return Unit.INSTANCE;
    }
}
