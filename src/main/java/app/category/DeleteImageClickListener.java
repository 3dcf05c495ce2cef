/*
 * Handles a tap on an image's delete control in AddCategories. It drops the path from the screen's
 * imageUrls, deletes the file at that path and starts the fade animation. The attached
 * AnimationEndListener then removes the view from the layout once the fade ends.
 */
package app.category;

import android.view.View;
import android.view.animation.Animation;

import biz.obretia.fenvelor.ui.activities.categories.AddCategories;

import app.prefs.CacheFileManager;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class DeleteImageClickListener implements View.OnClickListener {
    public final AddCategories categoriesScreen;
    public final String imagePath;
    public final View imageView;
    public final Animation fadeAnimation;
    /**
     * Passed on as the second view, which AnimationEndListener removes once no URLs remain.
     */
    public final View overlayView;

    public DeleteImageClickListener(
            AddCategories categoriesScreen,
            String imagePath,
            View imageView,
            Animation fadeAnimation,
            View overlayView) {
        this.categoriesScreen = categoriesScreen;
        this.imagePath = imagePath;
        this.imageView = imageView;
        this.fadeAnimation = fadeAnimation;
        this.overlayView = overlayView;
    }

    @Override
    public final void onClick(View view) {
        AddCategories screen = categoriesScreen;
        String imagePath = this.imagePath;
        View imageView = this.imageView;
        Animation fadeAnimation = this.fadeAnimation;
        View overlayView = this.overlayView;
        int flag = AddCategories.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(screen, "this$0");
        Intrinsics.checkNotNullParameter(imagePath, "$imagePath");
        // The path must leave imageUrls first, because AnimationEndListener checks that list for
        // emptiness when the fade ends.
        screen.imageUrls.remove(imagePath);
        // imagePath is used directly as a file path, with no lookup in the category cache.
        CacheFileManager.instance.deleteRecursively(new File(imagePath));
        imageView.startAnimation(fadeAnimation);
        fadeAnimation.setAnimationListener(new AnimationEndListener(screen, imageView, overlayView));
    }
}
