/*
 * Adds a bounds setter that calls the view's own setLeftTopRightBottom until that throws
 * NoSuchMethodError. From then on, the shared static flag makes every later call, from any
 * instance, do nothing.
 */
package app.view.compat;

import android.annotation.SuppressLint;
import android.view.View;

public class ViewUtilsImplBounds extends ViewUtilsImplMatrix {
    public static boolean leftTopRightBottomSupported = true;

    @SuppressLint("NewApi")
    @Override
    public void setLeftTopRightBottom(View v, int left, int top, int right, int bottom) {
        if (leftTopRightBottomSupported) {
            try {
                v.setLeftTopRightBottom(left, top, right, bottom);
            } catch (NoSuchMethodError e) {
                leftTopRightBottomSupported = false;
            }
        }
    }

}
