package biz.obretia.ctunesdialer.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import g6.b_2;

import java.util.LinkedHashMap;

public final class MyTextView extends AppCompatTextView {
    public MyTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        b_2.i(context, "context");
        b_2.i(attributeSet, "attrs");
        new LinkedHashMap();
    }
}
