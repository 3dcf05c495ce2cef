/*
 * Resolves a Uri to a filesystem path string, and turns an image-picker result into paths of
 * compressed cache files. getPath chooses a route by scheme. Content Uris are resolved through
 * UriToFileCopier and file Uris yield their own path. Document Uris from the media, downloads or
 * external-storage providers become either a MediaStore query through getDataColumn or a path
 * under the external storage directory. getDataColumn needs AppContextHolder.application to be
 * set. getImageUrisFromResult handles both a single data Uri and a ClipData selection, passing
 * each Uri through CacheFileManager.compressImage.
 */
package app.ads

import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import app.context.AppContextHolder
import app.prefs.AppUtils
import app.prefs.CacheFileManager
import java.io.File
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

object FileUtil {
    /**
     * Queries uri with no projection, no selection args and default sort order, then returns the
     * _data column of the first row. An unset application, a null cursor or an empty cursor leaves
     * the result null.
     */
    fun getDataColumn(uri: Uri, PARAM_SELECTION: String?): String? {
        var path: String? = null
        var cursor: Cursor? = null
        val PARAM_PROJECTION: Array<String>? = null
        var PARAM_SELECTION_ARGS: Array<String>? = null
        PARAM_SELECTION_ARGS = null
        val application = AppContextHolder.application
        if (application != null) {
            cursor = application.getContentResolver().query(
                uri,
                PARAM_PROJECTION,
                PARAM_SELECTION,
                PARAM_SELECTION_ARGS,
                null
            )
        }
        if (cursor != null && cursor.moveToFirst()) {
            if (uri === MediaStore.Images.Media.EXTERNAL_CONTENT_URI) {
                path = cursor.getString(cursor.getColumnIndex("_data"))
            } else if (uri === MediaStore.Audio.Media.EXTERNAL_CONTENT_URI) {
                path = cursor.getString(cursor.getColumnIndex("_data"))
            } else if (uri === MediaStore.Video.Media.EXTERNAL_CONTENT_URI) {
                path = cursor.getString(cursor.getColumnIndex("_data"))
            } else {
                path = cursor.getString(cursor.getColumnIndex("_data"))
            }
        }
        return path
    }

    /**
     * Returns null for a null Uri and for a scheme it does not recognise. It also returns null for
     * a document Uri whose authority or id format is not one of those handled below.
     */
    suspend fun getPath(uri: Uri?, isUseFileName: Boolean): String? {
        var filePath: String? = null
        if (uri == null) {
            return null
        }

        // 如果是 ContentProvider 的 URI
        val scheme = uri.scheme
        if ("content".equals(scheme, ignoreCase = true)) {
            // ContentProvider 的 URI
            filePath = withContext(Dispatchers.IO) {
                // Content URIs are handed to UriToFileCopier inside withContext(Dispatchers.IO), so
                // getPath suspends until it returns.
                UriToFileCopier(uri, isUseFileName, null).invokeSuspend(Unit) as String?
            }
        } else if ("file".equals(scheme, ignoreCase = true)) {
            // file:///开头的uri
            filePath = uri.path
        } else if (AppContextHolder.application?.let {
                DocumentsContract.isDocumentUri(
                    it,
                    uri
                )
            } == true) {
            // URI的对象是DocumentProvider的话，返回path
            val documentId = DocumentsContract.getDocumentId(uri)
            val authority: String? = uri.getAuthority()
            val MEDIA_AUTHORITY = "com.android.providers.media.documents"
            val DOWNLOADS_AUTHORITY = "com.android.providers.downloads.documents"
            val EXTERNAL_STORAGE_AUTHORITY = "com.android.externalstorage.documents"
            if (MEDIA_AUTHORITY == authority) {
                // Media document ids have the form type:id. For example, image:42 selects the
                // images table with the selection _id = 42. Any type other than video or audio
                // falls back to the images table.
                val split = documentId.split(":").toTypedArray()
                if (split.size == 2) {
                    val type = split[0]
                    val id = split[1]
                    var mediaContentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    if ("image" == type) {
                        mediaContentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    } else if ("video" == type) {
                        mediaContentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    } else if ("audio" == type) {
                        mediaContentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    }
                    val selection = "_id = $id"
                    filePath = getDataColumn(mediaContentUri, selection)
                }
            } else if (DOWNLOADS_AUTHORITY == authority) {
                // The downloads document id is parsed as a number and appended to the public
                // downloads Uri, so id 17 becomes its child 17. A non-numeric id makes toLong
                // throw out of getPath.
                val contentUri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"),
                    documentId.toLong()
                )
                filePath = getDataColumn(contentUri, null)
            } else if (EXTERNAL_STORAGE_AUTHORITY == authority) {
                // External storage ids look like primary:DCIM/a.jpg, which becomes the external
                // storage directory plus /DCIM/a.jpg. Volumes other than primary leave the path
                // null.
                val split = documentId.split(":").toTypedArray()
                if (split.size == 2) {
                    val type = split[0]
                    val realPath = split[1]
                    if ("primary".equals(type, ignoreCase = true)) {
                        @Suppress("DEPRECATION")
                        filePath =
                            Environment.getExternalStorageDirectory().toString() + "/" + realPath
                    }
                }
            }
        }
        return filePath
    }

    /**
     * Exceptions are caught and printed, and any paths collected before the failure are still
     * returned.
     */
    suspend fun getImageUrisFromResult(mContext: Context, result: Intent?): MutableList<String> {
        var images: MutableList<String> = java.util.ArrayList()
        try {
            if (result != null) {
                val returnUri = result.data
                // A single pick arrives as result.data with no ClipData. A compressImage result of
                // null adds nothing to the list.
                if (result.clipData == null && returnUri != null) {
                    AppUtils.log("FileUtilKt : Single Image Found")
                    val cacheFile: File? =
                        CacheFileManager.compressImage(mContext, returnUri)
                    cacheFile?.let { images.add(it.absolutePath) }
                    return images
                }
                // cout ends up as the last ClipData index, so three items give cout 2 and the loop
                // visits 0, 1 and 2. A missing or empty ClipData gives cout 0, where the lookup
                // for index 0 finds no item and the list stays empty.
                var cout = if (result.clipData == null) 0 else result.clipData!!.itemCount
                AppUtils.log("FileUtilKt : Multiple Image Found - total $cout")
                if (cout > 0) {
                    cout--
                }
                if (cout >= 0) {
                    for (i in 0..cout) {
                        result.clipData?.getItemAt(i)?.uri?.let {
                            val cacheFilex: File? =
                                CacheFileManager.compressImage(mContext, it)
                            cacheFilex?.let { file -> images.add(file.absolutePath) }
                        }
                        if (i == cout) break
                    }
                    return images
                } else {
                    return images
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return images
    }
}
