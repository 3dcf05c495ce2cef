/*
 * When invoked, returns the hosting activity's ViewModelStore, so ViewModels are scoped to that
 * activity; requireActivity throws if the fragment is detached.
 */
package biz.obretia.fenvelor.ui.fragment.hometabs;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {

    public final Fragment fragment;

    public ViewModelStoreProvider(Fragment _fragment) {
        super(0);
        this.fragment = _fragment;
    }
    @Override
    public Object invoke() {
        return fragment.requireActivity().getViewModelStore();
    }
}
