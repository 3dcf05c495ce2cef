package biz.obretia.fenvelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.obretia.fenvelor.R;
import com.google.android.material.button.MaterialButton;

/** View binding of pexel_video_picker: the video grid and the selection bar. */
public final class PexelVideoPickerBinding implements ViewBinding {
    public final RelativeLayout root;
    public final ToolbarViews tl;
    public final RecyclerView customVideosList;
    public final ProgressBar progress;
    public final LinearLayout selectionLayout;
    public final MaterialButton clearSelection;
    public final MaterialButton doneSelection;

    /** The included app_toolbar. */
    public static final class ToolbarViews {
        public final View root;
        public final Toolbar toolbar;

        public ToolbarViews(View root, Toolbar toolbar) {
            this.root = root;
            this.toolbar = toolbar;
        }
    }

    private PexelVideoPickerBinding(RelativeLayout root, ToolbarViews tl, RecyclerView customVideosList, ProgressBar progress,
            LinearLayout selectionLayout, MaterialButton clearSelection, MaterialButton doneSelection) {
        this.root = root;
        this.tl = tl;
        this.customVideosList = customVideosList;
        this.progress = progress;
        this.selectionLayout = selectionLayout;
        this.clearSelection = clearSelection;
        this.doneSelection = doneSelection;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    public static PexelVideoPickerBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.pexel_video_picker, null, false));
    }

    public static PexelVideoPickerBinding bind(View view) {
        View tlView = ViewBindings.findChildViewById(view, R.id.tl);
        Toolbar toolbar = tlView == null ? null : ViewBindings.findChildViewById(tlView, R.id.toolbar);
        RecyclerView list = ViewBindings.findChildViewById(view, R.id.customVideosList);
        ProgressBar progress = ViewBindings.findChildViewById(view, R.id.progress);
        LinearLayout selectionLayout = ViewBindings.findChildViewById(view, R.id.selectionLayout);
        MaterialButton clear = ViewBindings.findChildViewById(view, R.id.clearSelection);
        MaterialButton done = ViewBindings.findChildViewById(view, R.id.doneSelection);
        if (toolbar == null || list == null || progress == null || selectionLayout == null || clear == null || done == null) {
            throw new NullPointerException("Missing required view in pexel_video_picker");
        }
        return new PexelVideoPickerBinding((RelativeLayout) view, new ToolbarViews(tlView, toolbar), list, progress,
                selectionLayout, clear, done);
    }
}
