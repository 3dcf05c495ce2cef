/*
 * Troubleshooting screen that lists checks, each with a fixed, neutral or needs-action status, in
 * a RecyclerView. onViewCreated verifies the list and toolbar views, stores them in binding and
 * attaches the adapter field. onResume rebuilds the whole list on every resume, so statuses follow
 * changes the user made in system settings while away. The first resume creates the adapter, and
 * later ones keep it and apply a DiffUtil result. binding must be set by onViewCreated before
 * onResume reads it, and the fragment lifecycle runs them in that order.
 */
package biz.obretia.fenvelor.ui.fragment.leftmenu;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.telecom.TelecomManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.TroubleshootActionHandler;

import app.telecom.TelecomUtil;

import app.ui.BaseSearchFragment;

import app.ui.adapter.TroubleshootAdapter;
import app.ui.adapter.TroubleshootDiffCallback;

import app.ui.binding.ContentContainerBinding;
import app.ui.binding.ToolbarBinding2;

import app.prefs.AppUtils;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.othermodel.TroubleshootData;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class TroubleshootFragment extends BaseSearchFragment {
    public static final int DEFAULT_CODE = 0;

    /**
     * Created on the first onResume and kept afterwards, so a recreated view reuses it and later
     * resumes apply a diff instead of replacing the list.
     */
    public TroubleshootAdapter adapter;

    /**
     * Wraps the root layout and the RecyclerView; assigned in onViewCreated.
     */
    public ContentContainerBinding binding;

    public Map<Integer, View> _$_findViewCache = new LinkedHashMap();

    public TroubleshootFragment() {
        super(R.layout.fragment_troubleshoot);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_findViewCache.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Entries are added in display order: the optional device-specific permission entry, then
        // the default dialer check, the write settings check and the help entry.
        ArrayList<TroubleshootData> troubleshootList = new ArrayList<>();
        // This entry appears only when the AppUtils device check passes; its status stays
        // TS_NEUTRAL because no permission state is checked for it here.
        if (AppUtils.isXiaomiDevice()) {
            TroubleshootData checkPerm = new TroubleshootData();
            String string = getString(R.string.mi_or_xiaomi_device);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.mi_or_xiaomi_device)");
            checkPerm.setTitle(string);
            String string2 = getString(R.string.ts_check_permission);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.ts_check_permission)");
            checkPerm.setMessage(string2);
            checkPerm.setType("MI_DEVICE_EXTRA_PER");
            checkPerm.setStatus("TS_NEUTRAL");
            String string3 = getString(R.string.check_permission_now);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.check_permission_now)");
            checkPerm.setExtraTxt(string3);
            troubleshootList.add(checkPerm);
        }
        TroubleshootData ctuneNotShowing = new TroubleshootData();
        String string4 = getString(R.string.obretia_not_showing);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.obretia_not_showing)");
        ctuneNotShowing.setTitle(string4);
        String string5 = getString(R.string.ts_obretia_not_showing);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string5, "getString(R.string.ts_obretia_not_showing)");
        ctuneNotShowing.setMessage(string5);
        ctuneNotShowing.setType("OBRETIA_NOT_SHOWN");
        Context requireContext = requireContext();
        // The app counts as the default dialer only when its package name equals the one
        // TelecomManager reports; TextUtils.equals returns false rather than throwing if the
        // reported package is null.
        boolean hasDefaultDialer = TextUtils.equals(requireContext.getPackageName(),
                ((TelecomManager) requireContext.getSystemService("telecom")).getDefaultDialerPackage());
        // Log the "not default dialer" warning only once until the app becomes the default dialer
        if (hasDefaultDialer) {
            // warningLogged is a static field of TelecomUtil; resetting it here means the warning
            // is logged again the next time the app stops being the default dialer.
            TelecomUtil.warningLogged = false;
        } else if (!TelecomUtil.warningLogged) {
            android.util.Log.w("TelecomUtil", "Dialer is not currently set to be default dialer");
            TelecomUtil.warningLogged = true;
        }
        // For example, while another app is the default dialer this entry shows TS_NEEDS_AT; once
        // the user switches and returns, the next onResume marks it TS_FIXED.
        ctuneNotShowing.setStatus(hasDefaultDialer ? "TS_FIXED" : "TS_NEEDS_AT");
        troubleshootList.add(ctuneNotShowing);
        TroubleshootData ctuneNotRinging = new TroubleshootData();
        String string6 = getString(R.string.obretia_playing_ringing);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string6, "getString(R.string.obretia_playing_ringing)");
        ctuneNotRinging.setTitle(string6);
        String string7 = getString(R.string.ts_obretia_playing_ringing);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string7, "getString(R.string.ts_obretia_playing_ringing)");
        ctuneNotRinging.setMessage(string7);
        ctuneNotRinging.setType("WRITE_SETTINGS");
        Context requireContext2 = requireContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
        // Settings.System.canWrite reports whether the app may modify system settings, and this
        // entry's status follows that result.
        boolean hasWritePermission = Settings.System.canWrite(requireContext2);
        ctuneNotRinging.setStatus(hasWritePermission ? "TS_FIXED" : "TS_NEEDS_AT");
        troubleshootList.add(ctuneNotRinging);
        TroubleshootData troubleshootHelp = new TroubleshootData();
        String string8 = getString(R.string.not_helpful);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string8, "getString(R.string.not_helpful)");
        troubleshootHelp.setTitle(string8);
        String string9 = getString(R.string.need_help);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string9, "getString(R.string.need_help)");
        troubleshootHelp.setMessage(string9);
        troubleshootHelp.setType("TS_EMAIL");
        troubleshootHelp.setStatus("TS_FIXED");
        troubleshootList.add(troubleshootHelp);
        TroubleshootAdapter troubleshootAdapter = this.adapter;
        // First resume after creation: there is no adapter yet, so the new list goes to a new
        // adapter that is set on the RecyclerView directly, with no diff.
        if (troubleshootAdapter == null) {
            Context requireContext3 = requireContext();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireContext3, "requireContext()");
            this.adapter = new TroubleshootAdapter(requireContext3, troubleshootList, new TroubleshootActionHandler(this));
            ContentContainerBinding contentContainerBinding = this.binding;
            if (contentContainerBinding != null) {
                ((RecyclerView) contentContainerBinding.lnrContent).setAdapter(this.adapter);
                return;
            } else {
                // Reached only if onResume runs before onViewCreated has assigned binding;
                // throwUninitializedPropertyAccessException throws, so the throw null after it is
                // never reached.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        // The diff is computed before items is replaced, while the adapter still holds the
        // previous list; true asks DiffUtil to also detect moved entries.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new TroubleshootDiffCallback(troubleshootAdapter, troubleshootList), true);
        troubleshootAdapter.items = troubleshootList;
        // Dispatching after the swap notifies the adapter only of the positions that differ, as
        // judged by TroubleshootDiffCallback.
        diffResult.dispatchUpdatesTo(troubleshootAdapter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // missingId records the view being looked up, the list first and then the toolbar, so the
        // thrown exception names the absent one.
        int missingId = R.id.list;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.list);
        if (recyclerView != null) {
            missingId = R.id.tl;
            View toolbarView = ViewBindings.findChildViewById(view, R.id.tl);
            if (toolbarView != null) {
                ToolbarBinding2 toolbarBinding = ToolbarBinding2.bind(toolbarView);
                // The root view must be a LinearLayout, otherwise this cast throws
                // ClassCastException.
                this.binding = new ContentContainerBinding((LinearLayout) view, recyclerView, null, 1);
                MaterialToolbar materialToolbar = (MaterialToolbar) toolbarBinding.toolbar;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(materialToolbar, "binding.tl.toolbar");

                // Navigates back when the toolbar's up button is pressed
                final class BackAction extends Lambda implements Function0 {
                    public BackAction() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        androidx.navigation.fragment.NavHostFragment.findNavController(TroubleshootFragment.this).navigateUp();
                        return Unit.INSTANCE;
                    }
                }

                setupToolbar(materialToolbar, R.string.troubleshoot, new BackAction());
                // The divider orientation is taken from the layout manager, so dividers run
                // between list rows.
                LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
                ((RecyclerView) this.binding.lnrContent).setLayoutManager(layoutManager);
                ((RecyclerView) this.binding.lnrContent).addItemDecoration(new DividerItemDecoration(requireContext(), layoutManager.getOrientation()));
                ((RecyclerView) this.binding.lnrContent).setAdapter(this.adapter);
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // Thrown when either view is absent from the layout; getResourceName gives the full
        // resource name of the missing ID.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void clearViews() {
        this._$_findViewCache.clear();
    }
}
