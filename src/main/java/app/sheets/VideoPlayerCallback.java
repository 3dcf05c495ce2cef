/*
 * Receives a VideoPlayerSheet through injectVideoPlayerSheet.
 */
package app.sheets;

public interface VideoPlayerCallback {
    void injectVideoPlayerSheet(VideoPlayerSheet sheet);
}
