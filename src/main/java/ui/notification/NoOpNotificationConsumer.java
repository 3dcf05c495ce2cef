/*
 * Shared one-argument function that takes a Notification, does nothing with it and returns Unit;
 * NotificationObserver hands it to NotificationAdapter as the adapter's callback.
 */
package ui.notification;

import biz.obretia.fenvelor.data.response.notification.Notification;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOpNotificationConsumer extends Lambda implements Function1 {
    public static final NoOpNotificationConsumer INSTANCE = new NoOpNotificationConsumer();

    public NoOpNotificationConsumer() {
        super(1);
    }

    @Override
    public Object invoke(Object notification) {
        // Throws for a null argument.
        Intrinsics.checkNotNullParameter((Notification) notification, "it");
        return Unit.INSTANCE;
    }
}
