package app.sheets;

/**
 * DefaultObretiaSettingFragment's Hilt base casts its fragment component to this type to inject it.
 */
public interface SheetEventListener {
    void injectDefaultObretiaSettingFragment(DefaultObretiaSettingFragment defaultObretiaSettingFragment);
}
