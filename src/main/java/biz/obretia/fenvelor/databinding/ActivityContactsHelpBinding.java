package biz.obretia.fenvelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import biz.obretia.fenvelor.R;

/** View binding of layout activity_contacts_help (toolbar, help text, sync-now button). */
public final class ActivityContactsHelpBinding implements ViewBinding {
    public final LinearLayout root;
    public final Toolbar tl;
    public final Button syncNow;

    /** The included app_toolbar. */
    public static final class Toolbar {
        public final MaterialToolbar toolbar;

        Toolbar(MaterialToolbar toolbar) {
            this.toolbar = toolbar;
        }
    }

    private ActivityContactsHelpBinding(LinearLayout root, Toolbar tl, Button syncNow) {
        this.root = root;
        this.tl = tl;
        this.syncNow = syncNow;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ActivityContactsHelpBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_contacts_help, null, false));
    }

    public static ActivityContactsHelpBinding bind(View rootView) {
        int id = R.id.tl;
        View tl = ViewBindings.findChildViewById(rootView, id);
        if (tl != null) {
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(tl, id);
            if (toolbar != null) {
                id = R.id.syncNow;
                Button syncNow = ViewBindings.findChildViewById(rootView, id);
                if (syncNow != null) {
                    return new ActivityContactsHelpBinding((LinearLayout) rootView, new Toolbar(toolbar), syncNow);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
