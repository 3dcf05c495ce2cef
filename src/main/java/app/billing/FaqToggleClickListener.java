/*
 * Click handler for one FAQ row that switches its answer between expanded and collapsed. The row's
 * view holder, its adapter and the adapter position are captured when the listener is made. Each
 * click updates three things together: the arrow icon, the button's selected state and the
 * adapter's expandedStates entry for that position.
 */
package app.billing;

import android.view.View;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.ui.fragment.leftmenu.HelpFAQFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FaqToggleClickListener implements View.OnClickListener {
   public final HelpFAQFragment.FaqAdapter.FaqViewHolder itemHolder;
   public final HelpFAQFragment.FaqAdapter this$1;
   public final int $position;

   public FaqToggleClickListener(HelpFAQFragment.FaqAdapter.FaqViewHolder itemHolder, HelpFAQFragment.FaqAdapter adapter, int position) {
      this.itemHolder = itemHolder;
      this.this$1 = adapter;
      this.$position = position;
   }

   @Override
   public final void onClick(View it) {
      HelpFAQFragment.FaqAdapter.FaqViewHolder holder = this.itemHolder;
      HelpFAQFragment.FaqAdapter adapter = this.this$1;
      int position = this.$position;
      Intrinsics.checkNotNullParameter(holder, "this$0");
      Intrinsics.checkNotNullParameter(adapter, "this$1");
      // The layout's current state picks the branch, so repeated clicks alternate. An expanded row
      // collapses and gets a down arrow, and a collapsed row expands and gets an up arrow.
      if (holder.expandableLayout.isExpanded()) {
         holder.iconView.setImageResource(R.drawable.ic_arrow_drop_down_black_24dp);
         holder.expandButton.setSelected(false);
         adapter.expandedStates.put(position, false);
         holder.expandableLayout.setExpanded(false, true);
      } else {
         holder.iconView.setImageResource(R.drawable.ic_arrow_drop_up_black_24dp);
         holder.expandButton.setSelected(true);
         adapter.expandedStates.put(position, true);
         holder.expandableLayout.setExpanded(true, true);
      }

   }
}
