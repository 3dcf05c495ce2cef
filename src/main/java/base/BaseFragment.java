package base;

import android.telecom.VideoProfile;

import androidx.fragment.app.Fragment;

import app.obretia.incall.CallManager2;
import biz.obretia.fenvelor.modules.incallui.MainCallActivity;

/**
 * Base of the answering-style fragments shown on the call screen while a call rings.
 */
public abstract class BaseFragment extends Fragment {

    /** The hosting call screen; throws when the fragment is not attached to one. */
    public MainCallActivity getCallActivity() {
        return (MainCallActivity) requireActivity();
    }

    public CallActions getCallActions() {
        return new CallActions(this);
    }

    /** Answer and reject of the ringing call, for this fragment. */
    public static final class CallActions {
        private final BaseFragment fragment;

        CallActions(BaseFragment fragment) {
            this.fragment = fragment;
        }

        public void answerCall() {
            if (fragment.getActivity() instanceof MainCallActivity) {
                ((MainCallActivity) fragment.getActivity()).acceptCall();
            } else {
                CallManager2.getInstance().answerCall(fragment.requireContext(), VideoProfile.STATE_AUDIO_ONLY);
            }
        }

        public void rejectCall() {
            if (fragment.getActivity() instanceof MainCallActivity) {
                ((MainCallActivity) fragment.getActivity()).rejectCall();
            } else {
                CallManager2.getInstance().declineCall(fragment.requireContext());
            }
        }
    }
}
