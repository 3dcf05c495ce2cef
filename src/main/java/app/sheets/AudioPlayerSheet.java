/*
 * Plays one audio file in a bottom sheet. newInstance stores the path; onViewCreated binds the
 * views, builds an ExoPlayer, picks either the local file or an address from cacheProxy as the
 * source, and starts playback. PlayerEventListener reacts to player states by showing the length
 * and calling restartTimer. The ProgressTimer that restartTimer starts moves the seek bar and
 * progress text each second, and the seek bar listener seeks the player and restarts that timer.
 * Pausing dismisses the sheet, and onDestroy releases the player.
 */
package app.sheets;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import biz.obretia.fenvelor.R;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import app.ads.MediaCacheManager;
import app.prefs.AppUtils;
import app.ui.fragments.PrimaryClickHandler;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/**
 * Bottom sheet that streams a single audio file via ExoPlayer.
 *
 * <pre class='prettyprint'>
 * BottomSheetDialogFragment sheet = AudioPlayerSheet.newInstance(path);
 * sheet.show(getParentFragmentManager(), sheet.getClass().getSimpleName());
 * </pre>
 *
 */
public final class AudioPlayerSheet extends BaseAudioPlayerSheet {
    public static final int NO_STYLE;

    /**
     * Emptied by clearViewCache when the view is destroyed.
     */
    public Map<Integer, View> viewCache3;
    /**
     * At most one timer is kept here: restartTimer cancels the previous one before storing a new
     * one, and leaves null when there is no player.
     */
    public CountDownTimer progressTimer;
    /**
     * Null until onViewCreated builds it while the fragment is attached to an activity; the seek
     * bar listener checks for null before seeking, and onDestroy releases it.
     */
    public ExoPlayer player;
    /**
     * Defaults to the empty string until newInstance sets it. A path naming an existing local file
     * is played directly; anything else is resolved through cacheProxy.
     */
    public String mediaPath;



    /**
     * Must be assigned before onViewCreated whenever mediaPath is not an existing file, or that
     * method throws an uninitialized-property exception.
     */
    public MediaCacheManager cacheProxy;
    public FloatingActionButton playButton;
    public SeekBar seekBar;
    /**
     * Read from resources in onViewCreated; PlayerEventListener and ProgressTimer fill it with
     * minutes, then seconds.
     */
    public String timerFormat;
    public TextView fileLengthTextView;
    public TextView currentProgressTextView;

    static {
        NO_STYLE = 0;
    }

    public AudioPlayerSheet() {
        this.viewCache3 = new LinkedHashMap<>();
        this.mediaPath = "";
    }

    /**
     * Cancels any running timer, then starts a ProgressTimer that ticks every second for a
     * countdown as long as the player's whole duration. The length is not shortened after a seek,
     * so ticks can go on past the end of playback, each one simply reading the player again. With
     * no player, the old timer is cancelled and nothing replaces it.
     */
    public static final void restartTimer(AudioPlayerSheet sheet) {
        CountDownTimer timer = sheet.progressTimer;
        if (timer != null) {
            timer.cancel();
        }

        sheet.progressTimer = null;
        ExoPlayer current = sheet.player;
        if (current != null) {


            long duration     = current.getDuration();

            ProgressTimer newTimer = new ProgressTimer(current, sheet, duration);
            sheet.progressTimer = newTimer;
            sheet.progressTimer.start();
        }
    }


