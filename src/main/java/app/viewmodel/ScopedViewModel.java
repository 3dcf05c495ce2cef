/*
 * View model that owns a coroutine scope on the default dispatcher, together with a photo
 * repository, and cancels the scope's job when the view model is cleared.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import app.unsplash.repository.PhotoRepo;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

public final class ScopedViewModel extends ViewModel {
    /**
     * Parent job of scope; cancelling it cancels every coroutine launched in scope.
     */
    public CompletableJob job = JobKt.Job(null);
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getDefault()));
    public final PhotoRepo cache = new PhotoRepo();

    public ScopedViewModel() {
        new ArrayList<>();
        new MutableLiveData<>(new ArrayList());
    }

    /**
     * A null cause makes the job use the default cancellation exception.
     */
    @Override
    public void onCleared() {
        // Cancels the job backing the scope.
        job.cancel((java.util.concurrent.CancellationException) null);
    }
}
