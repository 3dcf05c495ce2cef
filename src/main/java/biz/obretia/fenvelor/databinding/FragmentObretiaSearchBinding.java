package biz.obretia.fenvelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.obretia.fenvelor.R;

/**
 * Binding for fragment_obretia_search: the search bar (include searchToolbar), the no-result panel
 * and the result list.
 */
public final class FragmentObretiaSearchBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final SearchToolbar searchToolbar;
    public final NoResult noResult;
    public final RecyclerView searchList;

    public FragmentObretiaSearchBinding(LinearLayout rootView, SearchToolbar searchToolbar, NoResult noResult, RecyclerView searchList) {
        this.rootView = rootView;
        this.searchToolbar = searchToolbar;
        this.noResult = noResult;
        this.searchList = searchList;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentObretiaSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_obretia_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that is missing. */
    public static FragmentObretiaSearchBinding bind(View rootView) {
        int id = R.id.searchToolbar;
        View toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
            id = R.id.backBtn;
            ImageView backBtn = ViewBindings.findChildViewById(toolbar, id);
            if (backBtn != null) {
                id = R.id.clearBtn;
                ImageView clearBtn = ViewBindings.findChildViewById(toolbar, id);
                if (clearBtn != null) {
                    id = R.id.searchText;
                    EditText searchText = ViewBindings.findChildViewById(toolbar, id);
                    if (searchText != null) {
                        id = R.id.noResult;
                        LinearLayout noResult = ViewBindings.findChildViewById(rootView, id);
                        if (noResult != null) {
                            id = R.id.icon;
                            ImageView icon = ViewBindings.findChildViewById(noResult, id);
                            if (icon != null) {
                                id = R.id.title;
                                TextView text = ViewBindings.findChildViewById(noResult, id);
                                if (text != null) {
                                    id = R.id.searchList;
                                    RecyclerView searchList = ViewBindings.findChildViewById(rootView, id);
                                    if (searchList != null) {
                                        return new FragmentObretiaSearchBinding((LinearLayout) rootView,
                                                new SearchToolbar((LinearLayout) toolbar, backBtn, clearBtn, searchText),
                                                new NoResult(noResult, icon, text), searchList);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /** The included search_bar. */
    public static final class SearchToolbar {
        public final LinearLayout rootView;
        public final ImageView backBtn;
        public final ImageView clearBtn;
        public final EditText searchText;

        public SearchToolbar(LinearLayout rootView, ImageView backBtn, ImageView clearBtn, EditText searchText) {
            this.rootView = rootView;
            this.backBtn = backBtn;
            this.clearBtn = clearBtn;
            this.searchText = searchText;
        }
    }

    /** The no-result panel: icon (view) and message (text) inside mainLayout. */
    public static final class NoResult {
        public final LinearLayout mainLayout;
        public final ImageView view;
        public final TextView text;

        public NoResult(LinearLayout mainLayout, ImageView view, TextView text) {
            this.mainLayout = mainLayout;
            this.view = view;
            this.text = text;
        }
    }
}
