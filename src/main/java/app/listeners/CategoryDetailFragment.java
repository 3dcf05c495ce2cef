/*
 * Shows a slide-to-answer screen for an incoming call and keeps its controls in step with
 * CallManager2. onCreateView inflates the layout and builds the binding. onViewCreated wires the
 * slider and three clickable views and sets the first visibility. Between onResume and onPause the
 * fragment is a registered listener, so each call state change runs setButtonsVisible again.
 * Visibility depends only on whether the connection returned by getConnection(4) reports state 4,
 * and a completed slide answers the call.
 */
package app.listeners;

import androidx.viewbinding.ViewBindings;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseFragment;

import app.ui.binding.FragmentIPhoneAnsweringBinding;

import biz.obretia.fenvelor.R;

import clicks.ClickDispatcher;
import clicks.ClickRelay;

import com.ncorti.slidetoact.SlideToActView;

import kotlin.jvm.internal.Intrinsics;

import app.obretia.incall.Call2;
import app.obretia.incall.CallManager2;
import app.obretia.incall.Connection;

import java.util.LinkedHashMap;
import java.util.Map;

import options.OptionClickListener;

import app.util.CommonUtils;

import app.prefs.AppUtils;

public final class CategoryDetailFragment extends BaseFragment implements SlideToActView.OnSlideCompleteListener, CallManager2.CallListener {
    public static final int DEFAULT_STATE = 0;
    /**
     * Set only between onCreateView and onDestroyView; every reader calls Intrinsics.checkNotNull
     * first, so a read outside that window throws NullPointerException.
     */
    public FragmentIPhoneAnsweringBinding binding;
    public Map<Integer, View> viewCache = new LinkedHashMap();

    @Override
    public void onSlideComplete(SlideToActView slideToActView) {
        Intrinsics.checkNotNullParameter(slideToActView, "view");
        // The hosting call activity is tried first; if it throws, the call manager answers with
        // index 0, and an exception from that fallback is swallowed.
        try {
            getCallActivity().acceptCall();
        } catch (Exception e) {
            try {
                CallManager2.getInstance().answerCall(requireContext(), 0);
            } catch (Exception e1) {
            }
        }
    }

