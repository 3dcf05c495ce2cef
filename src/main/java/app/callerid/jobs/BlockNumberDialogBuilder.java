/*
 * Fills in a Material alert dialog that asks whether to block a caller. It sets a title, a block
 * button whose click runs BlockNumberClickListener for the same fragment and caller, and a no
 * button that only dismisses the dialog. Button labels are read from the fragment's string
 * resources, so the fragment must be attached to a context when this runs or getString throws
 * IllegalStateException.
 */
package app.callerid.jobs;


import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaCallerInfo;
import biz.obretia.fenvelor.ui.fragment.callerid.CallerIDDetails;
import kotlin.Unit;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import unnamed.DialogNegativeListener;
import unnamed.DialogPositiveListener;

public final class BlockNumberDialogBuilder extends Lambda implements Function1 {
    public final CallerIDDetails callerIDDetails;
    public final ObretiaCallerInfo callerInfo;

    @Override
    public Object invoke(Object o) {
        // The argument must be a MaterialAlertDialogBuilder, or the cast throws.
        MaterialAlertDialogBuilder builder = (MaterialAlertDialogBuilder) o;
        builder.setTitle(R.string.block_number);
        String blockText = this.callerIDDetails.getString(R.string.menu_block);
        // The listener is built here but runs only on click, and it reads the activity at that
        // later moment.
        BlockNumberClickListener blockListener = new BlockNumberClickListener(this.callerIDDetails, callerInfo);
        DialogPositiveListener positiveListener = new DialogPositiveListener(blockListener);
        // Each button needs both its text and its listener.
        builder.setPositiveButton(blockText, positiveListener);
        String noText = this.callerIDDetails.getString(R.string.no);
        // A shared, stateless singleton, so no new dismiss action is created for each dialog.
        DismissDialogClickListener dismissListener = DismissDialogClickListener.INSTANCE;
        DialogNegativeListener negativeListener = new DialogNegativeListener(dismissListener);
        // The same builder as above, so the positive button settings stay in place.
        builder.setNegativeButton(noText, negativeListener);
        return Unit.INSTANCE;
    }

    public BlockNumberDialogBuilder(CallerIDDetails details, ObretiaCallerInfo info) {
        super(1);
        callerIDDetails = details;
        callerInfo = info;
    }
}
