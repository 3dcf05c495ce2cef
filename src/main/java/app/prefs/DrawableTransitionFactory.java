/*
 * Glide transition factory that ignores where a drawable came from and whether it is the first
 * resource, so even images served from memory fade in.
 */
package app.prefs;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.request.transition.DrawableCrossFadeTransition;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

// Hands out the same 400 ms fade transition for every load.
public final class DrawableTransitionFactory implements TransitionFactory<Drawable> {
    /**
     * Built once and shared by every call; true turns on cross-fading from the previous drawable,
     * not just fading the new one in.
     */
    public final DrawableCrossFadeTransition defaultTransition = new DrawableCrossFadeTransition(400, true);

    @Override
    public Transition<Drawable> build(final DataSource dataSource, final boolean isFirstResource) {
        return defaultTransition;
    }
}
