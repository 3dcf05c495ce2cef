/*
 * Holds one process-wide java.util.Timer, created when the class loads.
 */
package app.contacts;

import java.util.Timer;

public final class TimerHolder {
    public static Timer timer = new Timer();
}
