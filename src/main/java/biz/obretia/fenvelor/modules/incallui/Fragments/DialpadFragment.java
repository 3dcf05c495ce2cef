package biz.obretia.fenvelor.modules.incallui.Fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import app.obretia.incall.Call2;
import app.obretia.incall.CallManager;
import app.obretia.incall.CallManager2;
import app.obretia.incall.Connection;
import biz.obretia.fenvelor.R;

/**
 * In-call keypad: a key held down plays its DTMF tone on the active call until released, and the
 * digits sent are shown above the keys.
 */
public final class DialpadFragment extends Fragment {

    /** Key view id to the DTMF digit it sends. */
    public static final HashMap<Integer, Character> keyDigitMap = new HashMap<>();

    static {
        keyDigitMap.put(R.id.dialpad_key_one, '1');
        keyDigitMap.put(R.id.dialpad_key_two, '2');
        keyDigitMap.put(R.id.dialpad_key_three, '3');
        keyDigitMap.put(R.id.dialpad_key_four, '4');
        keyDigitMap.put(R.id.dialpad_key_five, '5');
        keyDigitMap.put(R.id.dialpad_key_six, '6');
        keyDigitMap.put(R.id.dialpad_key_seven, '7');
        keyDigitMap.put(R.id.dialpad_key_eight, '8');
        keyDigitMap.put(R.id.dialpad_key_nine, '9');
        keyDigitMap.put(R.id.dialpad_key_star, '*');
        keyDigitMap.put(R.id.dialpad_key_zero, '0');
        keyDigitMap.put(R.id.dialpad_key_pound, '#');
    }

    private TextView digits;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.incall_dialpad, container, false);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        digits = view.findViewById(R.id.dialpad_digits);
        for (Map.Entry<Integer, Character> entry : keyDigitMap.entrySet()) {
            View key = view.findViewById(entry.getKey());
            final char digit = entry.getValue();
            key.setOnTouchListener((v, event) -> {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        onKeyDown(digit);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        onKeyUp();
                        break;
                    default:
                        break;
                }
                return false;
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        digits = null;
    }

    private static String activeCallId() {
        Call2 call = CallManager2.getInstance().call;
        Connection active = call == null ? null : call.getActiveConnection();
        return active == null ? null : active.callId;
    }

    public void onKeyDown(char digit) {
        String callId = activeCallId();
        if (callId == null) {
            return;
        }
        CallManager.getInstance().playDtmfTone(callId, digit);
        if (digits != null) {
            digits.append(String.valueOf(digit));
        }
    }

    public void onKeyUp() {
        String callId = activeCallId();
        if (callId != null) {
            CallManager.getInstance().stopDtmfTone(callId);
        }
    }
}
