// Stand-in for CrystalRangeSeekbar (com.crystal:crystalrangeseekbar), which no registry serves: a
// two-thumb range bar over [minValue, maxValue] (0..100 unless set). A touch moves the nearer
// thumb, which cannot pass the other one; the change listener hears (min, max) as Longs on each
// move, the final-value listener when the touch ends. setMinStartValue/setMaxStartValue followed
// by apply() place the thumbs.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarFinalValueListener;

public class CrystalRangeSeekbar extends View {

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float minValue = 0f;
    private float maxValue = 100f;
    private float minStartValue = 0f;
    private float maxStartValue = 100f;
    /** Thumb positions in 0..1 along the bar, low <= high. */
    private float low = 0f;
    private float high = 1f;
    /** The thumb being dragged: 0 none, 1 low, 2 high. */
    private int pressed;
    private OnRangeSeekbarChangeListener changeListener;
    private OnRangeSeekbarFinalValueListener finalValueListener;

    public CrystalRangeSeekbar(Context context) {
        this(context, null);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barPaint.setColor(0xFFC6C6C6);
        rangePaint.setColor(0xFF0E87F3);
    }

    public CrystalRangeSeekbar setMinValue(float minValue) {
        this.minValue = minValue;
        return this;
    }

    public CrystalRangeSeekbar setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        return this;
    }

    public CrystalRangeSeekbar setMinStartValue(float value) {
        this.minStartValue = value;
        return this;
    }

    public CrystalRangeSeekbar setMaxStartValue(float value) {
        this.maxStartValue = value;
        return this;
    }

    /** Applies the values set so far and reports the resulting range. */
    public void apply() {
        low = toPosition(minStartValue);
        high = Math.max(low, toPosition(maxStartValue));
        invalidate();
        notifyChange();
    }

    public Number getSelectedMinValue() {
        return Math.round(minValue + low * (maxValue - minValue));
    }

    public Number getSelectedMaxValue() {
        return Math.round(minValue + high * (maxValue - minValue));
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        this.changeListener = listener;
        notifyChange();
    }

    public void setOnRangeSeekbarFinalValueListener(OnRangeSeekbarFinalValueListener listener) {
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
        if (changeListener != null) changeListener.valueChanged(getSelectedMinValue(), getSelectedMaxValue());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float r = thumbRadius();
        float usable = getWidth() - 2 * r;
        float at = usable > 0f ? Math.max(0f, Math.min(1f, (event.getX() - r) / usable)) : 0f;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressed = Math.abs(at - low) <= Math.abs(at - high) ? 1 : 2;
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
                move(at);
                notifyChange();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                move(at);
                pressed = 0;
                notifyChange();
                if (finalValueListener != null) {
                    finalValueListener.finalValue(getSelectedMinValue(), getSelectedMaxValue());
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                pressed = 0;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void move(float at) {
        if (pressed == 1) {
            low = Math.min(at, high);
        } else if (pressed == 2) {
            high = Math.max(at, low);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = thumbRadius();
        float cy = getHeight() / 2f;
        float usable = getWidth() - 2 * r;
        canvas.drawRect(r, cy - r / 4, getWidth() - r, cy + r / 4, barPaint);
        canvas.drawRect(r + low * usable, cy - r / 4, r + high * usable, cy + r / 4, rangePaint);
        canvas.drawCircle(r + low * usable, cy, r, rangePaint);
        canvas.drawCircle(r + high * usable, cy, r, rangePaint);
    }
}
