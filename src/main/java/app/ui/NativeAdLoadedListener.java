/*
 * Receives native ads loaded for a search fragment and schedules them for display. Each loaded ad
 * is stored on the fragment and any fill job still pending from an earlier ad is cancelled. A new
 * AfterLoadFillAdJob is then launched on the main dispatcher in the fragment's view lifecycle
 * scope, and it reads the stored ad and renders it. Failures are printed and swallowed.
 */
package app.ui;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.ads.nativead.NativeAd;

import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import app.prefs.AppLogger;
import androidx.lifecycle.LifecycleOwnerKt;
import app.prefs.AppUtils;
import kotlinx.coroutines.CoroutineStart;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final BaseSearchFragment fragment;

    public NativeAdLoadedListener(BaseSearchFragment baseFragment) {
        this.fragment = baseFragment;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        BaseSearchFragment fragment = this.fragment;
        try {
            // The ad is stored before launching because the job reads it from the fragment, not
            // from this call; it stays stored even if launching fails.
            fragment.nativeAd = nativeAd;
            Job job = fragment.adJob;
            if (job != null) {
                // Cancelling the previous job leaves only the newest ad's fill running.
                job.cancel(null);
            }
            // getViewLifecycleOwner throws when the fragment has no view; the catch below absorbs
            // that, so the ad is kept but not shown.
            LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
            Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
            LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner);
            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            fragment.adJob = BuildersKt.launch(lifecycleScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new AfterLoadFillAdJob(fragment, null));
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger logger = AppUtils.logger;
        }
    }
}
