// Stand-in for the outside colour picker library (MaterialColorPicker), which no registry serves:
// hands the picked colour (as int and as "#rrggbb") to a Kotlin function.
package colorpicker;

import kotlin.jvm.functions.Function2;

public final class ColorListenerAdapter {
    private final Function2<? super Integer, ? super String, ?> listener;

    public ColorListenerAdapter(Function2<? super Integer, ? super String, ?> listener) {
        this.listener = listener;
    }

    public void onColorSelected(int color, String colorHex) {
        listener.invoke(color, colorHex);
    }
}
