package biz.obretia.fenvelor.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.ToolbarBinding;

/**
 * Binding for fragment_incoming_callscreen: style list, background preview container, the preview
 * card (dummy caller image and name, answer-style container) and the toolbar include.
 */
public final class FragmentIncomingCallscreenBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final RecyclerView ansList;
    public final FrameLayout answerStyleFragment;
    public final CardView cardPreview;
    public final ImageView dummyImage;
    public final TextView dummyName;
    public final FrameLayout fragmentContainer;
    public final ToolbarBinding tl;

    public FragmentIncomingCallscreenBinding(RelativeLayout rootView, RecyclerView ansList, FrameLayout answerStyleFragment,
            CardView cardPreview, ImageView dummyImage, TextView dummyName, FrameLayout fragmentContainer, ToolbarBinding tl) {
        this.rootView = rootView;
        this.ansList = ansList;
        this.answerStyleFragment = answerStyleFragment;
        this.cardPreview = cardPreview;
        this.dummyImage = dummyImage;
        this.dummyName = dummyName;
        this.fragmentContainer = fragmentContainer;
        this.tl = tl;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
