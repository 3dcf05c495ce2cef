package app.sheets;

import org.jetbrains.annotations.NotNull;

/**
 * Callback that receives the AudioPlayerSheet that was chosen.
 */
public interface PlayerSheetListener {
    /**
     * @param selected the chosen sheet
     */
    void onSheetChosen(@NotNull AudioPlayerSheet selected);
}