    /**
     * Slider and dismiss label are shown or hidden together through AppUtils.setVisible, and the
     * slider is reset whether showing or hiding. Example: visible=true shows both, resets the
     * slider and makes extraOptions VISIBLE; false hides all three.
     */
    public final void setButtonsVisible(boolean visible) {
        FragmentIPhoneAnsweringBinding fragmentIPhoneAnsweringBinding = this.binding;
        Intrinsics.checkNotNull(fragmentIPhoneAnsweringBinding);
        SlideToActView slideToActView = fragmentIPhoneAnsweringBinding.slideAnswer;
        Intrinsics.checkNotNullExpressionValue(slideToActView, "binding.slideAnswer");
        AppUtils.setVisible(slideToActView, visible);
        FragmentIPhoneAnsweringBinding fragmentIPhoneAnsweringBinding2 = this.binding;
        Intrinsics.checkNotNull(fragmentIPhoneAnsweringBinding2);
        TextView textView = fragmentIPhoneAnsweringBinding2.dismiss;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.dismiss");
        AppUtils.setVisible(textView, visible);
        FragmentIPhoneAnsweringBinding fragmentIPhoneAnsweringBinding3 = this.binding;
        Intrinsics.checkNotNull(fragmentIPhoneAnsweringBinding3);
        fragmentIPhoneAnsweringBinding3.slideAnswer.resetSlider();
        FragmentIPhoneAnsweringBinding fragmentIPhoneAnsweringBinding4 = this.binding;
        Intrinsics.checkNotNull(fragmentIPhoneAnsweringBinding4);
        // Hidden options are GONE, so they give up their layout space.
        fragmentIPhoneAnsweringBinding4.extraOptions.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Not attached to the container; the fragment framework adds the returned root itself.
        View view = layoutInflater.inflate(R.layout.fragment_i_phone_answering, viewGroup, false);
        // viewId always holds the id being looked up, so when any lookup returns null the
        // exception below names that first missing child.
        int viewId = R.id.dismiss;
        TextView dismiss = (TextView) ViewBindings.findChildViewById(view, viewId);
        if (dismiss != null) {
            viewId = R.id.extraOptions;
            LinearLayout extraOptions = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
            if (extraOptions != null) {
                // The inflated root must be a LinearLayout; it fills two slots of the binding
                // constructor.
                LinearLayout rootLayout = (LinearLayout) view;
                viewId = R.id.ignoreCall;
                TextView ignoreCall = (TextView) ViewBindings.findChildViewById(view, viewId);
                if (ignoreCall != null) {
                    viewId = R.id.rejectWithMessage;
                    TextView rejectWithMessage = (TextView) ViewBindings.findChildViewById(view, viewId);
                    if (rejectWithMessage != null) {
                        viewId = R.id.slideAnswer;
                        SlideToActView slideToActView = (SlideToActView) ViewBindings.findChildViewById(view, viewId);
                        if (slideToActView != null) {
                            this.binding = new FragmentIPhoneAnsweringBinding(rootLayout, dismiss, extraOptions, rootLayout, ignoreCall, rejectWithMessage, slideToActView);
                            Intrinsics.checkNotNullExpressionValue(rootLayout, "binding.root");
                            return rootLayout;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the saved id into a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding here lets the view hierarchy go; any later setButtonsVisible fails
        // its null check.
        binding = null;
        viewCache.clear();
    }

    @Override
    public void onPause() {
        // Pairs with onResume, so state callbacks only arrive while the fragment is resumed, when
        // its view and binding exist.
        super.onPause();
        CallManager2 callManager = CallManager2.getInstance();
        if (callManager != null) {
            callManager.removeListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        CallManager2 callManager = CallManager2.getInstance();
        if (callManager != null) {
            callManager.addListener(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        FragmentIPhoneAnsweringBinding fragmentIPhoneAnsweringBinding = this.binding;
        Intrinsics.checkNotNull(fragmentIPhoneAnsweringBinding);
        fragmentIPhoneAnsweringBinding.slideAnswer.setOnSlideCompleteListener(this);
        FragmentIPhoneAnsweringBinding fragmentIPhoneAnsweringBinding2 = this.binding;
        Intrinsics.checkNotNull(fragmentIPhoneAnsweringBinding2);
        // Each click wrapper gets this fragment and a numeric code; what a click does is decided
        // inside those classes.
        fragmentIPhoneAnsweringBinding2.dismiss.setOnClickListener(new ClickRelay(this, 3));
        FragmentIPhoneAnsweringBinding fragmentIPhoneAnsweringBinding3 = this.binding;
        Intrinsics.checkNotNull(fragmentIPhoneAnsweringBinding3);
        fragmentIPhoneAnsweringBinding3.ignoreCall.setOnClickListener(new ClickDispatcher(this, 3));
        FragmentIPhoneAnsweringBinding fragmentIPhoneAnsweringBinding4 = this.binding;
        Intrinsics.checkNotNull(fragmentIPhoneAnsweringBinding4);
        fragmentIPhoneAnsweringBinding4.rejectWithMessage.setOnClickListener(new OptionClickListener(this, 2));
        // No state-change callback has arrived yet, so the first visibility comes from the
        // manager's current call; with no manager, no current call or no matching connection, the
        // buttons start hidden. An exception skips setButtonsVisible and leaves the inflated
        // layout as it is.
        try {
            CallManager2 callManager = CallManager2.getInstance();
            boolean visible = false;
            if (callManager != null) {
                Call2 currentCall = callManager.currentCall;
                if (currentCall != null) {
                    Connection connection = currentCall.getConnection(4);
                    if (connection != null && connection.getState() == 4) {
                        visible = true;
                    }
                }
            }
            setButtonsVisible(visible);
        } catch (Exception e) {
        }
    }

    @Override
    public void onCallStateChanged(CallManager2.CallState callState, CallManager2.CallState callState2, Call2 call) {
        // Both state arguments are ignored and the decision is derived again from the call's own
        // connection. A null call or a cleared binding throws inside the try and is swallowed, so
        // visibility stays unchanged.
        try {
            Connection connection = call.getConnection(4);
            boolean visible = false;
            if (connection != null && connection.getState() == 4) {
                visible = true;
            }
            setButtonsVisible(visible);
        } catch (Exception e) {
        }
    }
}
