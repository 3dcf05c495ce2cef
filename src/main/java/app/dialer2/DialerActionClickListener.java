/*
 * Routes a click from one of three dialpad views to the dialer fragment, with the branch picked by
 * the index fixed at construction. Index 0 reopens the keypad. Index 1 reads the digits field and
 * trims it; if anything remains and the fragment still has an activity, the text goes to the
 * shared call helper. Any other index appends a digit. The fragment's view binding must be set
 * before index 1 fires, or an uninitialized-property exception is raised.
 */
package app.dialer2;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.contacts.CallDisplayUtils;
import app.ui.binding.DialerBinding;
import biz.obretia.fenvelor.ui.custom.phone.DigitsEditText;
import biz.obretia.fenvelor.ui.fragment.phone.DialerFragment;

/**
 * Dialpad action listener: case 0 shows the keypad, case 1 calls the
 * entered number, otherwise appends '7'.
 */
public final class DialerActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; only 0 and 1 are special, and every other value takes the
     * default branch.
     */
    public final int caseIndex;
    public final DialerFragment fragment;

    public DialerActionClickListener(DialerFragment fragment, int caseIndex) {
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
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    this$0.showKeypad();
                    return;
                }
            case 1:
                {
                    DialerFragment this$0 = this.fragment;
                    int i = DialerFragment.FLAGS;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    DialerBinding dialerBinding = this$0.binding;
                    // A null binding here means the view was never bound; the listener throws
                    // instead of ignoring the click.
                    if (dialerBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // No call is placed when the text is empty after trimming.
                    boolean who = kotlin.text.StringsKt.trim((CharSequence) String.valueOf(((DigitsEditText) dialerBinding.digitsEditText).getText())).toString().length() == 0;
                    if (!who) {
                        // getActivity is null once the fragment is detached, and then the click is
                        // dropped even with digits entered.
                        FragmentActivity it = this$0.getActivity();
                        if (it != null) {
                            FragmentActivity activity = it;
                            // The field is read again rather than reusing the first read. Example:
                            // a field holding ' 555 ' passes the emptiness check and '555' is
                            // dialled.
                            dialerBinding = this$0.binding;
                            if (dialerBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // Dials the text after trimming, not the raw field content.
                            CallDisplayUtils.callNumber(activity, kotlin.text.StringsKt.trim((CharSequence) String.valueOf(((DigitsEditText) dialerBinding.digitsEditText).getText())).toString());
                        }
                    }
                    return;
                }
            default:
                {
                    DialerFragment this$0 = this.fragment;
                    int i = DialerFragment.FLAGS;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    // Example: index 2, or any negative value, lands here and adds '7'.
                    this$0.appendDigit('7');
                    return;
                }
        }
    }
}
