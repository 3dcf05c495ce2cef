package biz.obretia.fenvelor.ui.fragment.myctunes

import android.content.Intent
import app.sheets.CategoryBottomSheet
import biz.obretia.fenvelor.ui.activities.categories.AddCategories
import biz.obretia.fenvelor.ui.activities.categories.AddCategoriesVideos

/** Opens the screen that creates the kind of category picked in the add sheet. */
class AddCategoryListener(private val fragment: MyObretiaChoose) : CategoryBottomSheet.CategoryListener {

    override fun onCategoryChosen(choice: CategoryBottomSheet.CategoryChoice) {
        val context = fragment.context ?: return
        val screen = if (choice is CategoryBottomSheet.CategoryChoice.VideoChoice) {
            AddCategoriesVideos::class.java
        } else {
            AddCategories::class.java
        }
        fragment.startActivity(Intent(context, screen))
    }
}
