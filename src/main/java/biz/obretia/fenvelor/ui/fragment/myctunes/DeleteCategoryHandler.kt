package biz.obretia.fenvelor.ui.fragment.myctunes

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import app.prefs.AppUtils
import biz.obretia.fenvelor.R
import kotlinx.coroutines.launch

/**
 * Positive button of the delete-category dialog: removes the selected category and its files
 * (ObretiaCategoriesRepo.removeCategory); the list refreshes through the categories LiveData.
 */
class DeleteCategoryHandler(private val fragment: MyObretiaChoose) : (DialogInterface) -> Unit {

    override fun invoke(dialog: DialogInterface) {
        dialog.dismiss()
        val category = fragment.selectedCategory ?: return
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch {
            viewModel.obretiaCategoriesRepository.removeCategory(category.category_name)
        }
        fragment.selectedCategory = null
        fragment.context?.let { AppUtils.showToast(it, it.getString(R.string.delete_success, category.category_name)) }
    }
}
