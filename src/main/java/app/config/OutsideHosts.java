package app.config;

/**
 * Where the outside HTTP services live. Each address is a setting (a system property; runs and
 * tests point them at this machine, e.g. the replacement server's sms/v4/, unsplash/ and pexels/
 * folders), else the host the code itself names. The Pexels host is named nowhere in the code, so
 * it has no default: without the setting the video search fails and its callers see "unreachable".
 * Each must end with a slash, as Retrofit requires.
 */
public final class OutsideHosts {
    /** Kaleyra SMS alerts (SmsApi). */
    public static String smsBaseUrl = System.getProperty("obretia.sms.baseUrl", "https://api-alerts.kaleyra.com/v4/");

    /** Unsplash (PhotoApi). */
    public static String unsplashBaseUrl = System.getProperty("obretia.unsplash.baseUrl", "https://api.unsplash.com/");

    /** Pexels (PexelsApi); null when not set. */
    public static String pexelsBaseUrl = System.getProperty("obretia.pexels.baseUrl");

    private OutsideHosts() {
    }
}
