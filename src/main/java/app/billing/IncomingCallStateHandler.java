/*
 * Receives the answer style picked on the incoming-call screen and saves its identifier through
 * the fragment's DataManager. The save is a suspending write, so it is launched in a coroutine and
 * the caller does not wait for it.
 */
package app.billing;

import androidx.lifecycle.LifecycleOwner;

import app.prefs.DataManager;

import biz.obretia.fenvelor.ui.fragment.leftmenu.IncomingCallscreenFragment;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class IncomingCallStateHandler extends Lambda<Unit> implements Function1<IncomingCallscreenFragment.AnswerStyleData, Unit> {

    public final IncomingCallscreenFragment fragment;

    public IncomingCallStateHandler(IncomingCallscreenFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(IncomingCallscreenFragment.AnswerStyleData answerStyleData) {
        Intrinsics.checkNotNullParameter(answerStyleData, "it");
        // getViewLifecycleOwner throws when the fragment has no view, so this handler must run
        // while the view exists. A write still pending when the view is destroyed is cancelled
        // with that scope.
        LifecycleOwner owner = fragment.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
        // The received style is stored as the answering style (DataManager.ANSWER_STYLE), tied to
        // the view's lifecycle owner rather than the fragment.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> fragment.dataManager.writeString(DataManager.Companion.getANSWER_STYLE(), answerStyleData.getIdentifier(), continuation));
        return Unit.INSTANCE;
    }
}
