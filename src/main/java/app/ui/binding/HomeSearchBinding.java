/*
 * Serves the home search card and a second, ScrollView-rooted layout from one class, using Object
 * fields that each layout fills with its own view types. bind looks up six required children under
 * a CardView root in a fixed order and calls the first constructor, which sets variant 0. The
 * second constructor sets variant 1 for the scroll form. getRoot reads variant to choose the cast
 * for rootView, so callers must know the variant before casting any Object field themselves.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;
import biz.obretia.fenvelor.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class HomeSearchBinding implements ViewBinding {
    /**
     * Typed as Object so both variants fit: it holds a CardView in variant 0 and a
     * FloatingActionButton in variant 1.
     */
    public final Object actionButton;
    public final Object menuBadge;
    public final Object micIcon;
    public final ImageView menuIcon;
    public final Object moreIcon;
    public final Object rootView;
    public final Object voicemailBadge;
    public final Object searchLabel;
    // Layout variant this binding was built for; decides the root type
    public final int variant;

    public static HomeSearchBinding bind(View view) {
        // Holds the ID of the lookup in progress; if mic is null, for example, r0 is R.id.mic when
        // the throw below runs.
        int r0 = R.id.menu;
        ImageView menu = (ImageView) ViewBindings.findChildViewById(view, R.id.menu);
        if (menu != null) {
            r0 = R.id.menuBadge;
            ImageView menuBadge = (ImageView) ViewBindings.findChildViewById(view, R.id.menuBadge);
            if (menuBadge != null) {
                r0 = R.id.mic;
                ImageView mic = (ImageView) ViewBindings.findChildViewById(view, R.id.mic);
                if (mic != null) {
                    r0 = R.id.more;
                    ImageView more = (ImageView) ViewBindings.findChildViewById(view, R.id.more);
                    if (more != null) {
                        // The root is cast only after four lookups, so a root missing menu,
                        // menuBadge, mic or more reports the missing view before any cast can
                        // fail.
                        CardView root = (CardView) view;
                        r0 = R.id.searchTv;
                        TextView searchTv = (TextView) ViewBindings.findChildViewById(view, R.id.searchTv);
                        if (searchTv != null) {
                            r0 = R.id.voicemailBadge;
                            ImageView voicemail = (ImageView) ViewBindings.findChildViewById(view, R.id.voicemailBadge);
                            if (voicemail != null) {
                                // root fills both rootView and actionButton in this variant.
                                return new HomeSearchBinding(root, menu, menuBadge, mic, more, root, searchTv, voicemail);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(r0)));
    }

    @Override
    public View getRoot() {
        // Variant 0 casts rootView to CardView and every other value to ScrollView; each
        // constructor fixes variant together with the type of rootView, so the cast matches.
        switch (this.variant) {
            case 0:
                return (CardView) this.rootView;
            default:
                return (ScrollView) this.rootView;
        }
    }

    public HomeSearchBinding(CardView root, ImageView menuIcon, ImageView menuBadge, ImageView micIcon, ImageView moreIcon, CardView cardView, TextView searchTv, ImageView voicemail) {
        this.variant = 0;
        this.rootView = root;
        this.actionButton = cardView;
        this.menuBadge = menuBadge;
        this.micIcon = micIcon;
        this.menuIcon = menuIcon;
        this.moreIcon = moreIcon;
        this.voicemailBadge = voicemail;
        this.searchLabel = searchTv;
    }

    /**
     * In variant 1 menuBadge and moreIcon hold TextInputEditTexts, micIcon and voicemailBadge hold
     * TextInputLayouts, and searchLabel holds a nested ToolbarBinding2 rather than a view.
     */
    public HomeSearchBinding(ScrollView rootView, FloatingActionButton actionView, TextInputEditText menuBadge, TextInputLayout micIcon, ImageView menuIcon, TextInputEditText moreIcon, TextInputLayout voicemailBadge, ToolbarBinding2 searchLabel) {
        this.variant = 1;
        this.rootView = rootView;
        this.actionButton = actionView;
        this.menuBadge = menuBadge;
        this.micIcon = micIcon;
        this.menuIcon = menuIcon;
        this.moreIcon = moreIcon;
        this.voicemailBadge = voicemailBadge;
        this.searchLabel = searchLabel;
    }
}
