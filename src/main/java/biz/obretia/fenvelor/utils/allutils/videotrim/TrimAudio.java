package biz.obretia.fenvelor.utils.allutils.videotrim;

import android.content.Intent;
import android.net.Uri;

import biz.obretia.fenvelor.ui.activities.helpers.ActAudioTrimmer;

/**
 * Starts {@link ActAudioTrimmer}; it takes the same options as the video trimmer and returns the
 * trimmed path under the same key.
 */
public final class TrimAudio {

    public static final String TRIMMED_AUDIO_PATH = TrimVideo.TRIMMED_VIDEO_PATH;

    private TrimAudio() {
    }

    public static TrimVideo.ActivityBuilder activity(String uri) {
        return new TrimVideo.ActivityBuilder(uri, ActAudioTrimmer.class);
    }

    public static String getTrimmedVideoPath(Intent intent) {
        return intent.getStringExtra(TRIMMED_AUDIO_PATH);
    }

    public static Uri getTrimmedAudioUri(Intent intent) {
        String path = getTrimmedVideoPath(intent);
        return path == null ? null : Uri.parse(path);
    }
}
