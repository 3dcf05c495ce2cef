/*
 * ObretiaMenuItemListener creates a rounded, non-cancelable builder for the delete menu action,
 * runs this filler on it, then creates and shows the dialog. The filler only sets strings and
 * button listeners; the delete itself happens later, through DeleteObretiaListener and the
 * coroutine it launches.
 */
package app.coroutines;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.response.sync.Obretia;
import biz.obretia.fenvelor.ui.fragment.hometabs.ObretiaFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import unnamed.DialogNegativeListener;
import unnamed.DialogPositiveListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Fills the delete dialog for one entry. The title and the message both include
 * getObretiaUserName().
 */
public final class DeleteObretiaDialog extends Lambda implements Function1 {
    /**
     * Supplies every string and is handed on to the delete listener, so dialog and delete share
     * one fragment.
     */
    public final ObretiaFragment fragment;
    public final Obretia obretia;

    public DeleteObretiaDialog(ObretiaFragment fragment, Obretia obretia) {
        super(1);
        this.fragment = fragment;
        this.obretia = obretia;
    }

    /**
     * getString throws if the fragment is detached. The positive button runs DeleteObretiaListener,
     * which dismisses before deleting. Cancel goes to the shared CancelClickHandler.
     */
    @Override
    public Object invoke(Object o) {
        MaterialAlertDialogBuilder alertDialog = (MaterialAlertDialogBuilder) o;
        Intrinsics.checkNotNullParameter(alertDialog, "$this$alertDialog");
        // getObretiaUserName is called once per string, so title and message each show whatever it
        // returns at that call.
        alertDialog.setTitle(fragment.getString(R.string.delete_by, obretia.getObretiaUserName()));
        alertDialog.setMessage(fragment.getString(R.string.delete_by_desc, obretia.getObretiaUserName()));
        String deleteText = fragment.getString(R.string.menu_delete);
        Intrinsics.checkNotNullExpressionValue(deleteText, "getString(R.string.menu_delete)");
        // The delete listener is created once, when the dialog is built, and holds this fragment
        // and entry until the button is pressed.
        alertDialog.setPositiveButton(
                deleteText,
                new DialogPositiveListener(new DeleteObretiaListener(fragment, obretia))
        );
        String cancelText = fragment.getString(R.string.cancel);
        Intrinsics.checkNotNullExpressionValue(cancelText, "getString(R.string.cancel)");
        CancelClickHandler cancelAction = CancelClickHandler.instance;
        Intrinsics.checkNotNullParameter(cancelAction, "handleClick");
        alertDialog.setNegativeButton(
                cancelText,
                new DialogNegativeListener(cancelAction)
        );
        return Unit.INSTANCE;
    }
}
