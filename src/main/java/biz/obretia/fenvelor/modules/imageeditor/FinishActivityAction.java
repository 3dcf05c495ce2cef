/*
 * Wraps an ImageEditorActivity in a one-argument callback that, when invoked with a dialog,
 * cancels and closes that activity.
 */
package biz.obretia.fenvelor.modules.imageeditor;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import java.util.Objects;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class FinishActivityAction extends Lambda implements Function1 {
    public final ImageEditorActivity activity;

    public FinishActivityAction(ImageEditorActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o) {
        // The dialog argument is only cast and checked for null; it is not dismissed or otherwise
        // used.
        Intrinsics.checkNotNullParameter((DialogInterface) o, "it");
        Activity target = this.activity;
        // A null activity stops here with NullPointerException before any result is set.
        Objects.requireNonNull(target);
        // The cancelled result, paired with an empty Intent, is set before
        // finish() so the caller receives it.
        target.setResult(Activity.RESULT_CANCELED, new Intent());
        target.finish();
        return Unit.INSTANCE;
    }
}
