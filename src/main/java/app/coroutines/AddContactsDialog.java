package app.coroutines;

import androidx.appcompat.app.AlertController;

import app.dialogs.AlertDialogBuilder;
import app.functions.OneArgFunction;
import app.lambdas.BaseLambda;
import app.runtime.NullChecks;
import app.values.UnitValue;
import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.response.sync.Obretia;
import biz.obretia.fenvelor.ui.fragment.hometabs.ObretiaFragment;
import unnamed.DialogNegativeListener;

/**
 * Fills the add-contacts dialog for one Obretia entry. The title formats that entry's number, and
 * the option list comes from the add_contacts_option array.
 */
public final class AddContactsDialog
extends BaseLambda
implements OneArgFunction {
    public final ObretiaFragment fragment;
    public final Obretia obretia;

    public AddContactsDialog(ObretiaFragment obretiaFragment, Obretia obretia) {
        super(1);
        this.fragment = obretiaFragment;
        this.obretia = obretia;
    }

    @Override
    public Object invoke(Object object) {
        AlertDialogBuilder alertDialogBuilder = (AlertDialogBuilder) object;
        NullChecks.checkParameterNotNull(alertDialogBuilder, "$this$alertDialog");
        alertDialogBuilder.setTitleText(this.fragment.getString(R.string.add_contacts_title, this.obretia.getObretiaNumber()));
        ObretiaFragment obretiaFragment = this.fragment;
        Obretia selectedObretia = this.obretia;
        // Item clicks go to a listener bound to the fragment and entry captured at construction,
        // not to whatever is selected when the click happens.
        alertDialogBuilder.setItems(R.array.add_contacts_option, new ObretiaDialogClickListener(obretiaFragment, selectedObretia));
        String cancelText = this.fragment.getString(R.string.cancel);
        NullChecks.checkExpressionNotNull(cancelText, "getString(R.string.cancel)");
        // Cancel only dismisses the dialog, through the shared stateless instance.
        DismissDialogClick dismissDialogClick = DismissDialogClick.INSTANCE;
        NullChecks.checkParameterNotNull(dismissDialogClick, "handleClick");
        DialogNegativeListener dialogNegativeListener = new DialogNegativeListener(dismissDialogClick);
        AlertController.AlertParams params = alertDialogBuilder.params;
        params.mNegativeButtonText = cancelText;
        params.mNegativeButtonListener = dialogNegativeListener;
        return UnitValue.INSTANCE;
    }
}
