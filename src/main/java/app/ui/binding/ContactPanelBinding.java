/*
 * Holds the root LinearLayout and the left and right panels of a contact panel, exposed as public
 * fields for callers that populate them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;

public final class ContactPanelBinding implements ViewBinding {
   public final LinearLayout leftPanel;
   public final LinearLayout rightPanel;

   /**
    * The outer view of the panel layout, handed back unchanged by getRoot, so callers can attach
    * the panel as one unit.
    */
   public final LinearLayout rootView;

   public ContactPanelBinding(LinearLayout rootView, FloatingActionButton firstButton, LinearLayout leftPanel, LinearLayout rightPanel, LinearLayout container, TextView firstLabel, FloatingActionButton secondButton, TextView secondLabel) {
      this.rootView = rootView;
      this.leftPanel = leftPanel;
      this.rightPanel = rightPanel;
   }

   @Override
   public View getRoot() {
      return this.rootView;
   }
}
