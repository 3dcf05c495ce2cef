/*
 * Reacts to the radio choice between random and custom on the category creation screens. Flag 0
 * serves AddCategories and any other value serves AddCategoriesVideos. Both branches hide the
 * keyboard first and then compare the checked id with the random button. The random button clears
 * the current selection and sets the random hint, while any other id sets the custom hint. The
 * target's binding must already be set, or an uninitialized-property exception is thrown.
 */
package app.category;

import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.ui.activities.categories.AddCategories;
import biz.obretia.fenvelor.ui.activities.categories.AddCategoriesVideos;

import app.prefs.AppUtils;
import app.ui.BaseActivity;
import app.ui.binding.AddCategoriesBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
	public final int flag;

	public final Object callbackTarget;

	/**
	 * Any BaseActivity is accepted here, but the branch chosen by flag casts it, so a wrong
	 * pairing throws ClassCastException on the first change.
	 */
	public RadioCheckListener(BaseActivity callbackTarget, int flag) {
		this.flag = flag;
		this.callbackTarget = callbackTarget;
	}

	@Override public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (this.flag) {
            // On random, the video selection is emptied and the list is set up with no entries.
            // Any other id, including -1 when the group's check is cleared, takes the custom path
            // and reloads the list.
            default: {
                AddCategoriesVideos videos = (AddCategoriesVideos) this.callbackTarget;
                int defaultIndex = AddCategoriesVideos.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(videos, "this$0");
                AppUtils.hideKeyboard(videos);
                if (checkedId == R.id.randomRadioButton) {
                    videos.selectedVideos.clear();
                    AddCategoriesBinding binding = videos.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.titleText.setText(R.string.random_cat_hint_vid);
                    videos.selectedVideos.clear();
                    videos.setupVideoList(CollectionsKt.emptyList());
                } else {
                    AddCategoriesBinding binding2 = videos.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding2.titleText.setText(R.string.custom_cat_hint_vid);
                    videos.refreshVideoList();
                }
                return;
            }
            case 0: {
                AddCategories categories = (AddCategories) this.callbackTarget;
                int defaultFlag = AddCategories.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(categories, "this$0");
                AppUtils.hideKeyboard(categories);
                AddCategoriesBinding binding = categories.binding;
                // The binding is checked up front and again before each later use. Every failure
                // path throws, so the throw null statements that follow are never reached.
                if (binding != null) {
                    LinearLayout linearLayout = binding.customLayout;
                    Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.customLayout");
                    // customLayout becomes visible only for the custom button. Clearing the group
                    // (-1) hides it, even though the hint below still treats -1 as custom.
                    AppUtils.setVisibleIf(linearLayout, checkedId == R.id.customRadioButton);
                    if (checkedId == R.id.randomRadioButton) {
                        // imageUrls is emptied before refreshImages is called, so the refresh sees
                        // no images.
                        categories.imageUrls.clear();
                        categories.refreshImages();
                        AddCategoriesBinding binding2 = categories.binding;
                        if (binding2 != null) {
                            ((TextView) binding2.hintText).setText(R.string.random_cat_hint);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        AddCategoriesBinding binding3 = categories.binding;
                        if (binding3 != null) {
                            ((TextView) binding3.hintText).setText(R.string.custom_cat_hint);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
    }
}
