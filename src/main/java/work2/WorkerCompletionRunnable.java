/*
 * Runnable that, while holding a lock taken from the worker, picks one of two completions for a
 * ConstraintTrackingWorker based on a flag read under that same lock.
 */
package work2;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import concurrent.ListenableCompleter;

public class WorkerCompletionRunnable implements Runnable {
  public final ConstraintTrackingWorker worker;
  public final ListenableCompleter completer;

  public WorkerCompletionRunnable(
      ConstraintTrackingWorker worker,
      ListenableCompleter completer) {
    this.worker = worker;
    this.completer = completer;
  }

  @Override
  public void run() {
    // Checking the flag and acting on it under one lock keeps another thread from changing it in
    // between.
    synchronized (this.worker.b) {
      if (this.worker.c) {
        this.worker.c();
      } else {
        this.worker.d.l(completer);
      }
    }
  }
}
