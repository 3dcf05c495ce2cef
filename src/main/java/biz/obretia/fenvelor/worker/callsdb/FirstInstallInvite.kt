package biz.obretia.fenvelor.worker.callsdb

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.prefs.AppHelper
import app.prefs.DataManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import repository.CallDetailRepo
import repository.ContactCallRepository
import repository.RegisteredContactsRepo

/**
 * Once per install: uploads the frequently called non-users (as CallDetailWork does) as the
 * first-install invite, then sets FIRST_INSTALL_INVITE_SENT so it is not sent again.
 */
class FirstInstallInvite(context: Context, params: WorkerParameters,
                         private val contactCallRepository: ContactCallRepository,
                         private val registeredContactsRepo: RegisteredContactsRepo,
                         private val callDetailRepo: CallDetailRepo,
                         private val dataManager: DataManager) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            try {
                if (!dataManager.isLoggedIn() || dataManager.firstInstallInviteSentFlow.first()) {
                    return@withContext Result.success()
                }
                AppHelper.logEvent("FirstInstallInviteStarted")
                // With nothing to send the flag stays unset, so a later run can still invite.
                val details = CallDetailWork.frequentNonUsers(contactCallRepository, registeredContactsRepo)
                if (details.isEmpty()) {
                    return@withContext Result.success()
                }
                callDetailRepo.saveCallDetails(details)
                if (callDetailRepo.sendCallDetails(details, true)) {
                    dataManager.writeBoolean(DataManager.FIRST_INSTALL_INVITE_SENT, true)
                    Result.success()
                } else {
                    Result.retry()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                Result.retry()
            }
        }
    }
}
