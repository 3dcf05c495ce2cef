/*
 * Fragment that either attaches the in-call ringtone player to its PlayerView or shows a static
 * background image. onCreate reads the ctune type from the arguments and registers
 * PlayerReadyReceiver for local "PLAYER_READY" broadcasts. onViewCreated binds the layout and, for
 * type 2, hides the image and calls playVideo. The player may not exist yet at that point, so the
 * receiver calls playVideo again each time the broadcast arrives, and onStop unregisters it.
 */
package ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.modules.dialer.services.MyCallService;
import biz.obretia.fenvelor.modules.dialer.services.RingtoneService;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.LinkedHashMap;
import java.util.Map;

import app.obretia.incall.CallManager;

import com.google.android.exoplayer2.SimpleExoPlayer;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.prefs.AppLogger;

import app.prefs.AppUtils;
import app.prefs.DrawableTransitionFactory;

import app.ui.binding.VideoPlayerBinding;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/**
 * Shows a video ctune through the ringtone player, or a background image otherwise.
 */
public final class VideoCtuneFragment extends ComponentLayoutFragment {

    public static final int defaultType;

    static {
        defaultType = 0;
    }

    @Nullable
    public VideoPlayerBinding binding;

    @NonNull
    public PlayerReadyReceiver receiver;

    public Map<Integer,View> viewCache = new LinkedHashMap<>();

    /**
     * Stays -1 only when there are no arguments, because getInt returns 0 for a missing
     * CTUNE_TYPE. Only the value 2 selects video playback.
     */
    public int ctuneType = -1;

    public VideoCtuneFragment() {
        super(R.layout.fragment_video_ctune);
    }

    /**
     * Follows CallManager to its call service, that service's ringtone service and its player,
     * stopping at the first null link. Nothing happens unless ctuneType is 2 and a player is
     * found. It may run many times, once from onViewCreated and again for each broadcast.
     */
    public final void playVideo() {
        SimpleExoPlayer playerViewModel = null;

        if (this.ctuneType == 2) {
            AppLogger logger = AppUtils.logger;
            CallManager manager = CallManager.getInstance();
            MyCallService service;
            RingtoneService ringtoneService;
            if (manager != null && (service = manager.callService) != null
                    && (ringtoneService = service.ringtoneService) != null) {
                playerViewModel = ringtoneService.player;
            }

            if (playerViewModel != null) {
                try {
                    // Reading the first media item's URI can throw when the player has no items or
                    // no playback properties. The catch keeps that from skipping the attach below.
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(kotlin.jvm.internal.Intrinsics.stringPlus("VideoCtuneCall : video path playing is ",
                            playerViewModel.getMediaItemAt(0).playbackProperties.uri), "message");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                VideoPlayerBinding binding = this.binding;
                // binding is set only in onViewCreated, so a broadcast that arrives before the
                // view exists ends here with an UninitializedPropertyAccessException.
                if (binding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                PlayerView playerView = (PlayerView) binding.videoView;
                playerView.setPlayer(playerViewModel);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            String mediaPath = args.getString("MEDIA_PATH");
            this.ctuneType = args.getInt("CTUNE_TYPE");
        }

        // Registration needs the host activity. If getActivity() is null, the receiver is created
        // but not registered, and any failure is only printed.
        try {
            this.receiver = new PlayerReadyReceiver();
            IntentFilter intentFilter = new IntentFilter("PLAYER_READY");

            FragmentActivity activity = getActivity();
            if (activity != null) {
                LocalBroadcastManager.getInstance(activity)
                        .registerReceiver(receiver, intentFilter);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCache.clear();
    }

    @Override
    public void onStop() {
        super.onStop();
        // After this runs, broadcasts no longer reach playVideo; failures are printed, not thrown.
        try {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.binding = VideoPlayerBinding.bind(view);

        // Type 2 hides the static image so the player view shows. Every other type, including -1
        // and 0, shows the background image instead.
        if (this.ctuneType == 2) {
            ImageView image = (ImageView) binding.image;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(image, "binding.image");
            AppUtils.hide(image);

            playVideo();
        } else {
            ImageView image = (ImageView) binding.image;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(image, "binding.image");
            AppUtils.show(image);

            RequestBuilder m = (RequestBuilder)
                    Glide.with(this).load(R.drawable.media_ctune_bg).centerCrop();
            // The load uses the transition built by DrawableTransitionFactory instead of Glide's
            // default.
            m.transition(DrawableTransitionOptions.with(new DrawableTransitionFactory()))
                    .into((ImageView) binding.image);
        }
    }

    // Attaches the player once the ready broadcast arrives.
    public final class PlayerReadyReceiver extends BroadcastReceiver {
        /**
         * Ignores the intent's contents and retries playVideo, which may now find a player that
         * was missing when the view was created.
         */
        @Override
        public void onReceive(@NonNull Context context,
                              @NonNull Intent intent) {
            AppLogger logger = AppUtils.logger;
            int type = defaultType;

            playVideo();
        }
    }
}
