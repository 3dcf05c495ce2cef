/*
 * Receives the video trimmer's result callbacks and hands each result to a coroutine in the
 * ActVideoTrimmer's lifecycle scope. Each coroutine runs on the main dispatcher, so its dialog and
 * activity calls happen on the main thread. On success it closes the progress dialog, then either
 * asks whether to open the file location or returns the output path as the activity result and
 * finishes. On failure it closes the progress dialog and shows a toast. Progress callbacks are
 * ignored.
 */
package app.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import app.prefs.AppUtils;
import app.prefs.FileUtils;
import androidx.lifecycle.LifecycleOwnerKt;
import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.ui.activities.helpers.ActVideoTrimmer;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.prefs.AppLogger;
import kotlin.ResultKt;
import videotrim.TrimCallback;

import java.io.File;

public final class TrimListener implements TrimCallback {
    /**
     * The activity whose lifecycle scope, dialogs, strings and result each coroutine uses.
     */
    public final ActVideoTrimmer trimmer;

    public TrimListener(ActVideoTrimmer trimmer) {
        this.trimmer = trimmer;
    }

    @Override
    public void onFailure() {

        // unused; the read initialises Dispatchers
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // launch builds the running copy through create, so the null continuation given here only
        // serves as a template; DEFAULT schedules the block at once.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(trimmer), MainDispatcherLoader.dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new OnTrimFailed(
                this.trimmer, null));

    }

    @Override
    public void onSuccess() {

        // unused; the read initialises Dispatchers
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(trimmer), MainDispatcherLoader.dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new OnTrimSuccess(this.trimmer, null));

    }

    @Override
    public void onProgress(float v) {

    }

    /**
     * Suspend block for success; it never suspends, so its body completes in one invokeSuspend
     * pass.
     */
    public static final class OnTrimSuccess extends SuspendLambda implements Function2<Object, Object, Object> {

        public final ActVideoTrimmer trimmer;

        /**
         * Direct-call path: builds a copy bound to the given continuation, runs its body at once
         * and returns Unit.
         */
        @Override
        public Object invoke(Object p1, Object p2) {
            CoroutineScope coroutineScope = (CoroutineScope) p1;
            Continuation continuation = (Continuation) p2;
            OnTrimSuccess onTrimSuccess = new OnTrimSuccess(this.trimmer, continuation);
            Unit unit = Unit.INSTANCE;
            onTrimSuccess.invokeSuspend(unit);
            return unit;
        }

        @Override
        public final Object invokeSuspend(Object object){
            // Rethrows if the coroutine was resumed with a failure result.
            ResultKt.throwOnFailure(object);
            Dialog dialog = this.trimmer.progressDialog;
            if (dialog != null) {
                dialog.dismiss();
            }

            // The promptOpenLocation flag decides between asking the user and returning the result
            // immediately.
            if (this.trimmer.promptOpenLocation) {
                AlertDialog alertDialog = new AlertDialog.Builder((Context)this.trimmer).create();
                alertDialog.setTitle((CharSequence)this.trimmer.getString(R.string.open_file_location));
                alertDialog.setCancelable(true);
                // The Yes button is handled by OpenFileClickListener and the No button dismisses
                // the alert.
                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, (CharSequence)this.trimmer.getString(R.string.yes), (DialogInterface.OnClickListener)(new OpenFileClickListener(this.trimmer)));
                alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, (CharSequence)this.trimmer.getString(R.string.no), (DialogInterface.OnClickListener)(new DialogDismissListener(alertDialog)));
                // The dismiss listener runs however the alert closes, including a cancel by back
                // press, because it is cancelable.
                alertDialog.setOnDismissListener((DialogInterface.OnDismissListener)(new FinishOnDismissListener(this.trimmer)));
                alertDialog.show();
            } else {
                // file sizes before and after trimming
                File file = new File(String.valueOf(this.trimmer.sourcePath));
                String string = Intrinsics.stringPlus("File size Original : ", FileUtils.formatFileSize(file.length()));
                AppLogger logger = AppUtils.logger;
                Intrinsics.checkNotNullParameter(string, "message");

                Intrinsics.checkNotNullParameter(Intrinsics.stringPlus("File size Trimmed : ", FileUtils.formatFileSize(new File(this.trimmer.outputPath).length())), "message");


                Intent intent = new Intent();
                // The output path travels under the trimmed_video_path key together with RESULT_OK
                // before finish closes the activity.
                intent.putExtra("trimmed_video_path", trimmer.outputPath);
                trimmer.setResult(Activity.RESULT_OK, intent);
                trimmer.finish();

            }
            return Unit.INSTANCE;
        }

        public OnTrimSuccess(ActVideoTrimmer trimmer , Continuation<? super OnTrimSuccess> continuation2) {
            // An arity of 2 matches the Function2 signature of scope plus continuation.
            super(2, (Continuation)continuation2);
            this.trimmer = trimmer;
        }

        @Override
        public final Continuation<Unit> create(Object object, Continuation<?> continuation){
            return (Continuation<Unit>) (Continuation) new OnTrimSuccess(this.trimmer, (Continuation) continuation);
        }

    }

    /**
     * Suspend block for failure; it closes the progress dialog and shows a toast but leaves the
     * activity open.
     */
    public static final class OnTrimFailed extends SuspendLambda implements Function2<Object, Object, Object> {

        public final ActVideoTrimmer trimmer;

        @Override
        public Object invoke(Object p1, Object p2) {
            CoroutineScope coroutineScope = (CoroutineScope) p1;
            Continuation continuation = (Continuation) p2;
            OnTrimFailed onTrimFailed = new OnTrimFailed(this.trimmer, continuation);
            Unit unit = Unit.INSTANCE;
            onTrimFailed.invokeSuspend(unit);
            return unit;
        }

        @Override
        public final Object invokeSuspend(Object object){
            ResultKt.throwOnFailure(object);
            Dialog dialog = this.trimmer.progressDialog;
            // Dismiss is called only when the dialog exists and is showing; the field is read
            // again before dismissing.
            if (dialog != null && dialog.isShowing()) {
                Dialog dialog2 = this.trimmer.progressDialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
            }

            // The toast text is fixed in code, not taken from a string resource.
            AppUtils.showToast(trimmer, "Failed to trim");

            return Unit.INSTANCE;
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
