/*
 * Adds conversion of a matrix between a view's local and global coordinates on top of the alpha
 * fallback helper. Each method calls the view's own method until that throws NoSuchMethodError,
 * then clears its static flag, so later calls from any instance leave the matrix unchanged.
 */
package app.view.compat;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.view.View;

/**
 * Transforms matrices through the view's own methods while they are available.
 */
public class ViewUtilsImplMatrix extends ViewUtilsImplAlpha {
    /**
     * Whether transformMatrixToGlobal is usable
     */
    public static boolean matrixGlobalSupported = true;
    /**
     * Whether transformMatrixToLocal is usable
     */
    public static boolean matrixLocalSupported = true;

    @SuppressLint("NewApi")
    @Override
    public void transformMatrixToGlobal(View v, Matrix matrix) {
        // Once the flag is false, the matrix passed in stays as it was and the caller gets no
        // error.
        if (matrixGlobalSupported) {
            try {
                v.transformMatrixToGlobal(matrix);
            } catch (NoSuchMethodError e) {
                matrixGlobalSupported = false;
            }
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void transformMatrixToLocal(View v, Matrix matrix) {
        if (matrixLocalSupported) {
            try {
                v.transformMatrixToLocal(matrix);
            } catch (NoSuchMethodError e) {
                matrixLocalSupported = false;
            }
        }
    }

}
