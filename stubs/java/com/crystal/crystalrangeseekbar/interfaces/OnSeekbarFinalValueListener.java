// Stand-in for CrystalRangeSeekbar (com.crystal:crystalrangeseekbar), which no registry serves:
// told the selected value(s) when the user lets go of a thumb.
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnSeekbarFinalValueListener {
    void finalValue(Number value);
}
