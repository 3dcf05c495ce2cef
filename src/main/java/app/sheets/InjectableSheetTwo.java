package app.sheets;

/** Hilt base of {@link ThemeChooserSheet}: injects it through {@link ThemeChooserCallback}. */
public abstract class InjectableSheetTwo extends HiltBottomSheet {
    @Override
    protected void injectSheet(Object component) {
        ((ThemeChooserCallback) component).injectThemeChooserSheet((ThemeChooserSheet) this);
    }
}
