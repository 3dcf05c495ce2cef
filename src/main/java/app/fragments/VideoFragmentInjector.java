/*
 * VideoFragmentBase casts its component to this to inject a VideoFragment.
 */
package app.fragments;

public interface VideoFragmentInjector {
    void injectVideoFragment(VideoFragment videoFragment);
}
