/*
 * Coroutine body that puts a native ad, already loaded and stored on a search fragment, into that
 * fragment's placeholder container. The ad-loaded listener stores the ad and then launches this
 * job. The job reads the stored ad, the fragment's ad manager and context, and the placeholder's
 * native ad container, and hands them to the ad manager to render. With no stored ad it does
 * nothing. Any exception while filling is printed and swallowed, so a failed fill does not fail
 * the coroutine.
 */
package app.ui;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

import app.ads.GoogleAdManager;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

/* compiled from: BaseFragment.kt */
@DebugMetadata(c = "biz.obretia.fenvelor.base.BaseFragment$afterLoadFillAd$1", f = "BaseFragment.kt", l = {}, m = "invokeSuspend")
public final class AfterLoadFillAdJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseSearchFragment fragment;

    // The 2 passed up is the lambda's arity, which matches the two-argument invoke below.
    public AfterLoadFillAdJob(BaseSearchFragment baseFragment, Continuation<? super AfterLoadFillAdJob> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = baseFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each coroutine start gets a fresh instance bound to the same fragment; the receiver
        // object is ignored.
        return (Continuation<Unit>) (Continuation) new AfterLoadFillAdJob(this.fragment, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        // Builds a fresh instance and runs its body directly on the calling thread, then returns
        // Unit instead of a suspension marker.
        AfterLoadFillAdJob job = new AfterLoadFillAdJob(this.fragment, continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows if the value this body was resumed with carries a failure, before any ad work
        // starts.
        ResultKt.throwOnFailure($result);
        try {
            NativeAd localNativeAd = this.fragment.nativeAd;
            // Without a stored ad the container is left unchanged.
            if (localNativeAd != null) {
                GoogleAdManager adManager = this.fragment.getAdManager();
                Context requireContext = this.fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                FrameLayout frameLayout = this.fragment.getPlaceholder().nativeAdContainer;
                Intrinsics.checkNotNullExpressionValue(frameLayout, "placeholder.nativeAdContainer");
                adManager.populateVmessageAd(requireContext, localNativeAd, frameLayout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
