/*
 * Click handler shared by the '9' and '3' dialpad keys; the index given at construction decides
 * which character reaches the dialer fragment.
 */
package app.dialer2;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import biz.obretia.fenvelor.ui.fragment.phone.DialerFragment;

/**
 * Dialpad key listener: appends '9' for case 0, otherwise '3'.
 */
public final class DialerKey93Listener implements View.OnClickListener {
    /**
     * 0 means '9'; every other value, negatives included, means '3'.
     */
    public final int caseIndex;
    public final DialerFragment fragment;

    public DialerKey93Listener(DialerFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (caseIndex) {
            case 0:
                {
                    DialerFragment this$0 = this.fragment;
                    int i = DialerFragment.FLAGS;
                    // Throws at once if the listener was built with a null fragment.
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    // The fragment's appendDigit does the insertion; this class only picks the
                    // character.
                    this$0.appendDigit('9');
                    return;
                }
            default:
                {
                    DialerFragment this$0 = this.fragment;
                    int i = DialerFragment.FLAGS;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    this$0.appendDigit('3');
                    return;
                }
        }
    }
}
