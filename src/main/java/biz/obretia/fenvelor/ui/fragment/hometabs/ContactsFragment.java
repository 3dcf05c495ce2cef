/*
 * Shows the phone-book contacts tab: a RecyclerView of contacts fed from HomeViewModel's contacts
 * LiveData, a search header, an add-contact button and an empty-state placeholder. onViewCreated
 * builds the binding, attaches a layout manager, observes the LiveData with the view's lifecycle
 * and wires click handlers on the search card, the floating button and the header icons.
 * submitContacts either creates the adapter on the first fill or diffs new data into the existing
 * one, then switches between the list and the empty state. onActivityResult turns a voice result
 * into prefilled search text, and onDestroy cancels the adapter's ad jobs and destroys its loaded
 * native ads.
 */
package biz.obretia.fenvelor.ui.fragment.hometabs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.viewmodel.HomeViewModel;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.ads.GoogleAdManager;

import app.contacts.CallDisplayUtils;

import app.coroutines.ContactClickAction;
import app.coroutines.ContactsAdVisibilityHandler;
import app.coroutines.ContactsFabClickAction;
import app.coroutines.ContactsRefreshAction;

import app.dialer.ContactDiffCallback;
import app.dialer.ContactsAdapter;

import app.activity.coroutines.ListChangeObserver;

import app.prefs.AppUtils;

import app.ui.BaseSearchFragment;
import app.ui.ClickDispatcher;
import app.ui.ClickDispatcher2;
import app.ui.ClickHandler;
import app.ui.ViewClickListener;

import app.ui.binding.LinearContainerBinding;
import app.ui.binding.SearchHeaderBinding;

import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.Job;

import androidx.navigation.NavDestination;

import kotlin.text.StringsKt;

public final class ContactsFragment extends BaseSearchFragment {

