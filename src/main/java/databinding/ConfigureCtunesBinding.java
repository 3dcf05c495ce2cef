package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.obretia.fenvelor.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/** View binding of activity_configure_obretia (the ctune editor for one contact). */
public final class ConfigureCtunesBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ToolbarViews tl;
    public final LinearLayout topLayout;
    public final ImageView slideshowImage;
    public final FrameLayout fragmentContainer;
    public final TextView doYouWant;
    public final TextView soWhenYou;
    public final TextView soWhenYou2;
    public final TextView setNewHint;
    public final RelativeLayout obretiaOptions;
    public final LinearLayout recordAudio;
    public final LinearLayout selectVideo;
    public final LinearLayout selectImage;
    public final LinearLayout selectMusic;
    public final MaterialButton cancel;
    public final LinearLayout saveOption;
    public final MaterialButton cancelSave;
    public final MaterialButton doSave;
    public final ExtendedFloatingActionButton change;

    /** The included app_toolbar with the contact's name and number. */
    public static final class ToolbarViews {
        public final View root;
        public final Toolbar toolbar;
        public final TextView nameText;
        public final TextView numberText;

        public ToolbarViews(View root, Toolbar toolbar, TextView nameText, TextView numberText) {
            this.root = root;
            this.toolbar = toolbar;
            this.nameText = nameText;
            this.numberText = numberText;
        }
    }

    private ConfigureCtunesBinding(View rootView, ToolbarViews tl) {
        this.rootView = (RelativeLayout) rootView;
        this.tl = tl;
        this.topLayout = find(rootView, R.id.topLayout);
        this.slideshowImage = find(rootView, R.id.slideshowImage);
        this.fragmentContainer = find(rootView, R.id.fragmentContainer);
        this.doYouWant = find(rootView, R.id.doYouWant);
        this.soWhenYou = find(rootView, R.id.soWhenYou);
        this.soWhenYou2 = find(rootView, R.id.soWhenYou2);
        this.setNewHint = find(rootView, R.id.setNewHint);
        this.obretiaOptions = find(rootView, R.id.obretiaOptions);
        this.recordAudio = find(rootView, R.id.recordAudio);
        this.selectVideo = find(rootView, R.id.selectVideo);
        this.selectImage = find(rootView, R.id.selectImage);
        this.selectMusic = find(rootView, R.id.selectMusic);
        this.cancel = find(rootView, R.id.cancel);
        this.saveOption = find(rootView, R.id.saveOption);
        this.cancelSave = find(rootView, R.id.cancelSave);
        this.doSave = find(rootView, R.id.doSave);
        this.change = find(rootView, R.id.change);
    }

    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ConfigureCtunesBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_configure_obretia, null, false));
    }

    public static ConfigureCtunesBinding bind(View rootView) {
        View tlView = find(rootView, R.id.tl);
        ToolbarViews tl = new ToolbarViews(tlView, find(tlView, R.id.toolbar), find(tlView, R.id.nameText), find(tlView, R.id.numberText));
        return new ConfigureCtunesBinding(rootView, tl);
    }
}
