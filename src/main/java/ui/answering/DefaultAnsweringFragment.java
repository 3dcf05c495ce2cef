/*
 * Inflates the fragment_default_answering_small layout, looks up its required child views in a
 * fixed order and wraps them in a ContactPanelBinding held only while the view exists.
 * onCreateView creates the binding, onViewCreated uses it to show the leftPanel and rightPanel
 * views, and onDestroyView clears it together with viewCache.
 */
package ui.answering;

import androidx.viewbinding.ViewBindings;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ui.binding.ContactPanelBinding;
import app.util.CommonUtils;
import biz.obretia.fenvelor.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import app.prefs.AppUtils;

public final class DefaultAnsweringFragment extends Fragment {
    /**
     * Keyed by view id; only cleared here, in onDestroyView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Set by onCreateView and reset to null by onDestroyView; onViewCreated depends on it being
     * set.
     */
    public ContactPanelBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_default_answering_small, container, false);
        // i holds the id of the view being looked up, so a missing one can be reported
        int i = R.id.answer;
        // Lookups are chained so the first missing view ends the chain with i holding its id; if
        // reject is absent, for example, the thrown message ends with the resource name of
        // R.id.reject.
        FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings.findChildViewById(inflate, R.id.answer);
        if (floatingActionButton != null) {
            i = R.id.callingButtons;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.callingButtons);
            if (linearLayout != null) {
                i = R.id.extraOptions;
                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.extraOptions);
                if (linearLayout2 != null) {
                    // The root is cast to LinearLayout and is passed to the binding twice, as the
                    // first and fifth arguments, since both casts refer to the same object.
                    LinearLayout linearLayout3 = (LinearLayout) inflate;
                    i = R.id.ignoreCall;
                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.ignoreCall);
                    if (textView != null) {
                        i = R.id.reject;
                        FloatingActionButton floatingActionButton2 = (FloatingActionButton) ViewBindings.findChildViewById(inflate, R.id.reject);
                        if (floatingActionButton2 != null) {
                            i = R.id.rejectWithMessage;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.rejectWithMessage);
                            if (textView2 != null) {
                                binding = new ContactPanelBinding((LinearLayout) inflate, floatingActionButton, linearLayout, linearLayout2, linearLayout3, textView, floatingActionButton2, textView2);
                                Intrinsics.checkNotNullExpressionValue(linearLayout3, "binding.root");
                                return linearLayout3;
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the old view tree be released; a later onCreateView builds a
        // new one.
        this.binding = null;
        this.viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ContactPanelBinding bind = this.binding;
        // Throws if called before onCreateView or after onDestroyView.
        Intrinsics.checkNotNull(bind);
        LinearLayout linearLayout = bind.leftPanel;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.callingButtons");
        // Passes true to AppUtils.setVisible for the leftPanel view.
        AppUtils.setVisible(linearLayout, true);
        ContactPanelBinding bind1 = this.binding;
        Intrinsics.checkNotNull(bind1);
        // The rightPanel view is made visible directly rather than through AppUtils.
        bind1.rightPanel.setVisibility(View.VISIBLE);
    }
}
