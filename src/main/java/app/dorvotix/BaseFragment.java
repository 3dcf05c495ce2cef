package app.dorvotix;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.obretia.incall.CallTuneHolder;
import app.obretia.incall.ViewModelBase;

/**
 * Fragment driven by a presenter: the presenter is made in onCreate, gets the fragment's view
 * side once the view exists and loses it when the view goes.
 */
public abstract class BaseFragment<T extends CallTuneHolder<U>, U extends ViewModelBase> extends Fragment {

    public T presenter;

    public abstract T createPresenter();

    public abstract U getUi();

    public T getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.onUiReady(getUi());
    }

    @Override
    public void onDestroyView() {
        presenter.onUiUnready(getUi());
        super.onDestroyView();
    }
}
