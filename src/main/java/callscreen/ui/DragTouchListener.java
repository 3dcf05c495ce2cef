/*
 * Lets the user drag one view inside a parent and turns the drop position into an answer or reject
 * decision. ACTION_DOWN starts a drag and records the offset between the finger and the view.
 * ACTION_MOVE moves the view, clamped to the parent's size, and reports hover state. ACTION_UP or
 * ACTION_CANCEL ends the drag and compares the view's x with the rounded x of each target. The
 * handle counts as on the answer target when it is at or right of it, and on the reject target
 * when it is at or left of it. Answer wins if both hold, and the view springs back if neither
 * does.
 */
package callscreen.ui;

import android.view.MotionEvent;
import android.view.View;

public class DragTouchListener implements View.OnTouchListener {
    public View draggedView;
    public View parentView;
    /**
     * Set at ACTION_DOWN to the view position minus the raw finger position; adding it to a later
     * raw coordinate gives the view's new position.
     */
    public float touchOffsetX, touchOffsetY;
    /**
     * Parent width and height act as the far clamping edges; they and the drag sizes are measured
     * on the first ACTION_DOWN only and never refreshed.
     */
    public float maxX, maxY;
    public int dragWidth, dragHeight;
    public boolean dragging;
    public boolean initialized = false;
    public DragCallback callback;
    public View answerTarget; // Target for 'Answer' action
    public View rejectTarget; // Target for 'Reject' action

    public interface DragCallback {
        void onAnswerHover();   // Triggered when hovering over Answer
        void onRejectHover();   // Triggered when hovering over Reject
        void onAnswerReleased(); // Triggered when not hovering over Answer
        void onRejectReleased(); // Triggered when not hovering over Reject
        void onDragStarted(View view); // Triggered when dragging starts
        void onDragEnded(View view); // Triggered when dragging ends
        void onAnswerAccepted(); // Triggered when dropped on Answer
        void onRejectAccepted(); // Triggered when dropped on Reject
    }


    public DragTouchListener(View draggedView, View parentView) {
        this.draggedView = draggedView;
        this.parentView = parentView;
        dragging = false;
        initialized = false;
        callback = null; // Default to null if not set
        
    }

    /**
     * Rounds to the nearest multiple of ten, with halves going down: 37 gives 40, 35 gives 30.
     * Because integer division truncates, a negative x moves toward zero, so -17 gives -10.
     */
    public final int roundToTen(int x) {
        int rounded = (x / 10) * 10;
        int next = rounded + 10;
        return x - rounded > next - x ? next : rounded;
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        if (dragging) {
            float rawX = e.getRawX();
            float rawY = e.getRawY();
            float[] bounds = new float[4]; // bounds[0] = x1, bounds[1] = y1, bounds[2] = x2, bounds[3] = y2
            
            // ---- Clamp position to parent bounds ----
            bounds[0] = rawX + touchOffsetX;
            // Example: a view at x 100 pressed at raw x 150 gets offset -50, and a move to raw x
            // 180 places it at 130. With dragWidth 80 and maxX 400, a proposed 350 would end at
            // 430, so it is pulled back to 320.
            if (bounds[0] < 0f) bounds[0] = 0f;
            bounds[2] = bounds[0] + dragWidth;
            if (bounds[2] > maxX) {
                bounds[2] = maxX;
                bounds[0] = bounds[2] - dragWidth;
            }
            bounds[1] = rawY + touchOffsetY;
            if (bounds[1] < 0f) bounds[1] = 0f;
            bounds[3] = bounds[1] + dragHeight;
            if (bounds[3] > maxY) {
                bounds[3] = maxY;
                bounds[1] = bounds[3] - dragHeight;
            }

            int action = e.getAction();
            // During a drag, any action other than move, up or cancel is consumed without moving
            // the view.
            if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
                if (action == MotionEvent.ACTION_MOVE) {
                    draggedView.animate()
                        .x(bounds[0])
                        .y(bounds[1])
                        .setDuration(0)
                        .start();
                    dispatchDragState();
                    return true;
                } else {
                    return true;
                }
            } else {
                if (callback != null) {
                    callback.onDragEnded(draggedView);
                }
                touchOffsetX = 0f;
                touchOffsetY = 0f;
                dragging = false;
                Boolean triggered = false;
                // The 20-pixel slack lets the handle count before it fully reaches the target: a
                // target at 412 rounds to 410, and a handle at 390 qualifies.
                int draggedViewX = (int) draggedView.getX() + 20;
                int answerTargetX = roundToTen((int) answerTarget.getX());
                int rejectTargetX = roundToTen((int) rejectTarget.getX());
                if (draggedViewX >= answerTargetX) {
                    triggered = true;
                    this.callback.onAnswerAccepted();
                }
                // Reject is tested only if answer did not fire, with the slack applied in the
                // other direction.
                if ((!triggered) && (((int) draggedView.getX()) - 20) <= rejectTargetX) {
                    triggered = true;
                    this.callback.onRejectAccepted();
                }
                if (!triggered) {
                    // No target was reached, so the view's translation animates back to zero over
                    // 300 ms.
                    draggedView.animate().translationX(0f).translationY(0f).setDuration(300);
                }
                return true;
            }
        } else if (e.getAction() == MotionEvent.ACTION_DOWN) {
            dragging = true;
            if (!initialized) {
                dragWidth = draggedView.getWidth();
                draggedView.getX();
                touchOffsetX = 0f;
                dragHeight = draggedView.getHeight();
                draggedView.getY();
                touchOffsetY = 0f;
                maxX = 0f + parentView.getWidth();
                maxY = 0f + parentView.getHeight();
                initialized = true;
            }
            // The offsets come from v, the touched view, while movement is applied to draggedView;
            // the two agree when the listener is attached to the dragged view.
            touchOffsetX = v.getX() - e.getRawX();
            touchOffsetY = v.getY() - e.getRawY();
            if (callback != null) {
                callback.onDragStarted(draggedView);
            }
            dispatchDragState();
            return true;
        } else {
            // Outside a drag, events other than ACTION_DOWN are not consumed.
            return false;
        }
    }

    /**
     * Uses the same thresholds as the drop check, so each call fires one answer callback and then
     * one reject callback; the reject callback runs last, and its change to the centre image is
     * the one that stays.
     */
    public final void dispatchDragState() {
        // Check hover for answer
        int draggedViewX = (int) draggedView.getX() + 20;
        int answerTargetX = roundToTen((int) answerTarget.getX());
        
        
        int rejectTargetX = roundToTen((int) rejectTarget.getX());
        
        
        if (draggedViewX >= answerTargetX) {
            callback.onAnswerHover();
        }
        else{
            callback.onAnswerReleased();
        }

        draggedViewX = (int) draggedView.getX() - 20;

        // Check hover for reject
        if (draggedViewX <= rejectTargetX) {
            callback.onRejectHover();
        } else {
            callback.onRejectReleased();
        }
    }
}
