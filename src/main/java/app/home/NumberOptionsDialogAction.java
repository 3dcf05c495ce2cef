/*
 * Builds the dialog shown after a phone number is copied. The title formats the number into the
 * number_copied string, the Call button runs CallNumberAction, the Search button runs
 * SearchUserAction, and a dismiss listener stores the number. The same home and phoneNumber pair
 * goes to all three handlers, so each acts on the number this builder was created with.
 */
package app.home;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import biz.obretia.fenvelor.ui.activities.Home;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// copied number dialog
public final class NumberOptionsDialogAction extends Lambda implements Function1 {

    public final Home home;
    public final String phoneNumber;

    public NumberOptionsDialogAction(Home home, String phoneNumber) {
        super(1);
        this.home = home;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public Object invoke(Object object) {

        final MaterialAlertDialogBuilder alertDialog = (MaterialAlertDialogBuilder) object;
        Intrinsics.checkNotNullParameter(alertDialog, "$this$alertDialog");
        // Cancelable means a back press or a tap outside also closes the dialog, and the dismiss
        // listener still sees that close.
        alertDialog.setCancelable(true);
        // The number is passed as a format argument, so number_copied must contain a placeholder
        // for it.
        alertDialog.setTitle(this.home.getString(biz.obretia.fenvelor.R.string.number_copied, this.phoneNumber));

        final String callText = this.home.getString(biz.obretia.fenvelor.R.string.call);
        Intrinsics.checkNotNullExpressionValue(callText, "getString(R.string.call)");

        // Each button handler is wrapped in a listener adapter before it is set on the builder.
        CallNumberAction callAction = new CallNumberAction(this.home, this.phoneNumber);
        unnamed.DialogPositiveListener callListener = new unnamed.DialogPositiveListener(callAction);
        // Call is the positive button.
        alertDialog.setPositiveButton(callText, callListener);
        String searchText = this.home.getString(biz.obretia.fenvelor.R.string.search);

        Intrinsics.checkNotNullExpressionValue(searchText, "getString(R.string.search)");
        SearchUserAction searchAction = new SearchUserAction(this.home, this.phoneNumber);
        unnamed.DialogNegativeListener searchListener = new unnamed.DialogNegativeListener(searchAction);
        // Search is the negative button.
        alertDialog.setNegativeButton(searchText, searchListener);

        Home home = this.home;
        String phone = this.phoneNumber;
        CopyNumberDismissListener dismissListener = new CopyNumberDismissListener(home, phone);
        // Set on the same builder, so the number is saved however the dialog closes.
        alertDialog.setOnDismissListener(dismissListener);
        return Unit.INSTANCE;
    }
}
