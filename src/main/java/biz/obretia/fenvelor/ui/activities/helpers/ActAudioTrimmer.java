package biz.obretia.fenvelor.ui.activities.helpers;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import app.dialogs.SetDataInViewAudioCoroutineKt;
import app.dialogs.TrimPlayerListener;
import app.ui.binding.AudioTrimmerBinding;
import biz.obretia.fenvelor.utils.allutils.videotrim.TrimType;
import biz.obretia.fenvelor.utils.allutils.videotrim.TrimVideo;
import biz.obretia.fenvelor.utils.allutils.videotrim.TrimmerUtils;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Trims a picked audio file: plays it, lets the user choose the range on a range bar (seconds),
 * and writes the range to a new file (see TrimButtonClickListener and TrimmerUtils.trim). The
 * trimmed path goes back under TrimVideo.TRIMMED_VIDEO_PATH.
 */
public class ActAudioTrimmer extends AppCompatActivity {

    public static final int REQUEST_CODE = 0;
    public static final int DEFAULT_FLAG = 0;
    public static final int DEFAULT_INDEX = 0;

    public AudioTrimmerBinding binding;
    public Bundle audioBundle;
    /** The picked URI. */
    public Uri originalUri;
    /** The picked URI, then its resolved file path. */
    public Uri audioUri;
    public Uri sourcePath;
    public String outputPath;
    public String fileNamePrefix = "";
    public boolean showFileLocation;

    public int trimMode;
    public long minDuration;
    public long maxDuration;
    public long totalDuration;
    public long startPosition;
    public long endPosition;
    /** Whether the selected range satisfies the limits. */
    public boolean valid = true;

    public SimpleExoPlayer controls;
    public boolean playerReady;
    public boolean playbackEnded;
    public Dialog progressDialog;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /** While playing, stops at the range end and polls again every 100 ms. */
    public final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (controls == null) {
                return;
            }
            playerReady = true;
            binding.playerView.setVisibility(View.VISIBLE);
            if (controls.getCurrentPosition() >= endPosition * 1000) {
                controls.setPlayWhenReady(false);
                seekTo(startPosition);
            }
            handler.removeCallbacks(this);
            if (controls.getPlayWhenReady()) {
                handler.postDelayed(this, 100);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AudioTrimmerBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());
        audioBundle = getIntent().getBundleExtra(TrimVideo.TRIM_VIDEO_BUNDLE);
        if (audioBundle != null) {
            trimMode = audioBundle.getInt(TrimVideo.TRIM_TYPE, TrimType.DEFAULT.ordinal());
            minDuration = audioBundle.getLong(TrimVideo.MIN_DURATION);
            maxDuration = audioBundle.getLong(TrimVideo.MAX_DURATION);
        }
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                (scope, continuation) -> SetDataInViewAudioCoroutineKt.setDataInViewAudio(this, (Continuation) continuation));
    }

    public String getLogTag() {
        return "ActAudioTrimmer";
    }

    public void onPathResolved(String path) {
        sourcePath = Uri.parse(path);
    }

    public View getTrimButton() {
        return binding.trimAudio;
    }

    public View getPlayerView() {
        return binding.playerView;
    }

    public static View getPlayButton(ActAudioTrimmer trimmer) {
        return trimmer.binding.playPause;
    }

    /** Range limits from the trim type; the whole file when it is shorter than the maximum. */
    public void setUpTrimmer() {
        startPosition = 0;
        endPosition = totalDuration;
        if (trimMode == TrimType.MIN_MAX_DURATION.ordinal() && maxDuration > 0) {
            endPosition = Math.min(totalDuration, maxDuration);
        }
        valid = trimMode != TrimType.MIN_MAX_DURATION.ordinal() || endPosition - startPosition <= maxDuration;
    }

    public void loadAudio(Uri uri) {
        runOnUiThread(() -> {
            controls = new SimpleExoPlayer.Builder(this).build();
            binding.playerView.setPlayer(controls);
            binding.playerView.setUseController(false);
            controls.addListener(new TrimPlayerListener(this));
            controls.setMediaItem(MediaItem.fromUri(uri));
            controls.prepare();
            controls.setPlayWhenReady(false);
        });
    }

    public void initSeekBar() {
        runOnUiThread(() -> {
            binding.rangeSeekBar.setMinValue(0).setMaxValue(Math.max(1, totalDuration));
            binding.rangeSeekBar.setMinStartValue(startPosition).setMaxStartValue(endPosition);
            binding.rangeSeekBar.setOnRangeSeekbarChangeListener(this::onRangeChanged);
            binding.rangeSeekBar.apply();
        });
    }

    public void initControls() {
        runOnUiThread(() -> binding.playPause.setOnClickListener(v -> handleClick(this)));
    }

    /**
     * Range seek bar listener: seeks only when the start moved (dragging the end alone leaves
     * playback where it is), shows both ends, and in mode 3 re-checks the span against maxDuration.
     */
    public void onRangeChanged(Number minValue, Number maxValue) {
        long start = minValue.longValue();
        long end = maxValue.longValue();
        if (startPosition != start) {
            seekTo(start);
            if (!playerReady) {
                // Hides stale frames until the player reports ready.
                getPlayerView().setVisibility(View.INVISIBLE);
            }
        }
        startPosition = start;
        endPosition = end;
        binding.txtStartDuration.setText(TrimmerUtils.formatSeconds(start));
        binding.txtEndDuration.setText(TrimmerUtils.formatSeconds(end));
        // valid is only recomputed in mode 3; in other modes it keeps its last value.
        if (trimMode == 3) {
            valid = end - start <= maxDuration;
        }
    }

    /** Seconds. */
    public void seekTo(long seconds) {
        if (controls != null) {
            controls.seekTo(seconds * 1000);
        }
    }

    /** Play from the range start, or pause. */
    public static void handleClick(ActAudioTrimmer trimmer) {
        Player player = trimmer.controls;
        if (player == null) {
            return;
        }
        if (player.getPlayWhenReady()) {
            player.setPlayWhenReady(false);
        } else {
            if (trimmer.playbackEnded || player.getCurrentPosition() >= trimmer.endPosition * 1000) {
                trimmer.seekTo(trimmer.startPosition);
            }
            player.setPlayWhenReady(true);
            trimmer.progressUpdater.run();
        }
    }

    /** Leaves without a result. */
    public static void cancelTrim(ActAudioTrimmer trimmer) {
        if (trimmer.controls != null) {
            trimmer.controls.setPlayWhenReady(false);
        }
        trimmer.setResult(Activity.RESULT_CANCELED);
        trimmer.finish();
    }

    /** The display name of the picked file, or null. */
    public static Object getOgFileName(ActAudioTrimmer trimmer, Continuation<?> continuation) {
        Uri uri = trimmer.originalUri;
        if (uri == null) {
            return null;
        }
        if (!"content".equals(uri.getScheme())) {
            return uri.getLastPathSegment();
        }
        try (Cursor cursor = trimmer.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (controls != null) {
            controls.setPlayWhenReady(false);
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(progressUpdater);
        if (controls != null) {
            controls.release();
            controls = null;
        }
        super.onDestroy();
    }
}
