package callerinfo

import app.viewmodel.tasks.CallerInfoUpdater
import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaCallerInfo
import biz.obretia.fenvelor.viewmodel.CallerIdViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body launched by [CallerIdViewModel.submitCallerInfo]: stores the given caller info
 * through the caller-id repository.
 */
class CallerInfoCoroutine(
    private val model: CallerIdViewModel,
    private val info: ObretiaCallerInfo,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        CallerInfoUpdater(model, info).run()
    }
}
