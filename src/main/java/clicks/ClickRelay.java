package clicks;

import android.view.View;

import base.BaseFragment;

/**
 * Dismiss/ignore control of an answering-style fragment: declines the ringing call.
 */
public final class ClickRelay implements View.OnClickListener {
    public final BaseFragment fragment;
    public final int kind;

    public ClickRelay(BaseFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        fragment.getCallActions().rejectCall();
    }
}
