// Stand-in for CrystalRangeSeekbar (com.crystal:crystalrangeseekbar), which no registry serves:
// told the selected value(s) while a thumb moves, and when the value is set by apply().
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarChangeListener {
    void valueChanged(Number minValue, Number maxValue);
}
