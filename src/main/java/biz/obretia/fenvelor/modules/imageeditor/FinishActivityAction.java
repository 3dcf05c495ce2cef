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
        Intrinsics.checkNotNullParameter((DialogInterface) o, "it");
        Activity target = this.activity;
        Objects.requireNonNull(target);
        // Result code 0 is Activity.RESULT_CANCELED, paired with an empty Intent; it is set before
        // finish() so the caller receives it.
        target.setResult(0, new Intent());
        target.finish();
        return Unit.INSTANCE;
    }
}
