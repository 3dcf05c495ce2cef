package biz.obretia.fenvelor.ui.activities.dialer;

import android.os.Bundle;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ads.GoogleAdManager;
import app.contacts.CallDisplayUtils;
import app.dialer.CallHistoryAdapter;
import app.dialer.coroutines.AdapterChangeObserver;
import app.dialer.coroutines.FinishActivityAction;
import app.dialer.coroutines.InjectingActivity;
import app.dialer.coroutines.ItemChangeCallback;
import app.dialer.coroutines.NumberLookup;
import app.dialer.coroutines.VisibleAdsUpdater;
import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.databinding.ActivityCallHistoryBinding;
import biz.obretia.fenvelor.viewmodel.HomeViewModel;
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration;
import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.JvmClassMappingKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Every call to and from one number (extra PHONE_NUMBER), newest first under day headers, with the
 * caller's name and picture on top. Opened from a row of the recent calls and from caller ID.
 */
public final class CallHistory extends InjectingActivity {
    public static final int initMarker = 0;

    public GoogleAdManager googleAdManager;

    public ActivityCallHistoryBinding binding;
    public CallHistoryAdapter adapter;
    public LinearLayoutManager layoutM;
    public String phoneNumber = "";

    public final Lazy<HomeViewModel> viewModel = new ViewModelLazy<>(
            JvmClassMappingKt.getKotlinClass(HomeViewModel.class),
            () -> getViewModelStore(),
            () -> getDefaultViewModelProviderFactory());

    public HomeViewModel getViewModel() {
        return viewModel.getValue();
    }

    public RecyclerView getListView() {
        return binding.callHistoryList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTheme();
        binding = ActivityCallHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setToolbar(binding.toolbar, getString(R.string.call_history), R.drawable.ic_arrow_left_accent);

        String number = getIntent().getStringExtra("PHONE_NUMBER");
        // Without a number there is no history to show.
        if (number == null || number.isEmpty()) {
            finish();
            return;
        }
        phoneNumber = number;

        layoutM = new LinearLayoutManager(this);
        getListView().setLayoutManager(layoutM);
        CallDisplayUtils.addScrollListener(getListView(), new VisibleAdsUpdater(this));

        // Looks up the caller, shows the header and starts observing this number's call log.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (scope, continuation) -> new NumberLookup(this).lookup(continuation));
    }

    /**
     * Shows [calls] (RecentCall rows with ad slots between them). The first list builds the adapter
     * and the day headers; later lists replace the adapter's items. An empty list shows the
     * placeholder, whose button closes the screen.
     */
    public void populateCallLogs(List<Object> calls) {
        if (adapter == null) {
            adapter = new CallHistoryAdapter(calls, this, googleAdManager, new ItemChangeCallback(this));
            getListView().setAdapter(adapter);
            StickyHeaderDecoration headerDecoration = new StickyHeaderDecoration(adapter);
            getListView().addItemDecoration(headerDecoration);
            adapter.registerAdapterDataObserver(new AdapterChangeObserver(headerDecoration));
        } else {
            adapter.setItems(calls);
            adapter.notifyDataSetChanged();
        }
        if (calls.isEmpty()) {
            getListView().setVisibility(android.view.View.GONE);
            showPlaceHolder(R.string.no_call_logs, R.string.no_call_logs_recent_desc, R.string.cancel,
                    R.drawable.ic_calling_pana, new FinishActivityAction(this));
        } else {
            getListView().setVisibility(android.view.View.VISIBLE);
            hidePlaceHolder();
        }
    }
}
