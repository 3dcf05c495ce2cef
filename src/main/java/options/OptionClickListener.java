package options;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.obretia.incall.Call2;
import app.obretia.incall.CallManager2;
import app.obretia.incall.Connection;
import base.BaseFragment;

/**
 * "Reject with message" control of an answering-style fragment.
 */
public final class OptionClickListener implements View.OnClickListener {
    public final BaseFragment fragment;
    public final int kind;

    public OptionClickListener(BaseFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        rejectWithMessage(fragment);
    }

    /**
     * Declines the ringing call and opens the SMS composer addressed to the caller (when the
     * number is known).
     */
    public static void rejectWithMessage(BaseFragment fragment) {
        String number = null;
        CallManager2 manager = CallManager2.getInstance();
        Call2 calls = manager == null ? null : manager.currentCall;
        Connection incoming = calls == null ? null : calls.getIncomingConnection();
        if (incoming != null) {
            number = incoming.getNumber();
        }
        fragment.getCallActions().rejectCall();
        if (number != null && !number.isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", number, null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fragment.requireContext().startActivity(intent);
        }
    }
}
