/*
 * Positive-button action of the dialog: when the activity has a non-empty category name, it logs
 * an event, stores that category as MyObretia through the home view model, shows a confirmation
 * toast and closes the activity.
 */
package app.category;

import android.app.Activity;
import android.content.DialogInterface;

import app.prefs.AppHelper;
import app.prefs.AppUtils;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.othermodel.MyObretia;
import biz.obretia.fenvelor.ui.activities.categories.AddCategoriesVideos;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SetAsMyObretiaAction extends Lambda implements Function1 {

    public final AddCategoriesVideos activity;

    /**
     * Dialog positive action for setting the category as MyObretia.
     */
    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((DialogInterface) obj, "it");
        int i = AddCategoriesVideos.DEFAULT_INDEX;
        // An empty name does nothing: no event is logged, nothing is updated and the activity
        // stays open.
        if (this.activity.getCategoryName().length() > 0) {
            AppHelper.INSTANCE.logEvent("VideoCatAsMyObretia");
            this.activity.getHomeViewModel().updateMyObretia(MyObretia.Companion.category(this.activity.getCategoryName()));
            Activity activity = this.activity;
            AppUtils.showToast(activity, activity.getString(R.string.added));
            // Finishing comes last, after the update and the toast have been issued.
            this.activity.finish();
        }
        return Unit.INSTANCE;
    }

    public SetAsMyObretiaAction(AddCategoriesVideos addCategoriesVideos) {
        super(1);
        this.activity = addCategoriesVideos;
    }
}
