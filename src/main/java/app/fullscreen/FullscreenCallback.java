package app.fullscreen;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.ui.activities.fullscreenviewers.FullscreenObretia;

import java.util.List;

import listeners.PreferenceProvider;
import listeners.Collector;

import player.ViewModelCallbacks;
import player.HeaderBinding;

import updates.ItemUpdate;

import events.ItemStore;
import events.VoiceMailAdapter;

import kotlinx.coroutines.BuildersKt;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * One callback type serves several roles, and what target and extra hold depends on which entry
 * point is called. For invoke(), kind picks the event: 1 header, 2 list, anything else item
 * update.
 */
public final class FullscreenCallback implements OnApplyWindowInsetsListener, PreferenceProvider.PreferenceListener, PreferenceProvider.Collectable {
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
        // Mask 7 is the system bars, as the check message below shows.
        Insets insets = windowInsetsCompat.getInsets(7);
        Intrinsics.checkNotNullExpressionValue(insets, "windowInsets.getInsets(W…Compat.Type.systemBars())");
        int dimensionPixelOffset = fullscreenObretia.getResources().getDimensionPixelOffset(R.dimen.fab_margin);
        int top = insets.top;
        // Only the top padding takes the inset; left, right and bottom keep their current values.
        linearLayout.setPadding(linearLayout.getPaddingLeft(), top, linearLayout.getPaddingRight(), linearLayout.getPaddingBottom());
        // The bottom offset keeps content clear of the bottom bar plus a margin. For example, a 48
        // px inset and a 16 px fab_margin give 64.
        fullscreenObretia.position = insets.bottom + dimensionPixelOffset;
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fullscreenObretia), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FullscreenPaddingTask(fullscreenObretia, null));
        // Consumed insets are not passed on to child views, so they do not pad a second time.
        return WindowInsetsCompat.CONSUMED;
    }

    @Override
    public void collect(Object listener, Collector collector) {
        VoiceMailAdapter voiceMailAdapter = (VoiceMailAdapter) this.target;
        ItemStore itemStore = (ItemStore) listener;
        ViewModelCallbacks viewModelCallbacks = (ViewModelCallbacks) this.extra;
        // eventTimes is read from the adapter on each call, not when this callback is built.
        itemStore.onEvents(viewModelCallbacks, new ItemStore.Wrapper(collector, voiceMailAdapter.eventTimes));
    }

    @Override
    public void invoke(Object listener) {
        switch (this.kind) {
            case 1:
                ItemStore.Action action = (ItemStore.Action) this.target;
                HeaderBinding headerBinding = (HeaderBinding) this.extra;
                ItemStore itemStore = (ItemStore) listener;
                itemStore.onHeaderChanged(action, headerBinding);
                return;
            case 2:
                ItemStore.Action listAction = (ItemStore.Action) this.target;
                List items = (List) this.extra;
                ItemStore listStore = (ItemStore) listener;
                listStore.onListChanged(listAction, items);
                return;
            default:
                ItemStore.Action updateAction = (ItemStore.Action) this.target;
                ItemUpdate update = (ItemUpdate) this.extra;
                ItemStore updateStore = (ItemStore) listener;
                updateStore.onItemUpdate(updateAction, update);
                // The raw values are sent after onItemUpdate, always in that order.
                updateStore.onItemUpdateValues(updateAction, update.width, update.height, update.rotation, update.pixelRatio);
                return;
        }
    }
}
