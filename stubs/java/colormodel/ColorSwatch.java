// Stand-in for the outside colour picker library (MaterialColorPicker), which no registry serves:
// the material shade the picker offers when it is given no colour list.
package colormodel;

public enum ColorSwatch {
    _300(new String[]{"#e57373", "#64b5f6", "#81c784", "#fff176", "#ba68c8", "#ffb74d"}),
    _500(new String[]{"#f44336", "#2196f3", "#4caf50", "#ffeb3b", "#9c27b0", "#ff9800"}),
    _700(new String[]{"#d32f2f", "#1976d2", "#388e3c", "#fbc02d", "#7b1fa2", "#f57c00"});

    private final String[] colors;

    ColorSwatch(String[] colors) {
        this.colors = colors;
    }

    /** The shade's colours as "#rrggbb". */
    public String[] getColors() {
        return colors.clone();
    }
}
