package biz.obretia.fenvelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.obretia.fenvelor.R;

/** View binding of layout item_video_cat (one category tile with its play button). */
public final class ItemVideoCatBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ImageView image;
    public final ImageView playBtn;

    private ItemVideoCatBinding(RelativeLayout rootView, ImageView image, ImageView playBtn) {
        this.rootView = rootView;
        this.image = image;
        this.playBtn = playBtn;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ItemVideoCatBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_video_cat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemVideoCatBinding bind(View rootView) {
        int id = R.id.image;
        ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image != null) {
            id = R.id.playBtn;
            ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
            if (playBtn != null) {
                return new ItemVideoCatBinding((RelativeLayout) rootView, image, playBtn);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
