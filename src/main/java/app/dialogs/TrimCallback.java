/*
 * Turns the trim library's success and failure callbacks into UI work on ActAudioTrimmer. Each
 * callback launches a coroutine on the activity's lifecycle scope with the main dispatcher, so
 * TrimSuccessAction and TrimFailureAction run on the main thread and are cancelled with the
 * activity. Both first dismiss the progress dialog; failure then shows a toast, while success
 * either offers to open the file location or returns outputPath to the caller and finishes.
 */
package app.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;

import androidx.lifecycle.LifecycleCoroutineScope;

import app.prefs.AppUtils;
import app.prefs.FileUtils;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.ui.activities.helpers.ActAudioTrimmer;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;


public final class TrimCallback implements videotrim.TrimCallback {
    public final ActAudioTrimmer trimmer;

    /**
     * invoke ignores its first argument, builds a fresh instance through create and runs it once
     * with Unit.
     */
    @DebugMetadata(c = "biz.obretia.fenvelor.ui.activities.helpers.ActAudioTrimmer$trimVideo$1$onFailure$1", f = "ActAudioTrimmer.kt", l = {}, m = "invokeSuspend")
    public static final class TrimFailureAction extends SuspendLambda implements Function2<Object, Object, Object> {
        public final ActAudioTrimmer trimmer;

        public TrimFailureAction(ActAudioTrimmer trimmer, Continuation<? super TrimFailureAction> continuation) {
            // 2 is the lambda's arity, matching Function2.
            super(2, (Continuation) continuation);
            this.trimmer = trimmer;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            return (Continuation<Unit>) (Continuation) new TrimFailureAction(this.trimmer, (Continuation) completion);
        }

        @Override
        public Object invoke(Object obj, Object obj2) {
            return ((TrimFailureAction) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            // Rethrows if resumed with a failure, before touching any UI.
            kotlin.ResultKt.throwOnFailure(result);
            Dialog progressDialog = this.trimmer.progressDialog;
            // Only a dialog that is currently showing is dismissed; a null field skips both steps.
            if (progressDialog != null ? progressDialog.isShowing() : false) {
                Dialog shownDialog = this.trimmer.progressDialog;
                if (shownDialog != null) {
                    shownDialog.dismiss();
                }
            }
            // The toast text is fixed and carries no reason.
            AppUtils.showToast(this.trimmer, "Failed to trim");
            return Unit.INSTANCE;
        }
    }

    @DebugMetadata(c = "biz.obretia.fenvelor.ui.activities.helpers.ActAudioTrimmer$trimVideo$1$onSuccess$1", f = "ActAudioTrimmer.kt", l = {}, m = "invokeSuspend")
    public static final class TrimSuccessAction extends SuspendLambda implements Function2<Object, Object, Object> {
        public final ActAudioTrimmer trimmer;

        public TrimSuccessAction(ActAudioTrimmer trimmer, Continuation<? super TrimSuccessAction> continuation) {
            super(2, (Continuation) continuation);
            this.trimmer = trimmer;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            return (Continuation<Unit>) (Continuation) new TrimSuccessAction(this.trimmer, (Continuation) completion);
        }

        @Override
        public Object invoke(Object obj, Object obj2) {
            return ((TrimSuccessAction) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            kotlin.ResultKt.throwOnFailure(result);
            Dialog progressDialog = this.trimmer.progressDialog;
            // Unlike the failure path, dismiss is called without checking isShowing.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            ActAudioTrimmer activity = this.trimmer;
            // When showFileLocation is set the activity stays open: Yes (BUTTON_POSITIVE) starts
            // the same GET_CONTENT chooser on outputPath, No (BUTTON_NEGATIVE) gets a
            // DialogDismissListener, and every dismissal runs TrimmerDismissListener.
            if (activity.showFileLocation) {
                AlertDialog dialog = new AlertDialog.Builder(activity).create();
                dialog.setTitle(activity.getString(R.string.open_file_location));
                dialog.setCancelable(true);
                dialog.setButton(-1, activity.getString(R.string.yes), (d, which) -> activity.startActivity(new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setDataAndType(android.net.Uri.parse(activity.outputPath), "*/*")));
                dialog.setButton(-2, activity.getString(R.string.no), new DialogDismissListener(dialog));
                dialog.setOnDismissListener(new TrimmerDismissListener(activity));
                dialog.show();
                // Returning here skips the result and finish below.
                return Unit.INSTANCE;
            }
            String fileSizeMessage = kotlin.jvm.internal.Intrinsics.stringPlus("File size : ", FileUtils.formatFileSize(new File(this.trimmer.outputPath).length()));
            Intent intent = new Intent();
            // Same extra key that FinishOnDismissListener uses for the video trimmer.
            intent.putExtra("trimmed_video_path", this.trimmer.outputPath);
            // The result is set before finish so the caller receives it.
            this.trimmer.setResult(Activity.RESULT_OK, intent);
            this.trimmer.finish();
            return Unit.INSTANCE;
        }
    }

    public TrimCallback(ActAudioTrimmer trimmer) {
        this.trimmer = trimmer;
    }

    /**
     * Progress updates are ignored.
     */
    @Override
    public void onProgress(float progress) {
    }

    @Override
    public void onSuccess() {
        // If the activity is already destroyed, its lifecycle scope is cancelled and the success
        // body does not run.
        LifecycleCoroutineScope scope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this.trimmer);
        kotlinx.coroutines.BuildersKt.launch(scope, kotlinx.coroutines.internal.MainDispatcherLoader.dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new TrimSuccessAction(this.trimmer, null));
    }

    @Override
    public void onFailure() {
        // Same launch as onSuccess, with the failure body.
        LifecycleCoroutineScope scope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this.trimmer);
        kotlinx.coroutines.BuildersKt.launch(scope, kotlinx.coroutines.internal.MainDispatcherLoader.dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new TrimFailureAction(this.trimmer, null));
    }
}
