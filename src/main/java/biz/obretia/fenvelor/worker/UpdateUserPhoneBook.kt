package biz.obretia.fenvelor.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.prefs.AppHelper
import app.prefs.DataManager
import prefs.ThemeSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.CallerIDRepo
import repository.ContactCallRepository

/**
 * Uploads the user's phone book (device contacts, one entry per number) as a JSON list through
 * CallerIDRepo.updateUserPhonebook. Enqueued as unique work "user_phone_book_upload_worker".
 */
class UpdateUserPhoneBook(context: Context, params: WorkerParameters,
                          private val callerIDRepo: CallerIDRepo,
                          settings: ThemeSettings,
                          private val dataManager: DataManager) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            try {
                if (!dataManager.isLoggedIn()) {
                    return@withContext Result.success()
                }
                AppHelper.logEvent("UpdateUserPhoneBookStarted")
                // Without the contacts permission the list is empty and nothing is uploaded.
                val contacts = ContactCallRepository(ContactCallRepository.MyContactsDataSource(dataManager))
                    .fetchContactsWithDetails("")
                if (contacts.isEmpty()) {
                    return@withContext Result.success()
                }
                val phonebook = contacts.map { mapOf("name" to it.name, "phone" to it.phoneNumbers.firstOrNull().orEmpty()) }
                if (callerIDRepo.updateUserPhonebook(dataManager.gson.toJson(phonebook))) Result.success() else Result.retry()
            } catch (e: Throwable) {
                e.printStackTrace()
                Result.retry()
            }
        }
    }
}
