/*
 * Fills the alert dialog that ObretiaMenuItemListener opens for switching an entry between allowed
 * permanently and default. The caller chooses title, message and positive-button text. Message and
 * button text arrive in Ref.ObjectRef holders whose element is read once, when invoke runs, so
 * later changes to a holder don't reach a dialog already built.
 */
package app.coroutines;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.response.sync.Userctunes;
import biz.obretia.fenvelor.ui.fragment.hometabs.ObretiaFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import unnamed.DialogNegativeListener;
import unnamed.DialogPositiveListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class AllowPermanentDialog extends Lambda implements Function1 {
    public final String title;
    public final Ref.ObjectRef<String> messageRef;
    public final Ref.ObjectRef<String> buttonRef;
    public final ObretiaFragment fragment;
    public final Userctunes userctunes;

    public AllowPermanentDialog(String title, Ref.ObjectRef<String> message, Ref.ObjectRef<String> buttonRef, ObretiaFragment fragment, Userctunes userctunes) {
        super(1);
        this.title = title;
        this.messageRef = message;
        this.buttonRef = buttonRef;
        this.fragment = fragment;
        this.userctunes = userctunes;
    }

    @Override
    public Object invoke(Object o) {
        MaterialAlertDialogBuilder alertDialog = (MaterialAlertDialogBuilder) o;
        Intrinsics.checkNotNullParameter(alertDialog, "$this$alertDialog");
        alertDialog.setTitle(title);
        alertDialog.setMessage(messageRef.element);
        String buttonText = buttonRef.element;
        // The positive button hands the fragment and entry to ObretiaDialogDismissAction. Cancel
        // goes to the shared DismissDialogAction instance.
        ObretiaDialogDismissAction positiveAction = new ObretiaDialogDismissAction(fragment, userctunes);
        // A null button text fails this check after title and message are set but before any
        // button exists.
        Intrinsics.checkNotNullParameter(buttonText, "text");
        alertDialog.setPositiveButton(
                buttonText,
                new DialogPositiveListener(positiveAction)
        );
        // getString throws if the fragment is detached, which would leave the builder with a
        // positive button and no cancel.
        String cancelText = fragment.getString(R.string.cancel);
        Intrinsics.checkNotNullExpressionValue(cancelText, "getString(R.string.cancel)");
        // One shared instance serves every dialog built here, so it must hold no per-dialog state.
        DismissDialogAction cancelAction = DismissDialogAction.INSTANCE;
        Intrinsics.checkNotNullParameter(cancelAction, "handleClick");
        alertDialog.setNegativeButton(
                cancelText,
                new DialogNegativeListener(cancelAction)
        );
        return Unit.INSTANCE;
    }
}
