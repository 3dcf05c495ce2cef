package biz.obretia.fenvelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.obretia.fenvelor.R;

/** View binding of layout item_category_video (one selectable video thumbnail). */
public final class ItemCategoryVideoBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ImageView imageview;
    public final RelativeLayout checkRelative;
    public final ImageView checkImage;

    private ItemCategoryVideoBinding(RelativeLayout rootView, ImageView imageview, RelativeLayout checkRelative, ImageView checkImage) {
        this.rootView = rootView;
        this.imageview = imageview;
        this.checkRelative = checkRelative;
        this.checkImage = checkImage;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ItemCategoryVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_category_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemCategoryVideoBinding bind(View rootView) {
        int id = R.id.imageview;
        ImageView imageview = ViewBindings.findChildViewById(rootView, id);
        if (imageview != null) {
            id = R.id.checkRelative;
            RelativeLayout checkRelative = ViewBindings.findChildViewById(rootView, id);
            if (checkRelative != null) {
                id = R.id.checkImage;
                ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
                if (checkImage != null) {
                    return new ItemCategoryVideoBinding((RelativeLayout) rootView, imageview, checkRelative, checkImage);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
