/*
 * Routes transition-alpha and bounds calls on views to one helper, chosen by SDK level when the
 * class loads, and exposes transition alpha as an animatable Property. Every caller shares the
 * static impl, so all calls in the process go through the same helper.
 */
package app.view.compat;

import android.graphics.Rect;
import android.os.Build;
import android.util.Property;
import android.view.View;

import androidx.core.view.ViewCompat;
import viewutil.ViewUtilsImpl;

public class ViewUtils{

    public static ViewUtilsImpl impl;
    static {
        int version = Build.VERSION.SDK_INT;
        // From SDK 29 up the helper calls the View methods directly; below that, EmptyStateBinding
        // handles each call.
        if (version >= 29) {
            impl = new ViewUtilsImplTransitionAlpha();
        } else {
            impl = new EmptyStateBinding();
        }
    }
    /**
     * Both get and set go through impl, so an animator driving this property uses the same helper
     * as direct callers.
     */
    public static final Property<View, Float> TRANSLATION_ALPHA = new Property<View, Float>(Float.class,
            "translationAlpha") {
        @Override
        public Float get(View view) {
            return ViewUtils.getTransitionAlpha(view);
        }

        @Override
        public void set(View view, Float alpha) {
            ViewUtils.impl.setTransitionAlpha(view, alpha);
        }
    };

    static {
        new Property<View, Rect>(Rect.class,
                "clipBounds") {
            @Override
            public Rect get(View view) {
                return ViewCompat.getClipBounds(view);
            }

            @Override
            public void set(View view, Rect clipBounds) {
                ViewCompat.setClipBounds(view, clipBounds);
            }
        };
    }

    public static float getTransitionAlpha(View view) {
        return impl.getTransitionAlpha(view);
    }


    public static void setLeftTopRightBottom(View v, int left, int top, int right, int bottom) {
        impl.setLeftTopRightBottom(v, left, top, right, bottom);
    }

}
