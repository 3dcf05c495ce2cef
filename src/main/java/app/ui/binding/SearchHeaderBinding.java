/*
 * Binds either a CardView search header or a RelativeLayout screen that nests other bindings, with
 * both forms sharing Object fields. bind builds only the card form: it finds menu, mic, more and
 * the search text in order and calls the CardView constructor, which sets variant 0. The second
 * constructor sets variant 1 and stores a shimmer layout, a ScrollContentBinding, a
 * HomeSearchBinding and a RecyclerView in fields named after buttons. Readers must check variant
 * before casting those fields, and getRoot casts root the same way.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import biz.obretia.fenvelor.R;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class SearchHeaderBinding implements ViewBinding {
    public final Object container;
    public final Object menuButton;
    public final Object moreButton;
    public final Object micButton;
    public final Object root;
    public final Object searchLabel;
    // Layout variant this binding was built for; decides the root type
    public final int variant;
    public static SearchHeaderBinding bind(View view) {
        int r0 = R.id.menu;
        ImageView menu = (ImageView) ViewBindings.findChildViewById(view, R.id.menu);
        if (menu != null) {
            r0 = R.id.mic;
            ImageView mic = (ImageView) ViewBindings.findChildViewById(view, R.id.mic);
            if (mic != null) {
                r0 = R.id.more;
                ImageView more = (ImageView) ViewBindings.findChildViewById(view, R.id.more);
                if (more != null) {
                    // The root is cast after the three icon lookups, so a missing icon reports its
                    // ID before a wrong root type can fail the cast.
                    CardView root = (CardView) view;
                    r0 = R.id.searchTv;
                    TextView searchTv = (TextView) ViewBindings.findChildViewById(view, R.id.searchTv);
                    if (searchTv != null) {
                        // root is passed as both the root and the cardView argument, so root and
                        // container refer to the same card.
                        return new SearchHeaderBinding(root, menu, mic, more, root, searchTv);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(r0)));
    }

    @Override
    public View getRoot() {
        // Variant 0 is a CardView and every other value a RelativeLayout; each constructor pairs
        // its variant with the matching root type.
        switch (this.variant) {
            case 0:
                return (CardView) this.root;
            default:
                return (RelativeLayout) this.root;
        }
    }

    public SearchHeaderBinding(CardView root, ImageView menu, ImageView mic, ImageView more, CardView cardView, TextView searchTv) {
        this.variant = 0;
        this.root = root;
        this.menuButton = menu;
        this.micButton = mic;
        this.moreButton = more;
        this.container = cardView;
        this.searchLabel = searchTv;
    }

    public SearchHeaderBinding(RelativeLayout root, FrameLayout container, ShimmerFrameLayout layout, ScrollContentBinding scrollContentBinding, HomeSearchBinding homeSearchBinding, RecyclerView recyclerView) {
        this.variant = 1;
        this.root = root;
        this.container = container;
        this.menuButton = layout;
        this.micButton = scrollContentBinding;
        this.moreButton = homeSearchBinding;
        this.searchLabel = recyclerView;
    }

}
