/*
 * Context-available listener that ignores the Context it gets and calls inject() on the stored
 * AudioRecorderBaseActivity, so injection runs once that context exists.
 */
package app.dialogs;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class ContextAvailableInjector implements OnContextAvailableListener {

    public final AudioRecorderBaseActivity injector;

    public ContextAvailableInjector(AudioRecorderBaseActivity injector) {
        this.injector = injector;
    }

    @Override
    public void onContextAvailable(Context context) {
        injector.inject();
    }
}
