/*
 * No-argument function bound to a NotificationFragment that calls its retry method and returns
 * Unit; NotificationObserver hands it to showEmpty as the empty-state action.
 */
package ui.notification;

import biz.obretia.fenvelor.ui.fragment.hometabs.menu.NotificationFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RefreshAction extends Lambda implements Function0 {
    public final NotificationFragment fragment;

    public RefreshAction(NotificationFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        fragment.retry();
        return Unit.INSTANCE;
    }
}
