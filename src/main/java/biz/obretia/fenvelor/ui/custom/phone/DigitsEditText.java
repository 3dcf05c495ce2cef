/*
 * Provides a text field that keeps the soft keyboard hidden: suggestions are turned off, focus
 * does not request the keyboard, and both focus changes and touches dismiss any keyboard the input
 * method is serving to this view.
 */
package biz.obretia.fenvelor.ui.custom.phone;

import android.content.Context;
import android.graphics.Rect;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.appcompat.widget.AppCompatEditText;

public class DigitsEditText extends AppCompatEditText {

    public DigitsEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // ORs the flag into the current input type, so any type already set from the XML
        // attributes by the super constructor is kept.
        setInputType(getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // Stops focus alone from raising the keyboard; the overrides below handle a keyboard that
        // appears anyway.
        setShowSoftInputOnFocus(false);
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        // Force keyboard to stay hidden when gaining focus
        InputMethodManager imManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only while the input method is serving this view, so losing focus
        // does not close a keyboard that another field owns.
        if (imManager != null && imManager.isActive(this)) {
            imManager.hideSoftInputFromWindow(getApplicationWindowToken(), 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Super runs first so cursor placement and selection still happen, and its result is
        // returned unchanged so touch consumption is not altered.
        boolean superResult = super.onTouchEvent(event);

        // Force keyboard to stay hidden when touched
        InputMethodManager imManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imManager != null && imManager.isActive(this)) {
            imManager.hideSoftInputFromWindow(getApplicationWindowToken(), 0);
        }
        return superResult;
    }
}
