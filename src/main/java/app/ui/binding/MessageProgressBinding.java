/*
 * Binds a RelativeLayout that shows a message text and a ProgressBar. The root and content groups
 * are stored as Objects so that a LinearLayout-rooted variant can share the class. bind() casts
 * the root, looks up the message and then the progress bar, and returns kind 1 with the root
 * stored as both rootGroup and contentGroup.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.applovin.sdk.R;

import androidx.viewbinding.ViewBinding;

public final class MessageProgressBinding implements ViewBinding {
   public final Object contentGroup;
   public final TextView messageText;
   public final Object progressView;
   public final Object rootGroup;
   // Tells which of the layouts sharing this binding class was bound.
   public final int kind;

   public MessageProgressBinding(ViewGroup rootGroup, ViewGroup contentGroup, TextView messageText, View progressView, int kind) {
      this.kind = kind;
      this.rootGroup = rootGroup;
      this.contentGroup = contentGroup;
      this.messageText = messageText;
      this.progressView = progressView;
   }

   public static MessageProgressBinding bind(View view) {
      // The cast happens before any lookup, so a root of another type fails with
      // ClassCastException rather than with the missing-view message.
      RelativeLayout layout = (RelativeLayout)view;
      // The message id comes from the imported library R and the progress id from the app's R; id
      // tracks whichever is being looked up, for the error text.
      int id = R.id.message;
      TextView messageText = (TextView)ViewBindings.findChildViewById(view, R.id.message);
      if (messageText != null) {
         id = biz.obretia.fenvelor.R.id.progress;
         ProgressBar progress = (ProgressBar)ViewBindings.findChildViewById(view, biz.obretia.fenvelor.R.id.progress);
         if (progress != null) {
            return new MessageProgressBinding(layout, layout, messageText, progress, 1);
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public View getRoot() {
      // Kind 0 casts rootGroup to LinearLayout. Every other kind, including the 1 from bind, casts
      // it to RelativeLayout.
      switch (this.kind){
         case 0: return (LinearLayout) this.rootGroup;
         default: return (RelativeLayout) this.rootGroup;
      }


   }
}
