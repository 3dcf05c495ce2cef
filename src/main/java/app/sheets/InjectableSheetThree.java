package app.sheets;

/** Hilt base of {@link VideoPlayerSheet}: injects it through {@link VideoPlayerCallback}. */
public abstract class InjectableSheetThree extends HiltBottomSheet {
    @Override
    protected void injectSheet(Object component) {
        ((VideoPlayerCallback) component).injectVideoPlayerSheet((VideoPlayerSheet) this);
    }
}
