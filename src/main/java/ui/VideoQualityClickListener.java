/*
 * Handles a tap on one row of the single-choice video-quality list: it dismisses the dialog, maps
 * the tapped position to a stored value, and launches a coroutine in the fragment's view lifecycle
 * scope that saves that value with the string read from R.string.obretia_video_quality.
 */
package ui;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwner;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.ui.fragment.leftmenu.preferencefragment.MySettingsFragment;
import kotlin.jvm.internal.Intrinsics;

public final class VideoQualityClickListener implements DialogInterface.OnClickListener {
    public final MySettingsFragment fragment;
    /**
     * Indexed by the row position the dialog reports, so its order must match the labels the
     * dialog shows.
     */
    public final String[] values;

    public VideoQualityClickListener(MySettingsFragment mySettingsFragment, String[] strArr) {
        this.fragment = mySettingsFragment;
        this.values = strArr;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MySettingsFragment mySettingsFragment = this.fragment;
        String[] strArr = this.values;
        Intrinsics.checkNotNullParameter(mySettingsFragment, "this$0");
        Intrinsics.checkNotNullParameter(strArr, "$values");
        dialogInterface.dismiss();
        // which is the tapped row, so tapping row 2 stores values[2]; a position past the end
        // throws ArrayIndexOutOfBoundsException.
        String str = strArr[i];
        Intrinsics.checkNotNullExpressionValue(str, "values[which]");
        String string = mySettingsFragment.getString(R.string.obretia_video_quality);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.obretia_video_quality)");
        // getViewLifecycleOwner throws when the fragment has no view; tying the coroutine to this
        // owner cancels the save if the view is destroyed first.
        LifecycleOwner viewLifecycleOwner = mySettingsFragment.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        // Stores the chosen value in the view's lifecycle scope.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> SaveVideoQualityTaskKt.saveVideoQualityTask(str, mySettingsFragment, string, continuation));
    }
}
