package biz.obretia.fenvelor.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.HomeSearchBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

/** View binding of layout fragment_obretia (search toolbar, list, loading shimmer, placeholder). */
public final class FragmentObretiaBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final FrameLayout placeHolderContainer;
    public final ShimmerFrameLayout shimmerLayout;
    public final HomeSearchBinding tl;
    public final RecyclerView usersList;

    public FragmentObretiaBinding(RelativeLayout rootView, FrameLayout placeHolderContainer,
            ShimmerFrameLayout shimmerLayout, HomeSearchBinding tl, RecyclerView usersList) {
        this.rootView = rootView;
        this.placeHolderContainer = placeHolderContainer;
        this.shimmerLayout = shimmerLayout;
        this.tl = tl;
        this.usersList = usersList;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
