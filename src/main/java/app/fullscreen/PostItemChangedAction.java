/*
 * Function of a row index that posts a refresh of that row onto the activity's RecyclerView.
 * notifyItemChanged then runs later through the view's message queue rather than inside the
 * caller.
 */
package app.fullscreen;

import androidx.recyclerview.widget.RecyclerView;

import biz.obretia.fenvelor.ui.activities.fullscreenviewers.FullscreenObretia;

import kotlin.ResultKt;
import app.ui.binding.VideoPlayerBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class PostItemChangedAction extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final FullscreenObretia obretia;

    public PostItemChangedAction(FullscreenObretia fullscreenObretia) {
        super(1);
        this.obretia = fullscreenObretia;
    }

    @Override
    public Unit invoke(Integer num) {
        // A null argument throws here, outside the try, so the exception reaches the caller.
        int intValue = num.intValue();
        FullscreenObretia fullscreenObretia = this.obretia;
        try {
            VideoPlayerBinding binding = fullscreenObretia.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Case 0 of the shared posted task: refresh the row; with no adapter yet, nothing happens.
            Runnable notifyRow = () -> {
                // The adapter is read when the runnable runs, not when it is posted.
                RecyclerView.Adapter adapter = fullscreenObretia.adapter;
                if (adapter != null) {
                    adapter.notifyItemChanged(intValue);
                }
            };
            ((RecyclerView) binding.image).post(notifyRow);
        } catch (Exception e) {
            // The failure value is discarded, so an unset binding or a failed post just returns
            // Unit.
            ResultKt.createFailure(e);
        }
        return Unit.INSTANCE;
    }
}
