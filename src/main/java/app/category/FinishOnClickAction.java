/*
 * Dialog click callback that closes the AddCategoriesVideos activity; the clicked DialogInterface
 * is only null-checked and is not otherwise used.
 */
package app.category;

import android.content.DialogInterface;

import biz.obretia.fenvelor.ui.activities.categories.AddCategoriesVideos;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FinishOnClickAction extends Lambda implements Function1 {

    public final AddCategoriesVideos activity;

    @Override
    public Object invoke(Object obj) {
        // The cast throws if the argument is not a DialogInterface, and a null argument fails the
        // check.
        Intrinsics.checkNotNullParameter((DialogInterface) obj, "it");
        this.activity.finish();
        return Unit.INSTANCE;
    }

    public FinishOnClickAction(AddCategoriesVideos addCategoriesVideos) {
        // Arity 1 matches the single dialog argument.
        super(1);
        this.activity = addCategoriesVideos;
    }
}
