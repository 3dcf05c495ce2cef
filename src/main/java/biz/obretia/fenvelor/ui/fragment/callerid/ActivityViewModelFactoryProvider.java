/*
 * Lets a fragment's view model lookup use the hosting activity's default factory, resolved freshly
 * each time invoke() runs.
 */
package biz.obretia.fenvelor.ui.fragment.callerid;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/** Supplies the default view model factory of the fragment's hosting activity. */
public final class ActivityViewModelFactoryProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public ActivityViewModelFactoryProvider(Fragment fragment) {
        // Arity 0 marks this as a Function0 taking no arguments.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // requireActivity throws IllegalStateException if the fragment is not attached when this
        // is called.
        return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
