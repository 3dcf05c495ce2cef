/*
 * Runs as a MaterialDialog confirmation callback and deletes the images the adapter has marked as
 * selected on a ViewCategories screen. It maps the selected positions to URLs and removes them
 * from imageUrls. If that would leave no image, it restores the list and shows a toast. Otherwise
 * it deletes the files behind the removed entries, refreshes the images and ends the action mode.
 * It then writes the joined list back to the category through the view model.
 */
package app.category;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.response.sync.MyctunesCategories;
import biz.obretia.fenvelor.ui.activities.categories.ViewCategories;
import biz.obretia.fenvelor.viewmodel.HomeViewModel;

import app.ui.adapter.CategoryImageAdapter;
import app.prefs.AppUtils;
import app.prefs.CacheFileManager;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.view.ActionMode;
import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Deletes the images the user selected in a category.
 * */
public final class DeleteCategoriesAction extends Lambda implements Function1 {
	public final ViewCategories categories;

	public DeleteCategoriesAction(ViewCategories categories) {
		super(1);
		this.categories = categories;
	}

	@Override
	public Object invoke(Object dialog) {
		Intrinsics.checkNotNullParameter((MaterialDialog) dialog, "it");
		ArrayList<String> imagesToRemove = new ArrayList<>();
		CategoryImageAdapter adapter = categories.imageAdapter;
		List<Integer> selectedPositions;
		if (adapter != null) {
			// Each key of the adapter's selectedPositions is a selected index into imageUrls, and
			// the keys are copied into a plain list for contains lookups.
			int size = adapter.selectedPositions.size();
			selectedPositions = new ArrayList<>(size);
			int index = 0;
			for (int i = 0; i < adapter.selectedPositions.size(); i++) {
				selectedPositions.add(adapter.selectedPositions.keyAt(i));
			}
			// Walks imageUrls with a running index and picks a URL when its index is among the
			// selected keys. For example, with URLs a, b, c and keys 0 and 2, imagesToRemove
			// becomes a and c. The negative-index check only fires if the counter overflows past
			// Integer.MAX_VALUE.
			for (String image : categories.imageUrls) {
				int i = index + 1;
				if (index < 0) {
					CollectionsKt.throwIndexOverflow();
					throw null;
				}
				if (selectedPositions.contains(index)) {
					imagesToRemove.add(image);
				}
				index = i;
			}
		}
		// Snapshot taken before removal, so the list can be restored when every image was
		// selected.
		List<String> imageUrlsCopy = CollectionsKt.toMutableList((java.util.Collection<String>) categories.imageUrls);
		// removeAll drops every entry equal to a picked URL, so a URL that appears twice is
		// removed entirely even if only one of its positions was selected.
		categories.imageUrls.removeAll(imagesToRemove);
		if (categories.imageUrls.size() <= 0) {
			AppUtils.showToast(categories, categories.getString(R.string.delete_all_error));
			// The list is empty at this point, so appending the snapshot restores the original
			// entries in their original order.
			categories.imageUrls.addAll(imageUrlsCopy);
		} else {
			MyctunesCategories cat = categories.category;
			// File cleanup is skipped when the screen has no category, but the image list, the
			// action mode and the view model update still go ahead.
			if (cat != null) {
				for (String imagePath : imagesToRemove) {
					// A valid URL points to a cached copy stored in the category's directory under
					// a name built from the trimmed URL, so that cached file is deleted. Any other
					// entry is treated as a local path and deleted directly.
					if (AppUtils.isValidUrl(imagePath)) {
						CacheFileManager fileManager = CacheFileManager.instance;
						String directory = fileManager.getCategoryDirectory(cat.getCategory_name());
						String fileName = fileManager.buildCacheFileName(StringsKt.trim((CharSequence) imagePath).toString());
						File imageFile = new File(directory, fileName);
						fileManager.deleteRecursively(imageFile);
					} else {
						CacheFileManager.instance.deleteRecursively(new File(imagePath));
					}
				}
			}
            categories.updateImages(categories.imageUrls);
            ActionMode refreshCallback = categories.refreshCallback;
            if (refreshCallback != null) {
                refreshCallback.finish();
            }
            cat = categories.category;
            if (cat != null) {
                // Joined with a comma and a space, and a limit of -1 means no truncation, so URLs
                // a and c become "a, c".
                String updatedImages = CollectionsKt.joinToString(categories.imageUrls, ", ", "", "", -1, "...", null);
                cat.setCategory_images(updatedImages);
            }
            // The category is handed to the view model only after its image string has been
            // updated.
            cat = categories.category;
            if (cat != null) {
                ((HomeViewModel) categories.homeViewModelLazy.getValue()).updateCtuneCategory(cat);
            }
        }
		return Unit.INSTANCE;
	}
}
