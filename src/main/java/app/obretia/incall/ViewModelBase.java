package app.obretia.incall;

/**
 * The view side of an in-call screen part; a {@link CallTuneHolder} drives it while it is ready.
 */
public interface ViewModelBase {
}
