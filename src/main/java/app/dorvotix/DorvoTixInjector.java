package app.dorvotix;

/**
 * HiltBaseFragment casts its fragment component to this type to inject CallCardFragment.
 */
public interface DorvoTixInjector {
    void injectCallCardFragment(CallCardFragment callCardFragment);
}
