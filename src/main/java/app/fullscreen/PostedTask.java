/*
 * Runnable whose mode picks one of two jobs: mode 0 refreshes a row of FullscreenObretia's
 * adapter, and any other mode applies an audio focus change to an AudioFocusManager. target and
 * index are read differently per mode, so they must match the mode given.
 */
package app.fullscreen;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import biz.obretia.fenvelor.ui.activities.fullscreenviewers.FullscreenObretia;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import player.AudioFocusManager;
import audio.FocusRequest;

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
                // With no adapter yet, the row is not refreshed.
                if (adapter != null) {
                    adapter.notifyItemChanged(position);
                    return;
                }
                return;
            default:
                AudioFocusManager.Listener listener = (AudioFocusManager.Listener) this.target;
                int focusChange = this.index;
                AudioFocusManager audioFocusManager = listener.manager;
                Objects.requireNonNull(audioFocusManager);
                // Trace by focusChange: 1 sets state 1 and sends command 1; -1 sends command -1
                // and abandons focus; -2 sends command 0 and sets state 2; any other value is
                // logged and ignored.
                if (focusChange != -3 && focusChange != -2) {
                    if (focusChange != -1) {
                        if (focusChange != 1) {
                            // The 38 is only the builder's starting capacity.
                            Log.w("AudioFocusManager", new StringBuilder(38).append("Unknown focus change type: ").append(focusChange).toString());
                            return;
                        } else {
                            audioFocusManager.setAudioFocusState(1);
                            audioFocusManager.executePlayerCommand(1);
                            return;
                        }
                    }
                    audioFocusManager.executePlayerCommand(-1);
                    audioFocusManager.abandonAudioFocus();
                    return;
                }
                // -3 takes the same path as -2 only when the focus request has contentType 1;
                // otherwise, including when there is no focus request, it just sets state 3 and
                // sends no command.
                if (focusChange != -2) {
                    FocusRequest focusRequest = audioFocusManager.focusRequest;
                    boolean pauseWhenDucked = focusRequest != null && focusRequest.contentType == 1;
                    if (!pauseWhenDucked) {
                        audioFocusManager.setAudioFocusState(3);
                        return;
                    }
                }
                audioFocusManager.executePlayerCommand(0);
                audioFocusManager.setAudioFocusState(2);
                return;
        }
    }
}
