package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.obretia.fenvelor.R;

/** View binding of layout item_notification_new (one row of the notification list). */
public final class ItemNotificationNewBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView profilePic;
    public final ImageView extraPic;
    public final TextView text;
    public final TextView time;

    private ItemNotificationNewBinding(LinearLayout rootView, ImageView profilePic, ImageView extraPic, TextView text,
            TextView time) {
        this.rootView = rootView;
        this.profilePic = profilePic;
        this.extraPic = extraPic;
        this.text = text;
        this.time = time;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemNotificationNewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_notification_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemNotificationNewBinding bind(View rootView) {
        int id = R.id.profilePic;
        ImageView profilePic = ViewBindings.findChildViewById(rootView, id);
        if (profilePic != null) {
            id = R.id.extraPic;
            ImageView extraPic = ViewBindings.findChildViewById(rootView, id);
            if (extraPic != null) {
                id = R.id.text;
                TextView text = ViewBindings.findChildViewById(rootView, id);
                if (text != null) {
                    id = R.id.time;
                    TextView time = ViewBindings.findChildViewById(rootView, id);
                    if (time != null) {
                        return new ItemNotificationNewBinding((LinearLayout) rootView, profilePic, extraPic, text, time);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
