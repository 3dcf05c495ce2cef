package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.obretia.fenvelor.R;

import com.google.android.material.button.MaterialButton;

/** View binding of activity_buy_adfree (the ad-free screen). */
public final class BuyAdfreeBinding implements ViewBinding {
   public final LinearLayout rootView;
   public final ToolbarBinding tl;
   public final LinearLayout subsContainer;
   public final MaterialButton restorePurchase;
   public final MaterialButton removeAdsNow;

   public BuyAdfreeBinding(LinearLayout rootView, ToolbarBinding tl, LinearLayout subsContainer,
         MaterialButton restorePurchase, MaterialButton removeAdsNow) {
      this.rootView = rootView;
      this.tl = tl;
      this.subsContainer = subsContainer;
      this.restorePurchase = restorePurchase;
      this.removeAdsNow = removeAdsNow;
   }

   /** Looks the views up in layout order; id names the first one missing. */
   public static BuyAdfreeBinding bind(View view) {
      int id = R.id.tl;
      View toolbarView = ViewBindings.findChildViewById(view, R.id.tl);
      if (toolbarView != null) {
         ToolbarBinding tl = ToolbarBinding.bind(toolbarView);
         id = R.id.subsContainer;
         LinearLayout subsContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.subsContainer);
         if (subsContainer != null) {
            id = R.id.restorePurchase;
            MaterialButton restorePurchase = (MaterialButton) ViewBindings.findChildViewById(view, R.id.restorePurchase);
            if (restorePurchase != null) {
               id = R.id.removeAdsNow;
               MaterialButton removeAdsNow = (MaterialButton) ViewBindings.findChildViewById(view, R.id.removeAdsNow);
               if (removeAdsNow != null) {
                  return new BuyAdfreeBinding((LinearLayout) view, tl, subsContainer, restorePurchase, removeAdsNow);
               }
            }
         }
      }
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public View getRoot() {
      return this.rootView;
   }
}
