/*
 * Fills a MaterialAlertDialogBuilder with the video-quality picker: a title, a single-choice list
 * of labels with the current choice checked, and a Cancel button that dismisses through the shared
 * DismissDialogAction. Tapping a row hands off to VideoQualityClickListener, which saves the
 * matching entry of values.
 */
package ui;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.ui.fragment.leftmenu.preferencefragment.MySettingsFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import unnamed.DialogNegativeListener;
import kotlin.Unit;

public final class VideoQualityDialogBuilder extends Lambda implements Function1 {
    public final MySettingsFragment fragment;
    /**
     * Row checked when the dialog opens; -1 leaves every row unchecked.
     */
    public final int selectedIndex;
    /**
     * Stored values paired by position with R.array.pref_video_quality_labels, so label row i
     * saves values[i]; both arrays need the same order and length.
     */
    public final String[] values;

    public VideoQualityDialogBuilder(MySettingsFragment mySettingsFragment, int i, String[] strArr) {
        super(1);
        this.fragment = mySettingsFragment;
        this.selectedIndex = i;
        this.values = strArr;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        MaterialAlertDialogBuilder alertDialogBuilder = (MaterialAlertDialogBuilder) obj;
        Intrinsics.checkNotNullParameter(alertDialogBuilder, "$this$alertDialog");
        alertDialogBuilder.setTitle(this.fragment.getString(R.string.video_quality));
        int checkedIndex = this.selectedIndex;
        VideoQualityClickListener clickListener = new VideoQualityClickListener(this.fragment, this.values);
        // Labels come from a resource array and stored values from the values field; only their
        // shared index links a label to its value.
        alertDialogBuilder.setSingleChoiceItems(R.array.pref_video_quality_labels, checkedIndex, clickListener);
        String string = this.fragment.getString(R.string.cancel);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.cancel)");
        DismissDialogAction dismissDialogAction = DismissDialogAction.instance;
        Intrinsics.checkNotNullParameter(dismissDialogAction, "handleClick");
        DialogNegativeListener negativeListener = new DialogNegativeListener(dismissDialogAction);
        alertDialogBuilder.setNegativeButton(string, negativeListener);
        return Unit.INSTANCE;
    }
}
