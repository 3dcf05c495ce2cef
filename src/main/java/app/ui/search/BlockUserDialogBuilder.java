/*
 * Configures the block confirmation dialog when called with a Material builder as its single
 * argument. The title is formatted with the user name and the message is fixed text. The block
 * button wraps a BlockUserConfirmAction in a DialogPositiveListener, and the cancel button wraps
 * the shared DismissBlockAction in a DialogNegativeListener. The id is never shown; it only
 * travels on to the confirm action.
 */
package app.ui.search;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.ui.fragment.hometabs.search.SearchObretiaFragment;

import unnamed.DialogNegativeListener;
import unnamed.DialogPositiveListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BlockUserDialogBuilder extends Lambda implements Function1 {
    public final SearchObretiaFragment fragment;
    public final String userName;
    public final String userId;

    /**
     * Takes the name before the id; swapping them would put the id in the title and block by the
     * name.
     */
    public BlockUserDialogBuilder(SearchObretiaFragment fragment, String userName, String userId) {
        super(1);
        this.fragment = fragment;
        this.userName = userName;
        this.userId = userId;
    }

    @Override
    public Object invoke(Object obj) {
        MaterialAlertDialogBuilder alertDialog = (MaterialAlertDialogBuilder) obj;
        // A null builder fails this check before the title is set.
        Intrinsics.checkNotNullParameter(alertDialog, "$this$alertDialog");
        alertDialog.setTitle(this.fragment.getString(R.string.block_title, this.userName));
        alertDialog.setMessage(this.fragment.getString(R.string.block_message));

        String string = this.fragment.getString(R.string.menu_block);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.menu_block)");

        // Passes the id before the name to match BlockUserConfirmAction's constructor, which is
        // the reverse of the order this class receives them in.
        BlockUserConfirmAction alertPlugin = new BlockUserConfirmAction(this.fragment, this.userId, this.userName);

        DialogPositiveListener positiveListener = new DialogPositiveListener(alertPlugin);
        alertDialog.setPositiveButton(string, positiveListener);

        String string2 = this.fragment.getString(R.string.cancel);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.cancel)");

        // A shared stateless singleton whose only effect is dismissing the dialog.
        Function1 handleClick = DismissBlockAction.INSTANCE;
        Intrinsics.checkNotNullParameter(handleClick, "handleClick");



        DialogNegativeListener plugin2 = new DialogNegativeListener(handleClick);


        alertDialog.setNegativeButton(string2, plugin2);
        return Unit.INSTANCE;
    }
}
