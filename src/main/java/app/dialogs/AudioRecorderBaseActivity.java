/*
 * Base activity whose constructor registers a context-available listener. When that listener calls
 * inject, the generated component injects the audio recorder activity, and the injected flag
 * limits this to one run.
 */
package app.dialogs;

import app.ui.BaseActivity;

import biz.obretia.fenvelor.ui.activities.helpers.AudioRecorder;

public abstract class AudioRecorderBaseActivity extends BaseActivity {

    public boolean injected = false;

    public AudioRecorderBaseActivity() {
        addOnContextAvailableListener(new ContextAvailableInjector(this));
    }

    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            ((AudioRecorderInjector) generatedComponent()).inject((AudioRecorder) this);
        }
    }
}
