/*
 * Serves two unrelated callbacks from three Object fields whose meaning depends on the role. As a
 * SyncGuard action it saves a WorkRecord with its WorkSpecRecord and then enqueues it. As an
 * insets listener it pads the editor's layouts for the system bars. Each callback casts the fields
 * to its own types, so an instance built for one role throws ClassCastException if used in the
 * other.
 */
package imageeditor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.modules.imageeditor.ImageEditorActivity;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.prefs.AppUtils;
import app.ui.binding.FormBinding;

import androidx.core.graphics.Insets;

import kotlin.jvm.internal.Intrinsics;

import records.WorkRecord;
import records.WorkSpecRecord;

import scheduling.SchedulerHolder;

import sync.SyncGuard;

public final class WindowInsetsPaddingListener implements OnApplyWindowInsetsListener, SyncGuard.ActionListener {
    /**
     * Holds either a SchedulerHolder or an ImageEditorActivity, depending on which callback the
     * instance serves.
     */
    public final Object activity;

    public final Object topLayout;
    public final Object bottomLayout;

    // Action listener implementation
    @Override
    public Object onAction() {
        SchedulerHolder schedulerHolder = (SchedulerHolder) this.activity;
        WorkRecord workRecord = (WorkRecord) this.topLayout;
        WorkSpecRecord schedulableWorkRecord = (WorkSpecRecord) this.bottomLayout;
        // The record is saved before it is enqueued, and the action reports null as its result.
        schedulerHolder.saver.saveWorkRecord(workRecord, schedulableWorkRecord);
        schedulerHolder.enqueuer.enqueue(workRecord, 1);
        return null;
    }

    // Window Inset Listener implementation
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View this_imagePickerInboundViews, WindowInsetsCompat windowInsets) {
        final ImageEditorActivity this_setupInsets = (ImageEditorActivity) this.activity;
        final LinearLayout topLayout1 = (LinearLayout) this.topLayout;
        final RelativeLayout bottomLayout1 = (RelativeLayout) this.bottomLayout;
        int editorFlags = ImageEditorActivity.editorFlags;
        Intrinsics.checkNotNullParameter(this_setupInsets, "this$0");
        Intrinsics.checkNotNullParameter(topLayout1, "$topLayout");
        Intrinsics.checkNotNullParameter(bottomLayout1, "$bottomLayout");
        Intrinsics.checkNotNullParameter(this_imagePickerInboundViews, "view");
        Intrinsics.checkNotNullParameter(windowInsets, "windowInsets");

        // Only the systemBars insets are read, so other inset types such as the keyboard are not
        // applied here.
        Insets systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        Intrinsics.checkNotNullExpressionValue(systemBars, "windowInsets.getInsets(W\u2026Compat.Type.systemBars())");
        int fabMargin = this_setupInsets.getResources().getDimensionPixelOffset(R.dimen.fab_margin);
        int systemBarsInsetTop = systemBars.top;
        // Padding is set to the inset rather than added to it, so repeated inset passes do not
        // accumulate. The other three sides keep their current padding.
        topLayout1.setPadding(topLayout1.getPaddingLeft(), systemBarsInsetTop, topLayout1.getPaddingRight(), topLayout1.getPaddingBottom());
        int systemBarsInsetBottom = systemBars.bottom;
        // Bottom padding is the bottom inset plus fab_margin. For example, a 48 px bar and a 16 px
        // margin give 64 px.
        int bottomPadding = systemBarsInsetBottom + fabMargin;
        bottomLayout1.setPadding(bottomLayout1.getPaddingLeft(), bottomLayout1.getPaddingTop(), bottomLayout1.getPaddingRight(), bottomPadding);

        FormBinding binding = this_setupInsets.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ImageView imageView = binding.iconThree;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.deleteOption");

        // The top system-bar inset is passed to AppUtils.setMargins as iconThree's top margin.
        AppUtils.setMargins(imageView, systemBars.top, null, null, null, 14);
        FormBinding binding2 = this_setupInsets.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View view = binding2.footer;
        Intrinsics.checkNotNullExpressionValue(view, "binding.drawingOptions");
        // footer takes the top inset as its top padding, the same as topLayout.
        int bottomInset = systemBars.top;
        view.setPadding(view.getPaddingLeft(), bottomInset, view.getPaddingRight(), view.getPaddingBottom());
        // Returning CONSUMED stops these insets from being dispatched on to the view's children.
        return WindowInsetsCompat.CONSUMED;
    }

    public WindowInsetsPaddingListener(Object activity, Object topLayout, Object bottomLayout) {
        this.activity = activity;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
    }
}
