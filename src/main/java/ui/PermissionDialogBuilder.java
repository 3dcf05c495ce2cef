/*
 * Fills a MaterialAlertDialogBuilder for a permission prompt: the MessageType supplies title and
 * message, a Cancel button dismisses through the shared CancelDialogAction, and an Allow-now
 * button runs a PermissionAllowAction. The builder is changed in place and Unit is returned, so
 * the function works on the builder it receives.
 */
package ui;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.ui.fragment.leftmenu.preferencefragment.MySettingsFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import unnamed.DialogNegativeListener;
import unnamed.DialogPositiveListener;
import unnamed.MessageType;
import kotlin.Unit;

public final class PermissionDialogBuilder extends Lambda implements Function1 {
    public final MessageType content;
    /**
     * Passed unchanged to PermissionAllowAction, where true opens the app settings instead of
     * requesting the permission.
     */
    public final boolean enabled;
    public final MySettingsFragment fragment;

    public PermissionDialogBuilder(MessageType messageType, MySettingsFragment mySettingsFragment, boolean z) {
        super(1);
        this.content = messageType;
        this.fragment = mySettingsFragment;
        this.enabled = z;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        MaterialAlertDialogBuilder alertDialogBuilder = (MaterialAlertDialogBuilder) obj;
        Intrinsics.checkNotNullParameter(alertDialogBuilder, "$this$alertDialog");
        alertDialogBuilder.setTitle(this.content.title);
        alertDialogBuilder.setMessage(this.content.message);
        // Labels come from the fragment's resources, so the fragment must be attached when this
        // runs; getString throws IllegalStateException otherwise.
        String string = this.fragment.getString(R.string.cancel);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.cancel)");
        // The cancel action holds no state, so one shared instance serves every dialog.
        CancelDialogAction cancelDialogAction = CancelDialogAction.instance;
        Intrinsics.checkNotNullParameter(cancelDialogAction, "handleClick");
        DialogNegativeListener negativeListener = new DialogNegativeListener(cancelDialogAction);
        alertDialogBuilder.setNegativeButton(string, negativeListener);
        String string2 = this.fragment.getString(R.string.allow_now);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.allow_now)");
        // A new allow action per build captures the current flag, fragment and message together.
        PermissionAllowAction allowAction = new PermissionAllowAction(this.enabled, this.fragment, this.content);
        DialogPositiveListener positiveListener = new DialogPositiveListener(allowAction);
        alertDialogBuilder.setPositiveButton(string2, positiveListener);
        return Unit.INSTANCE;
    }
}
