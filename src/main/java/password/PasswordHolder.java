package password;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Show/hide toggle of a password field in a TextInputLayout. ClickDispatcher2's default kind flips
 * the field's transformation on a tap, then updateState redraws the toggle icon to match.
 */
public final class PasswordHolder {
    public final TextInputLayout layout;
    // The layout's field, read once; null when the layout holds no EditText.
    public EditText passwordInput;

    public PasswordHolder(TextInputLayout layout) {
        this.layout = layout;
        this.passwordInput = layout.getEditText();
    }

    public void updateState() {
        layout.refreshEndIconDrawableState();
    }
}
