package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.obretia.fenvelor.R;

/** View binding of item_voicemail: one conversation row of the voicemail list. */
public final class ItemVoicemailBinding implements ViewBinding {
    public final RelativeLayout root;
    public final ImageView imgProfilePic;
    public final TextView name;
    public final ImageView icon;
    public final TextView type;
    public final TextView time;
    public final View count;

    private ItemVoicemailBinding(RelativeLayout root, ImageView imgProfilePic, TextView name, ImageView icon,
            TextView type, TextView time, View count) {
        this.root = root;
        this.imgProfilePic = imgProfilePic;
        this.name = name;
        this.icon = icon;
        this.type = type;
        this.time = time;
        this.count = count;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    public static ItemVoicemailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_voicemail, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ItemVoicemailBinding bind(View view) {
        ImageView imgProfilePic = ViewBindings.findChildViewById(view, R.id.imgProfilePic);
        TextView name = ViewBindings.findChildViewById(view, R.id.name);
        ImageView icon = ViewBindings.findChildViewById(view, R.id.icon);
        TextView type = ViewBindings.findChildViewById(view, R.id.type);
        TextView time = ViewBindings.findChildViewById(view, R.id.time);
        View count = ViewBindings.findChildViewById(view, R.id.count);
        if (imgProfilePic == null || name == null || icon == null || type == null || time == null || count == null) {
            throw new NullPointerException("Missing required view in item_voicemail");
        }
        return new ItemVoicemailBinding((RelativeLayout) view, imgProfilePic, name, icon, type, time, count);
    }
}
