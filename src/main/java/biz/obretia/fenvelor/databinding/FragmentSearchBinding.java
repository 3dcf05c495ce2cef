package biz.obretia.fenvelor.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.obretia.fenvelor.R;

/** View binding of layout fragment_search (contact search: search bar, results, no-result panel). */
public final class FragmentSearchBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView backButton;
    public final EditText searchEditText;
    public final ImageView clearButton;
    public final NoResult noResult;
    public final RecyclerView searchList;

    /** The no-result panel: its layout and the text naming the query. */
    public static final class NoResult {
        public final LinearLayout mainLayout;
        public final TextView noResultText;

        NoResult(LinearLayout mainLayout, TextView noResultText) {
            this.mainLayout = mainLayout;
            this.noResultText = noResultText;
        }
    }

    private FragmentSearchBinding(LinearLayout rootView, ImageView backButton, EditText searchEditText,
            ImageView clearButton, NoResult noResult, RecyclerView searchList) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.searchEditText = searchEditText;
        this.clearButton = clearButton;
        this.noResult = noResult;
        this.searchList = searchList;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentSearchBinding bind(View rootView) {
        int id = R.id.backButton;
        ImageView backButton = ViewBindings.findChildViewById(rootView, id);
        if (backButton != null) {
            id = R.id.searchEditText;
            EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
            if (searchEditText != null) {
                id = R.id.clearButton;
                ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
                if (clearButton != null) {
                    id = R.id.mainLayout;
                    LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
                    if (mainLayout != null) {
                        id = R.id.noResultText;
                        TextView noResultText = ViewBindings.findChildViewById(rootView, id);
                        if (noResultText != null) {
                            id = R.id.searchList;
                            RecyclerView searchList = ViewBindings.findChildViewById(rootView, id);
                            if (searchList != null) {
                                return new FragmentSearchBinding((LinearLayout) rootView, backButton, searchEditText,
                                        clearButton, new NoResult(mainLayout, noResultText), searchList);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
