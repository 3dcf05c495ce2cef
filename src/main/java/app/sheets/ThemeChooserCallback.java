/*
 * Receives a ThemeChooserSheet through injectThemeChooserSheet.
 */
package app.sheets;

public interface ThemeChooserCallback {
    void injectThemeChooserSheet(ThemeChooserSheet sheet);
}
