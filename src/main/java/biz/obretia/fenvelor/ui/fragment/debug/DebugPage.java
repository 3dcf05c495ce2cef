/*
 * Builds the debug screen's view binding by hand from the inflated layout, then gives the toolbar
 * a navigate-up action and attaches a click handler to each of the five buttons. onViewCreated
 * looks up the six required child views in a fixed order and assigns binding only when every one
 * is found. If any is missing, it throws an exception naming the first missing view. onDestroyView
 * empties viewCache through clearBindingCache.
 */
package biz.obretia.fenvelor.ui.fragment.debug;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import app.debug.hilt.HiltDebugPageFragment;

import app.ui.ClickDispatcher;
import app.ui.ClickDispatcher2;
import app.ui.ClickHandler;

import app.ui.binding.DebugPageBinding;
import app.ui.binding.ToolbarBinding2;

import androidx.viewbinding.ViewBindings;

import biz.obretia.fenvelor.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import repository.CallerIDRepo;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DebugPage extends HiltDebugPageFragment {

    /**
     * Set only by onViewCreated once every required view is found; any read before that hits the
     * uninitialized-property guard used below.
     */
    public DebugPageBinding binding;
    public static final int NO_ID = 0;
    /**
     * Insertion-ordered map keyed by view ID, emptied by clearBindingCache whenever the view is
     * destroyed.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public CallerIDRepo debugHelper;

    /**
     * The superclass receives the layout resource, so the fragment inflates fragment_debug_page
     * itself and onViewCreated gets that root.
     */
    public DebugPage() {
        super(R.layout.fragment_debug_page);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the superclass teardown, so viewCache holds no views from the destroyed
        // hierarchy when the next view is created.
        clearBindingCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        MaterialButton clearCallerIdButton;
        MaterialButton clearLogButton;
        MaterialButton runUpdatePhoneBookButton;
        MaterialButton sendLogButton;
        View toolbarView;
        MaterialButton viewLogButton;
        // _id is reassigned before each lookup, so when a lookup returns null and control falls
        // out of the nested ifs, _id still holds the missing view's ID; e.g. if sendLog is absent,
        // _id ends as R.id.sendLog.
        int _id = R.id.clearCallerIdTable;
        clearCallerIdButton = (MaterialButton) ViewBindings.findChildViewById(view, _id);
        if (clearCallerIdButton != null) {
            _id = R.id.clearLog;
            clearLogButton = (MaterialButton) ViewBindings.findChildViewById(view, _id);
            if (clearLogButton != null) {
                _id = R.id.runUpdatePhoneBook;
                runUpdatePhoneBookButton = (MaterialButton) ViewBindings.findChildViewById(view, _id);
                if (runUpdatePhoneBookButton != null) {
                    _id = R.id.sendLog;
                    sendLogButton = (MaterialButton) ViewBindings.findChildViewById(view, _id);
                    if (sendLogButton != null) {
                        _id = R.id.tl;
                        toolbarView = ViewBindings.findChildViewById(view, _id);
                        if (toolbarView != null) {
                            // The toolbar is an included layout, so it gets its own binding built
                            // from the view found above.
                            ToolbarBinding2 toolbarBinding = ToolbarBinding2.bind(toolbarView);
                            _id = R.id.viewLog;
                            viewLogButton = (MaterialButton) ViewBindings.findChildViewById(view, _id);
                            if (viewLogButton != null) {
                                // Assumes the fragment's root view is a LinearLayout; any other
                                // root type throws ClassCastException here.
                                DebugPageBinding _binding = new DebugPageBinding(
                                        (LinearLayout) view, clearCallerIdButton, clearLogButton, runUpdatePhoneBookButton, sendLogButton, toolbarBinding, viewLogButton
                                );
                                binding = _binding;
                                MaterialToolbar _toolbar = (MaterialToolbar) toolbarBinding.toolbar;
                                Intrinsics.checkNotNullExpressionValue(_toolbar, "binding.tl.toolbar");
                                // Zero-argument callback: invoking it makes this fragment's
                                // NavController navigate up one level and returns Unit, as
                                // Function0 requires.
                                final class ClickedCoroutine extends Lambda implements Function0 {
                                    @Override
                                    public Object invoke() {
                                        androidx.navigation.fragment.NavHostFragment.findNavController(DebugPage.this).navigateUp();
                                        return Unit.INSTANCE;
                                    }

                                    ClickedCoroutine() { super(0); }
                                }
                                
                                // Set up the toolbar to handle the back button press here:
                                ClickedCoroutine click_action = new ClickedCoroutine();
                                setupToolbar(_toolbar, null, click_action);
                                DebugPageBinding binding = this.binding;
                                // binding was assigned just above, so this guard cannot fire here;
                                // it is the same check used for every read of the field.
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                ((MaterialButton) binding.clearCallerIdTable).setOnClickListener(new ClickDispatcher(this, 8));
                                ((MaterialButton) binding.clearLog).setOnClickListener(new ClickDispatcher2(this, 11));
                                ((MaterialButton) binding.runUpdatePhoneBook).setOnClickListener(new ClickHandler(this, 12));
                                ((MaterialButton) binding.sendLog).setOnClickListener(new app.ui.fragments.ClickDispatcher2(this, 10));
                                ((MaterialButton) binding.viewLog).setOnClickListener(new app.ui.fragments.ClickDispatcher(this, 10));
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing; getResourceName gives the full
        // "package:type/entry" name of _id, so the message reads "Missing required view with ID: "
        // followed by that name.
        String _resourceName = view.getResources().getResourceName(_id);
        String _missingId = "Missing required view with ID: ";
        throw new NullPointerException(_missingId.concat(_resourceName));
    }

    public void clearBindingCache() {
        viewCache.clear();
    }
}
