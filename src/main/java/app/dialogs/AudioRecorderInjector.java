/*
 * Declares one method, inject, which receives an AudioRecorder.
 */
package app.dialogs;

import biz.obretia.fenvelor.ui.activities.helpers.AudioRecorder;

public interface AudioRecorderInjector {
    void inject(AudioRecorder audioRecorder);
}
