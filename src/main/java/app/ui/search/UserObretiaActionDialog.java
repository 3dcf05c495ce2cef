/*
 * Configures a Material alert dialog when called with the builder as its single argument. The
 * title is a plain string, but the message and button text come in Ref.ObjectRef holders, so their
 * values are read from element at invoke time. A change made to a holder before the dialog is
 * built therefore shows up in it. Confirm wraps ConfirmAddUserAction in a DialogPositiveListener;
 * cancel wraps the shared DismissCancelAction.
 */
package app.ui.search;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.response.sync.Userctunes;
import biz.obretia.fenvelor.ui.fragment.hometabs.search.SearchObretiaFragment;

import unnamed.DialogNegativeListener;
import unnamed.DialogPositiveListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * Builds a confirmation dialog for a user's obretia: a title, a message, a confirm button that runs
 * ConfirmAddUserAction, and a cancel button.
 */
public final class UserObretiaActionDialog extends Lambda implements Function1 {
    /**
     * Read through element only when invoke runs; a null value there fails the text check below.
     */
    public final Ref.ObjectRef<String> btnText;
    public final SearchObretiaFragment fragment;
    public final Ref.ObjectRef<String> message;
    public final String title;
    public final Userctunes userctunes;

    /**
     * Takes the fragment before the user, and passes them on in that same order to
     * ConfirmAddUserAction.
     */
    public UserObretiaActionDialog(String title, Ref.ObjectRef<String> message, Ref.ObjectRef<String> btnText, SearchObretiaFragment parent, Userctunes userctunes) {
        super(1);

        this.title = title;
        this.message = message;
        this.btnText = btnText;
        this.fragment = parent;
        this.userctunes = userctunes;
    }

    @Override
    public Object invoke(Object obj) {
        MaterialAlertDialogBuilder alertDialog = (MaterialAlertDialogBuilder) obj;
        Intrinsics.checkNotNullParameter(alertDialog, "$this$alertDialog");

        alertDialog.setTitle(this.title);
        // The message holder's current element is set without a null check.
        alertDialog.setMessage(this.message.element);
        String msgBtn = this.btnText.element;
        ConfirmAddUserAction plugin = new ConfirmAddUserAction(this.fragment, this.userctunes);
        // A null button text throws here, after the title and message are already set on the
        // builder.
        Intrinsics.checkNotNullParameter(msgBtn, "text");

        DialogPositiveListener positiveListener = new DialogPositiveListener(plugin);

        alertDialog.setPositiveButton(msgBtn, positiveListener);
        String string = this.fragment.getString(R.string.cancel);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.cancel)");

        // A shared stateless instance, so the cancel button holds no state of its own.
        Function1 handleClick = DismissCancelAction.INSTANCE;
        Intrinsics.checkNotNullParameter(handleClick, "handleClick");



        DialogNegativeListener plugin2 = new DialogNegativeListener(handleClick);
        alertDialog.setNegativeButton(string, plugin2);

        return Unit.INSTANCE;
    }
}
