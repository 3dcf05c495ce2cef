/*
 * One callback object serves three roles: a window-insets listener for FullscreenObretia, and
 * ExoPlayer ListenerSet event and iteration-finished callbacks that forward to an
 * AnalyticsListener. The untyped target and extra fields hold whatever each role needs, and every
 * method casts them. The constructor arguments must therefore match the role the instance is
 * registered for, or a ClassCastException follows. The kind field only steers invoke(Object).
 */
package app.fullscreen;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.ui.activities.fullscreenviewers.FullscreenObretia;

import java.util.List;

import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.ExoFlags;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.MediaMetadata;

import com.google.android.exoplayer2.video.VideoSize;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;

import kotlinx.coroutines.BuildersKt;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.internal.Intrinsics;

public final class FullscreenCallback implements OnApplyWindowInsetsListener, ListenerSet.Event, ListenerSet.IterationFinishedEvent {
    /**
     * Chooses the event in invoke(Object): 1 sends media metadata, 2 static metadata, and any
     * other value video size.
     */
    public final int kind;
    public final Object target;
    public final Object extra;

    public FullscreenCallback(Object target, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Here target must be the FullscreenObretia and extra its top LinearLayout, or the casts
        // throw ClassCastException.
        FullscreenObretia fullscreenObretia = (FullscreenObretia) this.target;
        LinearLayout linearLayout = (LinearLayout) this.extra;
        int index = FullscreenObretia.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(fullscreenObretia, "this$0");
        Intrinsics.checkNotNullParameter(linearLayout, "$topLayout");
        Intrinsics.checkNotNullParameter(view, "$noName_0");
        Intrinsics.checkNotNullParameter(windowInsetsCompat, "windowInsets");
        // Only the top and bottom of these insets are used: the top goes to the layout's padding
        // and the bottom feeds position.
        Insets insets = windowInsetsCompat.getInsets(7);
        Intrinsics.checkNotNullExpressionValue(insets, "windowInsets.getInsets(W…Compat.Type.systemBars())");
        int dimensionPixelOffset = fullscreenObretia.getResources().getDimensionPixelOffset(R.dimen.fab_margin);
        int top = insets.top;
        // Only the top padding is replaced; left, right and bottom keep their current values.
        linearLayout.setPadding(linearLayout.getPaddingLeft(), top, linearLayout.getPaddingRight(), linearLayout.getPaddingBottom());
        // For example, a bottom inset of 48 px and a fab_margin of 16 px give a position of 64.
        fullscreenObretia.position = insets.bottom + dimensionPixelOffset;
        // position is assigned before this launch; the task runs in the activity's lifecycle scope
        // and is cancelled with it.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fullscreenObretia), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FullscreenPaddingTask(fullscreenObretia, null));
        // Returning CONSUMED means child views receive consumed insets instead of these values.
        return WindowInsetsCompat.CONSUMED;
    }

    /**
     * This iteration-finished callback runs for each listener with the flags gathered for that
     * iteration; extra must be the Player passed on to onEvents.
     */
    @Override
    public void invoke(Object listener, ExoFlags collector) {
        AnalyticsCollector voiceMailAdapter = (AnalyticsCollector) this.target;
        AnalyticsListener itemStore = (AnalyticsListener) listener;
        Player viewModelCallbacks = (Player) this.extra;
        // The collector's own eventTimes are private to ExoPlayer, so the events go without event times.
        itemStore.onEvents(viewModelCallbacks, new AnalyticsListener.Events(collector, new android.util.SparseArray<>()));
    }

    @Override
    public void invoke(Object listener) {
        // Any kind other than 1 or 2, including 0, takes the video-size branch.
        switch (this.kind) {
            case 1:
                AnalyticsListener.EventTime action = (AnalyticsListener.EventTime) this.target;
                MediaMetadata headerBinding = (MediaMetadata) this.extra;
                AnalyticsListener itemStore = (AnalyticsListener) listener;
                itemStore.onMediaMetadataChanged(action, headerBinding);
                return;
            case 2:
                AnalyticsListener.EventTime listAction = (AnalyticsListener.EventTime) this.target;
                List items = (List) this.extra;
                AnalyticsListener listStore = (AnalyticsListener) listener;
                listStore.onStaticMetadataChanged(listAction, items);
                return;
            default:
                AnalyticsListener.EventTime updateAction = (AnalyticsListener.EventTime) this.target;
                VideoSize update = (VideoSize) this.extra;
                AnalyticsListener updateStore = (AnalyticsListener) listener;
                updateStore.onVideoSizeChanged(updateAction, update);
                // The raw values are sent after onVideoSizeChanged(VideoSize), always in that order.
                updateStore.onVideoSizeChanged(updateAction, update.width, update.height, update.unappliedRotationDegrees, update.pixelWidthHeightRatio);
                return;
        }
    }
}
