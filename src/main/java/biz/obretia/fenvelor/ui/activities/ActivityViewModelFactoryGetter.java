package biz.obretia.fenvelor.ui.activities;

import androidx.activity.ComponentActivity;

import functions.BackClickAction;

import runtime.LambdaBase;

/**
 * Supplies the activity's default ViewModel factory to Home's lazy view model. It is read on each
 * invoke.
 */
public final class ActivityViewModelFactoryGetter extends LambdaBase implements BackClickAction {
    public final ComponentActivity activity;

    public ActivityViewModelFactoryGetter(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
