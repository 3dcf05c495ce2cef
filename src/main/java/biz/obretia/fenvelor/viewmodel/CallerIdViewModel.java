/*
 * Starts caller ID work in the background for the UI layer and holds the caller ID repository that
 * this work uses. Each public method wraps its input, together with this view model, in a task
 * object and runs it in a new coroutine on the IO dispatcher within the view model's scope. That
 * work is cancelled when the view model is cleared.
 */
package biz.obretia.fenvelor.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaCallerInfo;
import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaRecentCall;

import app.viewmodel.tasks.CallerInfoUpdater;
import app.viewmodel.tasks.MultipleCallerInfoFetcher;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import repository.CallerIDRepo;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import kotlin.Unit;

public final class CallerIdViewModel extends ViewModel {
    /**
     * Set once in the constructor and never replaced. It is public, so code given this view model,
     * such as the task objects, can reach it.
     */
    public final CallerIDRepo callerIdRepository;

    public CallerIdViewModel(CallerIDRepo callerIDRepo) {
        Intrinsics.checkNotNullParameter(callerIDRepo, "callerIDRepo");
        this.callerIdRepository = callerIDRepo;
    }

    // Launches the caller info work in the view model's coroutine scope
    public final Object lookupCallerInfo(ObretiaCallerInfo obretiaCallerInfo) {
        // The method does not wait for the update to finish. It returns right after the coroutine
        // is queued, and the task then runs on an IO thread.
        Job job = BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new CallerInfoUpdater(this, obretiaCallerInfo).run(continuation));
        if (job == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return job;
        }
        return Unit.INSTANCE;
    }

    /** Prefetches caller info for the recent calls' numbers in the view model's scope. */
    public final Job fetchMultipleCallerInfo(List<ObretiaRecentCall> recentCalls) {
        // Returning the Job lets a caller cancel or join the batch fetch, separately from the rest
        // of the view model's scope.
        return BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> new MultipleCallerInfoFetcher(this, recentCalls).run(continuation));
    }
}
