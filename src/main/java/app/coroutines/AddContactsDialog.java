/*
 * Fills in a Material alert dialog builder, received as the single invoke argument, for one
 * Obretia entry shown in ObretiaFragment. It sets the title and option list first, with item taps
 * routed to ObretiaDialogClickListener, then adds a cancel button that closes the dialog. The Unit
 * return matches a Kotlin builder block.
 */
package app.coroutines;


import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.response.sync.Obretia;
import biz.obretia.fenvelor.ui.fragment.hometabs.ObretiaFragment;
import unnamed.DialogNegativeListener;

/**
 * Fills the add-contacts dialog for one Obretia entry. The title formats that entry's number, and
 * the option list comes from the add_contacts_option array.
 */
public final class AddContactsDialog
extends Lambda
implements Function1 {
    public final ObretiaFragment fragment;
    public final Obretia obretia;

    /**
     * super(1) gives the Lambda base an arity of one, matching invoke's single builder argument.
     */
    public AddContactsDialog(ObretiaFragment obretiaFragment, Obretia obretia) {
        super(1);
        this.fragment = obretiaFragment;
        this.obretia = obretia;
    }

    @Override
    public Object invoke(Object object) {
        MaterialAlertDialogBuilder alertDialogBuilder = (MaterialAlertDialogBuilder) object;
        Intrinsics.checkNotNullParameter(alertDialogBuilder, "$this$alertDialog");
        alertDialogBuilder.setTitle(this.fragment.getString(R.string.add_contacts_title, this.obretia.getObretiaNumber()));
        ObretiaFragment obretiaFragment = this.fragment;
        Obretia selectedObretia = this.obretia;
        // The listener gets both the fragment and the entry, so a tapped option can act on this
        // entry.
        alertDialogBuilder.setItems(R.array.add_contacts_option, new ObretiaDialogClickListener(obretiaFragment, selectedObretia));
        String cancelText = this.fragment.getString(R.string.cancel);
        Intrinsics.checkNotNullExpressionValue(cancelText, "getString(R.string.cancel)");
        DismissDialogClick dismissDialogClick = DismissDialogClick.INSTANCE;
        Intrinsics.checkNotNullParameter(dismissDialogClick, "handleClick");
        // Cancel wraps the shared DismissDialogClick in a DialogNegativeListener, so tapping it
        // dismisses the dialog.
        DialogNegativeListener dialogNegativeListener = new DialogNegativeListener(dismissDialogClick);
        alertDialogBuilder.setNegativeButton(cancelText, dialogNegativeListener);
        return Unit.INSTANCE;
    }
}
