package biz.obretia.fenvelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.obretia.fenvelor.R;

/** View binding of layout item_call_history (one call in the call history list). */
public final class ItemCallHistoryBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView itemRecentsImage;
    public final TextView itemRecentsName;
    public final TextView itemRecentsDateTime;
    public final ImageView itemRecentsSimImage;

    private ItemCallHistoryBinding(LinearLayout rootView, ImageView itemRecentsImage, TextView itemRecentsName,
            TextView itemRecentsDateTime, ImageView itemRecentsSimImage) {
        this.rootView = rootView;
        this.itemRecentsImage = itemRecentsImage;
        this.itemRecentsName = itemRecentsName;
        this.itemRecentsDateTime = itemRecentsDateTime;
        this.itemRecentsSimImage = itemRecentsSimImage;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemCallHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_call_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemCallHistoryBinding bind(View rootView) {
        int id = R.id.itemRecentsImage;
        ImageView itemRecentsImage = ViewBindings.findChildViewById(rootView, id);
        if (itemRecentsImage != null) {
            id = R.id.itemRecentsName;
            TextView itemRecentsName = ViewBindings.findChildViewById(rootView, id);
            if (itemRecentsName != null) {
                id = R.id.itemRecentsDateTime;
                TextView itemRecentsDateTime = ViewBindings.findChildViewById(rootView, id);
                if (itemRecentsDateTime != null) {
                    id = R.id.itemRecentsSimImage;
                    ImageView itemRecentsSimImage = ViewBindings.findChildViewById(rootView, id);
                    if (itemRecentsSimImage != null) {
                        return new ItemCallHistoryBinding((LinearLayout) rootView, itemRecentsImage, itemRecentsName,
                                itemRecentsDateTime, itemRecentsSimImage);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
