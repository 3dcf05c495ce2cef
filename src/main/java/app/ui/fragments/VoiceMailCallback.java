package app.ui.fragments;

import fragments.SendVoiceMailFragment;

/**
 * BaseHiltFragment casts its fragment component to this type to inject SendVoiceMailFragment.
 */
public interface VoiceMailCallback {
    void handleFragment(SendVoiceMailFragment sendVoiceMailFragment);
}
