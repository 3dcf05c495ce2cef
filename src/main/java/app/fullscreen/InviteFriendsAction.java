/*
 * Zero-argument function object that, each time it is invoked, calls inviteFriends() on the
 * FullscreenObretia it was built with and returns Unit; it holds no other state.
 */
package app.fullscreen;

import biz.obretia.fenvelor.ui.activities.fullscreenviewers.FullscreenObretia;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class InviteFriendsAction extends Lambda<Unit> implements Function0<Unit> {
    public final FullscreenObretia obretia;

    public InviteFriendsAction(FullscreenObretia fullscreenObretia) {
        super(0);
        this.obretia = fullscreenObretia;
    }

    @Override
    public Unit invoke() {
        this.obretia.inviteFriends();
        return Unit.INSTANCE;
    }
}
