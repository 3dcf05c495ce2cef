/*
 * A text view that behaves as the AppCompat text view it extends, except that its constructor
 * throws if the context or the attribute set is null.
 */
package biz.obretia.ctunesdialer.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

public final class MyTextView extends AppCompatTextView {
    public MyTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
        new LinkedHashMap();
    }
}
