/*
 * Holds the views of a form screen: header and footer sections, four icons, a text input, a submit
 * button, a bottom bar and a nested AppBarBinding for its toolbar. Everything arrives through the
 * constructor and is exposed as typed public fields. getRoot returns the RelativeLayout given as
 * rootView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;

public final class FormBinding implements ViewBinding {
   public final RelativeLayout footer;
   public final RelativeLayout header;
   public final ImageView iconFour;
   public final ImageView iconOne;
   public final ImageView iconThree;
   public final ImageView iconTwo;
   public final LinearLayout bottomBar;
   public final RelativeLayout sectionLayout;
   public final FloatingActionButton submitButton;
   /**
    * A nested binding rather than a View, so the toolbar's children are reached through its own
    * fields.
    */
   public final AppBarBinding toolbarSection;
   public final RelativeLayout rootView;
   public final TextInputEditText inputField;

   /**
    * Arguments are stored purely by position, so swapping two same-typed parameters such as the
    * icons would bind the wrong views without any error.
    */
   public FormBinding(RelativeLayout rootView, RelativeLayout header, ImageView iconOne, ImageView iconTwo, ImageView iconThree, FloatingActionButton submitButton, RelativeLayout footer, ImageView iconFour, RelativeLayout sectionLayout, TextInputEditText inputField, AppBarBinding toolbarSection, LinearLayout bottomBar) {
      this.rootView = rootView;
      this.header = header;
      this.iconOne = iconOne;
      this.iconTwo = iconTwo;
      this.iconThree = iconThree;
      this.submitButton = submitButton;
      this.footer = footer;
      this.iconFour = iconFour;
      this.sectionLayout = sectionLayout;
      this.inputField = inputField;
      this.toolbarSection = toolbarSection;
      this.bottomBar = bottomBar;
   }

   @Override
   public View getRoot() {
      return this.rootView;
   }
}
