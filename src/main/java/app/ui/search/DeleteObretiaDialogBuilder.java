/*
 * Configures a Material alert dialog when called as a one-argument Kotlin function that receives
 * the builder. One captured entry feeds the title, the message and the confirm action, so the
 * dialog text always matches what gets deleted. The buttons are wrapped in DialogPositiveListener
 * and DialogNegativeListener, which adapt the Kotlin functions to dialog clicks.
 */
package app.ui.search;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.response.sync.Obretia;
import biz.obretia.fenvelor.ui.fragment.hometabs.search.SearchObretiaFragment;

import unnamed.DialogNegativeListener;
import unnamed.DialogPositiveListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the delete dialog. The title and message both name the obretia owner; delete runs
 * DeleteObretiaConfirmAction, and cancel only dismisses.
 */
public final class DeleteObretiaDialogBuilder extends Lambda implements Function1 {
    public final SearchObretiaFragment fragment;
    public final Obretia obretia;

    public DeleteObretiaDialogBuilder(SearchObretiaFragment fragment, Obretia obretia) {
        // Arity one matches the single builder argument that Function1 receives.
        super(1);
        this.fragment = fragment;
        this.obretia = obretia;
    }

    @Override
    public Object invoke(Object obj) {
        MaterialAlertDialogBuilder alertDialog = (MaterialAlertDialogBuilder) obj;
        // Fails fast on a null builder before any text is set.
        Intrinsics.checkNotNullParameter(alertDialog, "$this$alertDialog");


        // getObretiaUserName is read once for the title and again for the message, so both format
        // strings receive the same name.
        alertDialog.setTitle(this.fragment.getString(R.string.delete_by, this.obretia.getObretiaUserName()));
        alertDialog.setMessage(this.fragment.getString(R.string.delete_by_desc, this.obretia.getObretiaUserName()));

        // The delete label comes from resources; the null check only asserts that getString
        // returned a value.
        String string = this.fragment.getString(R.string.menu_delete);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.menu_delete)");


        // The confirm action holds the same obretia object shown in the title, so the deletion
        // targets that entry.
        DeleteObretiaConfirmAction plugin = new DeleteObretiaConfirmAction(this.fragment, this.obretia);
        // The positive listener calls the confirm action when the delete button is pressed.
        DialogPositiveListener positiveListener = new DialogPositiveListener(plugin);

        alertDialog.setPositiveButton(string, positiveListener);


        String string2 = this.fragment.getString(R.string.cancel);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.cancel)");

        // A stateless singleton, so every delete dialog shares one instance.
        Function1 handleClick = DismissDeleteAction.INSTANCE;
        Intrinsics.checkNotNullParameter(handleClick, "handleClick");

        DialogNegativeListener plugin2 = new DialogNegativeListener(handleClick);
        alertDialog.setNegativeButton(string2, plugin2);

        // Unit is the Kotlin void result that the builder's caller expects.
        return Unit.INSTANCE;
    }
}
