package answeringstyle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseFragment;

import app.obretia.incall.Call2;
import app.obretia.incall.CallManager2;
import app.obretia.incall.Connection;
import app.prefs.AppUtils;
import biz.obretia.fenvelor.R;
import callscreen.ui.DragTouchListener;

/**
 * Lollipop-style answering: drag the centre phone onto the answer icon (right) or the decline icon
 * (left). The controls show only while the call rings; call-state changes arrive while resumed.
 */
public final class GoogleLAnsweringStyle extends BaseFragment implements CallManager2.CallListener {

    public static final int DEFAULT_FLAG = 0;

    private FrameLayout answeringLayout;
    private ImageView answer;
    private ImageView reject;
    private ImageView centerImage;
    private TextView dismiss;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_google_answering, container, false);
        answeringLayout = view.findViewById(R.id.answeringLayout);
        answer = view.findViewById(R.id.answer);
        reject = view.findViewById(R.id.reject);
        centerImage = view.findViewById(R.id.centerImage);
        dismiss = view.findViewById(R.id.dismiss);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DragTouchListener dragListener = new DragTouchListener(view.findViewById(R.id.handle), answeringLayout);
        dragListener.answerTarget = answer;
        dragListener.rejectTarget = reject;
        dragListener.callback = new DragTouchListener.DragCallback() {
            @Override
            public void onAnswerHover() {
                AppUtils.hide(answer);
            }

            @Override
            public void onRejectHover() {
                AppUtils.hide(reject);
            }

            @Override
            public void onAnswerReleased() {
                AppUtils.show(answer);
            }

            @Override
            public void onRejectReleased() {
                AppUtils.show(reject);
            }

            @Override
            public void onAnswerAccepted() {
                getCallActions().answerCall();
            }

            @Override
            public void onRejectAccepted() {
                getCallActions().rejectCall();
            }

            @Override
            public void onDragStarted(View view) {
            }

            @Override
            public void onDragEnded(View view) {
            }
        };
        view.findViewById(R.id.handle).setOnTouchListener(dragListener);
        dismiss.setOnClickListener(v -> getCallActions().rejectCall());

        CallManager2 manager = CallManager2.getInstance();
        setControlsVisible(isRinging(manager.currentCall));
    }

    @Override
    public void onResume() {
        super.onResume();
        CallManager2.getInstance().addListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        CallManager2.getInstance().removeListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        answeringLayout = null;
        answer = null;
        reject = null;
        centerImage = null;
        dismiss = null;
    }

    private static boolean isRinging(Call2 call) {
        if (call == null) {
            return false;
        }
        Connection connection = call.getConnection(Connection.INCOMING);
        return connection != null && connection.getState() == Connection.INCOMING;
    }

    public void setControlsVisible(boolean visible) {
        if (answeringLayout == null) {
            return;
        }
        AppUtils.setVisible(answeringLayout, visible);
        AppUtils.setVisible(dismiss, visible);
    }

    @Override
    public void onCallStateChanged(CallManager2.CallState oldState, CallManager2.CallState newState, Call2 call) {
        setControlsVisible(isRinging(call));
    }
}
