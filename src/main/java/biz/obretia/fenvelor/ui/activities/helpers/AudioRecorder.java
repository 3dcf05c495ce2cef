/*
 * Records microphone audio into a new file in the music cache directory and runs the screen that
 * controls it. onCreate inflates and binds the layout, failing fast if a required view is absent,
 * then sets up the toolbar and gives each of the four buttons a click listener. startRecording
 * creates the file, configures and starts a MediaRecorder, and starts a one-second Timer whose
 * ticks post RecordingTimeUpdater to the UI thread, which reads startTime to show the elapsed
 * time. stopRecording releases the recorder, cancels the timer and swaps the buttons back;
 * cancelRecording does the same, then deletes the file and closes the screen.
 */
package biz.obretia.fenvelor.ui.activities.helpers;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import biz.obretia.fenvelor.R;

import app.ui.binding.MainBinding;
import app.ui.binding.ToolbarBinding2;
import app.dialogs.AudioRecorderBaseActivity;
import app.ui.fragments.SecondaryClickHandler;
import app.listeners.ClickDispatcher;
import app.prefs.AppUtils;
import app.prefs.CacheFileManager;
import androidx.appcompat.content.res.AppCompatResources;
import app.ui.ViewClickListener;
import app.util.CommonUtils;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public final class AudioRecorder extends AudioRecorderBaseActivity {

    public static final int DEFAULT_ID = 0;
    /**
     * Backs _$_findCachedViewById, mapping view ids to views already found so repeat lookups skip
     * findViewById.
     */
    public Map<Integer, View> cachedViews = new LinkedHashMap<>();

    public MainBinding binding;
    /**
     * True only between a successful start in startRecording and stopRecording; onPause reads it
     * to decide whether to discard the recording.
     */
    public boolean recording;
    /**
     * Set by startRecording and nulled by stopRecording after release, so a null recorder makes
     * stopRecording do nothing.
     */
    public MediaRecorder recorder;
    /**
     * The file being recorded into; cancelRecording deletes it and clears this field.
     */
    public File outputFile;

    /**
     * Wall-clock milliseconds at the start of recording, read on every tick by
     * RecordingTimeUpdater to compute the elapsed time.
     */
    public long startTime;
    /**
     * Replaced on each start and cancelled by stopRecording whether stopping succeeds or fails.
     */
    public Timer recordingTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTheme();

        var content = getLayoutInflater().inflate(R.layout.activity_audio_recorder, null, false);
        // i always holds the id currently being looked up, so when a lookup returns null control
        // falls through to the throw with that id; if playBtn is absent, the message ends with
        // playBtn's full resource name.
        int i = R.id.done;
        var doneButton = (FloatingActionButton) CommonUtils.findViewByIdRecursive(content, R.id.done);
        if (doneButton != null) {
            i = R.id.playBtn;
            var playButton = (FloatingActionButton) CommonUtils.findViewByIdRecursive(content, R.id.playBtn);
            if (playButton != null) {
                i = R.id.recHint;
                var hintText = (TextView) CommonUtils.findViewByIdRecursive(content, R.id.recHint);
                if (hintText != null) {
                    i = R.id.recordBtn;
                    var recordButton = (FloatingActionButton) CommonUtils.findViewByIdRecursive(content, R.id.recordBtn);
                    if (recordButton != null) {
                        i = R.id.recordingTime;
                        var timeText = (TextView) CommonUtils.findViewByIdRecursive(content, R.id.recordingTime);
                        if (timeText != null) {
                            i = R.id.tl;
                            View toolbarView = CommonUtils.findViewByIdRecursive(content, R.id.tl);
                            if (toolbarView != null) {
                                var toolbar = ToolbarBinding2.bind(toolbarView);
                                i = R.id.tryAgain;
                                var tryAgainButton = (FloatingActionButton) CommonUtils.findViewByIdRecursive(content, R.id.tryAgain);
                                if (tryAgainButton != null) {
                                    // Built only once all seven views were found; the inflated
                                    // root must be a RelativeLayout or this cast fails.
                                    binding = new MainBinding((RelativeLayout) content, doneButton,
                                        playButton, hintText, recordButton,
                                        timeText, toolbar,
                                        tryAgainButton);
                                    RelativeLayout root = binding.getRelativeRoot();
                                    setContentView(root);
                                    // Keeps the display awake while this window is visible, since
                                    // the screen turning off would pause the activity and onPause
                                    // would discard the recording.
                                    super.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                    var titleBar = (MaterialToolbar) ((ToolbarBinding2) binding.bannerView).toolbar;
                                    titleBar.setTitle(getString(R.string.audio_recorder));
                                    {
                                        var actionBarToolbar = (MaterialToolbar) ((ToolbarBinding2) binding.bannerView).toolbar;
                                        // The toolbar must become the support action bar before
                                        // getSupportActionBar below can return it.
                                        setSupportActionBar(actionBarToolbar);
                                    }

                                    var supportActionBar = getSupportActionBar();
                                    if (supportActionBar != null) {
                                        supportActionBar.setDisplayHomeAsUpEnabled(true);
                                    }

                                    // The up button, drawn as a close icon, reaches
                                    // onOptionsItemSelected as android.R.id.home, which cancels
                                    // the recording.
                                    if ((supportActionBar = getSupportActionBar()) != null) {
                                        supportActionBar.setHomeAsUpIndicator(R.drawable.ic_close_fill);
                                    }

                                    // Each of the four buttons gets a listener holding this
                                    // activity and a numeric code; the two with code 4 use
                                    // different listener classes.
                                    var head = (FloatingActionButton) binding.lnrContent;
                                    head.setOnClickListener(new SecondaryClickHandler(this, 7));
                                    var body = (FloatingActionButton) binding.secondaryView;
                                    body.setOnClickListener(new ViewClickListener(this, 5));
                                    var fab = (FloatingActionButton) binding.actionButton;
                                    fab.setOnClickListener(new ClickDispatcher(this, 4));
                                    fab = (FloatingActionButton) binding.fabView;
                                    fab.setOnClickListener(new app.ui.ClickDispatcher(this, 4));
                                    // Returning here skips the throw below, which is reached only
                                    // when a lookup came back null.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the numeric id into its package:type/name form for the message.
        String s = content.getResources().getResourceName(i);
        NullPointerException noError = new NullPointerException("Missing required view with ID: ".concat(s));
        throw noError;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Pressing up discards any recording and finishes, then still passes the item on to the
        // default handling.
        if (item.getItemId() == android.R.id.home) {
            cancelRecording();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Leaving the screen mid-recording stops it, deletes the file and finishes the activity
        // rather than keeping a partial file.
        if (recording) {
            cancelRecording();
        }
        super.onPause();
    }

    public final void startRecording() {
        // Ensures the cache folders exist; the mkdirs check covers the music folder in case it
        // still does not.
        CacheFileManager.instance.createCacheDirectories();
        String musicDirectory = CacheFileManager.instance.getMusicCacheDirectory();
        File directory = new File(musicDirectory);
        if (!directory.exists()) {
            directory.mkdirs();
        }

        try {
            // createTempFile adds a random part between prefix and suffix, so two starts in the
            // same millisecond still get distinct files; an IOException here reaches the outer
            // catch.
            File file = File.createTempFile(System.currentTimeMillis() + "_Recording" /* prefix */, ".mp3" /* suffix */,
                directory /* directory */);
            this.outputFile = file;
            // MediaRecorder needs this order: audio source, then output format, then output file,
            // encoder and its settings, then prepare, then start; out of order it throws
            // IllegalStateException.
            this.recorder = new MediaRecorder();
            if (recorder != null) {
                this.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            }

            if (recorder != null) {
                this.recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            }

            if (recorder != null) {
                file = this.outputFile;
                this.recorder.setOutputFile(file.getAbsolutePath());
            }

            if (recorder != null) {
                this.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            }

            if (recorder != null) {
                // Mono, 44.1 kHz and 192 kbit/s AAC inside an MPEG-4 container.
                this.recorder.setAudioChannels(1);
            }

            if (recorder != null) {
                this.recorder.setAudioSamplingRate(44100);
            }

            if (recorder != null) {
                this.recorder.setAudioEncodingBitRate(192000);
            }

            // A failure in prepare or start is caught here with a toast, so recording stays false
            // and the buttons keep their ready state.
            try {
                if (recorder != null) {
                    this.recorder.prepare();
                }

                if (recorder != null) {
                    this.recorder.start();
                }

                this.recording = true;
                {
                    var fab = (FloatingActionButton) binding.lnrContent;
                    Context context = this;
                    int iconRes = R.drawable.ic_stop_circle_fill;
                    fab.setImageDrawable(AppCompatResources.getDrawable(context, iconRes));
                    // startTime is set just before the timer starts, and the first tick runs with
                    // no delay, so the label first shows about 00:00:00.
                    this.startTime = System.currentTimeMillis();
                    startElapsedTimer();
                    // While recording only lnrContent, now with the stop icon, stays visible;
                    // stopRecording reverses these four changes.
                    fab = (FloatingActionButton) binding.secondaryView;
                    fab.setVisibility(View.GONE);
                    fab = (FloatingActionButton) binding.actionButton;
                    fab.setVisibility(View.GONE);
                    fab = (FloatingActionButton) binding.fabView;
                    fab.setVisibility(View.GONE);
                    fab = (FloatingActionButton) binding.lnrContent;
                    fab.setVisibility(View.VISIBLE);
                }
            } catch (Exception fnfe) {
                fnfe.printStackTrace();
                AppUtils.showToast(this, getString(R.string.try_again));
            }
        } catch (Throwable e) {
            // Checked exceptions from file creation are rethrown unchanged; sneakyThrow never
            // returns, so this throw only satisfies the compiler.
            throw sneakyThrow(e);
        }
    }

    public final void startElapsedTimer() {
        // Sets the status text and resets the time label before the first tick overwrites it.
        binding.btnCallTop.setText(getString(R.string.recording));
        TextView subtitle = (TextView) binding.labelView;
        subtitle.setText(getString(R.string.def_time));
        // Non-daemon, so its thread keeps running until cancelled; views may only be touched on
        // the UI thread, hence each tick posts the update through runOnUiThread.
        recordingTimer = new Timer("timer", false);
        Timer timer = recordingTimer;
        // Fixed rate with zero delay and a 1000 ms period keeps ticks at once per second even if
        // one runs late.
        timer.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                runOnUiThread(new RecordingTimeUpdater(AudioRecorder.this));
            }
        }, 0L, 1000);
    }

    public final void cancelRecording() {
        // Stopping first lets the recorder finish and close the file before it is deleted.
        stopRecording();
        if (outputFile != null) {
            outputFile.delete();
        }
        outputFile = null;
        finish();
    }

    public final void stopRecording() {
        // Returns at once when no recorder exists, so calling it again after a stop does nothing.
        if (recorder == null) return;
        try {
            // If stop throws, the steps below are skipped; the catch still releases the recorder
            // and stops the timer, while the buttons stay as they were.
            recorder.stop();
            recorder.release();
            recorder = null;
            recording = false;
            var fab = (FloatingActionButton) binding.lnrContent;
            int iconRes = R.drawable.ic_mic_fill;
            fab.setImageDrawable(AppCompatResources.getDrawable((Context) this, iconRes));
            binding.btnCallTop.setText(getString(R.string.ready));
            // Cancelling stops future ticks, though one already posted to the UI thread may still
            // run once.
            if (recordingTimer != null) recordingTimer.cancel();
            // Reverses startRecording: the three other buttons reappear and lnrContent is hidden.
            fab = (FloatingActionButton) binding.secondaryView;
            fab.setVisibility(View.VISIBLE);
            fab = (FloatingActionButton) binding.actionButton;
            fab.setVisibility(View.VISIBLE);
            fab = (FloatingActionButton) binding.fabView;
            fab.setVisibility(View.VISIBLE);
            fab = (FloatingActionButton) binding.lnrContent;
            fab.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            recorder.release();
            recorder = null;
            recording = false;
            if (recordingTimer != null) recordingTimer.cancel();
            AppUtils.showToast(this, getString(R.string.try_again));
        }
    }

    public void _$_clearFindViewByIdCache() {
        cachedViews.clear();
    }

    /**
     * Returns a cached view if present, otherwise asks findViewById and caches only a non-null
     * result, so a missing view is looked up again on each call.
     */
    public View _$_findCachedViewById(int viewId) {
        Map<Integer, View> views = this.cachedViews;
        View view = views.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            if (view != null) {
                views.put(viewId, view);
            }
        }

        return view;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable propagates
        // as is.
        throw (T) thrown;
    }
}
