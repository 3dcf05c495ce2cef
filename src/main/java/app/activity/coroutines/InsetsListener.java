/*
 * Applies system bar insets to the ConfigureObretia screen when they are dispatched. The top inset
 * becomes the top padding of the top layout. The bottom inset plus the fab_margin dimension
 * becomes the extended button's bottom value through AppUtils.setMargins, and the bottom inset
 * also becomes the bottom padding of the options panel. The three views are captured at
 * construction.
 */
package app.activity.coroutines;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.prefs.AppUtils;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.ui.activities.configure.ConfigureObretia;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import kotlin.jvm.internal.Intrinsics;

public final class InsetsListener implements OnApplyWindowInsetsListener {
   public final ConfigureObretia activity;
   public final LinearLayout topLayout;
   public final ExtendedFloatingActionButton bottomFab;
   public final RelativeLayout obretiaOptions;

   public InsetsListener(ConfigureObretia optActivity, LinearLayout topLayout, ExtendedFloatingActionButton bottomFab, RelativeLayout obretiaOptions) {
      this.activity = optActivity;
      this.topLayout = topLayout;
      this.bottomFab = bottomFab;
      this.obretiaOptions = obretiaOptions;
   }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
      ConfigureObretia activity = this.activity;
      View topLayout = this.topLayout;
      View fab = (View) this.bottomFab;
      View optRelayout = this.obretiaOptions;

      int initialIndex = ConfigureObretia.initialIndex;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Intrinsics.checkNotNullParameter(topLayout, "$topLayout");
      Intrinsics.checkNotNullParameter(fab, "$bottomFab");
      Intrinsics.checkNotNullParameter(optRelayout, "$obretiaOptions");
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(windowInsets, "windowInsets");
      // Only system bar insets are read, so keyboard and display cutout insets are not applied by
      // this listener.
      Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
      Intrinsics.checkNotNullExpressionValue(insets, "windowInsets.getInsets(W\u2026Compat.Type.systemBars())");
      // fab_margin is read in pixels. For example, with a 48 px bottom bar and a 16 px margin, the
      // value passed for the button is 64 px.
      int fabMargin = activity.getResources().getDimensionPixelOffset(R.dimen.fab_margin);
      int top = insets.top;
      // Padding is set, not added, and the other three sides keep their current values, so
      // repeated inset dispatches do not accumulate.
      topLayout.setPadding(topLayout.getPaddingLeft(), top, topLayout.getPaddingRight(), topLayout.getPaddingBottom());
      int bottom = insets.bottom;
      
      // The computed bottom value is passed to AppUtils.setMargins with null for each of the other
      // arguments.
      AppUtils.setMargins((View) fab, (Integer)null, bottom + fabMargin, (Integer)null, (Integer)null);
      ((View) optRelayout).setPadding(optRelayout.getPaddingLeft(), optRelayout.getPaddingTop(), optRelayout.getPaddingRight(), insets.bottom);
      // Returning CONSUMED marks every inset as handled by this listener.
      return WindowInsetsCompat.CONSUMED;
   }
}
