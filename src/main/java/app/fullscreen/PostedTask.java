package app.fullscreen;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import biz.obretia.fenvelor.ui.activities.fullscreenviewers.FullscreenObretia;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Mode 0 refreshes one adapter row; index holds the row position.
 */
public final class PostedTask implements Runnable {
    public final int mode;
    public final Object target;
    public final int index;

    public PostedTask(Object target, int index, int mode) {
        this.mode = mode;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                FullscreenObretia fullscreenObretia = (FullscreenObretia) this.target;
                int position = this.index;
                Intrinsics.checkNotNullParameter(fullscreenObretia, "this$0");
                RecyclerView.Adapter adapter = fullscreenObretia.adapter;
                // If no adapter exists yet, the task does nothing.
                if (adapter != null) {
                    adapter.notifyItemChanged(position);
                    return;
                }
                return;
            default:
                // Audio focus changes belong to ExoPlayer's own (package-private) AudioFocusManager,
                // which applies them itself; nothing here posts such a task.
                return;
        }
    }
}
