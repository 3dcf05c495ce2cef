/*
 * Carries two objects fixed at construction, and each interface method casts them to the pair its
 * callback expects. The pairs are a string with an argument array, an upload scheduler with a loss
 * map, or event info with decoder counters.
 */
package app.tasks;

import analytics.PlaybackAnalytics;
import database.SettingsVisitor;
import decoder.CounterSet;
import events.DroppedEvent;
import functions.Mapper;
import media.ListenerGroup;
import sync.LockGuard;
import uploader.UploadScheduler;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class PairAction implements Mapper, LockGuard.ActionListener, ListenerGroup.PreferenceListener {
    public PairAction(Object t, Object u) {
        first = t;
        second = u;
    }

    public final Object first;
    public final Object second;

    @Override
    public Object apply(Object obj) {
        String str = (String) this.first;
        Object[] objArr = (Object[]) this.second;
        ((SettingsVisitor) obj).execute(str, objArr);
        return null;
    }

    @Override
    public Object perform() {
        UploadScheduler scheduler = (UploadScheduler) this.first;
        Map map = (Map) this.second;
        Objects.requireNonNull(scheduler);
        // Each entry's String key and Integer value are recorded as a loss with the same reason;
        // an empty map records nothing.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            scheduler.eventStore.recordLoss(((Integer) entry.getValue()).intValue(), DroppedEvent.Reason.INVALID_PAYLOD, (String) entry.getKey());
        }
        return null;
    }

    @Override
    public void invoke(Object obj) {
        PlaybackAnalytics.EventInfo eventInfo = (PlaybackAnalytics.EventInfo) this.first;
        CounterSet counters = (CounterSet) this.second;
        PlaybackAnalytics analytics = (PlaybackAnalytics) obj;
        // The decoder event is sent before the track event, and both receive the same counters.
        analytics.onDecoderEnabled(eventInfo, counters);
        analytics.onTrackEnabled(eventInfo, 2, counters);
    }
}
