package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.obretia.fenvelor.R;

/**
 * The twelve keys of the dialer's keypad (the contactView block of fragment_dialer). The field
 * names are the ones DialerFragment wires; each comment names the key the field holds.
 */
public final class DialpadIncludeBinding implements ViewBinding {
    public final LinearLayout rootView;
    /** Key 0 (long press: +). */
    public final TextView dialpad0;
    /** Key 1. */
    public final TextView dialpad0Holder;
    /** Key 2. */
    public final TextView dialpad1;
    /** Key 3. */
    public final TextView dialpad2;
    /** Key 4. */
    public final TextView dialpad2Letters;
    /** Key 5. */
    public final TextView dialpad3;
    /** Key 6. */
    public final TextView dialpad3Letters;
    /** Key 7. */
    public final TextView dialpad4;
    /** Key 8. */
    public final TextView dialpad4Letters;
    /** Key 9. */
    public final TextView dialpad5;
    /** Key *. */
    public final TextView dialpad5Letters;
    /** Key #. */
    public final TextView dialpad6;

    private DialpadIncludeBinding(LinearLayout rootView, TextView[] keys) {
        this.rootView = rootView;
        this.dialpad0 = keys[0];
        this.dialpad0Holder = keys[1];
        this.dialpad1 = keys[2];
        this.dialpad2 = keys[3];
        this.dialpad2Letters = keys[4];
        this.dialpad3 = keys[5];
        this.dialpad3Letters = keys[6];
        this.dialpad4 = keys[7];
        this.dialpad4Letters = keys[8];
        this.dialpad5 = keys[9];
        this.dialpad5Letters = keys[10];
        this.dialpad6 = keys[11];
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialpadIncludeBinding bind(View rootView) {
        int[] ids = {R.id.dialpad_0, R.id.dialpad_1, R.id.dialpad_2, R.id.dialpad_3, R.id.dialpad_4, R.id.dialpad_5,
                R.id.dialpad_6, R.id.dialpad_7, R.id.dialpad_8, R.id.dialpad_9, R.id.dialpad_star, R.id.dialpad_hash};
        TextView[] keys = new TextView[ids.length];
        for (int i = 0; i < ids.length; i++) {
            keys[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (keys[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        return new DialpadIncludeBinding((LinearLayout) rootView, keys);
    }
}
