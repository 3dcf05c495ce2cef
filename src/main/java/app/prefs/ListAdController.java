package app.prefs;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Which item of a fullscreen media list is the active one (a playing video or audio item, with
 * the ad shown beside it). The list's scroll listener activates the item it lands on and
 * deactivates when it lands on an image or any other item; the screen's views follow through a
 * {@link Listener}. At most one item is active; -1 means none.
 */
public final class ListAdController {

    public static final ListAdController INSTANCE = new ListAdController();

    /** The same instance, under the name some callers use. */
    public static final ListAdController instance = INSTANCE;

    public interface Listener {
        void onActivated(int index);

        void onDeactivated();
    }

    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private volatile int activeIndex = -1;

    private ListAdController() {
    }

    public int getActiveIndex() {
        return activeIndex;
    }

    public boolean isActive() {
        return activeIndex != -1;
    }

    public void addListener(Listener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** Makes the item at index the active one; listeners hear of it even if it already was. */
    public void activate(int index) {
        activeIndex = index;
        for (Listener listener : listeners) {
            listener.onActivated(index);
        }
    }

    /** No item is active any more; listeners hear of it only if one was. */
    public void deactivate() {
        if (activeIndex == -1) {
            return;
        }
        activeIndex = -1;
        for (Listener listener : listeners) {
            listener.onDeactivated();
        }
    }

    /** Same as {@link #activate(int)}. */
    public void showAd(int index) {
        activate(index);
    }

    /** Same as {@link #deactivate()}. */
    public void hideAds() {
        deactivate();
    }
}
