package work.constraints;

import constraints.ConstraintTracker;
import work.TaggedLogger;
import solmetor.SolmeTorCallback;
import solmetor.SolmeTorTracker;
import workmodel.WorkSpec;

import java.util.ArrayList;
import java.util.List;

/**
 * The base {@link ConstraintController}.  Constraint controllers listen for changes in
 * constraints, and apply the necessary logic to notify a {@link Callback} of constraint
 * changes.
 */
public abstract class ConstraintController<T> implements solmetor.ConstraintListener<T> {

  /**
   * IDs of the last WorkSpecs passed in that carry this constraint. The list is cleared and
   * rebuilt on every onWorkSpecsChanged call.
   */
  public final List<String> matchingWorkSpecIds = new ArrayList<>();

  public Callback listener;
  public ConstraintTracker<T> tracker;
  public T value;

  public ConstraintController(ConstraintTracker<T> tracker) {
    this.tracker = tracker;
  }

  @Override
  public void onConstraintChanged(T value) {
    this.value = value;
    notifyListener(listener, value);
  }

  /**
   * Keeps track of the list of {@link WorkSpec}s that ought to be in the listener, and also
   * updates the listener based on whether all WorkSpecs are eligible for work or not.
   *
   * @param workSpecs The list of eligible {@link WorkSpec}s
   */
  public void onWorkSpecsChanged(Iterable<WorkSpec> workSpecs) {
    matchingWorkSpecIds.clear();
    for (WorkSpec workSpec : workSpecs) {
      if (hasConstraint(workSpec)) {
        matchingWorkSpecIds.add(workSpec.id);
      }
    }
    // An empty match set unregisters from the tracker, so a constraint nobody needs stops being
    // tracked.
    if (matchingWorkSpecIds.isEmpty()) {
      tracker.removeListener(this);
    } else {
      // Register with the tracker; the first listener starts tracking
      ConstraintTracker<T> constraintTracker = tracker;
      synchronized (constraintTracker.lock) {
        // add returns false when this controller is already registered, which skips the
        // initial-state push below.
        if (constraintTracker.listeners.add(this)) {
          // Only the first listener reads the initial state and starts tracking. Later listeners
          // reuse currentState.
          if (constraintTracker.listeners.size() == 1) {
            constraintTracker.currentState = constraintTracker.getInitialState();
            TaggedLogger.get().debug(ConstraintTracker.TAG,
                String.format("%s: initial state = %s", constraintTracker.getClass().getSimpleName(), constraintTracker.currentState));
            constraintTracker.startTracking();
          }
          onConstraintChanged(constraintTracker.currentState);
        }
      }
    }
    // This also runs after unregistering; notifyListener then returns early because the match set
    // is empty.
    notifyListener(listener, value);
  }

  public final void notifyListener(Callback listener, T value) {
    if (matchingWorkSpecIds.isEmpty() || listener == null) {
      return;
    }
    // A null value means no state has been reported yet. It counts as blocking, so work never
    // starts on an unknown state.
    if (value == null || isBlocking(value)) {
      // The callback receives the live list, which the next onWorkSpecsChanged clears and refills.
      List<String> workSpecIds = matchingWorkSpecIds;
      // The listener must be a SolmeTorTracker; any other Callback throws
      // ClassCastException here.
      SolmeTorTracker solmeTorTracker = (SolmeTorTracker) listener;
      synchronized (solmeTorTracker.lock) {
        SolmeTorCallback callback = solmeTorTracker.callback;
        if (callback != null) {
          callback.onAllConstraintsNotMet(workSpecIds);
        }
      }
    } else {
      List<String> workSpecIds = matchingWorkSpecIds;
      SolmeTorTracker solmeTorTracker = (SolmeTorTracker) listener;
      synchronized (solmeTorTracker.lock) {
        // An ID is reported only if every constraint is met, across all controllers. Meeting this
        // one alone is not enough.
        ArrayList<String> list = new ArrayList<>();
        for (String id : workSpecIds) {
          if (solmeTorTracker.areAllConstraintsMet(id)) {
            TaggedLogger.get().debug(SolmeTorTracker.TAG, String.format("Constraints met for %s", id));
            list.add(id);
          }
        }
        SolmeTorCallback callback = solmeTorTracker.callback;
        if (callback != null) {
          callback.onAllConstraintsMet(list);
        }
      }
    }
  }

  /**
   * @param workSpec The {@link WorkSpec} to check
   * @return {@code true} If the {@link WorkSpec} tracks the specific constraint
   */
  public abstract boolean hasConstraint(WorkSpec workSpec);

  /**
   * Determines whether the specified {@code T} value is blocking work or not.  This allows
   * controllers (and their corresponding trackers) to return non-boolean types, but still use
   * boolean based logic to decide how those objects affect work.
   *
   * @param value The current constraint state.
   *
   * @return {@code true} if the state should block work, {@code false} otherwise.
   */
  public abstract boolean isBlocking(T value);

  public interface Callback {}
}
