package app.category;

import androidx.appcompat.app.AlertController;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.ui.activities.categories.AddCategoriesVideos;

import unnamed.DialogNegativeListener;
import unnamed.DialogPositiveListener;

public final class SetAsMyObretiaDialog extends jj.i_2 implements ij.l_2 {

    public final AddCategoriesVideos activity;

    /**
     * Builds the dialog with a Set button that stores the category and a Not now button that only
     * finishes. Both finish the activity, except Set with an empty category name.
     */
    @Override
    public Object invoke(Object obj) {
        oc.b_2 alertDialogBuilder = (oc.b_2) obj;
        g6.b_2.i(alertDialogBuilder, "$this$alertDialog");
        alertDialogBuilder.j(R.string.set_as_my_obretia);
        alertDialogBuilder.i(R.string.set_cat_as_myctunes_now);
        String string = this.activity.getString(R.string.set);
        g6.b_2.h(string, "getString(R.string.set)");
        SetAsMyObretiaAction setAsMyObretiaAction = new SetAsMyObretiaAction(this.activity);
        DialogPositiveListener positive = new DialogPositiveListener(setAsMyObretiaAction);
        // i and j take the positive button's text and listener, g and h the negative's; swapping
        // them swaps the buttons.
        AlertController.b_2 positiveParams = alertDialogBuilder.a;
        positiveParams.i = string;
        positiveParams.j = positive;
        String string2 = this.activity.getString(R.string.not_now);
        g6.b_2.h(string2, "getString(R.string.not_now)");
        FinishOnClickAction finishOnClickAction = new FinishOnClickAction(this.activity);
        DialogNegativeListener dialogNegativeListener = new DialogNegativeListener(finishOnClickAction);
        AlertController.b_2 negativeParams = alertDialogBuilder.a;
        negativeParams.g = string2;
        negativeParams.h = dialogNegativeListener;
        return yi.n_2.a;
    }

    public SetAsMyObretiaDialog(AddCategoriesVideos addCategoriesVideos) {
        super(1);
        this.activity = addCategoriesVideos;
    }
}
