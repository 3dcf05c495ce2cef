/*
 * Shows the app's log text in a scrolling view, or leaves the screen at once when there is none.
 * onViewCreated finds the scroll view, the log text view and the toolbar in that order, builds the
 * binding and sets a navigate-up toolbar action. It then reads the log through CacheFileManager:
 * empty text gives a toast and pops the back stack, and any other text becomes the view's content.
 * A missing required view throws an exception naming it.
 */
package biz.obretia.fenvelor.ui.fragment.debug;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.viewmodel.HomeViewModel;

import com.google.android.material.appbar.MaterialToolbar;

import app.debug.hilt.HiltViewLogsFragment;

import app.prefs.AppUtils;
import app.prefs.CacheFileManager;

import app.ui.binding.SearchBarBinding;
import app.ui.binding.ToolbarBinding2;

import androidx.viewbinding.ViewBindings;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ViewLogs extends HiltViewLogsFragment {
    public SearchBarBinding binding;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Created on the first getValue call. Both providers go through requireActivity, so the
     * HomeViewModel is scoped to the hosting activity and shared with other fragments that request
     * it the same way; access while detached throws.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(HomeViewModel.class),
            new ViewModelStoreProvider(this),
            new ViewModelFactoryProvider(this)
    );

    public ViewLogs() {
        super(R.layout.fragment_view_logs);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearBindingCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        int _id;
        ScrollView _horizontalScrollView1;
        TextView _log;
        View _tl;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // As in the other lookups, _id is set before each search, so the exception at the end
        // names whichever view was missing first.
        _id = R.id.horizontalScrollView1;
        _horizontalScrollView1 = (ScrollView) ViewBindings.findChildViewById(view, _id);
        if (_horizontalScrollView1 != null) {
            _id = R.id.log;
            _log = (TextView) ViewBindings.findChildViewById(view, _id);
            if (_log != null) {
                _id = R.id.tl;
                _tl = ViewBindings.findChildViewById(view, _id);
                if (_tl != null) {
                    ToolbarBinding2 toolbarBinding = ToolbarBinding2.bind(_tl);
                    // The root must be a LinearLayout and the found scroll view a ScrollView, or
                    // the casts throw ClassCastException.
                    SearchBarBinding _binding = new SearchBarBinding(
                            (LinearLayout) view, _horizontalScrollView1, _log, toolbarBinding, 0
                    );
                    binding = _binding;
                    MaterialToolbar _toolbar = (MaterialToolbar) toolbarBinding.toolbar;
                    Intrinsics.checkNotNullExpressionValue(_toolbar, "binding.tl.toolbar");
                    // Invoking it navigates this fragment's NavController up one level; it is
                    // passed to setupToolbar as the toolbar's action.
                    final class ClickedCoroutine extends Lambda implements Function0 {
                        @Override
                        public Object invoke() {
                            androidx.navigation.fragment.NavHostFragment.findNavController(ViewLogs.this).navigateUp();
                            return Unit.INSTANCE;
                        }
                        ClickedCoroutine() { super(0); }
                    }
                    // Set up the toolbar to handle the back button press here:
                    ClickedCoroutine click_action = new ClickedCoroutine();
                    setupToolbar(_toolbar, null, click_action);
                    SearchBarBinding binding = this.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    CacheFileManager cacheFileManager = CacheFileManager.INSTANCE;
                    // An empty log string counts as no logs; e.g. a log with zero characters leads
                    // to the toast and the pop rather than a blank page.
                    if (cacheFileManager.readLogText().length() == 0) {
                        // getActivity may return null while detached; the toast is then skipped,
                        // but the back stack is still popped.
                        FragmentActivity requireContext = getActivity();
                        if (requireContext != null) {
                            AppUtils.showToast(requireContext, "No logs found!");
                        }
                        androidx.navigation.fragment.NavHostFragment.findNavController(this).popBackStack();
                    } else {
                        ((TextView) binding.clearButton).setText(cacheFileManager.readLogText());
                    }
                    return;
                }
            }
        }
        // Reached only when a lookup returned null; the message ends with the resource name of the
        // missing view's ID.
        String _resourceName = view.getResources().getResourceName(_id);
        String _missingId = "Missing required view with ID: ";
        throw new NullPointerException(_missingId.concat(_resourceName));
    }

    public void clearBindingCache() {
        viewCache.clear();
    }
}
