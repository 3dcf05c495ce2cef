/*
 * Shows the list of profile viewers in a fragment. onViewCreated binds the layout's views into a
 * ShimmerListBinding, sets up the toolbar with up navigation, attaches the adapter to the list,
 * and starts two coroutines that load viewers and update badges. CallerIdViewModel comes from the
 * hosting activity's store, so other fragments of that activity requesting the same class the same
 * way get the same instance. The coroutines run in the view lifecycle scope and stop when the view
 * is destroyed, while the adapter outlives view recreation.
 */
package biz.obretia.fenvelor.ui.fragment.callerid;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.ProfileViewerAdapter;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.viewmodel.CallerIdViewModel;

import app.callerid.jobs.LoadViewersContinuation;
import app.callerid.jobs.ProfileViewedFragmentBase;
import app.callerid.jobs.UpdateBadgesContinuation;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.appbar.MaterialToolbar;

import kotlin.Lazy;
import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;

import app.ui.binding.ShimmerListBinding;
import app.ui.binding.ToolbarBinding;

import kotlin.jvm.functions.Function0;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Reflection;

import app.prefs.DataManager;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import app.util.CommonUtils;
import androidx.lifecycle.LifecycleOwnerKt;

public final class ProfileViewed extends ProfileViewedFragmentBase {

    /**
     * Assigned only in onViewCreated and null before then; setupRecyclerView depends on it being
     * set.
     */
    public ShimmerListBinding binding;
    /**
     * Emptied in onDestroyView, dropping references to views of the destroyed layout.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public DataManager dataManager;
    /**
     * Created on first access. Both providers call requireActivity, so read this only while the
     * fragment is attached.
     */
    public final Lazy<CallerIdViewModel> viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CallerIdViewModel.class),
            new ActivityViewModelStoreProvider(this),
            new ActivityViewModelFactoryProvider(this));

    /**
     * One instance per fragment, so it survives view recreation and is reattached to each new
     * list.
     */
    public final ProfileViewerAdapter adapter = new ProfileViewerAdapter();

    public ProfileViewed() {
        super(R.layout.fragment_profile_viewed);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Id of the view being looked up, reported if it is missing
        int missingId = R.id.list;
        // Each lookup updates missingId before searching, so the exception names the first absent
        // id. For example, if list and placeHolderContainer are found but progressBar is not, the
        // message reports R.id.progressBar.
        View listView = CommonUtils.findViewByIdRecursive(view, R.id.list);
        if (listView != null) {
            RecyclerView list = (RecyclerView) listView;
            missingId = R.id.placeHolderContainer;
            View placeHolderView = CommonUtils.findViewByIdRecursive(view, R.id.placeHolderContainer);
            if (placeHolderView != null) {
                FrameLayout placeHolderContainer = (FrameLayout) placeHolderView;
                missingId = R.id.progressBar;
                View progressView = CommonUtils.findViewByIdRecursive(view, R.id.progressBar);
                if (progressView != null) {
                    ProgressBar progressBar = (ProgressBar) progressView;
                    missingId = R.id.tl;
                    View toolbarView = CommonUtils.findViewByIdRecursive(view, R.id.tl);
                    if (toolbarView != null) {
                        // The toolbar view is bound as a nested ToolbarBinding, whose toolbar
                        // field is cast to MaterialToolbar below.
                        ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
                        // The root view must be a RelativeLayout, or this cast throws
                        // ClassCastException.
                        this.binding = new ShimmerListBinding((RelativeLayout) view, list, placeHolderContainer, progressBar, toolbarBinding);
                        MaterialToolbar materialToolbar = (MaterialToolbar) toolbarBinding.toolbar;
                        Intrinsics.checkNotNullExpressionValue(materialToolbar, "binding.tl.toolbar");
                        // The callback handed to setupToolbar navigates up through the
                        // NavController and returns Unit, as Function0 requires.
                        setupToolbar(materialToolbar, R.string.who_viewed_my_profile, new Function0() {
                            @Override
                            public Object invoke() {
                                androidx.navigation.fragment.NavHostFragment.findNavController(ProfileViewed.this).navigateUp();
                                return Unit.INSTANCE;
                            }
                        });
                        // Must follow the binding assignment, since setupRecyclerView reads
                        // binding.recyclerView.
                        setupRecyclerView();
                        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                        // Both jobs run in the view lifecycle scope and are cancelled with the
                        // view; nothing here fixes which one finishes first.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadViewersContinuation(this, null));
                        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
                        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner2, "viewLifecycleOwner");
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateBadgesContinuation(this, null));
                        return;
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns missingId into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Empties the same cache that onDestroyView clears, without touching the view.
     */
    public void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * The viewers are listed top to bottom through {@link #adapter}. The progress bar shows until
     * the first load ends; LoadViewersContinuation hides it.
     */
    public final void setupRecyclerView() {
        // Reads binding, so call this only after onViewCreated has assigned it.
        RecyclerView list = this.binding.recyclerView;
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(this.adapter);
        // The loading state is set right after the adapter is attached, before onViewCreated
        // launches either data coroutine.
        showLoading();
    }

}
