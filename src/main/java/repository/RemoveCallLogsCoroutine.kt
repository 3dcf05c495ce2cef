/*
 * Deletes call log entries by id in batches, and does nothing without a context, without
 * WRITE_CALL_LOG or with an empty list.
 */
package repository

import android.Manifest
import android.provider.CallLog
import app.context.AppContextHolder
import extensions.hasPermission
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ContactCallRepository.removeFromCallLogs(ids: List<Int>){
    withContext(Dispatchers.IO) {
        val context = AppContextHolder.application ?: return@withContext
        if(context.hasPermission(Manifest.permission.WRITE_CALL_LOG) &&  ids.isNotEmpty()) {
            val uri = CallLog.Calls.CONTENT_URI
            val MAX_IDS_PER_QUERY = 30
            // Splits the ids into groups of 30 with one delete each, so 65 ids give batches of 30,
            // 30 and 5.
            ids.chunked(MAX_IDS_PER_QUERY).forEach { current ->
                val questionMarks = ("?,".repeat(current.size)).trimEnd(',')
                val selection = "${CallLog.Calls._ID} IN ($questionMarks)"
                val selectionArgs = current.map { it.toString() }.toTypedArray()
                context.contentResolver.delete(uri, selection, selectionArgs)
            }
        }
    }
}
