/*
 * Configures a Material alert dialog when called as a one-argument Kotlin function that receives
 * the builder. The captured entry supplies the number for the title format string. Item clicks go
 * to an ObretiaOptionsClickListener that holds the same fragment and entry, so each option acts on
 * the entry shown.
 */
package app.ui.search;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.response.sync.Obretia;
import biz.obretia.fenvelor.ui.fragment.hometabs.search.SearchObretiaFragment;

import unnamed.DialogNegativeListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Fills the add-contacts dialog: a title containing the number, an option list routed to
 * ObretiaOptionsClickListener, and a cancel button that only dismisses.
 */
public final class AddContactsDialogBuilder extends Lambda implements Function1 {
    public final Obretia obretia;
    public final SearchObretiaFragment fragment;

    public AddContactsDialogBuilder(SearchObretiaFragment f, Obretia ct) {
        // An arity of one matches Function1's single argument, which is the builder.
        super(1);
        this.fragment = f;
        this.obretia = ct;
    }

    @Override
    public Object invoke(Object obj) {
        MaterialAlertDialogBuilder alertDialog = (MaterialAlertDialogBuilder) obj;
        // A null builder throws here, before any part of the dialog is set.
        Intrinsics.checkNotNullParameter(alertDialog, "$this$alertDialog");
        alertDialog.setTitle(this.fragment.getString(R.string.add_contacts_title, this.obretia.getObretiaNumber()));
        // The index of the clicked item picks the action in ObretiaOptionsClickListener, so the
        // order of the entries in R.array.add_contacts_option matters.
        alertDialog.setItems(R.array.add_contacts_option, new ObretiaOptionsClickListener(this.fragment, this.obretia));

        String string = this.fragment.getString(R.string.cancel);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.cancel)");

        // A stateless shared singleton, so one instance serves every dialog built here.
        Function1 handleClick = DismissDialogAction.INSTANCE;
        Intrinsics.checkNotNullParameter(handleClick, "handleClick");

        DialogNegativeListener plugin = new DialogNegativeListener(handleClick);

        alertDialog.setNegativeButton(string, plugin);
        // Returning Unit gives the Kotlin caller its void result.
        return Unit.INSTANCE;
    }
}
