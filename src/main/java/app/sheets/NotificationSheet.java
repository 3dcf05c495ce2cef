/*
 * Shows a bottom-sheet dialog with a title, a message, an optional icon and two buttons, all
 * filled from public fields that the caller sets on the instance. onCreate picks the dialog style.
 * onCreateView inflates the layout and builds the binding only when all five child views are
 * found. onViewCreated copies the fields into those views and attaches the click dispatchers.
 * Because the fields are read only in onViewCreated, a change made after the view exists does not
 * reach the screen.
 */
package app.sheets;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.prediction.FirebaseLog;
import app.ui.binding.NotificationDialogBinding;
import app.ui.fragments.ClickDispatcher;
import app.ui.fragments.ClickDispatcher2;
import androidx.viewbinding.ViewBindings;
import biz.obretia.fenvelor.R;
import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationSheet extends BaseBottomSheet{
    public static final int NO_VALUE = 0;
    public NotificationDialogBinding binding;
    public String dismissLabel = "";
    /**
     * viewCache9 is only ever cleared here, in onDestroyView and in clearViewCache.
     */
    public Map<Integer, View> viewCache9 = new LinkedHashMap<>();
    /**
     * Only tryNowLabel gets the empty-string initializer, so title and message stay null unless
     * the caller sets them.
     */
    public String title, message, tryNowLabel = "";
    public Intent launchIntent;
    public Integer iconResId;
    public String extraLabel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before the dialog is built, for DialogStyle to apply to it.
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        // The passed inflater is replaced by the fragment's own, and inflation uses a null parent,
        // so the root takes no layout params from container.
        inflater = this.getLayoutInflater();
        View bsCategorieOptionView = inflater.inflate(R.layout.bs_notification_dialog, null, false);
        // i2 always holds the id of the lookup in progress, so the exception at the end names the
        // view that failed. For example, if dismiss and icon are found but message is missing, i2
        // still holds the message id when the throw runs.
        int i2 = R.id.dismiss;
        MaterialButton dismissButton = (MaterialButton) ViewBindings.findChildViewById(bsCategorieOptionView, R.id.dismiss);
        if (dismissButton != null) {
            i2 = com.inmobi.ads.R.id.icon;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(bsCategorieOptionView, com.inmobi.ads.R.id.icon);
            if (iconView != null) {
                i2 = com.applovin.sdk.R.id.message;
                TextView messageView = (TextView) ViewBindings.findChildViewById(bsCategorieOptionView, com.applovin.sdk.R.id.message);
                if (messageView != null) {
                    i2 = com.inmobi.ads.R.id.title;
                    TextView titleView = (TextView) ViewBindings.findChildViewById(bsCategorieOptionView, com.inmobi.ads.R.id.title);
                    if (titleView != null) {
                        i2 = R.id.tryNow;
                        MaterialButton tryNowButton = (MaterialButton) ViewBindings.findChildViewById(bsCategorieOptionView, R.id.tryNow);
                        if (tryNowButton != null) {
                            // The root is cast to LinearLayout, so the layout's root element must
                            // be one.
                            this.binding = new NotificationDialogBinding((LinearLayout) bsCategorieOptionView, dismissButton, iconView, messageView, titleView, tryNowButton);
                            LinearLayout linearLayout = this.binding.getRoot();
                            Intrinsics.checkNotNullExpressionValue(linearLayout, "bsCategorieOptionBinding.root");
                            return linearLayout;
                        }
                    }
                }
            }
        }
        // This is reached only when one of the five lookups returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(bsCategorieOptionView.getResources().getResourceName(i2)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache9.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        this.binding.titleView.setText(this.title);
        this.binding.messageView.setText(this.message);
        this.binding.tryNowButton.setText(this.tryNowLabel);
        this.binding.dismissButton.setText(this.dismissLabel);
        // With a non-null iconResId the icon goes through FirebaseLog.show and Glide loads the
        // resource, tied to this fragment's lifecycle. With null it goes through FirebaseLog.hide
        // and nothing is loaded.
        if (iconResId != null) {
            ImageView icon = this.binding.iconView;
            Intrinsics.checkNotNullExpressionValue(icon, "icon");
            FirebaseLog.show(icon);
            Glide.with(this).load(iconResId).into(this.binding.iconView);
        }else {
            ImageView icon = this.binding.iconView;
            Intrinsics.checkNotNullExpressionValue(icon, "icon");
            FirebaseLog.hide(icon);
        }
        // Both buttons get dispatcher objects built from this sheet and the code 8, so their
        // actions live in those classes.
        binding.dismissButton.setOnClickListener(new ClickDispatcher2(this,8));
        binding.tryNowButton.setOnClickListener(new ClickDispatcher(this,8));
    }

    @Override
    public void clearViewCache() { this.viewCache9.clear(); }

}
