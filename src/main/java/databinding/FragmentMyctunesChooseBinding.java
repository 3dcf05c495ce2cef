package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config.AdConfig;
import biz.obretia.fenvelor.R;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/** View binding of fragment_myctunes_choose. */
public final class FragmentMyctunesChooseBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ToolbarViews tl;
    public final LinearLayout imageBackground;
    public final ImageView imageSelected;
    public final LinearLayout videoBackground;
    public final ImageView videoSelected;
    public final LinearLayout audioBackground;
    public final ImageView audioSelected;
    public final RecyclerView catList;
    /** Banner at the bottom, created in the adContainer (no XML ad unit). */
    public final AdView adView;

    /** The included app_toolbar. */
    public static final class ToolbarViews {
        public final View root;
        public final Toolbar toolbar;

        public ToolbarViews(View root, Toolbar toolbar) {
            this.root = root;
            this.toolbar = toolbar;
        }
    }

    private FragmentMyctunesChooseBinding(LinearLayout rootView, ToolbarViews tl, LinearLayout imageBackground,
            ImageView imageSelected, LinearLayout videoBackground, ImageView videoSelected,
            LinearLayout audioBackground, ImageView audioSelected, RecyclerView catList, AdView adView) {
        this.rootView = rootView;
        this.tl = tl;
        this.imageBackground = imageBackground;
        this.imageSelected = imageSelected;
        this.videoBackground = videoBackground;
        this.videoSelected = videoSelected;
        this.audioBackground = audioBackground;
        this.audioSelected = audioSelected;
        this.catList = catList;
        this.adView = adView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentMyctunesChooseBinding bind(View rootView) {
        int id = R.id.tl;
        View tlView = ViewBindings.findChildViewById(rootView, id);
        if (tlView != null) {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(tlView, id);
            if (toolbar != null) {
                id = R.id.imageBackground;
                LinearLayout imageBackground = ViewBindings.findChildViewById(rootView, id);
                id = R.id.imageSelected;
                ImageView imageSelected = ViewBindings.findChildViewById(rootView, id);
                id = R.id.videoBackground;
                LinearLayout videoBackground = ViewBindings.findChildViewById(rootView, id);
                id = R.id.videoSelected;
                ImageView videoSelected = ViewBindings.findChildViewById(rootView, id);
                id = R.id.audioBackground;
                LinearLayout audioBackground = ViewBindings.findChildViewById(rootView, id);
                id = R.id.audioSelected;
                ImageView audioSelected = ViewBindings.findChildViewById(rootView, id);
                id = R.id.catList;
                RecyclerView catList = ViewBindings.findChildViewById(rootView, id);
                id = R.id.adContainer;
                FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
                if (imageBackground != null && imageSelected != null && videoBackground != null && videoSelected != null
                        && audioBackground != null && audioSelected != null && catList != null && adContainer != null) {
                    AdView adView = new AdView(rootView.getContext());
                    adView.setAdSize(AdSize.BANNER);
                    adView.setAdUnitId(AdConfig.adUnitIdSlot2);
                    adContainer.addView(adView);
                    return new FragmentMyctunesChooseBinding((LinearLayout) rootView, new ToolbarViews(tlView, toolbar),
                            imageBackground, imageSelected, videoBackground, videoSelected, audioBackground, audioSelected,
                            catList, adView);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
