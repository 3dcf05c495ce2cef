package app.ui.adapter;

import androidx.recyclerview.widget.DiffUtil;

import biz.obretia.fenvelor.data.response.notification.Notification;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Compares the adapter's current rows with newList. The adapter's list is read live, so it must
 * stay unchanged until the comparison finishes (NotificationObserver swaps it in afterwards).
 */
public final class NotificationDiffCallback extends DiffUtil.Callback {
    public final NotificationAdapter oldAdapter;
    public final List<Object> newList;

    public NotificationDiffCallback(NotificationAdapter adapter, List<? extends Object> newList) {
        this.oldAdapter = adapter;
        this.newList = (List<Object>) newList;
    }

    /**
     * Notifications are the same row when their ids match; other rows only when equal.
     */
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = oldAdapter.getNotificationList().get(oldItemPosition);
        Object newItem = newList.get(newItemPosition);
        if (oldItem instanceof Notification && newItem instanceof Notification) {
            return Intrinsics.areEqual(((Notification) oldItem).getNotification_id(), ((Notification) newItem).getNotification_id());
        }
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Intrinsics.areEqual(oldAdapter.getNotificationList().get(oldItemPosition), newList.get(newItemPosition));
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public int getOldListSize() {
        return oldAdapter.getNotificationList().size();
    }
}
