// Stand-in for the outside colour picker library (MaterialColorPicker), which no registry serves:
// the shape of the colour swatches in the picker dialog.
package colormodel;

public enum ColorShape {
    CIRCLE,
    SQUARE
}
