package biz.obretia.fenvelor.worker.callsdb

import android.content.Context
import android.telephony.PhoneNumberUtils
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.prefs.AppHelper
import app.prefs.DataManager
import biz.obretia.fenvelor.data.othermodel.CallDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.CallDetailRepo
import repository.ContactCallRepository
import repository.RegisteredContactsRepo

/**
 * Uploads the numbers called most in the last seven days (from the call log) that are not yet app
 * users. Each successful upload counts up SENT_CALL_DETAIL.
 */
class CallDetailWork(context: Context, params: WorkerParameters,
                     private val contactCallRepository: ContactCallRepository,
                     private val registeredContactsRepo: RegisteredContactsRepo,
                     private val callDetailRepo: CallDetailRepo,
                     private val dataManager: DataManager) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            try {
                if (!dataManager.isLoggedIn()) {
                    return@withContext Result.success()
                }
                AppHelper.logEvent("CallDetailWorkStarted")
                val details = frequentNonUsers(contactCallRepository, registeredContactsRepo)
                if (details.isEmpty()) {
                    return@withContext Result.success()
                }
                callDetailRepo.saveCallDetails(details)
                if (callDetailRepo.sendCallDetails(details, false)) {
                    dataManager.updateCallDetailSentTimes()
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

    companion object {
        /**
         * ContactCallRepository.getFrequentCallDetails without the numbers of registered users.
         * Blocking (call log and database reads): call it off the main thread.
         */
        suspend fun frequentNonUsers(contactCallRepository: ContactCallRepository,
                                     registeredContactsRepo: RegisteredContactsRepo): List<CallDetail> {
            val registered = registeredContactsRepo.getRegistered()
            return contactCallRepository.getFrequentCallDetails().filter { detail ->
                registered.none { PhoneNumberUtils.compare(it.phone, detail.phone) }
            }
        }
    }
}