    /**
     * The path is stored in a field rather than in fragment arguments, so a sheet the system
     * recreates through the no-argument constructor starts with the empty default.
     */
    public static final BottomSheetDialogFragment newInstance(String mediaPath) {
        AudioPlayerSheet sheet = new AudioPlayerSheet();
        sheet.mediaPath = mediaPath;
        return sheet;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(0, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        if (this.getDialog() != null) {
            Dialog dialog = this.getDialog();
            Intrinsics.checkNotNull(dialog);
            if (dialog.getWindow() != null) {
                Dialog shownDialog = this.getDialog();
                Intrinsics.checkNotNull(shownDialog);
                Window window = shownDialog.getWindow();
                Intrinsics.checkNotNull(window);
                // Changes how the dialog window reacts to the soft keyboard; this is skipped when
                // the dialog or its window does not exist yet.
                window.setSoftInputMode(16);
            }
        }

        // Not attached to container here; the dialog fragment places the returned view itself.
        return inflater.inflate(R.layout.bs_audio_player_for_all, container, false);
    }

    @Override
    public void onDestroy() {
        Player current = this.player;
        if (current != null) {
            // Frees the player's resources; nothing in the sheet uses it after this.
            current.release();
        }

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any pause closes the sheet, and removing the fragment leads to onDestroy, which releases
        // the player.
        this.dismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Each lookup is null-checked, so a layout lacking one of these ids fails here, and the
        // message names the lookup.
        View found = view.findViewById(R.id.file_length_text_view);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.file_length_text_view)");
        this.fileLengthTextView = (TextView)found;
        found = view.findViewById(R.id.current_progress_text_view);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.current_progress_text_view)");
        this.currentProgressTextView = (TextView)found;
        found = view.findViewById(R.id.playerLayout);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.playerLayout)");
        LinearLayout player_layout = (LinearLayout)found;
        found = view.findViewById(R.id.seekbar);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.seekbar)");
        this.seekBar = (SeekBar)found;
        found = view.findViewById(R.id.playPause);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.playPause)");
        this.playButton = (FloatingActionButton)found;



        TextView progressText = this.currentProgressTextView;
        if (progressText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mCurrentProgressTextView");
        }

        // Placeholder text until the first ProgressTimer tick overwrites it.
        progressText.setText(R.string.start_media_timer);


        FloatingActionButton button = this.playButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPlayButton");
        }


        // The play button is made visible only once the player is ready, when PlayerEventListener
        // passes it to AppUtils.show.
        button.setOnClickListener(new PrimaryClickHandler(this, 6));
        SeekBar bar = this.seekBar;
        if (bar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSeekBar");
        }


        // Seek bar units are milliseconds, because ProgressTimer sets the bar's max to the
        // duration and its progress to the position. For example, dragging the thumb to the middle
        // of a 90,000 ms track seeks to 45,000.
        bar.setOnSeekBarChangeListener((new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(@NotNull SeekBar seekBar, int progress, boolean fromUser) {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                // Only user drags seek the player. ProgressTimer's setProgress calls arrive with
                // fromUser false, so they never loop back into seekTo.
                if (player != null && fromUser) {
                    ExoPlayer current = player;
                    Intrinsics.checkNotNull(current);
                    current.seekTo((long)progress);
                    AudioPlayerSheet.restartTimer(AudioPlayerSheet.this);
                } else if (player == null && fromUser) {
                    AudioPlayerSheet.restartTimer(AudioPlayerSheet.this);
                }

            }

            public void onStartTrackingTouch(@NotNull SeekBar seekBar) {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
            }

            public void onStopTrackingTouch(@NotNull SeekBar seekBar) {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                ExoPlayer current = player;
                if (current != null) {
                    // Seeks again to the exact release position, then restarts the timer.
                    current.seekTo((long)seekBar.getProgress());
                    AudioPlayerSheet.restartTimer(AudioPlayerSheet.this);
                }

            }
        }));
        String format = this.getString(R.string.timer_formatv2);
        Intrinsics.checkNotNullExpressionValue(format, "getString(R.string.timer_formatv2)");
        this.timerFormat = format;
        View root = this.getView();
        if (root != null) {
            // Loading indicator, which PlayerEventListener hides when playback is ready.
            ProgressBar progressBar = (ProgressBar)root.findViewById(R.id.progressBar);
            if (progressBar != null) {
                AppUtils.show(progressBar);
            }
        }

        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            // Built only while attached to an activity; otherwise player stays null and nothing
            // plays.
            ExoPlayer exoPlayer = new SimpleExoPlayer.Builder(activity).build();
            this.player = exoPlayer;
            if (this.getActivity() != null) {

                boolean fileExists = false;
                try {
                    fileExists = new File(this.mediaPath).exists();
                } catch (Exception e) {
                    // an unreadable path is played through the proxy
                }

                String source;
                if (fileExists) {
                    source = this.mediaPath;
                } else {
                    MediaCacheManager manager = this.cacheProxy;
                    if (manager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("cacheProxy");
                    }

                    // The string the proxy returns becomes the playback address.
                    source = manager.getVoiceMessageproxy().resolve(this.mediaPath);
                }

                Uri soundUri = Uri.parse(source);
                Intrinsics.checkNotNullExpressionValue(soundUri, "uri");

                // The second argument is the user-agent string, taken from an app_name string
                // resource.
                DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(/* context= */ requireContext(),
                        getString(com.karumi.dexter.R.string.app_name));

                // A progressive source with default extractors reads a single media file, not an
                // adaptive stream.
                ProgressiveMediaSource mediaSource =
                  new ProgressiveMediaSource.Factory(
                    dataSourceFactory, new DefaultExtractorsFactory())
                    .createMediaSource(MediaItem.fromUri(soundUri));

                // Playback starts by itself as soon as preparation finishes.
                exoPlayer.setPlayWhenReady(true);
                exoPlayer.setMediaSource(mediaSource);


                exoPlayer.prepare();
                // From here on the listener drives the sheet: it shows the length, starts the
                // timer, and closes the sheet on end or error.
                exoPlayer.addListener(new PlayerEventListener(this, exoPlayer));
            }
        }

    }

    @Override
    public void clearViewCache() {
        // Clears only this class's own map; the base implementation is not called.
        this.viewCache3.clear();
    }

}
