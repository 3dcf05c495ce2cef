package clicks;

import android.view.View;

import base.BaseFragment;
import options.OptionClickListener;

/**
 * Second control row of an answering-style fragment: kind 2 declines the call with a message,
 * any other kind (3, the ignore button) only declines it.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final BaseFragment fragment;
    public final int kind;

    public ClickDispatcher(BaseFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 2) {
            OptionClickListener.rejectWithMessage(fragment);
        } else {
            fragment.getCallActions().rejectCall();
        }
    }
}
