package app.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import app.dorvotix.DialogButtonListener;
import app.prefs.AppUtils;
import app.prefs.FileUtils;
import app.util.LifecycleExtKt;
import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.ui.activities.helpers.ActVideoTrimmer;
import builders.CoroutineLaunchers;
import continuation.Continuation;
import core.Unit;
import coroutine.SuspendLambda;
import dispatch.MainDispatcherLoader;
import eventloop.CoroutineDispatcher;
import eventloop.CoroutineScope;
import eventloop.Dispatchers;
import functions.Function2;
import intrinsics.Intrinsics;
import logging.AppLogger;
import result.ResultHelper;
import videotrim.TrimCallback;

import java.io.File;

/**
 * Moves the trim outcome into a coroutine on the trimmer's lifecycle scope, because both outcomes
 * dismiss dialogs, show UI and may finish the activity.
 */
public final class TrimListener implements TrimCallback {
    public final ActVideoTrimmer trimmer;

    public TrimListener(ActVideoTrimmer trimmer) {
        this.trimmer = trimmer;
    }

    @Override
    public void onFailure() {

        // unused; the read initialises Dispatchers
        CoroutineDispatcher dispatcher = Dispatchers.a;
        CoroutineLaunchers.launch(LifecycleExtKt.getLifecycleScope(trimmer), MainDispatcherLoader.a, 0, new OnTrimFailed(
                this.trimmer, null), 2, null);

    }

    @Override
    public void onSuccess() {

        // unused; the read initialises Dispatchers
        CoroutineDispatcher dispatcher = Dispatchers.a;
        CoroutineLaunchers.launch(LifecycleExtKt.getLifecycleScope(trimmer), MainDispatcherLoader.a, 0, new OnTrimSuccess(this.trimmer, null), 2, null);

    }

    /**
     * Progress is not shown; the progress dialog stays as it is until success or failure arrives.
     */
    @Override
    public void onProgress(float v) {

    }

    /**
     * Runs once per successful trim. It closes the progress dialog, then either asks about opening
     * the file location or hands the trimmed path back and finishes.
     */
    public static final class OnTrimSuccess extends SuspendLambda implements Function2 {

        public final ActVideoTrimmer trimmer;

        @Override
        public Object invoke(Object p1, Object p2) {
            CoroutineScope coroutineScope = (CoroutineScope) p1;
            Continuation continuation = (Continuation) p2;
            // invokeSuspend has no suspension point, so it runs to the end here and Unit is
            // returned directly.
            OnTrimSuccess onTrimSuccess = new OnTrimSuccess(this.trimmer, continuation);
            Unit unit = Unit.a;
            onTrimSuccess.invokeSuspend(unit);
            return unit;
        }

        @Override
        public final Object invokeSuspend(Object object){
            ResultHelper.throwOnFailure(object);
            // The progress dialog may never have been created, so null is allowed here.
            Dialog dialog = this.trimmer.progressDialog;
            if (dialog != null) {
                dialog.dismiss();
            }

            // With the prompt on, the activity is not finished in this branch. The dismiss
            // listener runs after either button or a cancel, since the dialog is cancelable.
            if (this.trimmer.promptOpenLocation) {
                AlertDialog alertDialog = new AlertDialog.Builder((Context)this.trimmer).create();
                alertDialog.setTitle((CharSequence)this.trimmer.getString(R.string.open_file_location));
                alertDialog.setCancelable(true);
                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, (CharSequence)this.trimmer.getString(R.string.yes), (DialogInterface.OnClickListener)(new OpenFileClickListener(this.trimmer)));
                alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, (CharSequence)this.trimmer.getString(R.string.no), (DialogInterface.OnClickListener)(new DialogButtonListener(alertDialog, 1)));
                alertDialog.setOnDismissListener((DialogInterface.OnDismissListener)(new FinishOnDismissListener(this.trimmer)));
                alertDialog.show();
            } else {
                // file sizes before and after trimming
                File file = new File(String.valueOf(this.trimmer.originalVideo));
                String string = Intrinsics.u("File size Original : ", FileUtils.formatFileSize(file.length()));
                AppLogger logger = AppUtils.logger;
                Intrinsics.i(string, "message");

                Intrinsics.i(Intrinsics.u("File size Trimmed : ", FileUtils.formatFileSize(new File(this.trimmer.trimmedVideoPath).length())), "message");


                // The key must match what the caller reads. setResult has to come before finish()
                // or the result is not delivered.
                Intent intent = new Intent();
                intent.putExtra("trimmed_video_path", trimmer.trimmedVideoPath);
                trimmer.setResult(Activity.RESULT_OK, intent);
                trimmer.finish();

            }
            return Unit.a;
        }

        public OnTrimSuccess(ActVideoTrimmer trimmer , Continuation<? super OnTrimSuccess> continuation2) {
            super(2, (Continuation)continuation2);
            this.trimmer = trimmer;
        }

        @Override
        public final Continuation<Unit> create(Object object, Continuation<?> continuation){
            return (Continuation<Unit>) (Continuation) new OnTrimSuccess(this.trimmer, (Continuation) continuation);
        }

    }

    /**
     * Failure path. It closes the progress dialog if one is showing and shows a toast. The
     * activity is left open.
     */
    public static final class OnTrimFailed extends SuspendLambda implements Function2 {

        public final ActVideoTrimmer trimmer;

        @Override
        public Object invoke(Object p1, Object p2) {
            CoroutineScope coroutineScope = (CoroutineScope) p1;
            Continuation continuation = (Continuation) p2;
            OnTrimFailed onTrimFailed = new OnTrimFailed(this.trimmer, continuation);
            Unit unit = Unit.a;
            onTrimFailed.invokeSuspend(unit);
            return unit;
        }

        @Override
        public final Object invokeSuspend(Object object){
            ResultHelper.throwOnFailure(object);
            Dialog dialog = this.trimmer.progressDialog;
            // A null or already closed dialog is left alone.
            if (dialog != null && dialog.isShowing()) {
                Dialog dialog2 = this.trimmer.progressDialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
            }

            AppUtils.showToast(trimmer, "Failed to trim");

            return Unit.a;
        }

        public OnTrimFailed(ActVideoTrimmer trimmer , Continuation<? super OnTrimFailed> continuation2) {
            super(2, (Continuation)continuation2);
            this.trimmer = trimmer;
        }

        @Override
        public final Continuation<Unit> create(Object object, Continuation<?> continuation){
            return (Continuation<Unit>) (Continuation) new OnTrimFailed(trimmer, (Continuation) continuation);
        }

    }

}
