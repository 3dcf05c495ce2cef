package app.prefs

import java.io.File
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The suspend form of [FileUtils.uploadFile] for Kotlin callers: downloads [url] into [file] and
 * gives the file, or null on error.
 */
suspend fun uploadFile(url: String?, file: File?): File? =
    suspendCoroutineUninterceptedOrReturn { FileUtils.uploadFile(url, file, it) }
