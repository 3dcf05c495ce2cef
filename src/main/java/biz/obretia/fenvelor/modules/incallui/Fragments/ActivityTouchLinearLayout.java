/*
 * Records the screen position of each initial touch in this LinearLayout into the shared
 * TouchPosition point, without consuming the event.
 */
package biz.obretia.fenvelor.modules.incallui.Fragments;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import app.dorvotix.TouchPosition;

public class ActivityTouchLinearLayout extends LinearLayout {

    public ActivityTouchLinearLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            TouchPosition.instance.touchPoint.set((int) ev.getRawX(), (int) ev.getRawY());
        }
        // Returning false never intercepts, so children still receive the whole gesture.
        return false;
    }
}
