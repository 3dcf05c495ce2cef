package app.viewmodel.tasks

import biz.obretia.fenvelor.viewmodel.HomeViewModel
import extensions.getBlockedNumbers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Reloads the device's blocked numbers (system blocked-numbers provider) into
 * [HomeViewModel.blockedNumbers]; run in the view model's scope after a number is blocked or
 * unblocked, and whenever the blocked list is shown again.
 */
class HomeViewModelDismissJob(
    private val viewModel: HomeViewModel
) : suspend (CoroutineScope) -> Unit {

    constructor(viewModel: HomeViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
        this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        val numbers = withContext(Dispatchers.IO) { getBlockedNumbers() }
        viewModel.blockedNumbers.value = numbers
    }
}
