/*
 * Shows a view binding's root as the custom view of a Material alert dialog. onCreateDialog builds
 * the dialog after onConfigureDialog adjusts the builder. onCreateView gets the binding from the
 * subclass and returns its root. onViewCreated passes the binding to onBindingCreated and then
 * sets the view on the dialog. onDestroyView calls onDestroyBinding and drops the binding.
 */
package app.ui.common;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import androidx.viewbinding.ViewBinding;

public abstract class BindingFragment<VB extends ViewBinding> extends DialogFragment {
    /**
     * Emptied in onDestroyView, so no entry outlives the view it came from.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Non-null only between onCreateView and onDestroyView; subclasses should read it only inside
     * that window.
     */
    public VB binding;
    public List<LifecycleObject<VB, ?>> lifecycleObjects = new ArrayList<>();

    public abstract VB onCreateBinding(LayoutInflater layoutInflater);

    public void onBindingCreated(VB binding, Bundle savedInstanceState) {
    }

    public void onDestroyBinding(VB binding) {
    }

    /**
     * Runs before create(), so anything set on the builder here is part of the dialog. The default
     * leaves the builder unchanged.
     */
    public void onConfigureDialog(AlertDialog.Builder builder) {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getTheme() passes the fragment's dialog theme, so a theme override in a subclass reaches
        // the Material builder.
        AlertDialog.Builder dialogBuilder = new MaterialAlertDialogBuilder(requireActivity(), getTheme());
        onConfigureDialog(dialogBuilder);
        return dialogBuilder.create();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // The container is ignored because the dialog, not a parent view group, hosts the root
        // view.
        binding = onCreateBinding(inflater);
        View rootView = binding.getRoot();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Throws NullPointerException when no binding exists at teardown, before onDestroyBinding
        // could receive null.
        Objects.requireNonNull(this.binding);
        this.onDestroyBinding(this.binding);
        for (LifecycleObject<VB, ?> lifecycleObject : this.lifecycleObjects) {
            Objects.requireNonNull(lifecycleObject);
        }
        // Clearing the reference lets the old view hierarchy be collected while the fragment
        // instance stays alive.
        this.binding = null;
        this.clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Objects.requireNonNull(this.binding);
        List<LifecycleObject<VB, ?>> list = this.lifecycleObjects;
        for (LifecycleObject<VB, ?> lifecycleObject : list) {
            Objects.requireNonNull(lifecycleObject);
        }
        if (this.binding != null) {
            // Subclasses fill the views before they go into the dialog. requireDialog throws when
            // the fragment is not shown as a dialog, and the cast depends on onCreateDialog having
            // built an AlertDialog.
            this.onBindingCreated(this.binding, savedInstanceState);
            // Use the fragment's view as the dialog's custom view
            AlertDialog dialog = (AlertDialog) this.requireDialog();
            dialog.setView(view);
        } else {
            throw new IllegalArgumentException("ViewBinding was available. Fragment should be a valid state right now, but instead it was " + this.getLifecycle().getCurrentState());
        }
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    public static final class LifecycleObject<VB, T> {

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof LifecycleObject)) {
                return false;
            }
            Objects.requireNonNull((LifecycleObject) other);
            if (!Objects.equals(null, null)) {
                return false;
            }
            if (!Objects.equals(null, null)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            throw null;
        }

        @Override
        public final String toString() {
            return "LifecycleObject(data=null, create=null)";
        }
    }
}
