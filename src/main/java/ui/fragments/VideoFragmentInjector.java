/*
 * Target that ComponentLayoutFragment casts its generated component to before injecting
 * VideoCtuneFragment.
 */
package ui.fragments;

import androidx.annotation.NonNull;

public interface VideoFragmentInjector {
    void inject(@NonNull VideoCtuneFragment videoCtuneFragment);
}
