/*
 * When invoked, returns the hosting activity's default ViewModel factory, so ViewModels are
 * created by the activity's factory; requireActivity throws if the fragment is detached.
 */
package biz.obretia.fenvelor.ui.fragment.hometabs;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {

    public final Fragment fragment;

    public ViewModelFactoryProvider(Fragment _fragment) {
        super(0);
        this.fragment = _fragment;
    }

    @Override
    public Object invoke() {
        return fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
