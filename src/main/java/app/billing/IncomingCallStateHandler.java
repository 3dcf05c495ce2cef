package app.billing;

import androidx.lifecycle.LifecycleOwner;

import biz.obretia.fenvelor.ui.fragment.leftmenu.IncomingCallscreenFragment;

import g6.Intrinsics;

import ij.Function1;

import jj.Lambda;

import yi.Unit;

public final class IncomingCallStateHandler extends Lambda implements Function1<IncomingCallscreenFragment.AnswerStyleData, Unit> {

    public final IncomingCallscreenFragment fragment;

    public IncomingCallStateHandler(IncomingCallscreenFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(IncomingCallscreenFragment.AnswerStyleData answerStyleData) {
        Intrinsics.checkNotNullParameter(answerStyleData, "it");
        // getViewLifecycleOwner throws when the fragment has no view, so this must only run while
        // the view exists.
        LifecycleOwner owner = fragment.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
        // The update goes to AnswerStyleUpdater with the fragment and the received data, tied to
        // the view's lifecycle owner rather than the fragment.
        b0.a_2.b(g.d_2.c(owner), null, 0, new AnswerStyleUpdater(fragment, answerStyleData, null), 3, null);
        return Unit.INSTANCE;
    }
}
