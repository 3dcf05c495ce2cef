/*
 * Configures a MaterialAlertDialogBuilder given as the lambda receiver. It sets the title and
 * message and wires two buttons: the set button runs SetAsMyObretiaAction and the not_now button
 * runs FinishOnClickAction, each wrapped in a listener adapter. Either button closes the activity,
 * except the set button when the category name is empty.
 */
package app.category;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.ui.activities.categories.AddCategoriesVideos;

import unnamed.DialogNegativeListener;
import unnamed.DialogPositiveListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SetAsMyObretiaDialog extends Lambda implements Function1 {

    public final AddCategoriesVideos activity;

    @Override
    public Object invoke(Object obj) {
        MaterialAlertDialogBuilder alertDialogBuilder = (MaterialAlertDialogBuilder) obj;
        // Nothing here calls show or create; the builder is only configured.
        Intrinsics.checkNotNullParameter(alertDialogBuilder, "$this$alertDialog");
        alertDialogBuilder.setTitle(R.string.set_as_my_obretia);
        alertDialogBuilder.setMessage(R.string.set_cat_as_myctunes_now);
        // Labels are resolved from the activity's resources before their listeners are built, and
        // each is null-checked.
        String string = this.activity.getString(R.string.set);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.set)");
        SetAsMyObretiaAction setAsMyObretiaAction = new SetAsMyObretiaAction(this.activity);
        DialogPositiveListener positive = new DialogPositiveListener(setAsMyObretiaAction);
        alertDialogBuilder.setPositiveButton(string, positive);
        String string2 = this.activity.getString(R.string.not_now);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.not_now)");
        FinishOnClickAction finishOnClickAction = new FinishOnClickAction(this.activity);
        DialogNegativeListener dialogNegativeListener = new DialogNegativeListener(finishOnClickAction);
        alertDialogBuilder.setNegativeButton(string2, dialogNegativeListener);
        return Unit.INSTANCE;
    }

    public SetAsMyObretiaDialog(AddCategoriesVideos addCategoriesVideos) {
        super(1);
        this.activity = addCategoriesVideos;
    }
}
