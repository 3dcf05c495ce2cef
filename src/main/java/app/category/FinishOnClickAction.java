package app.category;

import android.content.DialogInterface;

import biz.obretia.fenvelor.ui.activities.categories.AddCategoriesVideos;

public final class FinishOnClickAction extends jj.i_2 implements ij.l_2 {

    public final AddCategoriesVideos activity;

    /**
     * Negative action: closes the activity without setting anything; the dialog is not otherwise
     * used.
     */
    @Override
    public Object invoke(Object obj) {
        g6.b_2.i((DialogInterface) obj, "it");
        this.activity.finish();
        return yi.n_2.a;
    }

    public FinishOnClickAction(AddCategoriesVideos addCategoriesVideos) {
        super(1);
        this.activity = addCategoriesVideos;
    }
}
