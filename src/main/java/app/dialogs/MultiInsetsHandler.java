/*
 * Multi-purpose callback that holds two objects and a kind and serves four interfaces. It pads the
 * trimmer's top and bottom layouts for system bars, builds track candidates for selection,
 * dispatches playback events to listeners by kind, and completes a task with a voicemail adapter
 * or an exception. Each method casts first and second to its own types, so they must match the
 * interface being used.
 */
package app.dialogs;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import background.VoiceMailAdapter;

import biz.obretia.fenvelor.ui.activities.helpers.ActAudioTrimmer;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.collect.k0_2;

import completion.CompletionCallback;

import decoding.DecoderStats;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import perf.PerfLogger;

import perfconfig.PerfConfig;

import playback.PlaybackEventListener;

import player.ControlState;

import provider.PreferenceProvider;

import source.FragmentMyctunesChooseBinding;
import source.MediaLoadInfo;

import trackselection.TrackChooser;

public final class MultiInsetsHandler implements OnApplyWindowInsetsListener, PreferenceProvider.PreferenceListener, TrackChooser.TrackEntry.Factory, CompletionCallback {
    /**
     * Read only by invoke: 1 is decoder enabled, 2 is control state, and any other value is media
     * loaded.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiInsetsHandler(Object first, Object second, int KIND) {
        this.kind = KIND;
        this.first = first;
        this.second = second;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {

        int i2 = ActAudioTrimmer.REQUEST_CODE;

        Intrinsics.checkNotNullParameter((LinearLayout) this.first, "$topLayout");
        Intrinsics.checkNotNullParameter((LinearLayout) this.second, "$bottomLayout");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(windowInsetsCompat, "windowInsets");

        // Mask 7 selects the system bars, as the null-check message says: the top inset pads the
        // top layout and the bottom inset pads the bottom layout, while the other sides keep their
        // padding.
        Insets insets = windowInsetsCompat.getInsets(7);
        Intrinsics.checkNotNullExpressionValue(insets, "windowInsets.getInsets(W…Compat.Type.systemBars())");

        LinearLayout linearLayout = (LinearLayout) this.first;
        linearLayout.setPadding(linearLayout.getPaddingLeft(), insets.top, linearLayout.getPaddingRight(), linearLayout.getPaddingBottom());

        LinearLayout linearLayout2 = (LinearLayout) this.second;
        linearLayout2.setPadding(linearLayout2.getPaddingLeft(), linearLayout2.getPaddingTop(), linearLayout2.getPaddingRight(), insets.bottom);

        // Returning CONSUMED stops these insets from being passed on to child views.
        return WindowInsetsCompat.CONSUMED;
    }

    /**
     * Creates one candidate per index below the binding's size, passing the matching support value
     * from iArr, so iArr must have at least size entries.
     */
    @Override
    public List buildSampleInfos(int i2, FragmentMyctunesChooseBinding fragmentMyctunesChooseBinding, int[] iArr) {
        TrackChooser.Settings settings = (TrackChooser.Settings) this.first;
        String str = (String) this.second;
        k0_2<Integer> ordering = TrackChooser.formatOrdering;
        com.google.common.collect.a_2 emptyState = com.google.common.collect.s_2.b;
        androidx.lifecycle.q_2.c(4, "initialCapacity");
        Object[] items = new Object[4];
        int index = 0;
        int count = 0;
        while (index < fragmentMyctunesChooseBinding.size) {
            TrackChooser.TrackCandidate candidate = new TrackChooser.TrackCandidate(i2, fragmentMyctunesChooseBinding, index, settings, iArr[index], str);
            // For example, with size 5 the fifth candidate gives newCount 5, which exceeds the
            // initial capacity of 4, so the array grows before the store.
            int newCount = count + 1;
            // Grow the backing array when it is full.
            if (items.length < newCount) {
                items = Arrays.copyOf(items, com.google.common.collect.q_2.b_2.a(items.length, newCount));
            }
            items[count] = candidate;
            index++;
            count = newCount;
        }

        // Only the first count slots hold candidates; the array can have spare capacity, so the
        // count is passed along with it.
        return com.google.common.collect.s_2.l(items, count);
    }

    @Override
    public void invoke(Object target) {
        switch (this.kind) {
            case 1:
                PlaybackEventListener.EventInfo eventInfo = (PlaybackEventListener.EventInfo) this.first;
                DecoderStats decoderStats = (DecoderStats) this.second;

                PlaybackEventListener listener = (PlaybackEventListener) target;

                // The decoder event goes out twice: once generally and once with track type 1
                // attached.
                listener.onDecoderEnabled(eventInfo, decoderStats);
                listener.onDecoderEnabledForTrack(eventInfo, 1, decoderStats);

                return;

            case 2:

                PlaybackEventListener.EventInfo eventInfo2 = (PlaybackEventListener.EventInfo) this.first;
                ControlState controlState = (ControlState) this.second;

                PlaybackEventListener listener2 = (PlaybackEventListener) target;

                listener2.onControlStateChanged(eventInfo2, controlState);

                return;

            default:
                PlaybackEventListener.EventInfo eventInfo3 = (PlaybackEventListener.EventInfo) this.first;
                MediaLoadInfo mediaLoadInfo = (MediaLoadInfo) this.second;

                PlaybackEventListener listener3 = (PlaybackEventListener) target;
                listener3.onMediaLoaded(eventInfo3, mediaLoadInfo);
        }
    }

    @Override
    public void onTaskResult(Exception exception) {

        // First is the completion source and second is the adapter result; a null exception means
        // success.
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.first;
        VoiceMailAdapter voiceMailAdapter = (VoiceMailAdapter) this.second;

        PerfLogger perfLogger = PerfConfig.logger;

        if (exception != null) {
            // trySet does nothing if the source was already completed, so repeated callbacks do
            // not throw.
            taskCompletionSource.trySetException(exception);
        } else {
            taskCompletionSource.trySetResult(voiceMailAdapter);
        }
    }
}
