/*
 * Lets the user drag, pinch-scale and rotate an overlay view above the image editor, and drop it
 * on iconThree to empty the messageEd field. onTouch reads and writes gesture state kept on the
 * activity. ACTION_DOWN records the drag offset and arms moves, and ACTION_POINTER_DOWN may switch
 * to zoom and records the starting angle. Moves apply translation, scale and rotation, and lift or
 * outside events disarm the gesture. During a drag, header and bottomBar are hidden, iconThree is
 * shown, and iconThree is highlighted while the view's position lies over it.
 */
package imageeditor;

import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.modules.imageeditor.ImageEditorActivity;

import com.google.android.material.textfield.TextInputEditText;

import app.prefs.AppUtils;
import app.ui.binding.FormBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class ImageEditorTouchListener implements View.OnTouchListener {
    public final ImageEditorActivity activity;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        final ImageEditorActivity IMAGE_EDITOR_TOUCH_LISTENER = this.activity;
        int editorFlags = ImageEditorActivity.editorFlags;
        Intrinsics.checkNotNullParameter(IMAGE_EDITOR_TOUCH_LISTENER, "this$0");

        // Always keep view on top
        view.bringToFront();

        Intrinsics.checkNotNullExpressionValue(motionEvent, "motionEvent");
        boolean isDrawingMode = IMAGE_EDITOR_TOUCH_LISTENER.drawingView != null &&
                IMAGE_EDITOR_TOUCH_LISTENER.drawingView.getDrawingEnabled();
        // When a DrawingView exists and has drawing enabled, the whole gesture switch is skipped,
        // but the event is still reported as consumed below.
        if (!isDrawingMode) {
            switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                // A new gesture hides the soft keyboard for inputField, hides header and
                // bottomBar, and shows iconThree as the drop target.
                case MotionEvent.ACTION_DOWN:
                    // Hide keyboard
                    FormBinding binding = IMAGE_EDITOR_TOUCH_LISTENER.binding;
                    // A null binding throws UninitializedPropertyAccessException instead of
                    // continuing with null.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextInputEditText inputFieldView = binding.inputField;
                    Intrinsics.checkNotNullExpressionValue(inputFieldView, "binding.messageEd");
                    AppUtils.hideSoftInput(IMAGE_EDITOR_TOUCH_LISTENER, inputFieldView);
                    FormBinding binding2 = IMAGE_EDITOR_TOUCH_LISTENER.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    RelativeLayout relativeLayout = binding2.header;
                    Intrinsics.checkNotNullExpressionValue(relativeLayout, "bottomLayout");
                    AppUtils.hide(relativeLayout);

                    LinearLayout linearLayout = binding2.bottomBar;
                    Intrinsics.checkNotNullExpressionValue(linearLayout, "topLayout");
                    AppUtils.hide(linearLayout);
                    ImageView imageView = binding2.iconThree;
                    Intrinsics.checkNotNullExpressionValue(imageView, "deleteOption");
                    AppUtils.show(imageView);

                    // The offset between the view's position and the raw screen touch lets moves
                    // place the view at rawX + offset. Example: a view at x=100 touched at
                    // rawX=250 gives an offset of -150; moving the finger to 300 places the view
                    // at 150, so the grab point stays under the finger.
                    IMAGE_EDITOR_TOUCH_LISTENER.dragOffsetX = view.getX() - motionEvent.getRawX();
                    IMAGE_EDITOR_TOUCH_LISTENER.dragOffsetY = view.getY() - motionEvent.getRawY();
                    IMAGE_EDITOR_TOUCH_LISTENER.lastTouchPoint.set(motionEvent.getX(), motionEvent.getY());
                    // Clearing ignoreTouches arms ACTION_MOVE handling. Starting in dragMode with
                    // null pointerCoords keeps rotation off until a second finger lands.
                    IMAGE_EDITOR_TOUCH_LISTENER.ignoreTouches = false;
                    IMAGE_EDITOR_TOUCH_LISTENER.touchMode = IMAGE_EDITOR_TOUCH_LISTENER.dragMode;
                    IMAGE_EDITOR_TOUCH_LISTENER.pointerCoords = null;
                    break;

                // Lifting the last finger first decides whether to clear the text, then restores
                // header and bottomBar and disarms the gesture.
                case MotionEvent.ACTION_UP:
                    FormBinding binding7 = IMAGE_EDITOR_TOUCH_LISTENER.binding;
                    if (binding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ImageView deleteOption2 = binding7.iconThree;
                    Intrinsics.checkNotNullExpressionValue(deleteOption2, "binding.deleteOption");
                    int i2 = (int) view.getX();
                    int i3 = (int) view.getY();
                    deleteOption2.getGlobalVisibleRect(IMAGE_EDITOR_TOUCH_LISTENER.deleteBounds);
                    // The view's top-left position, truncated to int, is tested against
                    // iconThree's global visible rect, and Rect.contains excludes the right and
                    // bottom edges. Example: a view at (120.7, 40.2) tests (120, 40), which lies
                    // inside a rect from (100, 0) to (200, 80).
                    if (IMAGE_EDITOR_TOUCH_LISTENER.deleteBounds.contains(i2, i3)) {
                        // messageEd is looked up in viewCache first. findViewById runs only on a
                        // miss, and a found view is cached for later drops.
                        Map<Integer, View> messageEdCache = IMAGE_EDITOR_TOUCH_LISTENER.viewCache;
                        int messageId = R.id.messageEd;
                        View messageView = messageEdCache.get(messageId);
                        if (messageView == null) {
                            messageView = ImageEditorTouchListener.this.activity.findViewById(messageId);
                            if (messageView != null) {
                                messageEdCache.put(messageId, messageView);
                            } else {
                                messageView = null;
                            }
                        }
                        ((TextInputEditText) messageView).setText((CharSequence) null);
                        // A drop on iconThree empties the field with setText(null), and
                        // resetDeleteState runs before the icon is hidden.
                        IMAGE_EDITOR_TOUCH_LISTENER.resetDeleteState();
                    }
                    FormBinding binding11 = IMAGE_EDITOR_TOUCH_LISTENER.binding;
                    if (binding11 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ImageView deleteOption3 = binding11.iconThree;
                    Intrinsics.checkNotNullExpressionValue(deleteOption3, "deleteOption");
                    AppUtils.hide(deleteOption3);

                    // Reset delete state after hiding
                    IMAGE_EDITOR_TOUCH_LISTENER.deleteHighlighted = false;

                    RelativeLayout relativeLayout3 = binding11.header;
                    Intrinsics.checkNotNullExpressionValue(relativeLayout3, "bottomLayout");
                    AppUtils.show(relativeLayout3);

                    LinearLayout linearLayout6 = binding11.bottomBar;
                    Intrinsics.checkNotNullExpressionValue(linearLayout6, "topLayout");
                    AppUtils.show(linearLayout6);
                    if (IMAGE_EDITOR_TOUCH_LISTENER.touchMode == IMAGE_EDITOR_TOUCH_LISTENER.dragMode) {
                        // The coordinates are read but not used
                        motionEvent.getX();
                        motionEvent.getY();
                    }
                    // With ignoreTouches set, ACTION_MOVE does nothing until the next ACTION_DOWN.
                    // Clearing pointerCoords stops the rotation step until a new
                    // ACTION_POINTER_DOWN.
                    IMAGE_EDITOR_TOUCH_LISTENER.ignoreTouches = true;
                    IMAGE_EDITOR_TOUCH_LISTENER.touchMode = 0;
                    IMAGE_EDITOR_TOUCH_LISTENER.pointerCoords = null;
                    IMAGE_EDITOR_TOUCH_LISTENER.touchMode = 0;
                    IMAGE_EDITOR_TOUCH_LISTENER.pointerCoords = null;
                    break;

                // A second finger starts a pinch. Zoom mode is entered only when the spacing value
                // exceeds 10; otherwise touchMode is left unchanged, so a drag in progress
                // continues. The midpoint of pointers 0 and 1 is stored in midPoint.
                case MotionEvent.ACTION_POINTER_DOWN:
                    IMAGE_EDITOR_TOUCH_LISTENER.pinchDistance = IMAGE_EDITOR_TOUCH_LISTENER.spacing(motionEvent);
                    if (IMAGE_EDITOR_TOUCH_LISTENER.pinchDistance > 10f) {
                        IMAGE_EDITOR_TOUCH_LISTENER.midPoint.set(
                                (motionEvent.getX(0) + motionEvent.getX(1)) / 2,
                                (motionEvent.getY(0) + motionEvent.getY(1)) / 2
                        );
                        IMAGE_EDITOR_TOUCH_LISTENER.touchMode = IMAGE_EDITOR_TOUCH_LISTENER.zoomMode;
                    }
                    // Starting coordinates are stored in the order x0, x1, y0, y1. A non-null
                    // array is what lets ACTION_MOVE run the rotation step.
                    IMAGE_EDITOR_TOUCH_LISTENER.pointerCoords = new float[4];
                    float[] coords = IMAGE_EDITOR_TOUCH_LISTENER.pointerCoords;
                    if (coords != null) {
                        coords[0] = motionEvent.getX(0);
                    }
                    float[] coords2 = IMAGE_EDITOR_TOUCH_LISTENER.pointerCoords;
                    if (coords2 != null) {
                        coords2[1] = motionEvent.getX(1);
                    }
                    float[] coords3 = IMAGE_EDITOR_TOUCH_LISTENER.pointerCoords;
                    if (coords3 != null) {
                        coords3[2] = motionEvent.getY(0);
                    }
                    float[] coords4 = IMAGE_EDITOR_TOUCH_LISTENER.pointerCoords;
                    if (coords4 != null) {
                        coords4[3] = motionEvent.getY(1);
                    }
                    // startAngle is the baseline each move compares against. Moves add the
                    // difference to the view's rotation and then advance the baseline.
                    IMAGE_EDITOR_TOUCH_LISTENER.startAngle = IMAGE_EDITOR_TOUCH_LISTENER.angle(motionEvent);
                    break;

                // Action 2 is ACTION_MOVE, and it does nothing while ignoreTouches is set.
                case 2:
                    if (!IMAGE_EDITOR_TOUCH_LISTENER.ignoreTouches) {
                        if (IMAGE_EDITOR_TOUCH_LISTENER.touchMode == IMAGE_EDITOR_TOUCH_LISTENER.dragMode) {
                            // A zero-duration animation moves the view straight to the raw finger
                            // position plus the offset captured on ACTION_DOWN.
                            view.animate()
                                    .x(motionEvent.getRawX() + IMAGE_EDITOR_TOUCH_LISTENER.dragOffsetX)
                                    .y(motionEvent.getRawY() + IMAGE_EDITOR_TOUCH_LISTENER.dragOffsetY)
                                    .setDuration(0)
                                    .start();
                            FormBinding binding5 = IMAGE_EDITOR_TOUCH_LISTENER.binding;
                            if (binding5 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ImageView deleteOption = binding5.iconThree;
                            Intrinsics.checkNotNullExpressionValue(deleteOption, "binding.deleteOption");

                            int deleteTriggerYV = (int) view.getX();
                            int locationYV = (int) view.getY();
                            deleteOption.getGlobalVisibleRect(IMAGE_EDITOR_TOUCH_LISTENER.deleteBounds);
                            if (IMAGE_EDITOR_TOUCH_LISTENER.deleteBounds.contains(deleteTriggerYV, locationYV)) {
                                // deleteHighlighted makes the red background, the haptic tap and
                                // the faded hint happen once on entering the rect, not on every
                                // move inside it. FLAG_IGNORE_GLOBAL_SETTING asks for the tap even
                                // when haptics are turned off in system settings.
                                if (!IMAGE_EDITOR_TOUCH_LISTENER.deleteHighlighted) {
                                    IMAGE_EDITOR_TOUCH_LISTENER.deleteHighlighted = true;
                                    FormBinding binding6 = IMAGE_EDITOR_TOUCH_LISTENER.binding;
                                    if (binding6 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    binding6.iconThree.setBackgroundColor(ContextCompat.getColor(IMAGE_EDITOR_TOUCH_LISTENER, R.color.record_red));
                                    IMAGE_EDITOR_TOUCH_LISTENER.getWindow().getDecorView().performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                                    if (IMAGE_EDITOR_TOUCH_LISTENER.deleteHintText != null) {
                                        IMAGE_EDITOR_TOUCH_LISTENER.deleteHintText.setAlpha(0.5f);
                                    }
                                }
                            } else if (IMAGE_EDITOR_TOUCH_LISTENER.deleteHighlighted) {
                                // Leaving the rect after a highlight calls resetDeleteState and
                                // restores full hint opacity.
                                IMAGE_EDITOR_TOUCH_LISTENER.resetDeleteState();
                                if (IMAGE_EDITOR_TOUCH_LISTENER.deleteHintText != null) {
                                    IMAGE_EDITOR_TOUCH_LISTENER.deleteHintText.setAlpha(1.0f);
                                }
                            }
                        }
                        // Scaling and rotation run only in zoom mode with exactly two pointers, so
                        // a third finger pauses them.
                        if (IMAGE_EDITOR_TOUCH_LISTENER.touchMode == IMAGE_EDITOR_TOUCH_LISTENER.zoomMode && motionEvent.getPointerCount() == 2) {
                            float newSpacing = IMAGE_EDITOR_TOUCH_LISTENER.spacing(motionEvent);
                            // A spacing of 10 or less skips the scale update but still lets
                            // rotation run below.
                            if (newSpacing > 10f) {
                                // The new scale is the ratio to the previous spacing times the
                                // current scaleX, and pinchDistance is then updated, so each move
                                // scales incrementally. Example: pinchDistance 200, new spacing
                                // 220 and scaleX 1.0 give 1.1; a next spacing of 242 gives 242/220
                                // × 1.1 = 1.21. Both axes take the X-derived value, so scaling
                                // stays uniform.
                                float scale = (newSpacing / IMAGE_EDITOR_TOUCH_LISTENER.pinchDistance) * view.getScaleX();
                                view.setScaleX(scale);
                                view.setScaleY(scale);
                                IMAGE_EDITOR_TOUCH_LISTENER.pinchDistance = newSpacing;
                            }
                            float[] currentCoords = IMAGE_EDITOR_TOUCH_LISTENER.pointerCoords;
                            if (currentCoords != null) {
                                IMAGE_EDITOR_TOUCH_LISTENER.currentAngle = IMAGE_EDITOR_TOUCH_LISTENER.angle(motionEvent);
                                // Rotation adds the angle change since the last event to the
                                // view's current rotation. For example, startAngle 30 and
                                // currentAngle 35 turn the view 5 further.
                                float newRotation = view.getRotation() + (IMAGE_EDITOR_TOUCH_LISTENER.currentAngle - IMAGE_EDITOR_TOUCH_LISTENER.startAngle);
                                view.setRotation(newRotation);
                                IMAGE_EDITOR_TOUCH_LISTENER.startAngle = IMAGE_EDITOR_TOUCH_LISTENER.currentAngle;
                            }
                        }
                    }
                    break;

                // Action 4 is ACTION_OUTSIDE. It disarms the gesture as ACTION_UP does, but leaves
                // header, bottomBar, iconThree and the text untouched.
                case 4:
                    IMAGE_EDITOR_TOUCH_LISTENER.ignoreTouches = true;
                    IMAGE_EDITOR_TOUCH_LISTENER.touchMode = 0;
                    IMAGE_EDITOR_TOUCH_LISTENER.pointerCoords = null;
                    IMAGE_EDITOR_TOUCH_LISTENER.touchMode = 0;
                    IMAGE_EDITOR_TOUCH_LISTENER.pointerCoords = null;
                    break;

                // Action 6 is ACTION_POINTER_UP. touchMode is reset to 0 and pointerCoords
                // cleared, so the remaining finger cannot rotate the view.
                case 6:
                    IMAGE_EDITOR_TOUCH_LISTENER.touchMode = 0;
                    IMAGE_EDITOR_TOUCH_LISTENER.pointerCoords = null;
                    break;

                // Other actions, ACTION_CANCEL among them, are consumed without changing any
                // state.
                default:
                    return true;
            }
        }
        // Returning true consumes every event, which keeps ACTION_MOVE and ACTION_UP arriving
        // after ACTION_DOWN.
        return true;
    }

    public ImageEditorTouchListener(ImageEditorActivity activity) {
        this.activity = activity;
    }
}
