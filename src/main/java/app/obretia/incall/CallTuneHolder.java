package app.obretia.incall;

/**
 * Presenter of one in-call screen part. It holds its view only between onUiReady and onUiUnready.
 */
public abstract class CallTuneHolder<U extends ViewModelBase> {

    private U ui;

    public void onUiReady(U ui) {
        this.ui = ui;
    }

    public void onUiUnready(U ui) {
        this.ui = null;
    }

    public U getUi() {
        return ui;
    }
}
