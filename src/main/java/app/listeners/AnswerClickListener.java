package app.listeners;

import android.view.View;

import base.BaseFragment;

/**
 * Answer (kind 0) or reject (any other kind) button of an answering-style fragment.
 */
public final class AnswerClickListener implements View.OnClickListener {
    public final BaseFragment fragment;
    public final int kind;

    public AnswerClickListener(BaseFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            fragment.getCallActions().answerCall();
        } else {
            fragment.getCallActions().rejectCall();
        }
    }
}
