package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.b0_2;
import androidx.lifecycle.q_2;

import java.util.ArrayList;

import app.unsplash.repository.PhotoRepo;
import eventloop.e0_2;
import eventloop.i1_2;
import eventloop.q0_2;
import eventloop.s_2;

public final class ScopedViewModel extends ViewModel {
    public s_2 job = yi.a_2.b(null, 1, null);
    /**
     * The scope is built on job, so cancelling job in onCleared ends everything launched in scope.
     */
    public final e0_2 scope = q_2.a(job.plus(q0_2.a));
    public final PhotoRepo cache = new PhotoRepo();

    public ScopedViewModel() {
        new ArrayList<>();
        new b0_2<>(new ArrayList());
    }

    @Override
    public void onCleared() {
        // Cancels the job backing the scope.
        i1_2.a_2.a(job, null, 1, null);
    }
}
