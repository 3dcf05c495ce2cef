/*
 * Binds a search bar row with a back button, a clear button and a text field under a LinearLayout
 * root. bind looks up the three children in that order and records the pending ID in r0, so the
 * exception names the first missing one. It builds the binding with variant 1. getRoot returns
 * rootView on every path whatever the variant, since that field is already typed LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import biz.obretia.fenvelor.R;

import androidx.viewbinding.ViewBinding;

public final class SearchBarBinding implements ViewBinding {
    public final Object backButton;
    public final Object clearButton;
    public final LinearLayout rootView;
    public final Object searchText;
    // Layout variant this binding was built for
    public final int variant;

    public static SearchBarBinding bind(View view) {
        // If backBtn is found but clearBtn is not, r0 holds R.id.clearBtn when the throw is
        // reached.
        int r0 = R.id.backBtn;
        ImageView backButton = (ImageView) ViewBindings.findChildViewById(view, R.id.backBtn);
        if (backButton != null) {
            r0 = R.id.clearBtn;
            ImageView clearButton = (ImageView) ViewBindings.findChildViewById(view, R.id.clearBtn);
            if (clearButton != null) {
                r0 = R.id.searchText;
                EditText searchText = (EditText) ViewBindings.findChildViewById(view, R.id.searchText);
                if (searchText != null) {
                    // The cast to LinearLayout runs only after all three lookups succeed, and
                    // every binding produced by bind gets variant 1.
                    return new SearchBarBinding((LinearLayout) view, backButton, clearButton, searchText, 1);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(r0)));
    }

    @Override
    public View getRoot() {
        // Both outer cases and both inner cases return the same rootView, so the nested switches
        // do not affect the result.
        switch (this.variant) {
            case 0:{
                LinearLayout root;
                switch (this.variant) {
                    case 0:
                        root = this.rootView;
                        break;

                    default:
                        root = this.rootView;
                        break;
                }
                return root;
            }
            default:{
                LinearLayout root;
                switch (this.variant) {
                    case 0:
                        root = this.rootView;
                        break;

                    default:
                        root = this.rootView;
                        break;
                }
                return root;
            }
        }
    }

    /**
     * The buttons arrive as Views but are kept in Object fields, and editText may be any object.
     */
    public SearchBarBinding(LinearLayout rootView, View backButton, View clearButton, Object editText, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.backButton = backButton;
        this.clearButton = clearButton;
        this.searchText = editText;
    }

}
