package biz.obretia.fenvelor.ui.activities.helpers;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import com.crystal.crystalrangeseekbar.widgets.CrystalSeekbar;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import java.io.File;
import java.util.Calendar;

import app.dialogs.SetDataInViewVideoCoroutineKt;
import app.dialogs.TrimListener;
import app.dialogs.TrimmerClickListener;
import app.dialogs.VideoPlayerListener;
import app.prefs.CacheFileManager;
import app.ui.binding.TrimVideoBinding;
import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.utils.allutils.videotrim.TrimType;
import biz.obretia.fenvelor.utils.allutils.videotrim.TrimVideo;
import biz.obretia.fenvelor.utils.allutils.videotrim.TrimmerUtils;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Trims a picked video: previews it, shows frames along the range bar, and writes the chosen
 * range (seconds) to a new MP4 (TrimmerUtils.trim). The path goes back under
 * TrimVideo.TRIMMED_VIDEO_PATH.
 */
public class ActVideoTrimmer extends AppCompatActivity {

    public static final int DEFAULT_FLAG = 0;
    public static final int DEFAULT_MODE = 0;
    public static final int CLASS_FLAGS = 0;

    public Bundle videoBundle;
    /** The picked URI, then its resolved file path. */
    public Uri videoUri;
    public Uri sourcePath;
    public String outputPath;
    public String filePrefix = "";
    public boolean promptOpenLocation;

    public int trimMode;
    public long minSeconds;
    public long maxSeconds;
    public long totalDuration;
    public long startSeconds;
    public long endSeconds;
    public boolean canTrim = true;

