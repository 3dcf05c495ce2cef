/*
 * Pairs a FrameLayout root with one ImageView; the constructor only stores both, and getRoot
 * returns the FrameLayout as the binding's top view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

public final class FrameImageBinding implements ViewBinding {
    public final ImageView imageView;
    public final FrameLayout rootView;
    @Override
    public View getRoot() {
        return this.rootView;
    }

    public FrameImageBinding(FrameLayout rootView, ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

}
