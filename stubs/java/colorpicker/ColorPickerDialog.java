// Stand-in for the outside colour picker library (MaterialColorPicker), which no registry serves:
// a simple dialog showing a row-wrapped grid of colour swatches; tapping one hands it to the
// listener and closes the dialog.
package colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.GridLayout;

import colormodel.ColorShape;
import colormodel.ColorSwatch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ColorPickerDialog {

    public static final class Builder {
        private final Context context;
        private String title = "Choose color";
        private List<String> colors;
        private boolean tickPerColor;
        private ColorShape colorShape = ColorShape.CIRCLE;
        private ColorSwatch colorSwatch = ColorSwatch._300;
        private String defaultColor;
        private ColorListenerAdapter colorListener;

        public Builder(Context context) {
            this.context = context;
        }

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public List<String> getColors() { return colors; }
        public void setColors(List<String> colors) { this.colors = colors; }
        public boolean getTickPerColor() { return tickPerColor; }
        public void setTickPerColor(boolean tickPerColor) { this.tickPerColor = tickPerColor; }
        public ColorShape getColorShape() { return colorShape; }
        public void setColorShape(ColorShape colorShape) { this.colorShape = colorShape; }
        public ColorSwatch getColorSwatch() { return colorSwatch; }
        public void setColorSwatch(ColorSwatch colorSwatch) { this.colorSwatch = colorSwatch; }
        public String getDefaultColor() { return defaultColor; }
        public void setDefaultColor(String defaultColor) { this.defaultColor = defaultColor; }
        public ColorListenerAdapter getColorListener() { return colorListener; }
        public void setColorListener(ColorListenerAdapter colorListener) { this.colorListener = colorListener; }

        /** Shows the picker: the given colours, else the swatch's shade. */
        public AlertDialog show() {
            List<String> shown = colors != null && !colors.isEmpty()
                    ? new ArrayList<>(colors) : Arrays.asList(colorSwatch.getColors());
            float density = context.getResources().getDisplayMetrics().density;
            int size = (int) (48 * density);
            int margin = (int) (6 * density);
            GridLayout grid = new GridLayout(context);
            grid.setColumnCount(5);
            grid.setPadding(margin * 2, margin * 2, margin * 2, margin * 2);
            AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setView(grid).create();
            for (String hex : shown) {
                int color = Color.parseColor(hex);
                GradientDrawable swatch = new GradientDrawable();
                swatch.setShape(colorShape == ColorShape.CIRCLE ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
                swatch.setColor(color);
                // The preselected colour gets a thick ring: with tickPerColor in a colour that
                // contrasts with the swatch, else black.
                boolean selected = hex.equalsIgnoreCase(defaultColor);
                int ring = !selected ? Color.LTGRAY
                        : tickPerColor && isDark(color) ? Color.WHITE : Color.BLACK;
                swatch.setStroke((int) ((selected ? 3 : 1) * density), ring);
                View cell = new View(context);
                cell.setBackground(swatch);
                cell.setContentDescription(hex);
                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                params.width = size;
                params.height = size;
                params.setMargins(margin, margin, margin, margin);
                cell.setLayoutParams(params);
                cell.setOnClickListener(v -> {
                    if (colorListener != null) {
                        colorListener.onColorSelected(color, hex);
                    }
                    dialog.dismiss();
                });
                grid.addView(cell);
            }
            dialog.show();
            return dialog;
        }

        private static boolean isDark(int color) {
            return (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000 < 128;
        }
    }
}
