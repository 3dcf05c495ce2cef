package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.obretia.fenvelor.R;

/** View binding of bs_default_obretia_settings: the two default-behaviour rows and the progress. */
public final class BsDefaultObretiaSettingsBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout defEnabled;
    public final LinearLayout defDisabled;
    public final ProgressBar progress;

    private BsDefaultObretiaSettingsBinding(LinearLayout root, LinearLayout defEnabled, LinearLayout defDisabled, ProgressBar progress) {
        this.root = root;
        this.defEnabled = defEnabled;
        this.defDisabled = defDisabled;
        this.progress = progress;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static BsDefaultObretiaSettingsBinding bind(View view) {
        int id = R.id.defEnabled;
        LinearLayout defEnabled = ViewBindings.findChildViewById(view, id);
        if (defEnabled != null) {
            id = R.id.defDisabled;
            LinearLayout defDisabled = ViewBindings.findChildViewById(view, id);
            if (defDisabled != null) {
                id = R.id.progress;
                ProgressBar progress = ViewBindings.findChildViewById(view, id);
                if (progress != null) {
                    return new BsDefaultObretiaSettingsBinding((LinearLayout) view, defEnabled, defDisabled, progress);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