    /**
     * Assigned in onViewCreated once all four required views are found; getContactList and the
     * click wiring read it, so neither may run before that.
     */
    public LinearContainerBinding binding;
    /**
     * Recreated in each onViewCreated and attached to the contact list there.
     */
    public LinearLayoutManager layoutManager;
    /**
     * Set by submitContacts on the first fill. onDestroyView does not clear it, so it can outlive
     * the view; onDestroy releases its ads.
     */
    public ContactsAdapter adapter;
    public static final int NO_ID = 0;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Created on the first getValue call. Both providers call requireActivity, so this is the
     * activity-scoped HomeViewModel shared with other fragments that request it this way; access
     * while detached throws.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(HomeViewModel.class),
            new ViewModelStoreProvider(this),
            new ViewModelFactoryProvider(this)
    );

    /**
     * The superclass receives the layout resource and inflates fragment_contacts.
     */
    public ContactsFragment() {
        super(R.layout.fragment_contacts);
    }

    /**
     * Returns the RecyclerView stored in binding.firstView; throws the uninitialized-property
     * exception if called before onViewCreated has set binding.
     */
    public final RecyclerView getContactList() {
        LinearContainerBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.checkNotNullExpressionValue((RecyclerView) binding.firstView, "binding.contactList");
        return (RecyclerView) binding.firstView;
    }

    /**
     * Static, so callers outside this class can push a new contact list into a given fragment. The
     * fragment's view must already be created, for binding, and the fragment must be attached, for
     * requireContext.
     */
    public static final void submitContacts(final ContactsFragment fragment, List contacts) {
        // First fill: a scroll listener is added, then a new adapter is built from the contacts,
        // context, click action, ad manager and refresh callback and attached. Later fills take
        // the else branch.
        if (AppUtils.isAdapterEmpty(fragment.getContactList())) {
            ContactsAdVisibilityHandler _scrollListener = new ContactsAdVisibilityHandler(fragment);
            CallDisplayUtils.addScrollListener(fragment.getContactList(), _scrollListener);
            Context _context = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(_context, "requireContext()");
            ContactClickAction _clickHandler = new ContactClickAction(fragment);
            GoogleAdManager _adManager = fragment.getAdManager();
            ContactsRefreshAction callback = new ContactsRefreshAction(fragment);
            ContactsAdapter _adapter = new ContactsAdapter(
                    contacts, _context, _clickHandler, _adManager, callback
            );
            fragment.adapter = _adapter;
            fragment.getContactList().setAdapter(_adapter);
        } else {
            final ContactsAdapter _adapter = fragment.adapter;
            if (_adapter != null) {
                // detectMoves is true, so reordered contacts can be reported as moves rather than
                // as remove-plus-insert pairs.
                DiffUtil.DiffResult _diff = DiffUtil.calculateDiff(new ContactDiffCallback(_adapter, contacts), true);
                // Items are replaced before dispatching, so rebinds triggered by the update
                // notifications read the new list. If adapter is null, the new list is dropped and
                // nothing is redrawn.
                _adapter.items = contacts;
                _diff.dispatchUpdatesTo(_adapter);
            }
        }
        // Checked after the adapter update, so the adapter holds the empty list too. For example,
        // going from 3 contacts to 0 updates the adapter, then hides the list and shows the
        // empty-phone-book placeholder with its add-contacts action.
        if (contacts.isEmpty()) {
            fragment.getContactList().setVisibility(View.GONE);
            ContactsFabClickAction actionCallback = new ContactsFabClickAction(fragment);
            fragment.showEmptyState(
                    R.string.empty_phone_book,
                    R.string.empty_phone_book_desc,
                    R.string.add_contacts,
                    R.drawable.ic_buddies_pana,
                    actionCallback
            );
        } else {
            AppUtils.show(fragment.getContactList());
            // The empty state is hidden as soon as there is at least one contact to show.
            fragment.hideEmptyState();
        }
    }

    @Override
    public void onActivityResult(int _call_log_perm, int _with_ID, Intent _intent) {
        super.onActivityResult(_call_log_perm, _with_ID, _intent);
        // Acts only when _call_log_perm is 150 and _with_ID is -1, which is Activity.RESULT_OK;
        // any other pair is ignored after the superclass call.
        if (_call_log_perm == 150 && _with_ID == -1) {
            String _id_num;
            ArrayList<String> _intent_extra_results;
            if (_intent == null) {
                _intent_extra_results = null;
            } else {
                // The extra is the speech recognizer's results list; only its first entry is used.
                _intent_extra_results = _intent.getStringArrayListExtra("android.speech.extra.RESULTS");
            }
            if (_intent_extra_results == null) {
                _id_num = null;
            } else {
                _id_num = _intent_extra_results.get(0);
            }
            // Example: a result of " 555 12 34 " is trimmed to "555 12 34", then every space is
            // removed, giving "5551234" as PREFILLED_TEXT.
            if (_id_num != null) {
                NavDestination _current_dest = androidx.navigation.fragment.NavHostFragment.findNavController(this).getCurrentDestination();
                // The action used below starts at the contacts destination, so navigation happens
                // only while that destination is current; otherwise the result is dropped.
                if ((_current_dest != null && _current_dest.getId() == R.id.navigation_contacts ? 1 : 0) != 0) {
                    Bundle _extras = androidx.core.os.BundleKt.bundleOf(new kotlin.Pair("PREFILLED_TEXT", StringsKt.replace(StringsKt.trim(_id_num).toString(), " ", "", false)));
                    androidx.navigation.fragment.NavHostFragment.findNavController(this).navigate(R.id.action_navigation_contacts_to_navigation_search, _extras, null);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Ad cleanup runs in onDestroy rather than onDestroyView because the adapter can outlive
        // the view.
        final ContactsAdapter _adapter = this.adapter;
        if (_adapter != null) {
            // Each cleanup loop has its own try, so a failure while cancelling jobs still lets the
            // ads be destroyed. Each map is cleared only if its loop completes.
            try {
                for (Map.Entry<Integer, Job> _job : _adapter.adJobs.entrySet()) {
                    ((Number) _job.getKey()).intValue();
                    // Passing null cancels each job without a specific cause.
                    _job.getValue().cancel((java.util.concurrent.CancellationException) null);
                }
                _adapter.adJobs.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                for (Map.Entry<Integer, Object> _ad : _adapter.loadedAds.entrySet()) {
                    ((Number) _ad.getKey()).intValue();
                    Object _object = _ad.getValue();
                    // Only NativeAd values are destroyed; any other value is simply dropped by the
                    // clear below.
                    if (_object != null && _object instanceof NativeAd) {
                        ((NativeAd) _object).destroy();
                    }
                }
                _adapter.loadedAds.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The superclass teardown runs only after the ads are released.
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearBindingCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        int _id;
        FloatingActionButton _addcontact;
        RecyclerView _contactList;
        FrameLayout _placeHolderContainer;
        View _searchtoolbar;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        _id = R.id.addContact;
        // _id is set before each lookup, so the exception at the end names the first missing view;
        // e.g. R.id.placeHolderContainer if that container is absent.
        _addcontact = (FloatingActionButton) CommonUtils.findViewByIdRecursive(view, _id);
        if (_addcontact != null) {
            _id = R.id.contactList;
            _contactList = (RecyclerView) CommonUtils.findViewByIdRecursive(view, _id);
            if (_contactList != null) {
                _id = R.id.placeHolderContainer;
                _placeHolderContainer = (FrameLayout) CommonUtils.findViewByIdRecursive(view, _id);
                if (_placeHolderContainer != null) {
                    _id = R.id.searchToolbar;
                    _searchtoolbar = CommonUtils.findViewByIdRecursive(view, _id);
                    if (_searchtoolbar != null) {
                        SearchHeaderBinding searchHeaderBinding = SearchHeaderBinding.bind(_searchtoolbar);
                        // The root must be a RelativeLayout, or the cast throws; the search
                        // toolbar is an included layout with its own binding.
                        LinearContainerBinding _binding = new LinearContainerBinding(
                                (RelativeLayout) view, _addcontact, _contactList, _placeHolderContainer, searchHeaderBinding, 1
                        );
                        binding = _binding;
                        setHasOptionsMenu(true);
                        // The manager uses this view's context and must be attached before the
                        // list can lay out any rows.
                        layoutManager = new LinearLayoutManager(requireContext());
                        RecyclerView _contactList_ = getContactList();
                        LinearLayoutManager _layoutM = layoutManager;
                        if (_layoutM == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("layoutM");
                            throw null;
                        }
                        _contactList_.setLayoutManager(_layoutM);
                        // Observe the contact list
                        LiveData _call_logs = ((HomeViewModel) viewModel.getValue()).getContactsLiveData();
                        ListChangeObserver _list_change_observer = new ListChangeObserver(this, 1);
                        LifecycleOwner _viewLifecycleOwner = getViewLifecycleOwner();
                        // Observing with the view lifecycle owner stops delivery when the view is
                        // destroyed, so no updates reach a binding whose views are gone; each new
                        // view registers its own observer.
                        _call_logs.observe(_viewLifecycleOwner, _list_change_observer);
                        LinearContainerBinding binding = this.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The search card's background takes the primary color resolved from the
                        // current context.
                        CardView _searchBar = (CardView) ((SearchHeaderBinding) binding.fourthView).container;
                        Context _context = requireContext();
                        Intrinsics.checkNotNullExpressionValue(_context, "requireContext()");
                        _searchBar.setCardBackgroundColor(AppUtils.getPrimaryColor(_context));
                        // Each handler below rereads the binding field through the same guard;
                        // none of these guards can fire here because binding was just set.
                        LinearContainerBinding binding2 = this.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((CardView) ((SearchHeaderBinding) binding2.fourthView).container).setOnClickListener(
                                new ViewClickListener(this, 12)
                        );
                        LinearContainerBinding binding3 = this.binding;
                        if (binding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((FloatingActionButton) binding3.auxView).setOnClickListener(
                                new app.listeners.ClickDispatcher(this, 10)
                        );
                        LinearContainerBinding binding4 = this.binding;
                        if (binding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((ImageView) ((SearchHeaderBinding) binding4.fourthView).menuButton).setOnClickListener(
                                new ClickDispatcher(this, 9)
                        );
                        LinearContainerBinding binding5 = this.binding;
                        if (binding5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((ImageView) ((SearchHeaderBinding) binding5.fourthView).moreButton).setOnClickListener(
                                new ClickHandler(this, 13)
                        );
                        LinearContainerBinding binding6 = this.binding;
                        if (binding6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((ImageView) ((SearchHeaderBinding) binding6.fourthView).micButton).setOnClickListener(
                                new ClickDispatcher2(this, 12)
                        );
                        return;
                    }
                }
            }
        }
        // Reached only when a lookup returned null; throws with the resource name of the missing
        // view's ID.
        String _resourceName = view.getResources().getResourceName(_id);
        String _missingId = "Missing required view with ID: ";
        throw new NullPointerException(_missingId.concat(_resourceName));
    }

    /**
     * Empties viewCache; run from onDestroyView after the superclass teardown.
     */
    public void clearBindingCache() {
        viewCache.clear();
    }
}
