/*
 * Scroll listener for FullscreenImageViewer that reacts when the last visible item changes. It
 * looks that item up in the adapter's list, switches the list ad controller according to the
 * item's kind, and updates the viewer's wasPaused flag to match.
 */
package app.category;

import kotlin.text.Regex;
import app.ads.LastItemScrollListener;
import app.prefs.AppUtils;
import app.prefs.ListAdController;
import app.ui.adapter.FullscreenImageAdapter;

import biz.obretia.fenvelor.ui.activities.categories.FullscreenImageViewer;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class VisibleItemListener extends LastItemScrollListener {
    public final FullscreenImageViewer viewer;

    public VisibleItemListener(FullscreenImageViewer fullscreenImageViewer) {
        super();
        this.viewer = fullscreenImageViewer;
    }

    @Override
    public void onLastVisibleItemChanged(int index) {
        String u = Intrinsics.stringPlus("visible item index ", Integer.valueOf(index));
        Regex appLogger = AppUtils.DIACRITICS_PATTERN;
        Intrinsics.checkNotNullParameter(u, "message");
        // -1 means no visible item, and then nothing changes.
        if (index == -1) {
            return;
        }
        // obj stays null when the adapter or its list is missing, which leads to the final
        // hideAds.
        Object obj = null;
        FullscreenImageAdapter fullscreenImageAdapter = this.viewer.imageAdapter;
        if (fullscreenImageAdapter != null) {
            List items = fullscreenImageAdapter.items;
            if (items != null) {
                obj = items.get(index);
            }
        }
        String u2 = Intrinsics.stringPlus("item in list ", obj);
        Intrinsics.checkNotNullParameter(u2, "message");
        // Only strings are classified; any other item, including null, hides the ads.
        if (obj instanceof String) {
            String str = (String) obj;
            // Video and audio items show the ad, image items hide it.
            if (AppUtils.isVideoUrl(str) || AppUtils.isAudioUrl(str)) {
                // Example: a URL recognised as audio sets wasPaused to true and shows the ad at
                // that index.
                this.viewer.wasPaused = true;
                ListAdController listAdController = ListAdController.instance;
                listAdController.showAd(index);
                return;
            } else if (AppUtils.isImageUrl(str)) {
                this.viewer.wasPaused = false;
                ListAdController.instance.hideAds();
                return;
            } else {
                // A string that is not a video, audio or image URL changes nothing, not even the
                // ad state.
                return;
            }
        }
        ListAdController.instance.hideAds();
    }
}
