/*
 * Shows a confirmation sheet with a title, a message, an optional icon and two buttons.
 * newInstance fills the public fields and the listener, and onCreate dismisses any sheet that has
 * no listener. onCreateView makes the dialog impossible to cancel by back or outside touch,
 * expands it fully when shown, and builds a BsDialogBinding from the inflated layout.
 * onViewCreated copies the texts and icon into that binding and gives each button a click
 * dispatcher holding this sheet.
 */
package app.sheets;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import biz.obretia.fenvelor.R;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;

import java.util.LinkedHashMap;
import java.util.Map;

import app.prefs.AppUtils;
import app.ui.binding.BsDialogBinding;
import app.listeners.ClickDispatcher;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ConfirmSheet extends BaseBottomSheet {
    /**
     * Only positiveText gets the empty-string default; title and message stay null until
     * newInstance sets them.
     */
    public String title,message,positiveText = "";
    /**
     * Created in onCreateView, which throws instead of returning if any required view is missing;
     * onViewCreated relies on it being set.
     */
    public BsDialogBinding binding;
    public String negativeText = "";
    public ConfirmListener listener;
    /**
     * A null value hides the icon view; otherwise it names the drawable resource to show.
     */
    public Integer iconRes;

    /**
     * Emptied by clearViewCache when the view is destroyed.
     */
    public Map< Integer, View > viewCache4 = new LinkedHashMap<>();

    @Override public void onCreate( @Nullable Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setStyle( STYLE_NORMAL, R.style.DialogStyle );
        // A sheet the system recreates has lost its texts and listener, so it closes; its host
        // shows a new one when it is needed.
        if (listener == null) dismissAllowingStateLoss();
    }
    @Override public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container,
                                       @Nullable Bundle savedInstanceState) {


        Intrinsics.checkNotNullParameter (inflater, "inflater");
        Dialog dialog = this.getDialog ();
        if (dialog != null)
        {
            // Once shown, the sheet's behaviour is set to expanded, so it opens at full height
            // rather than at its peek height.
            dialog.setOnShowListener (shown -> com.google.android.material.bottomsheet.BottomSheetBehavior.from((View) ((Dialog) shown).findViewById (R.id.design_bottom_sheet)).setState (com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED));
        }

        final Dialog dialog2 = this.getDialog ();
        if (dialog2 != null)
        {
            // Together with the next setting, this leaves the sheet open until code dismisses it.
            dialog2.setCancelable (false);
        }

        final Dialog dialog3 = this.getDialog ();
        if (dialog3 != null)
        {
            dialog3.setCanceledOnTouchOutside (false);
        }

        // id always tracks the last lookup, so the exception below names the first missing view in
        // the order icon, message, negative, positive, title.
        int id;
        View inflaterView = getLayoutInflater ().inflate (R.layout.bs_dialog, null, false);

        id = com.inmobi.ads.R.id.icon;
        final ImageView icon = (ImageView) ViewBindings.findChildViewById (inflaterView, com.inmobi.ads.R.id.icon);
        if (icon != null)
        {
            id = com.applovin.sdk.R.id.message;
            final TextView message = (TextView)ViewBindings.findChildViewById (inflaterView, com.applovin.sdk.R.id.message);
            if (message != null)
            {
                id = R.id.negative;
                final MaterialButton negative = (MaterialButton)ViewBindings.findChildViewById (inflaterView, R.id.negative);
                if (negative != null)
                {
                    id = R.id.positive;
                    final MaterialButton positive = (MaterialButton)ViewBindings.findChildViewById (inflaterView, R.id.positive);
                    if (positive != null)
                    {
                        id = com.inmobi.ads.R.id.title;
                        final TextView title = (TextView)ViewBindings.findChildViewById (inflaterView, com.inmobi.ads.R.id.title);
                        if (title != null)
                        {
                            final LinearLayout root = (LinearLayout) inflaterView;
                            binding = new BsDialogBinding(root, icon, message, negative, positive, title);
                            Intrinsics.checkNotNullExpressionValue (root, "binding.root");
                            return root;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null.
        final String name = inflaterView.getResources ().getResourceName (id);
        throw new NullPointerException ("Missing required view with ID: ".concat (name));
    }
    @Override public void onDestroyView() {
        super.onDestroyView();
        // super.onDestroyView already calls clearViewCache, so the map is cleared twice, which
        // changes nothing.
        clearViewCache();
    }
    @Override public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        binding.title.setText(title);
        binding.message.setText(message);
        if(iconRes != null)
            try {
                binding.icon.setImageResource(iconRes);
                AppUtils.show(binding.icon);
            }catch (Exception e){
                e.printStackTrace();
            }
        else AppUtils.hide(binding.icon);
        ((MaterialButton) binding.positiveButton).setText(positiveText);
        ((MaterialButton) binding.positiveButton).setOnClickListener(new ClickDispatcher(this, 5));
        ((MaterialButton) binding.negativeButton).setText(negativeText);
        ((MaterialButton) binding.negativeButton).setOnClickListener(new app.ui.ClickDispatcher(this, 5));
    }
    @Override public void clearViewCache() {
        viewCache4.clear();
    }
    public static final int NO_STYLE;
    /**
     * Only positiveText is checked, and it throws if null; the other texts, the icon and the
     * listener may be null.
     */
    public static BottomSheetDialogFragment newInstance(String title, String message, Integer iconRes, @NotNull String positiveText, String negativeText, ConfirmListener listener) {
        Intrinsics.checkNotNullParameter(positiveText, "positiveText");
        ConfirmSheet sheet = new ConfirmSheet();
        sheet.title = title;
        sheet.message = message;
        sheet.iconRes = iconRes;
        sheet.positiveText = positiveText;
        sheet.negativeText = negativeText;
        sheet.listener = listener;
        return sheet;
    }
    static {
        NO_STYLE = 0;
    }
    /**
     * Holds the two button outcomes; one implementation is stored per sheet through newInstance.
     */
    public interface ConfirmListener {
        void onPositiveClick();
        void onNegativeClick();
    }
}
