/*
 * Bottom sheet that plays a single video named by mediaUrl with ExoPlayer. onCreateView registers
 * a VideoSheetShowListener that opens the sheet fully expanded. onViewCreated builds the player,
 * binds it to playerView, resolves the source, starts playback and attaches a VideoPlayerListener.
 * mediaUrl, and cacheProxy when the URL is not a local file, must be set before the view is
 * created. The sheet dismisses itself on pause and releases the player in onDestroy.
 */
package app.sheets;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;
import app.ads.MediaCacheManager;
import app.prefs.AppUtils;
import app.proxy.VoiceMessageProxy;
import biz.obretia.fenvelor.R;
import com.google.android.exoplayer2.ui.PlayerView;
import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

public final class VideoPlayerSheet extends InjectableSheetThree {
    public static final int NO_VALUE = 0;
    /**
     * mediaUrl is either a path to an existing local file, which is played directly, or a value
     * that is passed through the proxy.
     */
    public String mediaUrl = "";
    /**
     * player is created in onViewCreated only when an activity is attached, and it is released in
     * onDestroy.
     */
    public ExoPlayer player;
    /**
     * cacheProxy must be assigned before onViewCreated whenever mediaUrl is not an existing file.
     */
    public MediaCacheManager cacheProxy;
    public PlayerView playerView;
    public Map<Integer, View> viewCache11 = new LinkedHashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Any exception while attaching the show listener is swallowed, so inflation still happens
        // and the sheet opens without the forced expansion.
        try {
            if (getDialog() != null) {
                Dialog dialog = getDialog();
                Intrinsics.checkNotNull(dialog);
                if (dialog.getWindow() != null) {
                    Dialog dialog2 = getDialog();
                    Intrinsics.checkNotNull(dialog2);
                    // The listener is attached before the dialog is shown, so onShow fires for
                    // this display.
                    dialog2.setOnShowListener(new VideoSheetShowListener(this));
                }
            }
        } catch (
                Exception e) {
        }
        // Unlike the other sheets, this one inflates against container with attachToRoot false.
        return inflater.inflate(R.layout.bs_video_player_for_all, container, false);
    }

    @Override
    public void onDestroy() {
        Player player = this.player;
        if (player != null) {
            // player is null when onViewCreated never built one, for example when no activity was
            // attached.
            player.release();
        }
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache11.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pause closes the sheet instead of leaving it open in the background; onDestroy later
        // releases the player.
        dismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);

        // playerView stays null if the layout has no videoView, and every later use checks for
        // that.
        playerView = view.findViewById(R.id.videoView);
        View view2 = getView();
        if (view2 != null) {
            // By this point getView returns the view that onCreateView produced, so this finds the
            // same layout's progress bar.
            ProgressBar pbLoader = view2.findViewById(R.id.progressBar);
            if (pbLoader != null) {
                AppUtils.show(pbLoader);
            }
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            player = new SimpleExoPlayer.Builder(activity).build();
            PlayerView playerView = this.playerView;
            if (playerView != null) {
                playerView.setPlayer(player);
            }
        }

        // Both the proxy lookup and the player setup below depend on the activity check.
        if (getActivity() != null) {
            Intrinsics.checkNotNullParameter(mediaUrl, "<this>");
            boolean exists = false;
            try {
                // A remote address such as an https URL is not an existing file, so exists stays
                // false and the proxy is used. An exception from the check also leaves it false.
                exists = new File(mediaUrl).exists();
            } catch (Exception e) {
            }
            String resourceUrl;
            if (exists) {
                resourceUrl = mediaUrl;
            } else {
                MediaCacheManager mediaCacheManager = cacheProxy;
                if (mediaCacheManager == null) {
                    // If cacheProxy is missing, an exception is thrown here instead of trying
                    // mediaUrl directly.
                    Intrinsics.throwUninitializedPropertyAccessException("cacheProxy");
                    throw null;
                } else {
                    VoiceMessageProxy voiceMessageProxy2 = mediaCacheManager.voiceMessageProxy;
                    if (voiceMessageProxy2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("voiceMessageproxy");
                        throw null;
                    }
                    // The proxy URL, not mediaUrl, is what gets parsed and played in this branch.
                    resourceUrl = voiceMessageProxy2.getProxyUrl(mediaUrl);
                }
            }

            Uri parse = Uri.parse(resourceUrl);
            Intrinsics.checkNotNullExpressionValue(parse, "uri");

            // The app name string is passed as the user agent for the network data source.
            com.google.android.exoplayer2.upstream.DefaultDataSourceFactory dataSourceFactory = new com.google.android.exoplayer2.upstream.DefaultDataSourceFactory(requireContext(), getString(R.string.app_name));
            com.google.android.exoplayer2.extractor.DefaultExtractorsFactory extractorsFactory = new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory();
            com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider drmSessionProvider = new com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider();
            com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy loadErrorPolicy = new com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy();
            // MediaItem.fromUri sets playbackProperties, so the requireNonNull check that follows
            // passes for any URI.
            MediaItem mediaItem = MediaItem.fromUri(parse);
            Objects.requireNonNull(mediaItem.playbackProperties);
            Object tag = mediaItem.playbackProperties.tag;
            // The integer argument is 1048576, which is 1024 × 1024.
            // The factory wraps extractorsFactory in the same bundled-extractor adapter itself.
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                    .setDrmSessionManager(drmSessionProvider.get(mediaItem))
                    .setLoadErrorHandlingPolicy(loadErrorPolicy)
                    .setContinueLoadingCheckIntervalBytes(1048576)
                    .createMediaSource(mediaItem);
            // This cast assumes the builder above returned a SimpleExoPlayer.
            SimpleExoPlayer playerImpl = (SimpleExoPlayer) player;
            // Setting play-when-ready before prepare starts playback as soon as the player is
            // ready, with no separate play call.
            playerImpl.setPlayWhenReady(true);
            playerImpl.setMediaSource(mediaSource);
            playerImpl.prepare();
            // This listener hides the loader on state 3 and dismisses the sheet on state 4 or on
            // a player error.
            playerImpl.addListener(new VideoPlayerListener(this));
        }

    }

    @Override
    public void clearViewCache() {
        // This does the same clear that onDestroyView performs.
        viewCache11.clear();
    }

}
