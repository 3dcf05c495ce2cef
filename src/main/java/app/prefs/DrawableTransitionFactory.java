package app.prefs;

import android.graphics.drawable.Drawable;

import imageload.DataSource;

import transition.FadeTransition;
import transition.Transition;
import transition.TransitionFactory;

// Hands out the same 400 ms fade transition for every load.
public final class DrawableTransitionFactory implements TransitionFactory<Drawable> {
    public final FadeTransition defaultTransition = new FadeTransition(400, true);

    @Override
    public Transition<Drawable> build(final DataSource dataSource, final boolean isFirstResource) {
        return defaultTransition;
    }
}
