package app.category;

import android.view.View;
import android.view.animation.Animation;

import biz.obretia.fenvelor.ui.activities.categories.AddCategories;

import app.tasks.ActionRunnable;
import app.ui.binding.AddCategoriesBinding;
import kotlin.jvm.internal.Intrinsics;

public final class AnimationEndListener implements Animation.AnimationListener {
	public final AddCategories categories;
	public final View view;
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
		// The binding must be set by the time the animation ends, otherwise this throws.
		if (binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		// The work is posted to the container instead of run inside onAnimationEnd, so it happens
		// after this callback returns.
		binding.imageContainer.post(new ActionRunnable(this.categories, this.view, this.secondView, 1));
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		Intrinsics.checkNotNullParameter(animation, "animation");
	}

	@Override
	public void onAnimationStart(Animation animation) {
		Intrinsics.checkNotNullParameter(animation, "animation");
	}
}
