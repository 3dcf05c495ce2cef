/*
 * Scroll listener that closes the dialer keypad when a list drag begins, and leaves it alone while
 * the list settles or is idle.
 */
package app.dialer2;

import androidx.recyclerview.widget.RecyclerView;

import biz.obretia.fenvelor.ui.fragment.phone.DialerFragment;

/**
 * Hides the keypad when the user starts dragging the list.
 */
public final class DialerScrollListener extends RecyclerView.OnScrollListener {
    public final DialerFragment fragment;

    public DialerScrollListener(DialerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // State 1 is RecyclerView.SCROLL_STATE_DRAGGING; idle (0) and settling (2) are ignored.
        if (newState == 1) {
            DialerFragment this$0 = this.fragment;
            // Checking the visible flag first keeps hideKeypad from running on an already hidden
            // keypad.
            if (this$0.keypadVisible) {
                DialerFragment.hideKeypad(this$0);
            }
        }
    }
}
