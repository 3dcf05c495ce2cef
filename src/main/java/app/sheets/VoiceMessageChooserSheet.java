/*
 * Bottom sheet offering two options, voice message and video message, built with an onChosen
 * callback. onCreateView inflates the chooser layout and wraps both options in a ToolbarBinding2.
 * onViewCreated attaches a click dispatcher to each option and passes each one to
 * AppUtils.applyThemeTint.
 */
package app.sheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.prefs.AppUtils;
import app.ui.binding.ToolbarBinding2;
import app.ui.fragments.ClickDispatcher;
import app.ui.fragments.ClickDispatcher2;
import androidx.viewbinding.ViewBindings;
import biz.obretia.fenvelor.R;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class VoiceMessageChooserSheet extends BaseBottomSheet{
    public static final int NO_VALUE = 0;
    /**
     * onChosen takes the chosen value as a String. Nothing in this class calls it, so any call
     * comes from code that receives this sheet.
     */
    public final Function1<String, Unit> onChosen;
    public ToolbarBinding2 binding;
    public Map<Integer, View> viewCache12 = new LinkedHashMap<>();

    public VoiceMessageChooserSheet(Function1<? super String, Unit> onChosen) {
        // The unchecked cast only narrows the wildcard, because a function that accepts a
        // supertype of String also accepts a String.
        this.onChosen = (Function1<String, Unit>) onChosen;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        inflater = this.getLayoutInflater();
        View fragmentCategoryView = inflater.inflate(R.layout.bs_voicemail_chooser, null, false);
        // i holds the id being looked up, so the exception names whichever option view is missing.
        int i = R.id.videoMessage;
        LinearLayout videoMessage = (LinearLayout) ViewBindings.findChildViewById(fragmentCategoryView, R.id.videoMessage);
        if (videoMessage != null) {
            i = R.id.voiceMessage;
            LinearLayout voiceMessage = (LinearLayout) ViewBindings.findChildViewById(fragmentCategoryView, R.id.voiceMessage);
            if (voiceMessage != null) {
                // The root must be a FrameLayout, and the binding receives videoMessage and then
                // voiceMessage, in constructor order.
                this.binding = new ToolbarBinding2((FrameLayout) fragmentCategoryView, videoMessage, voiceMessage);
                FrameLayout frameLayout = (FrameLayout) this.binding.getRoot();
                Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.root");
                return frameLayout;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(fragmentCategoryView.getResources().getResourceName(i)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache12.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // binding is set in onCreateView, and this method runs only after that step has returned a
        // view.
        ToolbarBinding2 bind = this.binding;
        ((View) bind.toolbar).setOnClickListener(new ClickDispatcher2(this,9));
        ((View) bind.appBarLayout).setOnClickListener(new ClickDispatcher(this,9));

        // The null-check labels name bind.toolbar as voiceMessage and bind.appBarLayout as
        // videoMessage. Each got a dispatcher built from this sheet and the code 9.
        LinearLayout voiceMessage = (LinearLayout) bind.toolbar;
        Intrinsics.checkNotNullExpressionValue(voiceMessage, "voiceMessage");
        AppUtils.applyThemeTint(voiceMessage);

        LinearLayout videoMessage = (LinearLayout) bind.appBarLayout;
        Intrinsics.checkNotNullExpressionValue(videoMessage, "videoMessage");
        AppUtils.applyThemeTint(videoMessage);

    }

    @Override
    public void clearViewCache() { this.viewCache12.clear(); }

}
