package app.dorvotix;

/**
 * Injects the call card; the fragment's generated component is cast to this interface.
 */
public interface ContentBinding {
    void injectCallCardFragment(CallCardFragment callCardFragment);
}
