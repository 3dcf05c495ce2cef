/*
 * Removes one category through the view model's repository, passing only its category_name rather
 * than the whole object.
 */
package app.viewmodel.tasks

import biz.obretia.fenvelor.data.response.sync.MyctunesCategories
import biz.obretia.fenvelor.viewmodel.HomeViewModel

class CategoryRemover(
    private val viewModel: HomeViewModel,
    private val categories: MyctunesCategories
) {
    suspend fun remove() {
        viewModel.obretiaCategoriesRepository.removeCategory(categories.category_name)
    }
}
