package app.sheets;

/** Hilt base of {@link AudioPlayerSheet}: injects it through {@link PlayerSheetListener}. */
public abstract class BaseAudioPlayerSheet extends HiltBottomSheet {
    @Override
    protected void injectSheet(Object component) {
        ((PlayerSheetListener) component).onSheetChosen((AudioPlayerSheet) this);
    }
}
