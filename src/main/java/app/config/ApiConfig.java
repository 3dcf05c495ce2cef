package app.config;

/**
 * Where the backend lives. The address is a setting: the system property
 * {@code obretia.api.baseUrl} (runs and tests point it at this machine, e.g.
 * http://127.0.0.1:8080/), else the placeholder host. Endpoint paths in ApiService sit under its
 * {@code api/} folder. It must end with a slash, as Retrofit requires.
 */
public final class ApiConfig {
    public static final String DEFAULT_BASE_URL = "https://api.backend.example/";

    public static String baseUrl = System.getProperty("obretia.api.baseUrl", DEFAULT_BASE_URL);

    private ApiConfig() {
    }
}
