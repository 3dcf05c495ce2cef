/*
 * An abstract chain of work. enqueueRequest wraps one request in a single-element list and hands
 * it to enqueueRequests, and combine takes a list.
 */
package work;

import android.annotation.SuppressLint;

import work.n_2;

import java.util.Collections;
import java.util.List;

@SuppressLint({"AddedAbstractMethod"})
public abstract class WorkContinuation {
    public abstract WorkContinuation combine(List list);

    public abstract n_2 enqueue();

    public abstract n_2 enqueueRequests(List list);

    public n_2 enqueueRequest(WorkRequest workRequest) {
        return enqueueRequests(Collections.singletonList(workRequest));
    }
}
