/*
 * Runs one of four deferred actions chosen by kind, casting the three stored values to the types
 * that action needs. The actions are: passing a settings entry's SQL and a list of items to a
 * database listener, removing an image view from the category screen, writing bytes on an RTSP
 * message channel, or handling an intent and completing a task. The values are only read inside
 * run, so a wrong kind or wrong value types surface there as a ClassCastException rather than at
 * construction.
 */
package app.tasks;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import app.ui.binding.AddCategoriesBinding;

import biz.obretia.fenvelor.ui.activities.categories.AddCategories;

import checks.NullChecks;

import com.google.android.exoplayer2.source.rtsp.RtspMessageChannel;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;
import java.util.Objects;

import messaging.IntentHandler;

import app.prefs.AppUtils;

import sqlite.SettingsEntry;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch of run: 0, 1, 2, or any other value for the intent branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ActionRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                DatabaseHolder databaseHolder = (DatabaseHolder) this.first;
                SettingsEntry settingsEntry = (SettingsEntry) this.second;
                ListHolder listHolder = (ListHolder) this.third;
                // Forwards the entry's SQL and the holder's current items to the delegate; a null
                // delegate fails here with a NullPointerException.
                databaseHolder.delegate.onQuery(settingsEntry.getSql(), listHolder.items);
                return;
            case 1:
                AddCategories this$0 = (AddCategories) this.first;
                View view = (View) this.second;
                View containerView = (View) this.third;
                NullChecks.checkParameter(this$0, "this$0");
                // The binding is read again before each use, and if it is null at any point the
                // branch ends in throwUninitialized rather than skipping the step.
                AddCategoriesBinding addCategoriesBinding = this$0.binding;
                if (addCategoriesBinding != null) {
                    addCategoriesBinding.imageContainer.removeView(view);
                    AddCategoriesBinding addCategoriesBinding2 = this$0.binding;
                    if (addCategoriesBinding2 != null) {
                        addCategoriesBinding2.imageContainer.invalidate();
                        // Once no image URLs remain, the container view is removed as well and the
                        // main add-image frame is shown again.
                        if (this$0.imageUrls.size() == 0) {
                            AddCategoriesBinding addCategoriesBinding3 = this$0.binding;
                            if (addCategoriesBinding3 != null) {
                                addCategoriesBinding3.imageContainer.removeView(containerView);
                                AddCategoriesBinding addCategoriesBinding4 = this$0.binding;
                                if (addCategoriesBinding4 != null) {
                                    addCategoriesBinding4.imageContainer.invalidate();
                                    AddCategoriesBinding addCategoriesBinding5 = this$0.binding;
                                    if (addCategoriesBinding5 != null) {
                                        FrameLayout frameLayout = (FrameLayout) addCategoriesBinding5.addImageMain;
                                        NullChecks.checkExpression(frameLayout, "binding.addImageMain");
                                        AppUtils.show(frameLayout);
                                        return;
                                    }
                                    NullChecks.throwUninitialized("binding");
                                    throw null;
                                }
                                NullChecks.throwUninitialized("binding");
                                throw null;
                            }
                            NullChecks.throwUninitialized("binding");
                            throw null;
                        }
                        // While URLs remain, only the single image view is removed.
                        return;
                    }
                    NullChecks.throwUninitialized("binding");
                    throw null;
                }
                NullChecks.throwUninitialized("binding");
                throw null;
            case 2:
                // The first value is the channel's sender and the second the raw bytes to write;
                // the third is only used when the write fails.
                RtspMessageChannel.Sender rtspWriter = (RtspMessageChannel.Sender) this.first;
                byte[] data = (byte[]) this.second;
                // A null writer fails here, before any write is attempted.
                Objects.requireNonNull(rtspWriter);
                try {
                    rtspWriter.outputStream.write(data);
                    return;
                } catch (Exception e) {
                    // While the owner is open, its message listener is told that the message (the
                    // third value) was not sent. Otherwise the failure is dropped.
                    if (!rtspWriter.owner.closed) {
                        rtspWriter.owner.messageListener.onSendingFailed((List<String>) this.third, e);
                        return;
                    }
                    return;
                }
            default:
                IntentHandler intentHandler = (IntentHandler) this.first;
                Intent intent = (Intent) this.second;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.third;
                int clinit = IntentHandler.$r8$clinit;
                Objects.requireNonNull(intentHandler);
                try {
                    // Whatever handleIntent does, the finally block completes the task with a null
                    // result, so anything waiting on it is released even when handling throws; the
                    // exception still propagates out of run.
                    intentHandler.handleIntent(intent);
                } finally {
                    taskCompletionSource.setResult(null);
                }
                return;
        }
    }
}