    public TrimVideoBinding controls;
    public PlayerView playerView;
    public ImageView playPause;
    public SimpleExoPlayer player;
    public boolean isPlaying;
    public boolean playbackEnded;
    public Dialog dialog;
    public Dialog progressDialog;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /** While playing, moves the position bar and stops at the range end. */
    public final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (player == null) {
                return;
            }
            isPlaying = player.getPlayWhenReady();
            long seconds = player.getCurrentPosition() / 1000;
            if (seconds >= endSeconds) {
                player.setPlayWhenReady(false);
                isPlaying = false;
                seekTo(startSeconds);
            } else {
                getSeekbar().setMinStartValue(seconds).apply();
            }
            handler.removeCallbacks(this);
            if (isPlaying) {
                handler.postDelayed(this, 100);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_video_trimmer);
        playerView = findViewById(R.id.playerView);
        playPause = findViewById(R.id.playPause);
        controls = TrimVideoBinding.bind(findViewById(R.id.trimControls));
        videoBundle = getIntent().getBundleExtra(TrimVideo.TRIM_VIDEO_BUNDLE);
        if (videoBundle != null) {
            trimMode = videoBundle.getInt(TrimVideo.TRIM_TYPE, TrimType.DEFAULT.ordinal());
            minSeconds = videoBundle.getLong(TrimVideo.MIN_DURATION);
            maxSeconds = videoBundle.getLong(TrimVideo.MAX_DURATION);
            if (videoBundle.getBoolean(TrimVideo.HIDE_SEEK_BAR)) {
                controls.seekbarController.setVisibility(View.GONE);
            }
        }
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                (scope, continuation) -> SetDataInViewVideoCoroutineKt.setDataInViewVideo(this, (Continuation) continuation));
    }

    public static View getPlayButton(ActVideoTrimmer trimmer) {
        return trimmer.playPause;
    }

    public View getSeekView() {
        return controls.seekbarController;
    }

    public CrystalSeekbar getSeekbar() {
        return controls.seekbarController;
    }

    /** Called once videoUri is the resolved file path. */
    public void initVideoView() {
        sourcePath = videoUri;
        totalDuration = TrimmerUtils.getDuration(this, videoUri);
        startSeconds = 0;
        endSeconds = totalDuration;
        if (trimMode == TrimType.MIN_MAX_DURATION.ordinal() && maxSeconds > 0) {
            endSeconds = Math.min(totalDuration, maxSeconds);
        }
        updateCanTrim();

        player = new SimpleExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        playerView.setUseController(false);
        player.addListener(new VideoPlayerListener(this));
        player.setMediaItem(MediaItem.fromUri(videoUri));
        player.prepare();
        player.setPlayWhenReady(false);

        controls.rangeSeekbar.setMinValue(0).setMaxValue(Math.max(1, totalDuration));
        controls.rangeSeekbar.setMinStartValue(startSeconds).setMaxStartValue(endSeconds);
        controls.rangeSeekbar.setOnRangeSeekbarChangeListener((min, max) -> {
            long start = min.longValue();
            if (start != startSeconds) {
                seekTo(start);
            }
            startSeconds = start;
            endSeconds = max.longValue();
            updateCanTrim();
        });
        controls.rangeSeekbar.apply();
        controls.seekbarController.setMinValue(0).setMaxValue(Math.max(1, totalDuration));
        // Only a user's drag seeks: the updater's own moves of the bar call no final-value listener.
        controls.seekbarController.setOnSeekbarFinalValueListener(value -> {
            long seconds = value.longValue();
            if (seconds > startSeconds && seconds < endSeconds) {
                seekTo(seconds);
            }
        });
        controls.seekbarController.apply();
        playPause.setOnClickListener(v -> onActionClick(this));
        controls.trimButton.setOnClickListener(new TrimmerClickListener(this, 1));
        loadThumbnails();
    }

    private void updateCanTrim() {
        long length = endSeconds - startSeconds;
        canTrim = trimMode != TrimType.MIN_MAX_DURATION.ordinal()
                || (length <= maxSeconds && length >= minSeconds);
    }

    /** Eight frames spread over the video, taken off the main thread. */
    private void loadThumbnails() {
        final int[] ids = {R.id.image_one, R.id.image_two, R.id.image_three, R.id.image_four,
                R.id.image_five, R.id.image_six, R.id.image_seven, R.id.image_eight};
        final String path = String.valueOf(sourcePath);
        final long duration = totalDuration;
        new Thread(() -> {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                for (int i = 0; i < ids.length; i++) {
                    final Bitmap frame = retriever.getFrameAtTime(duration * 1000000L * i / ids.length);
                    final int id = ids[i];
                    runOnUiThread(() -> {
                        ImageView view = controls.rootView.findViewById(id);
                        if (view != null && frame != null) {
                            view.setImageBitmap(frame);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }).start();
    }

    /** Seconds. */
    public void seekTo(long seconds) {
        if (player != null) {
            player.seekTo(seconds * 1000);
        }
    }

    /** Play from the range start, or pause. */
    public static void onActionClick(ActVideoTrimmer trimmer) {
        if (trimmer.player == null) {
            return;
        }
        if (trimmer.player.getPlayWhenReady()) {
            trimmer.player.setPlayWhenReady(false);
            trimmer.isPlaying = false;
            trimmer.getSeekView().setVisibility(View.VISIBLE);
        } else {
            if (trimmer.playbackEnded || trimmer.player.getCurrentPosition() / 1000 >= trimmer.endSeconds
                    || trimmer.player.getCurrentPosition() / 1000 < trimmer.startSeconds) {
                trimmer.seekTo(trimmer.startSeconds);
            }
            trimmer.player.setPlayWhenReady(true);
            trimmer.isPlaying = true;
            trimmer.progressUpdater.run();
        }
    }

    /** The trim button: trims a valid range, else tells the limit. */
    public static void onTrimClicked(ActVideoTrimmer trimmer) {
        if (trimmer.canTrim) {
            trimmer.startTrimming();
        } else {
            Toast.makeText(trimmer, trimmer.getString(R.string.txt_smaller) + " "
                    + TrimmerUtils.getLimitedTimeFormatted(trimmer.maxSeconds), Toast.LENGTH_SHORT).show();
        }
    }

    public void trimVideo() {
        onTrimClicked(this);
    }

    /** Writes the range to the cropped-temp folder; TrimListener gets the outcome. */
    public void startTrimming() {
        Calendar calendar = Calendar.getInstance();
        String stamp = calendar.get(Calendar.YEAR) + "_" + calendar.get(Calendar.MONTH) + "_" + calendar.get(Calendar.DAY_OF_MONTH)
                + "_" + calendar.get(Calendar.HOUR_OF_DAY) + "_" + calendar.get(Calendar.MINUTE) + "_" + calendar.get(Calendar.SECOND);
        String prefix = filePrefix.length() > 0 ? filePrefix : "trimmed_video_";
        outputPath = new File(CacheFileManager.INSTANCE.getCroppedTempFolder(), prefix + stamp + ".mp4").toString();
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        progressDialog = new Dialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setContentView(R.layout.alert_convert);
        Window window = progressDialog.getWindow();
        if (window != null) {
            window.setLayout(-1, -2);
        }
        TextView cancel = progressDialog.findViewById(R.id.txt_cancel);
        if (cancel != null) {
            cancel.setOnClickListener(v -> closeTrimmer());
        }
        progressDialog.show();
        TrimmerUtils.trim(String.valueOf(sourcePath), outputPath, startSeconds, endSeconds, new TrimListener(this));
    }

    /** Leaves without a result. */
    public void closeTrimmer() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.setPlayWhenReady(false);
            isPlaying = false;
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(progressUpdater);
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
