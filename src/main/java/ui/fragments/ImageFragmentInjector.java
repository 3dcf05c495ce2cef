/*
 * Target that ComponentFragment casts its generated component to before injecting
 * ImageCtuneFragment.
 */
package ui.fragments;

import androidx.annotation.NonNull;

public interface ImageFragmentInjector {
    void inject(@NonNull ImageCtuneFragment imageCtuneFragment);
}
