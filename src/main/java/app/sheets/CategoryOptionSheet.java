package app.sheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import biz.obretia.fenvelor.R;

/**
 * Options for one category of the My CTune chooser: set it as my obretia, view its files, or
 * delete it. The chosen option goes to {@link #listener} after the sheet is dismissed.
 */
public final class CategoryOptionSheet extends BaseBottomSheet {

    public static final int DEFAULT_FLAG = 0;

    /** The option the user chose. */
    public abstract static class CategoryOptionAction {

        private CategoryOptionAction() {
        }

        public static final class SetAsAction extends CategoryOptionAction {
            public static final SetAsAction INSTANCE = new SetAsAction();
        }

        /** Opens the category's files (the sheet's middle row). */
        public static final class CancelAction extends CategoryOptionAction {
            public static final CancelAction INSTANCE = new CancelAction();
        }

        public static final class DeleteAction extends CategoryOptionAction {
            public static final DeleteAction INSTANCE = new DeleteAction();
        }
    }

    public interface CategoryOptionListener {
        void clicked(CategoryOptionAction action);
    }

    public CategoryOptionListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bs_category_option, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.setAsMyObretia).setOnClickListener(v -> choose(CategoryOptionAction.SetAsAction.INSTANCE));
        view.findViewById(R.id.viewCategory).setOnClickListener(v -> choose(CategoryOptionAction.CancelAction.INSTANCE));
        view.findViewById(R.id.deleteCategory).setOnClickListener(v -> choose(CategoryOptionAction.DeleteAction.INSTANCE));
    }

    private void choose(CategoryOptionAction action) {
        dismiss();
        if (listener != null) {
            listener.clicked(action);
        }
    }
}
