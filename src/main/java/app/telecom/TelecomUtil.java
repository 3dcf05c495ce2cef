package app.telecom;

/**
 * Telecom helpers' shared state. warningLogged keeps the "not the default dialer" warning to one
 * log line until the app becomes the default dialer again.
 */
public final class TelecomUtil {
    public static boolean warningLogged;

    private TelecomUtil() {
    }
}
