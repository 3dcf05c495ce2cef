/*
 * When the video sheet's dialog is shown, finds the design_bottom_sheet frame inside it. It then
 * sets that frame's BottomSheetBehavior to expanded with skip-collapsed on. The sheet therefore
 * opens at full height, and a downward drag skips the collapsed step.
 */
package app.sheets;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.karumi.dexter.R;
import kotlin.jvm.internal.Intrinsics;

public final class VideoSheetShowListener implements DialogInterface.OnShowListener {
    public final VideoPlayerSheet sheet;

    public VideoSheetShowListener(VideoPlayerSheet videoPlayerSheet) {
        this.sheet = videoPlayerSheet;
    }

    @Override // android.content.DialogInterface.OnShowListener
   public final void onShow(DialogInterface dialogInterface) {
        VideoPlayerSheet videoPlayerSheet = this.sheet;
        int i = VideoPlayerSheet.NO_VALUE;
        Intrinsics.checkNotNullParameter(videoPlayerSheet, "this$0");
        Dialog dialog = videoPlayerSheet.getDialog();
        Intrinsics.checkNotNull(dialog);
        // BottomSheetBehavior.from needs a view that carries the bottom-sheet behavior, so this id
        // must match the frame the dialog creates; a null result makes the next call fail.
        FrameLayout frameLayout = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(frameLayout);
        Intrinsics.checkNotNullExpressionValue(behavior, "from(bottomSheet)");
        behavior.setSkipCollapsed(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
