package app.home;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import biz.obretia.pushmanager.receiver.AlarmReceiver;

import java.util.List;

import model.NotificationItem;

// Clicking a list entry opens the screen that notification leads to.
public final class AlarmItemClickListener implements AdapterView.OnItemClickListener {
    /** Indexed by row position, so it must keep the order of the rows shown. */
    public final List items;
    public final Activity activity;

    public AlarmItemClickListener(List items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        NotificationItem item = (NotificationItem) this.items.get(position);
        this.activity.startActivity(AlarmReceiver.createHomeIntent(this.activity, item));
    }
}
