/*
 * Runs a callback when the keyboard's next or done action fires on a text field, and reports every
 * other action as unhandled.
 */
package app.prefs;

import android.view.KeyEvent;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final Function0 callback;

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        boolean eventConsumed = false;
        // 5 and 6 are the "next" and "done" IME actions
        if (actionId == 5 || actionId == 6) {
            // Returning true consumes the action, so the system's default handling for it, such as
            // moving focus or closing the keyboard, does not run.
            eventConsumed = true;
            callback.invoke();
        }

        return eventConsumed;
    }

    public EditorActionListener(Function0 callback) {
        super();
        this.callback = callback;
    }
}
