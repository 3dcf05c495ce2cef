/*
 * Binds the dialer screen: call and delete buttons, digit field and image, keypad, contact card,
 * progress indicator and result list. bind() walks the required ids in a fixed order and builds a
 * kind-0 binding. The second constructor makes a kind-1 binding whose fields hold different widget
 * types, which is why most fields are typed Object. getRoot returns rootLayout for every kind, so
 * callers can attach the root without checking which layout produced it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import biz.obretia.fenvelor.ui.custom.phone.DigitsEditText;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.obretia.fenvelor.R;

public final class DialerBinding implements ViewBinding {
   /**
    * Typed Object because kind 0 stores a FloatingActionButton here and kind 1 a FrameLayout, so
    * callers must cast according to kind.
    */
   public final Object callButton;
   public final RelativeLayout rootLayout;
   public final LinearLayout keypadLayout;
   public final Object deleteButton;
   public final Object digitsEditText;
   public final Object contactCard;
   public final ImageView digitsImage;
   /**
    * For kind 0 this is the nested DialpadIncludeBinding rather than a View, and for kind 1 it is
    * a TextView.
    */
   public final Object contactView;
   public final Object progressIndicator;
   public final Object recyclerList;
   // Tells which of the layouts sharing this binding class was bound.
   public final int kind;

   /**
    * Kind-0 constructor used by bind(). The included contact view arrives already wrapped in its
    * own binding.
    */
   public DialerBinding(RelativeLayout rootLayout, FloatingActionButton callButton, DigitsEditText digitsEditText, ImageView digitsImage, DialpadIncludeBinding contactView, ImageView contactCard, LinearLayout keypadLayout, LinearProgressIndicator progressIndicator, RecyclerView recyclerList, FloatingActionButton deleteButton) {
      super();
      this.kind = 0;
      this.rootLayout = rootLayout;
      this.callButton = callButton;
      this.digitsEditText = digitsEditText;
      this.digitsImage = digitsImage;
      this.contactView = contactView;
      this.contactCard = contactCard;
      this.keypadLayout = keypadLayout;
      this.progressIndicator = progressIndicator;
      this.recyclerList = recyclerList;
      this.deleteButton = deleteButton;
   }

    /**
     * Kind-1 constructor. Its parameter types and order differ from the kind-0 one; for example
     * deleteButton is a RelativeLayout and recyclerList a ToolbarBinding2.
     */
    public DialerBinding(RelativeLayout rootLayout, LinearLayout keypadLayout, FrameLayout callButton, RelativeLayout deleteButton, CardView digitsEditText, RelativeLayout contactCard, ImageView digitsImage, TextView contactView, FrameLayout progressIndicator, ToolbarBinding2 recyclerList) {
      this.kind = 1;

      this.rootLayout = rootLayout;
      this.keypadLayout = keypadLayout;
      this.callButton = callButton;
      this.deleteButton = deleteButton;

      this.digitsEditText = digitsEditText;
      this.contactCard = contactCard;
      this.digitsImage = digitsImage;

      this.contactView = contactView;
      this.progressIndicator = progressIndicator;
      this.recyclerList = recyclerList;
   }

   /**
    * Binds fragment_dialer (kind 0), failing with the id of the first missing view.
    */
   public static DialerBinding bind(View view) {
      // id is reassigned before each lookup, so when one returns null the exception names that
      // view. For example, if keypadLayout is absent, the checks for callButton through
      // contactCard pass and the message ends with the keypadLayout resource name.
      int id = R.id.callButton;
      FloatingActionButton callButton = ViewBindings.findChildViewById(view, id);
      if (callButton != null) {
         id = R.id.digitsEditText;
         DigitsEditText digitsEditText = ViewBindings.findChildViewById(view, id);
         if (digitsEditText != null) {
            id = R.id.digitsImage;
            ImageView digitsImage = ViewBindings.findChildViewById(view, id);
            if (digitsImage != null) {
               id = R.id.contactView;
               View contactView = ViewBindings.findChildViewById(view, id);
               if (contactView != null) {
                  id = R.id.contactCard;
                  ImageView contactCard = ViewBindings.findChildViewById(view, id);
                  if (contactCard != null) {
                     id = R.id.keypadLayout;
                     LinearLayout keypadLayout = ViewBindings.findChildViewById(view, id);
                     if (keypadLayout != null) {
                        id = R.id.progressIndicator;
                        LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(view, id);
                        if (progressIndicator != null) {
                           id = R.id.recyclerList;
                           RecyclerView recyclerList = ViewBindings.findChildViewById(view, id);
                           if (recyclerList != null) {
                              id = R.id.deleteButton;
                              FloatingActionButton deleteButton = ViewBindings.findChildViewById(view, id);
                              if (deleteButton != null) {
                                 // Reached only after all nine children are found. The root is
                                 // cast to RelativeLayout here, and the included contactView is
                                 // bound through DialpadIncludeBinding.bind.
                                 return new DialerBinding((RelativeLayout) view, callButton, digitsEditText, digitsImage,
                                         DialpadIncludeBinding.bind(contactView), contactCard, keypadLayout,
                                         progressIndicator, recyclerList, deleteButton);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // Reached only when a lookup returned null; getResourceName turns the last id tried into a
      // readable name for the message.
      throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
   }

   @Override
   public View getRoot() {
      // Both outer branches and their inner switches yield rootLayout, so the result is the same
      // RelativeLayout for kind 0, kind 1 and any other value.
      int kind = this.kind;
      switch (kind) {
         case 0:
            RelativeLayout relativeRoot;
            switch (kind) {
               case 0:
                  relativeRoot = this.rootLayout;
                  break;
               default:
                  relativeRoot = this.rootLayout;
            }

            return relativeRoot;
         default:
            RelativeLayout root;
            switch (kind) {
               case 0:
                  root = this.rootLayout;
                  break;
               default:
                  root = this.rootLayout;
            }

            return root;
      }
   }
}
