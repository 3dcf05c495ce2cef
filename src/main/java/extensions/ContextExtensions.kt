package extensions

import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.provider.BlockedNumberContract
import androidx.core.content.ContextCompat
import app.contacts.CallDisplayUtils
import app.context.AppContextHolder
import biz.obretia.fenvelor.data.othermodel.BlockedNumber
import biz.obretia.fenvelor.data.othermodel.phonemodels.SIMAccount

/**
 * Provider helpers of the dialer side: permission checks, cursor reading, the SIM accounts and
 * the system block list.
 */

fun Context.hasPermission(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

/**
 * Runs [callback] once per row of the query. A failing query is printed when [showErrors] is set
 * and otherwise ignored; the cursor is always closed.
 */
fun Context.queryCursor(
    uri: Uri,
    projection: Array<String>,
    selection: String? = null,
    selectionArgs: Array<String>? = null,
    sortOrder: String? = null,
    showErrors: Boolean = false,
    callback: (cursor: Cursor) -> Unit
) {
    try {
        contentResolver.query(uri, projection, selection, selectionArgs, sortOrder)?.use { cursor ->
            while (cursor.moveToNext()) {
                callback(cursor)
            }
        }
    } catch (e: Exception) {
        if (showErrors) {
            e.printStackTrace()
        }
    }
}

fun Context.getSimAccounts(): ArrayList<SIMAccount> = CallDisplayUtils.getSimAccounts(this)

/**
 * The numbers on the system block list. Reading it needs the default dialer role; without it (or
 * on any provider error) the list is empty.
 */
fun Context.getBlockedNumbers(): ArrayList<BlockedNumber> {
    val blockedNumbers = ArrayList<BlockedNumber>()
    val projection = arrayOf(
        BlockedNumberContract.BlockedNumbers.COLUMN_ID,
        BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER,
        BlockedNumberContract.BlockedNumbers.COLUMN_E164_NUMBER
    )
    if (!CallDisplayUtils.isDefaultDialer(this)) {
        return blockedNumbers
    }
    queryCursor(BlockedNumberContract.BlockedNumbers.CONTENT_URI, projection) { cursor ->
        val id = cursor.getLong(0)
        val number = cursor.getStringAt(1)
        // The E.164 column is empty for numbers the system could not normalise.
        val normalizedNumber = cursor.getStringAt(2).ifEmpty { number }
        blockedNumbers.add(BlockedNumber(id, number, normalizedNumber, normalizedNumber.toComparableNumber()))
    }
    return blockedNumbers
}

/** [Context.getBlockedNumbers] of the running application; empty before it has started. */
fun getBlockedNumbers(): ArrayList<BlockedNumber> =
    AppContextHolder.context?.getBlockedNumbers() ?: ArrayList()

/** The last 9 digits of a number, so "+91 98765 43210" and "098765 43210" compare equal. */
fun String.toComparableNumber(): String {
    val digits = filter { it.isDigit() }
    return if (digits.length > 9) digits.substring(digits.length - 9) else digits
}

/** The string at column [index], "" for a null value. */
fun Cursor.getStringAt(index: Int): String = getString(index) ?: ""

/** The string in column [key], "" for a null value or an unknown column. */
fun Cursor.getStringValue(key: String): String {
    val index = getColumnIndex(key)
    return if (index < 0) "" else getString(index) ?: ""
}

/** The int in column [key], 0 for a null value or an unknown column. */
fun Cursor.getIntValue(key: String): Int {
    val index = getColumnIndex(key)
    return if (index < 0) 0 else getInt(index)
}
