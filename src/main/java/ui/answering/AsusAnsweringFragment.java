/*
 * Inflates the fragment_asus_answering_small layout, looks up each required child view in a fixed
 * order and wraps them in a SettingsFormBinding that is kept only while the view exists.
 * onCreateView builds the binding, onViewCreated reads it to show two of its views, and
 * onDestroyView drops it and empties viewCache, so the binding is usable only between those two
 * callbacks.
 */
package ui.answering;

import androidx.viewbinding.ViewBindings;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ui.binding.SettingsFormBinding;
import app.util.CommonUtils;
import biz.obretia.fenvelor.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import app.prefs.AppUtils;

public final class AsusAnsweringFragment extends Fragment {
    /**
     * Keyed by view id; the code here only ever empties it, in onDestroyView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Non-null only from onCreateView until onDestroyView; onViewCreated fails its null check if
     * it runs outside that window.
     */
    public SettingsFormBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Passing false leaves attaching the returned root to the fragment framework rather than
        // to container here.
        View inflate = inflater.inflate(R.layout.fragment_asus_answering_small, container, false);

        // i holds the id of the view being looked up, so a missing one can be reported
        int i = R.id.answer;
        // Each lookup runs only if the one before it succeeded, so the first missing view jumps to
        // the throw with i still naming it; for example, if bichWala is absent, i equals
        // R.id.bichWala and its resource name ends the exception message.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.answer);
        if (imageView != null) {
            i = R.id.answeringLayout;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.answeringLayout);
            if (linearLayout != null) {
                i = R.id.bichWala;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.bichWala);
                if (frameLayout != null) {
                    i = R.id.centerImage;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.centerImage);
                    if (imageView2 != null) {
                        i = R.id.extraOptions;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.extraOptions);
                        if (linearLayout2 != null) {
                            // The inflated root itself must be a LinearLayout or this cast throws;
                            // it serves both as the binding root and as its seventh argument.
                            LinearLayout linearLayout3 = (LinearLayout) inflate;
                            i = R.id.ignoreCall;
                            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.ignoreCall);
                            if (textView != null) {
                                i = R.id.reject;
                                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.reject);
                                if (imageView3 != null) {
                                    i = R.id.rejectWithMessage;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.rejectWithMessage);
                                    if (textView2 != null) {
                                        // Argument order must match the SettingsFormBinding
                                        // constructor, since several arguments share a type and a
                                        // swap would not fail at compile time.
                                        binding = new SettingsFormBinding(linearLayout3, imageView, linearLayout, frameLayout, imageView2, linearLayout2, linearLayout3, textView, imageView3, textView2);

                                        Intrinsics.checkNotNullExpressionValue(linearLayout3, "binding.root");
                                        return linearLayout3;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the stored id into a
        // readable name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the reference releases the destroyed view tree while the fragment instance
        // lives on; a new binding is built by the next onCreateView.
        this.binding = null;
        this.viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        SettingsFormBinding bind = this.binding;
        // Throws if the view has not been created or was already destroyed.
        Intrinsics.checkNotNull(bind);
        LinearLayout linearLayout = (LinearLayout) bind.txtUsername;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.answeringLayout");
        // Passes true to AppUtils.setVisible for the txtUsername view of the binding.
        AppUtils.setVisible(linearLayout, true);
        SettingsFormBinding bind1 = this.binding;
        // Sets the listView view of the binding to VISIBLE directly, after re-reading and
        // re-checking the field.
        Intrinsics.checkNotNull(bind1);
        ((LinearLayout) bind1.listView).setVisibility(View.VISIBLE);
    }
}
