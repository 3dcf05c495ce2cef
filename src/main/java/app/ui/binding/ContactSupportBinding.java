package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import biz.obretia.fenvelor.R;

/**
 * Layout fragment_contact_support: toolbar, the feedback text and the send button.
 */
public final class ContactSupportBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EditText feedback;
    public final MaterialButton sendFeedback;
    public final ToolbarBinding2 tl;

    public ContactSupportBinding(LinearLayout rootView, EditText feedback, MaterialButton sendFeedback, ToolbarBinding2 tl) {
        this.rootView = rootView;
        this.feedback = feedback;
        this.sendFeedback = sendFeedback;
        this.tl = tl;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ContactSupportBinding bind(View rootView) {
        int id = R.id.feedback;
        EditText feedback = ViewBindings.findChildViewById(rootView, id);
        if (feedback != null) {
            id = R.id.sendFeedback;
            MaterialButton sendFeedback = ViewBindings.findChildViewById(rootView, id);
            if (sendFeedback != null) {
                id = R.id.tl;
                View tl = ViewBindings.findChildViewById(rootView, id);
                if (tl != null) {
                    return new ContactSupportBinding((LinearLayout) rootView, feedback, sendFeedback, ToolbarBinding2.bind(tl));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
