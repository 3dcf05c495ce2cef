package app.sheets;

/** Hilt base of {@link DefaultObretiaSettingFragment}: injects it through {@link SheetEventListener}. */
public abstract class InjectableSheetOne extends HiltBottomSheet {
    @Override
    protected void injectSheet(Object component) {
        ((SheetEventListener) component).injectDefaultObretiaSettingFragment((DefaultObretiaSettingFragment) this);
    }
}
