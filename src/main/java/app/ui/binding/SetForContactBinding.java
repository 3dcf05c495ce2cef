package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.obretia.fenvelor.R;

/** View binding of activity_set_for_contact: toolbar and the contact list. */
public final class SetForContactBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ToolbarViews tl;
    public final RecyclerView usersList;

    /** The included app_toolbar. */
    public static final class ToolbarViews {
        public final View root;
        public final Toolbar toolbar;

        public ToolbarViews(View root, Toolbar toolbar) {
            this.root = root;
            this.toolbar = toolbar;
        }
    }

    private SetForContactBinding(RelativeLayout rootView, ToolbarViews tl, RecyclerView usersList) {
        this.rootView = rootView;
        this.tl = tl;
        this.usersList = usersList;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static SetForContactBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_set_for_contact, null, false));
    }

    public static SetForContactBinding bind(View rootView) {
        int id = R.id.tl;
        View tlView = ViewBindings.findChildViewById(rootView, id);
        if (tlView != null) {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(tlView, id);
            if (toolbar != null) {
                id = R.id.usersList;
                RecyclerView usersList = ViewBindings.findChildViewById(rootView, id);
                if (usersList != null) {
                    return new SetForContactBinding((RelativeLayout) rootView, new ToolbarViews(tlView, toolbar), usersList);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
