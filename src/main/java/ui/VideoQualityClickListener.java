package ui;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwner;

import app.util.LifecycleExtKt;
import coroutines.CoroutineLaunchers;
import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.ui.fragment.leftmenu.preferencefragment.MySettingsFragment;
import intrinsics.Intrinsics;

public final class VideoQualityClickListener implements DialogInterface.OnClickListener {
    public final MySettingsFragment fragment;
    public final String[] values;

    public VideoQualityClickListener(MySettingsFragment mySettingsFragment, String[] strArr) {
        this.fragment = mySettingsFragment;
        this.values = strArr;
    }

    /**
     * i is the tapped row and indexes values directly, so values must have at least as many
     * entries as the shown labels.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MySettingsFragment mySettingsFragment = this.fragment;
        String[] strArr = this.values;
        Intrinsics.i(mySettingsFragment, "this$0");
        Intrinsics.i(strArr, "$values");
        dialogInterface.dismiss();
        String str = strArr[i];
        Intrinsics.h(str, "values[which]");
        // The preference title string goes to the save task together with the chosen value.
        String string = mySettingsFragment.getString(R.string.obretia_video_quality);
        Intrinsics.h(string, "getString(R.string.obretia_video_quality)");
        // Ties the save to the view's lifecycle rather than the fragment's.
        LifecycleOwner viewLifecycleOwner = mySettingsFragment.getViewLifecycleOwner();
        Intrinsics.h(viewLifecycleOwner, "viewLifecycleOwner");
        // Stores the chosen value in the view's lifecycle scope.
        CoroutineLaunchers.launch(LifecycleExtKt.getLifecycleScope(viewLifecycleOwner), null, 0,
                new SaveVideoQualityTask(str, mySettingsFragment, string, null), 3, null);
    }
}
