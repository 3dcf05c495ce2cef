/*
 * Holds two constant int arrays of consecutive values, with three in the first and thirteen in the
 * second. The second array continues right after the last value of the first.
 */
package sync;

public final class ThemeResourceIds {

    public static final int[] firstIdGroup = new int[] {
            2130970043,
            2130970044,
            2130970045,
    };

    public static final int[] secondIdGroup = new int[] {
            2130970046,
            2130970047,
            2130970048,
            2130970049,
            2130970050,
            2130970051,
            2130970052,
            2130970053,
            2130970054,
            2130970055,
            2130970056,
            2130970057,
            2130970058,
    };
}
