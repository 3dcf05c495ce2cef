/*
 * Listens for the end of an image's removal animation and then takes the animated view out of the
 * screen's image layout, on the image container's message queue. When the screen's imageUrls list
 * has become empty, it also removes the second view and shows the add-image frame again. The
 * screen's binding must be set by the time the animation ends, or an uninitialized-property
 * exception is thrown. DeleteImageClickListener creates this listener after it removes a URL from
 * imageUrls, so the empty check sees the list after that removal.
 */
package app.category;

import android.view.View;
import android.view.animation.Animation;

import biz.obretia.fenvelor.ui.activities.categories.AddCategories;

import app.prefs.AppUtils;
import android.widget.FrameLayout;
import app.ui.binding.AddCategoriesBinding;
import kotlin.jvm.internal.Intrinsics;

public final class AnimationEndListener implements Animation.AnimationListener {
	public final AddCategories categories;
	/**
	 * The view that was animated, removed from the image layout when the animation ends.
	 */
	public final View view;
	/**
	 * Removed from the image layout only when no image URLs remain.
	 */
	public final View secondView;

	public AnimationEndListener(AddCategories categories, View view, View secondView) {
		this.categories = categories;
		this.view = view;
		this.secondView = secondView;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		Intrinsics.checkNotNullParameter(animation, "animation");
		AddCategories screen = this.categories;
		AddCategoriesBinding binding = screen.binding;
		if (binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		// The removal is posted to run later on the container's message queue instead of inside
		// this callback, and the binding is read again when the posted task runs.
		binding.imageContainer.post(() -> removeImage(this.categories, this.view, this.secondView));
	}

	/**
	 * Removes one image view. The binding is re-read and null-checked before each use. Once no
	 * image URLs remain, the container goes too and the add-image frame is shown again.
	 */
	private static void removeImage(AddCategories screen, View view, View containerView) {
		requireBinding(screen).imageLayout.removeView(view);
		requireBinding(screen).imageLayout.invalidate();
		if (screen.imageUrls.size() == 0) {
			requireBinding(screen).imageLayout.removeView(containerView);
			requireBinding(screen).imageLayout.invalidate();
			FrameLayout frameLayout = (FrameLayout) requireBinding(screen).addImageMain;
			Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.addImageMain");
			AppUtils.show(frameLayout);
		}
	}

	/**
	 * Returns the screen's binding, or throws the Kotlin uninitialized-property exception while it
	 * is null. The following throw null is never reached because that call always throws.
	 */
	private static AddCategoriesBinding requireBinding(AddCategories screen) {
		AddCategoriesBinding binding = screen.binding;
		if (binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		return binding;
	}

	/**
	 * Repeats need no handling, apart from the non-null check on the animation.
	 */
	@Override
	public void onAnimationRepeat(Animation animation) {
		Intrinsics.checkNotNullParameter(animation, "animation");
	}

	@Override
	public void onAnimationStart(Animation animation) {
		Intrinsics.checkNotNullParameter(animation, "animation");
	}
}
