/*
 * Offers two choices, adding an image category or a video category, in a bottom sheet.
 * onCreateView inflates the layout and builds a ScrollBinding from the root and both option rows,
 * and it throws if either row is missing. onViewCreated then gives each row a click dispatcher
 * holding this sheet, so binding must be set before onViewCreated runs. CategoryChoice models the
 * selection, and listener is a public field for the caller to assign.
 */
package app.sheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import biz.obretia.fenvelor.R;

import app.ui.binding.ScrollBinding;
import app.ui.fragments.ClickDispatcher;
import app.ui.fragments.ClickDispatcher2;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Bottom sheet offering to add an image category or a video category.
 *
 * <p>The selection is expressed as a {@link CategoryChoice}; the {@link #listener} field holds the
 * {@link CategoryListener} for it.
 */
public final class CategoryBottomSheet extends BaseBottomSheet {

    public CategoryBottomSheet() {}

    @Override
    public void clearViewCache() {
        // super.onDestroyView already calls this, and onDestroyView below calls it again; clearing
        // an already empty map has no effect.
        viewCache2.clear();
    }

    public static final int NO_STYLE = 0;

    /** Simple sealed-like hierarchy for the user's selection. */
    public abstract static class CategoryChoice {

        /**
         * The private constructor means only the classes nested here can extend CategoryChoice.
         */
        private CategoryChoice() {}

        /** Image category. */
        public static final class ImageChoice extends CategoryChoice {
            /**
             * Shared instance for callers; the public constructor still permits others.
             */
            public static final ImageChoice INSTANCE = new ImageChoice();
            public ImageChoice() {}
        }

        /** Video category. */
        public static final class VideoChoice extends CategoryChoice {
            public static final VideoChoice INSTANCE = new VideoChoice();
            public VideoChoice() {}
        }
    }

    /** Callback for the user's selection. */
    public interface CategoryListener {
        /**
         * @param choice the user's selection
         */
        void onCategoryChosen(CategoryChoice choice);
    }

    /**
     * Assigned by the caller after construction; it is not restored when the system recreates the
     * sheet.
     */
    public CategoryListener listener;

    /**
     * Built in onCreateView and read in onViewCreated.
     */
    public ScrollBinding binding;

    public Map<Integer, View> viewCache2 = new LinkedHashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {

        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates through the fragment's own inflater with no parent, ignoring the inflater and
        // container passed in.
        View inflaterView = getLayoutInflater().inflate(R.layout.bs_add_categorie, null, false);
        int id;
        // id always holds the last id looked up, so the exception below names the view that was
        // missing.
        id = R.id.addImageCategory;
        final LinearLayout layout = ViewBindings.findChildViewById (inflaterView, R.id.addImageCategory);
        if (layout != null)
        {
            id = R.id.addVideoCategory;
            final LinearLayout layout2 = ViewBindings.findChildViewById (inflaterView, R.id.addVideoCategory);
            if (layout2 != null)
            {
                final LinearLayout         root       = (LinearLayout) inflaterView;
                // The final 0 is passed through to ScrollBinding unchanged.
                binding = (new ScrollBinding (root, layout, layout2, 0));
                Intrinsics.checkNotNullExpressionValue (root, "bsCategorieOptionBinding.root");
                return root;
            }
        }
        // Reached only when one of the two rows is absent from the layout.
        final String name = inflaterView.getResources ().getResourceName (id);
        throw new NullPointerException ("Missing required view with ID: ".concat (name));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);


        ((LinearLayout)binding.headerView).setOnClickListener(new ClickDispatcher2(this, 5));


        ((LinearLayout)binding.footerView).setOnClickListener(new ClickDispatcher(this, 5));
    }

}
