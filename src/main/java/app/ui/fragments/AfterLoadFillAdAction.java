/*
 * Runs as a coroutine body that fills the send-voicemail screen's native ad container with the
 * fragment's loaded native ad, and does nothing when no ad is loaded. invoke builds a fresh
 * instance with the caller's continuation and calls invokeSuspend directly with Unit. create makes
 * the same kind of copy for the coroutine machinery. Any exception thrown while filling the
 * container is printed and swallowed, so the body always returns Unit.
 */
package app.ui.fragments;

import fragments.SendVoiceMailFragment;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import app.ads.GoogleAdManager;

import biz.obretia.fenvelor.databinding.FragmentSendVoicemailBinding;

import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import app.prefs.AppLogger;

import app.prefs.AppUtils;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

@DebugMetadata(c = "biz.obretia.fenvelor.modules.dialer.fragments.SendVoiceMailFragment$afterLoadFillAd$1", f = "SendVoiceMailFragment.kt", l = {}, m = "invokeSuspend")
public final class AfterLoadFillAdAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Fragment whose nativeAd, binding and ad manager are read each time the body runs.
    public final SendVoiceMailFragment fragment;

    public AfterLoadFillAdAction(SendVoiceMailFragment sendVoiceMailFragment, Continuation<? super AfterLoadFillAdAction> continuation) {
        // Arity 2 matches the two Function2 arguments, scope and continuation.
        super(2, (Continuation) continuation);
        this.fragment = sendVoiceMailFragment;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        // A new instance per call gives each run its own continuation instead of reusing this
        // one's.
        AfterLoadFillAdAction action = new AfterLoadFillAdAction(this.fragment, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value is a failure result, before any view is touched.
        ResultKt.throwOnFailure(obj);
        try {
            AppLogger logger = AppUtils.logger;
            SendVoiceMailFragment fragment = this.fragment;
            NativeAd nativeAd = fragment.nativeAd;
            // A null ad means nothing has loaded yet, so the container is left as it is.
            if (nativeAd != null) {
                GoogleAdManager adManager = fragment.getAdManager();
                FragmentActivity activity = fragment.requireActivity();
                FragmentSendVoicemailBinding sendVoiceMailBinding = fragment.binding;
                // If binding is null, the NullPointerException thrown here is caught below like
                // any other failure.
                FrameLayout container = sendVoiceMailBinding.nativeAdContainer;
                adManager.populateRowAd(activity, nativeAd, container);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Copies only the fragment reference; the new continuation comes from the caller.
        return (Continuation<Unit>) (Continuation) new AfterLoadFillAdAction(fragment, (Continuation) continuation);
    }
}
