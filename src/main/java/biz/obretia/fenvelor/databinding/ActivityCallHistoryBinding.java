package biz.obretia.fenvelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.obretia.fenvelor.R;

/** View binding of layout activity_call_history (the per-number call history screen). */
public final class ActivityCallHistoryBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final Toolbar toolbar;
    public final ImageView itemRecentsImage;
    public final TextView titleText;
    public final TextView number;
    public final FrameLayout placeHolderContainer;
    public final RecyclerView callHistoryList;

    private ActivityCallHistoryBinding(LinearLayout rootLayout, Toolbar toolbar, ImageView itemRecentsImage,
            TextView titleText, TextView number, FrameLayout placeHolderContainer, RecyclerView callHistoryList) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.itemRecentsImage = itemRecentsImage;
        this.titleText = titleText;
        this.number = number;
        this.placeHolderContainer = placeHolderContainer;
        this.callHistoryList = callHistoryList;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static ActivityCallHistoryBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_call_history, null, false));
    }

    public static ActivityCallHistoryBinding bind(View rootView) {
        int id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
            id = R.id.itemRecentsImage;
            ImageView itemRecentsImage = ViewBindings.findChildViewById(rootView, id);
            if (itemRecentsImage != null) {
                id = R.id.titleText;
                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = R.id.number;
                    TextView number = ViewBindings.findChildViewById(rootView, id);
                    if (number != null) {
                        id = R.id.placeHolderContainer;
                        FrameLayout placeHolderContainer = ViewBindings.findChildViewById(rootView, id);
                        if (placeHolderContainer != null) {
                            id = R.id.callHistoryList;
                            RecyclerView callHistoryList = ViewBindings.findChildViewById(rootView, id);
                            if (callHistoryList != null) {
                                return new ActivityCallHistoryBinding((LinearLayout) rootView, toolbar, itemRecentsImage,
                                        titleText, number, placeHolderContainer, callHistoryList);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
