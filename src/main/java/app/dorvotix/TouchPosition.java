package app.dorvotix;

import android.graphics.Point;

/**
 * The last point where the in-call screen was pressed, in raw screen coordinates; kept once for the
 * whole process.
 */
public final class TouchPosition {
    public static final TouchPosition instance = new TouchPosition();

    public final Point touchPoint = new Point();

    private TouchPosition() {
    }
}
