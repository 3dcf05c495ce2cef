/*
 * Freehand drawing view that paints finger strokes into an offscreen bitmap and copies that bitmap
 * to the screen in onDraw. onSizeChanged must run first: it creates the bitmap and its canvas and
 * fills them with the background color, and onDraw throws until then. Touches are handled only
 * while drawingEnabled is true. Each move past the touch slop extends the current path with a
 * smoothed curve, then redraws the whole path onto the bitmap with a paint built from the current
 * color.
 */
package ui.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import biz.obretia.fenvelor.R;

import androidx.core.content.res.ResourcesCompat;

import java.util.LinkedHashMap;

/**
 * Handle the drawing process
 */
public final class DrawingView extends View {
    public final int backgroundColor;

    /**
     * Scaled touch slop in pixels. A move shorter than this on both axes adds nothing to the path.
     */
    public final int touchSlop;

    public Bitmap extraBitmap;

    public Canvas drawCanvas;

    /**
     * Holds only the stroke in progress. It is reset on down and on up, while finished strokes
     * remain in extraBitmap.
     */
    @NonNull
    public Path drawPath;

    public int drawColor;

    /**
     * Last point added to the path. It is the control point of the next curve and the origin for
     * the slop check.
     */
    public float lastX;
    public float lastY;
    public float currentX;
    public float currentY;
    public boolean drawingEnabled;

    /**
     * Builds a fresh paint on each call, so a color set with setDrawColor applies from the next
     * drawn segment. The stroke is 12 pixels wide with round joins and caps.
     */
    private final Paint getPaint() {
        Paint paint = new Paint();
        paint.setColor(this.drawColor);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(12.0f);
        return paint;
    }

    public final boolean getDrawingEnabled() {
        return this.drawingEnabled;
    }

    /**
     * Strokes are already baked into the bitmap, so drawing is a single bitmap copy at the origin.
     */
    @Override
    public void onDraw(@NonNull Canvas canvas) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(canvas, "canvas");
        Bitmap bitmap = this.extraBitmap;
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("extraBitmap");
            throw null;
        }
    }

    /**
     * Recycling the old bitmap and allocating one of the new size drops everything drawn so far.
     * The new bitmap starts filled with backgroundColor.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Bitmap bitmap = this.extraBitmap;
        if (bitmap != null) {
            if (bitmap != null) {
                bitmap.recycle();
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("extraBitmap");
                throw null;
            }
        }
        Bitmap createBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(createBitmap,
                "createBitmap(width, heig… Bitmap.Config.ARGB_8888)");
        this.extraBitmap = createBitmap;
        Bitmap bitmap2 = this.extraBitmap;
        if (bitmap2 != null) {
            this.drawCanvas = new Canvas(bitmap2);
            this.drawCanvas.drawColor(this.backgroundColor);
            Rect rect = new Rect(40, 40, w - 40, h - 40);
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("extraBitmap");
            throw null;
        }
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
        if (!this.drawingEnabled) {
            return false;
        }
        this.currentX = event.getX();
        this.currentY = event.getY();

        // Action codes 0, 1 and 2 are MotionEvent's DOWN, UP and MOVE. Any other action changes
        // nothing but still returns true.
        int action = event.getAction();
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    // With a slop of 8 and last point (100,100), a move to (105,103) is under 8 on
                    // both axes and adds nothing. lastX/lastY stay put, so the next check still
                    // measures from (100,100).
                    float absMotionEventX = Math.abs(this.currentX - this.lastX);
                    float absMotionEventY = Math.abs(this.currentY - this.lastY);
                    // Only draw once the finger has moved past the touch slop.
                    if (absMotionEventX >= this.touchSlop || absMotionEventY >= this.touchSlop) {
                        // Curves from the previous point toward the midpoint between it and the
                        // new point, using the previous point as the control: last (100,100) and
                        // current (110,100) give a curve ending at (105,100).
                        this.drawPath.quadTo(this.lastX, this.lastY,
                                (this.currentX + this.lastX) / 2.0f,
                                (this.currentY + this.lastY) / 2.0f);

                        this.lastX = this.currentX;
                        this.lastY = this.currentY;

                        Canvas drawCanvas = this.drawCanvas;
                        if (drawCanvas != null) {
                            // The whole path since the finger went down is drawn onto the bitmap
                            // again, over the earlier passes.
                            drawCanvas.drawPath(this.drawPath, getPaint());
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("extraCanvas");
                            throw null;
                        }
                    }
                    // Invalidates on every move event, even one that stayed within the slop.
                    invalidate();
                }
            } else {
                // Finger lifted: the stroke is already in the bitmap, so clearing the path removes
                // nothing from the screen.
                this.drawPath.reset();
            }
        } else {
            // Finger down starts a new path at the touch point and makes that point the reference
            // for the slop check.
            this.drawPath.reset();
            Path drawPath = this.drawPath;
            float currentX = this.currentX;
            float currentY = this.currentY;
            drawPath.moveTo(currentX, currentY);
            this.lastX = currentX;
            this.lastY = currentY;
        }
        return true;
    }

    public final void setDrawColor(int drawColor) {
        this.drawColor = drawColor;
    }

    /**
     * Drawing is off by default, so the view returns false for touches until this is called with
     * true.
     */
    public final void setDrawingEnabled(boolean drawingEnabled) {
        this.drawingEnabled = drawingEnabled;
    }

    public DrawingView(Context context) {
        super(context);
        // Allocated but never stored.
        new LinkedHashMap<>();

        Path drawPath = new Path();
        this.drawPath = drawPath;

        Resources resources = getResources();

        this.drawColor = ResourcesCompat.getColor(resources,
                R.color.og_white, null);

        this.backgroundColor = ResourcesCompat.getColor(getResources(),
                R.color.colorTrans, null);

        // Colors come from app resources, and the slop comes from the platform view configuration
        // for this context.
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }
}
