/*
 * Inflates a contact row with an avatar, a name and a number, and binds them as kind 1. The row
 * root is stored twice: in the typed root field and in the Object rootView field. getRoot goes
 * through getRelativeRoot, which returns root for every kind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import biz.obretia.fenvelor.R;

import androidx.viewbinding.ViewBinding;

public final class RegisteredUserItemBinding implements ViewBinding {
   /**
    * Typed Object so variants sharing the class can hold different views. From inflate, avatar is
    * an ImageView and the two text fields are TextViews.
    */
   public final Object avatar;
   public final Object nameText;
   public final Object numberText;
   public final Object rootView;
   public final RelativeLayout root;
   // Tells which of the layouts sharing this binding class was bound.
   public final int kind;

    /**
     * The second argument is avatar and the third is rootView; inflate passes the row root in both
     * the first and the third place.
     */
    public RegisteredUserItemBinding(RelativeLayout root, View avatar, View rootView, TextView nameText, View numberText, int kind) {
        this.kind = kind;
        this.root = root;
        this.avatar = avatar;
        this.rootView = rootView;
        this.nameText = nameText;
        this.numberText = numberText;
    }

    /**
     * Inflates item_registered_user against parent without attaching, so the parent's layout
     * params apply. The row is added to parent only when attachToParent is true.
     */
    public static RegisteredUserItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.item_registered_user, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      int id = R.id.avatar;
      ImageView avatar = (ImageView)ViewBindings.findChildViewById(view, R.id.avatar);
      if (avatar != null) {
         // The cast to RelativeLayout happens only after the avatar is found, so a missing avatar
         // is reported before a wrong root type is noticed.
         RelativeLayout layout = (RelativeLayout)view;
         id = R.id.txtContactName;
         TextView nameText = (TextView)ViewBindings.findChildViewById(view, R.id.txtContactName);
         if (nameText != null) {
            id = R.id.txtContactNumber;
            TextView numberText = (TextView)ViewBindings.findChildViewById(view, R.id.txtContactNumber);
            if (numberText != null) {
               return new RegisteredUserItemBinding(layout, avatar, layout, nameText, numberText, 1);
            }
         }
      }

      // id names the last lookup tried, for example txtContactNumber when only the number view is
      // missing.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

    public RelativeLayout getRelativeRoot() {
        switch (this.kind) {

            case 0: return this.root;
            case 1: return this.root;
            default: return this.root;
        }
    }

    @Override
    public View getRoot() {
        // Every branch returns getRelativeRoot(), so the result is root whatever the kind.
        switch (kind){
            case 0: return this.getRelativeRoot();
            case 1: return this.getRelativeRoot();
            default: return this.getRelativeRoot();
        }
    }
}
