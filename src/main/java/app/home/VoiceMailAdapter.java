/*
 * Long-click listener for a list of notifications in GenericNotificaitonTest. The clicked position
 * indexes the stored list, and that item is shown through AlarmReceiver.
 */
package app.home;

import android.view.View;
import android.widget.AdapterView;

import biz.obretia.fenvelor.ui.activities.GenericNotificaitonTest;
import biz.obretia.pushmanager.receiver.AlarmReceiver;

import java.util.List;

import model.NotificationItem;

// Long-clicking a list entry shows that notification.
public final class VoiceMailAdapter implements AdapterView.OnItemLongClickListener {
    public final GenericNotificaitonTest activity;
    public final List items;

    public VoiceMailAdapter(GenericNotificaitonTest activity, List list) {
        this.activity = activity;
        this.items = list;
    }

    @Override // android.widget.AdapterView.OnItemLongClickListener
    public final boolean onItemLongClick(AdapterView adapterView, View view, int i, long j) {
        // Position i must be a valid index into items, so the list has to match the adapter's
        // rows. Returning true consumes the long click.
        AlarmReceiver.showNotification(this.activity, (NotificationItem) this.items.get(i));
        return true;
    }
}
