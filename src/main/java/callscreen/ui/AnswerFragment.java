/*
 * Shows the incoming-call answering screen, where the user drags a central handle toward an answer
 * icon or a reject icon. The view tree is bound by hand into a FragmentAnsweringBinding.
 * onViewCreated then wires a DragTouchListener whose callbacks swap the centre icon while the
 * handle hovers over a target, and which answers or rejects the call when the handle is dropped on
 * one. The fragment listens to the CallManager2 singleton only while resumed. On each call state
 * change it recomputes from the call's connection state whether the answering controls are
 * visible.
 */
package callscreen.ui;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.viewbinding.ViewBindings;

import base.BaseFragment;

import biz.obretia.fenvelor.R;

import app.ui.binding.FragmentAnsweringBinding;

import app.ui.fragments.ClickDispatcher;
import app.ui.fragments.ClickDispatcher2;

import app.obretia.incall.Call2;
import app.obretia.incall.CallManager2;
import app.obretia.incall.Connection;

import app.prefs.AppUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AnswerFragment extends BaseFragment implements CallManager2.CallListener {
    /**
     * Nothing else in this class reads it; it is only emptied in onDestroyView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();
    /**
     * Set in onCreateView and nulled in onDestroyView, so code that touches the views must run
     * between those two calls.
     */
    public FragmentAnsweringBinding binding;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // Before each lookup below, its ID is stored in i, so if a required child is missing, the
        // exception after the nested checks names exactly that ID.
        View view = inflater.inflate(R.layout.fragment_asus_answering, container, false);
        int i = R.id.answer;
        ImageView answer = (ImageView) ViewBindings.findChildViewById(view, i);
        if (answer != null) {
            i = R.id.answeringLayout;
            FrameLayout answeringLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
            if (answeringLayout != null) {
                i = R.id.bichWala;
                FrameLayout bichWala = (FrameLayout) ViewBindings.findChildViewById(view, i);
                if (bichWala != null) {
                    i = R.id.centerImage;
                    ImageView centerImage = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (centerImage != null) {
                        i = R.id.extraOptions;
                        LinearLayout extraOptions = (LinearLayout) ViewBindings.findChildViewById(view, i);
                        if (extraOptions != null) {
                            // The inflated root is itself cast to LinearLayout and passed to the
                            // binding twice, once as its root and once as a child field.
                            LinearLayout linearLayout = (LinearLayout) view;
                            i = R.id.ignoreCall;
                            TextView ignoreCall = (TextView) ViewBindings.findChildViewById(view, i);
                            if (ignoreCall != null) {
                                i = R.id.reject;
                                ImageView reject = (ImageView) ViewBindings.findChildViewById(view, i);
                                if (reject != null) {
                                    i = R.id.rejectWithMessage;
                                    TextView rejectWithMessage = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (rejectWithMessage != null) {
                                        this.binding = new FragmentAnsweringBinding(
                                                linearLayout,
                                                answer,
                                                answeringLayout,
                                                bichWala,
                                                centerImage,
                                                extraOptions,
                                                linearLayout,
                                                ignoreCall,
                                                reject,
                                                rejectWithMessage
                                        );
                                        return linearLayout;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the findChildViewById calls above returned null;
        // getResourceName turns the stored ID into a readable name for the message.
        String s = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(s));
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets go of the destroyed view tree; any later use of binding throws
        // a NullPointerException.
        this.binding = null;
        this.viewCache.clear();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so call state changes reach this fragment only
        // while it is resumed.
        CallManager2 instance = CallManager2.getInstance();
        if (instance != null) {
            instance.removeListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        CallManager2 instance = CallManager2.getInstance();
        if (instance != null) {
            instance.addListener(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set click listeners
        binding.ignoreCall.setOnClickListener(new ClickDispatcher2(this, 1));
        binding.rejectWithMessage.setOnClickListener(new ClickDispatcher(this, 1));

        // Initialize drag touch listener
        DragTouchListener dragListener = new DragTouchListener(binding.bichWala, binding.answeringLayout);

        // Setting target views for answer and reject
        dragListener.answerTarget = binding.answer;
        // Both targets and the callback below must be set before the touch listener is attached,
        // because the listener dereferences them on every drag event.
        dragListener.rejectTarget = binding.reject;

        // Set touch listener with callback
        dragListener.callback = new DragTouchListener.DragCallback() {
            @Override
            public void onAnswerHover() {
                // While the handle is over the answer target, that icon is hidden and the centre
                // image becomes a phone tinted with the answer colour; the icon is left unchanged
                // if the fragment has no activity.
                AppUtils.hide(binding.answer);
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    binding.centerImage.setImageResource(R.drawable.ic_phone_black_24dp);
                    ImageViewCompat.setImageTintList(
                            binding.centerImage,
                            ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.incoming_answer_icon))
                    );
                }
            }

            @Override
            public void onRejectHover() {
                // Mirrors answer hover: it hides the reject icon and shows a call-end image in the
                // hang-up colour.
                AppUtils.hide(binding.reject);
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    binding.centerImage.setImageResource(R.drawable.ic_call_end_black_24dp);
                    ImageViewCompat.setImageTintList(
                            binding.centerImage,
                            ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.call_hangup_background))
                    );
                }
            }

            @Override
            public void onAnswerReleased() {
                // Leaving a target shows its icon again and resets the centre image to the idle
                // look.
                AppUtils.show(binding.answer);
                setAnsweredIcon(AnswerFragment.this);
            }

            @Override
            public void onRejectReleased() {
                AppUtils.show(binding.reject);
                setAnsweredIcon(AnswerFragment.this);
            }

            @Override
            public void onAnswerAccepted() {
                // Fired when the handle is released at or past the answer target; getCallActions
                // comes from the base fragment.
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

        // Attach the touch listener
        binding.bichWala.setOnTouchListener(dragListener);

        // Visibility stays false unless there is a manager, a current call and a connection, and
        // that connection's state is 4.
        boolean isVisible = false;
        // Any exception during this lookup is swallowed, and the answering controls keep the
        // visibility they had.
        try {
            CallManager2 instance = CallManager2.getInstance();
            Call2 currentCall = instance != null ? instance.currentCall : null;
            Connection conn = currentCall != null ? currentCall.getConnection(4) : null;

            if (conn != null && conn.getState() == 4) {
                isVisible = true;
            }
            setAnsweringLayoutVisible(isVisible);
        } catch (Exception e) {
        }
    }

    /**
     * Restores the idle centre image, a phone icon tinted teal_200. It does nothing when the
     * fragment has no activity, because the colour lookup needs a context.
     */
    public static final void setAnsweredIcon(AnswerFragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {

            fragment.binding.centerImage.setImageResource(R.drawable.ic_phone_black_24dp);
            ImageView centerImage = fragment.binding.centerImage;
            int tintColor = R.color.teal_200;
            ImageViewCompat.setImageTintList(centerImage, ColorStateList.valueOf(ContextCompat.getColor(activity, tintColor)));
        }
    }

    /**
     * The answering layout and the extra options are toggled together; extraOptions uses GONE, so
     * it takes no space when hidden.
     */
    public final void setAnsweringLayoutVisible(boolean visible) {

            FrameLayout answeringLayout = binding.answeringLayout;
            AppUtils.setVisible(answeringLayout, visible);

            binding.extraOptions.setVisibility(visible ? View.VISIBLE : View.GONE);

    }

    @Override
    public void onCallStateChanged(CallManager2.CallState fromState, CallManager2.CallState toState, Call2 call) {
        try {
            // Uses the call delivered with the event rather than the manager's current call; a
            // null call throws inside the try and leaves visibility unchanged.
            Connection conn = call.getConnection(4);
            boolean isVisible = conn != null && conn.getState() == 4;
            setAnsweringLayoutVisible(isVisible);
        } catch (Exception e) {
        }
    }
}
