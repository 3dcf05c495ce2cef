/*
 * Drives a call-answering screen backed by MainBinding. onCreateView finds six required child
 * views and builds the binding. onViewCreated gives four binding views click handlers and sets the
 * first visibility. From onResume to onPause the fragment listens to CallManager2, so every call
 * state change recomputes visibility. Two binding views are shown only when the current call's
 * connection from getConnection(4) reports state 4.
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

import app.ui.binding.MainBinding;

import biz.obretia.fenvelor.R;

import clicks.ClickDispatcher;
import clicks.ClickRelay;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlin.jvm.internal.Intrinsics;

import app.obretia.incall.Call2;
import app.obretia.incall.CallManager2;
import app.obretia.incall.Connection;

import java.util.LinkedHashMap;
import java.util.Map;

import app.util.CommonUtils;

import app.prefs.AppUtils;

public final class CategoryFragment extends BaseFragment implements CallManager2.CallListener {

    public static final int DEFAULT_STATE = 0;
    /**
     * Non-null only while the view exists; each use is guarded by Intrinsics.checkNotNull, which
     * throws NullPointerException once onDestroyView has cleared it.
     */
    public MainBinding binding;
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Both binding fields are cast to LinearLayout before use; lnrContent goes through
     * AppUtils.setVisible, while secondaryView gets its visibility set directly.
     */
    public final void setButtonsVisible(boolean visible) {
        MainBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        LinearLayout linearLayout = (LinearLayout) binding.lnrContent;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.callingButtons");
        AppUtils.setVisible(linearLayout, visible);
        MainBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        LinearLayout linearLayout2 = (LinearLayout) binding2.secondaryView;
        // DEFAULT_STATE is View.VISIBLE; a hidden footer is GONE, so it also gives up its layout space.
        int visibility = DEFAULT_STATE;
        if (!visible) {
            visibility = View.GONE;
        }
        linearLayout2.setVisibility(visibility);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View view = layoutInflater.inflate(R.layout.fragment_default_answering, viewGroup, false);
        // Same pattern as the slider screen: viewId tracks the id being tried, so the exception at
        // the end names the first child that is missing.
        int viewId = R.id.answer;
        FloatingActionButton answerButton = (FloatingActionButton) ViewBindings.findChildViewById(view, viewId);
        if (answerButton != null) {
            viewId = R.id.callingButtons;
            LinearLayout callingButtons = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
            if (callingButtons != null) {
                viewId = R.id.extraOptions;
                LinearLayout extraOptions = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
                if (extraOptions != null) {
                    // The root must itself be a LinearLayout and fills two constructor slots of
                    // the binding.
                    LinearLayout rootLayout = (LinearLayout) view;
                    viewId = R.id.ignoreCall;
                    TextView ignoreCall = (TextView) ViewBindings.findChildViewById(view, viewId);
                    if (ignoreCall != null) {
                        viewId = R.id.reject;
                        FloatingActionButton rejectButton = (FloatingActionButton) ViewBindings.findChildViewById(view, viewId);
                        if (rejectButton != null) {
                            viewId = R.id.rejectWithMessage;
                            TextView rejectWithMessage = (TextView) ViewBindings.findChildViewById(view, viewId);
                            if (rejectWithMessage != null) {
                                this.binding = new MainBinding(rootLayout, answerButton, callingButtons, extraOptions, rootLayout, ignoreCall, rejectButton, rejectWithMessage);
                                Intrinsics.checkNotNullExpressionValue(rootLayout, "binding.root");
                                return rootLayout;
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a failed lookup; the message carries the resource name of the id that
        // was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, setButtonsVisible can no longer run without its null check throwing.
        binding = null;
        viewCache.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        CallManager2 callManager = CallManager2.getInstance();
        if (callManager != null) {
            // Registration exists only from onResume to onPause, so callbacks never reach a
            // fragment whose view is gone.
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
        MainBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        // Starts false and is only set true when every check below passes, so a missing manager,
        // call or connection hides both views.
        boolean visible = false;
        ((FloatingActionButton) binding.actionButton).setOnClickListener(new AnswerClickListener(this, 0));
        MainBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        ((FloatingActionButton) binding2.fabView).setOnClickListener(new AnswerClickListener(this, 1));
        MainBinding binding3 = this.binding;
        Intrinsics.checkNotNull(binding3);
        binding3.btnCallTop.setOnClickListener(new ClickRelay(this, 2));
        MainBinding binding4 = this.binding;
        Intrinsics.checkNotNull(binding4);
        ((TextView) binding4.labelView).setOnClickListener(new ClickDispatcher(this, 2));
        // If anything here throws, setButtonsVisible is skipped and the views keep their inflated
        // visibility.
        try {
            CallManager2 callManager = CallManager2.getInstance();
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
        // The old and new states are not read; only the passed call's connection decides. A null
        // call or a null binding throws inside the try and is swallowed.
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
