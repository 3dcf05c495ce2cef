/*
 * Long-press handler that empties the dialer's digits field and tells the fragment's input handler
 * that the text is now empty.
 */
package app.dialer2;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import app.ui.binding.DialerBinding;
import biz.obretia.fenvelor.ui.custom.phone.DigitsEditText;
import biz.obretia.fenvelor.ui.fragment.phone.DialerFragment;

/**
 * Long click clears the entered digits.
 */
public final class DialerClearLongClickListener implements View.OnLongClickListener {
    public final DialerFragment fragment;

    public DialerClearLongClickListener(DialerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(View v) {
        DialerFragment this$0 = this.fragment;
        int i = DialerFragment.FLAGS;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        DialerBinding dialerBinding = this$0.binding;
        if (dialerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((DigitsEditText) dialerBinding.digitsEditText).setText(null);
        // The handler gets an empty string directly rather than reading the field back.
        this$0.handleDialInput("");
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
