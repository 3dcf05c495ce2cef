package app.fullscreen;

import biz.obretia.fenvelor.data.response.sync.Obretia;
import biz.obretia.fenvelor.ui.activities.fullscreenviewers.FullscreenObretia;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Handler for a obretia item that changes no state. It only checks that the item and the activity
 * are non-null.
 */
public final class IgnoreObretiaAction extends Lambda<Unit> implements Function1<Obretia, Unit> {
    public final FullscreenObretia obretia;

    public IgnoreObretiaAction(FullscreenObretia fullscreenObretia) {
        super(1);
        this.obretia = fullscreenObretia;
    }

    @Override
    public Unit invoke(Obretia obretia) {
        Intrinsics.checkNotNullParameter(obretia, "it");
        FullscreenObretia fullscreenObretia = this.obretia;
        // Only reads the item's user obretia; no further action is taken
        obretia.getUserctunes();
        int index = FullscreenObretia.DEFAULT_INDEX;
        // Throws NullPointerException if this was built with a null activity.
        Objects.requireNonNull(fullscreenObretia);
        return Unit.INSTANCE;
    }
}
