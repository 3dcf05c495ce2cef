package biz.obretia.fenvelor.utils.allutils.videotrim;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import biz.obretia.fenvelor.ui.activities.helpers.ActVideoTrimmer;

/**
 * Starts {@link ActVideoTrimmer} for a picked video and reads its result: the trimmer returns the
 * trimmed file's path under {@link #TRIMMED_VIDEO_PATH}.
 */
public final class TrimVideo {

    public static final String TRIM_VIDEO_BUNDLE = "trim_video_bundle";
    public static final String TRIM_VIDEO_URI = "trim_video_uri";
    public static final String TRIM_TYPE = "trim_type";
    public static final String MIN_DURATION = "min_duration";
    public static final String MAX_DURATION = "max_duration";
    public static final String HIDE_SEEK_BAR = "hide_seek_bar";
    public static final String TRIMMED_VIDEO_PATH = "trimmed_video_path";

    private TrimVideo() {
    }

    public static ActivityBuilder activity(String uri) {
        return new ActivityBuilder(uri, ActVideoTrimmer.class);
    }

    public static String getTrimmedVideoPath(Intent intent) {
        return intent.getStringExtra(TRIMMED_VIDEO_PATH);
    }

    public static Uri getTrimmedVideoUri(Intent intent) {
        String path = getTrimmedVideoPath(intent);
        return path == null ? null : Uri.parse(path);
    }

    /** Collects the trim options into the bundle the trimmer activities read. */
    public static final class ActivityBuilder {
        private final String uri;
        private final Class<? extends Activity> trimmer;
        private TrimType trimType = TrimType.DEFAULT;
        private long minDuration;
        private long maxDuration;
        private boolean hideSeekBar;

        ActivityBuilder(String uri, Class<? extends Activity> trimmer) {
            this.uri = uri;
            this.trimmer = trimmer;
        }

        public ActivityBuilder setTrimType(TrimType trimType) {
            this.trimType = trimType;
            return this;
        }

        /** Seconds. */
        public ActivityBuilder setMinToMax(long min, long max) {
            this.minDuration = min;
            this.maxDuration = max;
            return this;
        }

        public ActivityBuilder setHideSeekBar(boolean hide) {
            this.hideSeekBar = hide;
            return this;
        }

        public Intent getIntent(Context context) {
            Bundle bundle = new Bundle();
            bundle.putString(TRIM_VIDEO_URI, uri);
            bundle.putInt(TRIM_TYPE, trimType.ordinal());
            bundle.putLong(MIN_DURATION, minDuration);
            bundle.putLong(MAX_DURATION, maxDuration);
            bundle.putBoolean(HIDE_SEEK_BAR, hideSeekBar);
            Intent intent = new Intent(context, trimmer);
            intent.putExtra(TRIM_VIDEO_BUNDLE, bundle);
            return intent;
        }

        public void start(Activity activity, ActivityResultLauncher<Intent> launcher) {
            launcher.launch(getIntent(activity));
        }

        public void start(Fragment fragment, ActivityResultLauncher<Intent> launcher) {
            launcher.launch(getIntent(fragment.requireContext()));
        }
    }
}
