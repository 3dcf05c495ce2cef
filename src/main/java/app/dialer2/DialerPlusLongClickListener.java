/*
 * Holds the dialer fragment and forwards each long press to its appendDigit as the character '+'.
 */
package app.dialer2;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import biz.obretia.fenvelor.ui.fragment.phone.DialerFragment;

/**
 * Long click on the dialpad key appends '+'.
 */
public final class DialerPlusLongClickListener implements View.OnLongClickListener {
    public final DialerFragment fragment;

    public DialerPlusLongClickListener(DialerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(View v) {
        DialerFragment this$0 = this.fragment;
        int i = DialerFragment.FLAGS;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.appendDigit('+');
        // Returning true consumes the long press, so the key's ordinary click handler does not
        // also fire.
        return true;
    }
}
