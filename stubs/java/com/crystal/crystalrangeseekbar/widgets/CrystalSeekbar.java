// Stand-in for CrystalRangeSeekbar (com.crystal:crystalrangeseekbar), which no registry serves: a
// one-thumb seek bar over [minValue, maxValue] (0..100 unless set). The thumb follows touches;
// the change listener hears each new value as a Long, the final-value listener the value where the
// touch ended. setMinStartValue(v) followed by apply() moves the thumb to v (clamped to the range).
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarFinalValueListener;

public class CrystalSeekbar extends View {

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float minValue = 0f;
    private float maxValue = 100f;
    private float startValue = 0f;
    /** Thumb position in 0..1 along the bar. */
    private float position;
    private OnSeekbarChangeListener changeListener;
    private OnSeekbarFinalValueListener finalValueListener;

    public CrystalSeekbar(Context context) {
        this(context, null);
    }

    public CrystalSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CrystalSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barPaint.setColor(0xFFC6C6C6);
        thumbPaint.setColor(0xFF0E87F3);
    }

    public CrystalSeekbar setMinValue(float minValue) {
        this.minValue = minValue;
        return this;
    }

    public CrystalSeekbar setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        return this;
    }

    public CrystalSeekbar setMinStartValue(float value) {
        this.startValue = value;
        return this;
    }

    /** Applies the values set so far and reports the resulting value. */
    public void apply() {
        position = toPosition(startValue);
        invalidate();
        notifyChange();
    }

    public Number getSelectedMinValue() {
        return Math.round(minValue + position * (maxValue - minValue));
    }

    public void setOnSeekbarChangeListener(OnSeekbarChangeListener listener) {
        this.changeListener = listener;
        notifyChange();
    }

    public void setOnSeekbarFinalValueListener(OnSeekbarFinalValueListener listener) {
        this.finalValueListener = listener;
    }

    private float toPosition(float value) {
        float span = maxValue - minValue;
        if (span <= 0f) return 0f;
        return Math.max(0f, Math.min(1f, (value - minValue) / span));
    }

    private float thumbRadius() {
        return Math.max(1f, getHeight() / 2f - 1f);
    }

    private void notifyChange() {
        if (changeListener != null) changeListener.valueChanged(getSelectedMinValue());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float r = thumbRadius();
        float usable = getWidth() - 2 * r;
        if (usable > 0f) {
            position = Math.max(0f, Math.min(1f, (event.getX() - r) / usable));
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
                notifyChange();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                notifyChange();
                if (finalValueListener != null) finalValueListener.finalValue(getSelectedMinValue());
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = thumbRadius();
        float cy = getHeight() / 2f;
        float usable = getWidth() - 2 * r;
        canvas.drawRect(r, cy - r / 4, getWidth() - r, cy + r / 4, barPaint);
        canvas.drawCircle(r + position * usable, cy, r, thumbPaint);
    }
}
