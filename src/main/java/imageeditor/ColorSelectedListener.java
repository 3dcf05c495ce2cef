/*
 * A two-argument callback that applies a chosen color to an ImageEditorActivity. It stores the int
 * as the activity's textColor and, when the activity has a DrawingView, passes the color to
 * setDrawColor.
 */
package imageeditor;

import biz.obretia.fenvelor.modules.imageeditor.ImageEditorActivity;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import ui.widgets.DrawingView;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import app.prefs.AppLogger;

import app.prefs.AppUtils;

public final class ColorSelectedListener extends Lambda implements Function2 {
    public final ImageEditorActivity activity;

    @Override
    public Object invoke(Object value, Object value2) {
        // The first argument must be a Number and the second a non-null String. A wrong type
        // throws ClassCastException, and a null hex fails the parameter check before any state
        // changes.
        int color = ((Number) value).intValue();
        String hex = (String) value2;
        Intrinsics.checkNotNullParameter(hex, "colorHex");
        String message = Intrinsics.stringPlus("Color Selected for text : ", color);
        AppLogger logger = AppUtils.logger;
        Intrinsics.checkNotNullParameter(message, "message");
        final ImageEditorActivity this_setupColorPalette = this.activity;
        this_setupColorPalette.textColor = color;
        DrawingView drawingView = this_setupColorPalette.drawingView;
        if (drawingView != null) {
            drawingView.setDrawColor(color);
        }
        return Unit.INSTANCE;
    }

    public ColorSelectedListener(ImageEditorActivity activity) {
        super(2);
        this.activity = activity;
    }
}
