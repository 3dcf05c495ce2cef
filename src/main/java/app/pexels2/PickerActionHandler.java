/*
 * Reacts to video adapter events on the video picker screen. A Cleared event refreshes the done
 * button, and a Reset event shows the selection-limit error with haptic feedback. A Selected event
 * opens FullscreenImageViewer on the picker's full video list, starting at the tapped position.
 */
package app.pexels2;

import android.content.Intent;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.modules.pexels.model.VideoFiles;
import biz.obretia.fenvelor.modules.pexels.model.Videos;
import biz.obretia.fenvelor.modules.pexels.ui.activities.PexelVideoPicker;
import biz.obretia.fenvelor.ui.activities.categories.FullscreenImageViewer;

import app.prefs.AppUtils;
import app.ui.adapter.VideoAdapter;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class PickerActionHandler implements VideoAdapter.VideoEventListener {

    public final PexelVideoPicker picker;

    public PickerActionHandler(PexelVideoPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onEvent(VideoAdapter.VideoEvent event) {
        if (event instanceof VideoAdapter.VideoEvent.Cleared) {
            picker.updateDoneButton();
        } else if (event instanceof VideoAdapter.VideoEvent.Reset) {
            // The value 6 is only a format argument for the error message; no limit is enforced
            // here.
            AppUtils.showError(picker,
                    picker.getString(R.string.video_select_limit, 6));
            picker.getWindow().getDecorView().performHapticFeedback(0, 2);
        } else if (event instanceof VideoAdapter.VideoEvent.Selected) {
            ArrayList<String> videoUrls = new ArrayList<>();
            Iterable<Videos> videos = picker.videos;
            // Each video contributes exactly one entry, an empty string when it has no file for
            // the category or the file has no link. This keeps list indexes aligned with the
            // adapter position sent as start_position. For example, three videos where the second
            // lacks a file give [a, "", c], and position 2 still points at c.
            ArrayList<String> links = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(videos, 10));
            for (Videos video : videos) {
                VideoFiles files = video.getVideoForCategory();
                String link;
                if (files == null || (link = files.getLink()) == null) {
                    link = "";
                }
                links.add(link);
            }
            videoUrls.addAll(links);
            Intent intent = new Intent(picker, FullscreenImageViewer.class);
            intent.putExtra("images", videoUrls);
            intent.putExtra("start_position", ((VideoAdapter.VideoEvent.Selected) event).position);
            intent.putExtra("should_center_crop", true);
            picker.startActivity(intent);
        }
    }
}
