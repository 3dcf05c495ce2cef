/*
 * Settings screen fragment whose layout holds a child container and a toolbar. onViewCreated
 * checks that both views exist, binds the toolbar and passes a back action to the base class's
 * setupToolbar; if either view is absent it throws a NullPointerException naming the missing
 * resource ID.
 */
package biz.obretia.fenvelor.ui.fragment.leftmenu;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;

import app.ui.BaseSearchFragment;

import app.ui.binding.ToolbarBinding2;

import biz.obretia.fenvelor.R;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.functions.Function0;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class SettingsFragment extends BaseSearchFragment {
    /**
     * Map from view ID to view, emptied in onDestroyView and clearViews so its entries do not
     * outlive the fragment's view.
     */
    public Map<Integer, View> _$_findViewCache = new LinkedHashMap();

    public SettingsFragment() {
        super(R.layout.fragment_settings);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_findViewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // missingId tracks which lookup is in progress, the settings container first and then the
        // toolbar, so the exception below names the view that was not found.
        int missingId = R.id.settings;
        if ((FragmentContainerView) ViewBindings.findChildViewById(view, R.id.settings) != null) {
            missingId = R.id.tl;
            View toolbarView = ViewBindings.findChildViewById(view, R.id.tl);
            if (toolbarView != null) {
                ToolbarBinding2 contactListBinding = ToolbarBinding2.bind(toolbarView);
                LinearLayout root = (LinearLayout) view;
                MaterialToolbar materialToolbar = (MaterialToolbar) contactListBinding.toolbar;

                // Navigates back when the toolbar's up button is pressed
                final class BackAction extends Lambda implements Function0 {
                    public BackAction() {
                        // Arity 0 marks this as a no-argument Kotlin function.
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        androidx.navigation.fragment.NavHostFragment.findNavController(SettingsFragment.this).navigateUp();
                        // Function0 must return a value, so Unit.INSTANCE stands for no result.
                        return Unit.INSTANCE;
                    }
                }

                setupToolbar(materialToolbar, R.string.settings, new BackAction());
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void clearViews() {
        this._$_findViewCache.clear();
    }
}
