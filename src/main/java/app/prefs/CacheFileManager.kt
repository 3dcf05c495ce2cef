/*
 * Builds and creates folders under the app's private files directory for cached music, video,
 * images, messages and temp files. It also names cache files from URLs, shrinks picked images and
 * moves files between folders. Every folder getter first calls createCacheDirectories, so the path
 * it returns already exists. Paths are the files-directory path joined directly to a string
 * resource, so that resource supplies any separator. All of it depends on
 * AppContextHolder.application: without it, no folders are created and the root path is empty.
 */
package app.prefs

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import app.ads.FileUtil
import app.context.AppContextHolder
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.data.response.sync.Userctunes
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.Compression
import id.zelory.compressor.constraint.FormatConstraint
import id.zelory.compressor.constraint.QualityConstraint
import id.zelory.compressor.constraint.ResolutionConstraint
import id.zelory.compressor.constraint.SizeConstraint
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object CacheFileManager {
    /** The object itself, for the Java callers that read CacheFileManager.instance. */
    @JvmField val instance: CacheFileManager = this
    /**
     * getCategoryDirectory creates the category folder as a side effect; any exception is printed
     * and swallowed.
     */
    fun listCategoryFiles(catergoryName: String) {
        try {
            File(getCategoryDirectory(catergoryName)).listFiles()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the smaller of the original file and its compressed copy, or null when
     * FileUtil.getPath gives no path or any step throws. For example, a 3 MB photo that compresses
     * to 400 KB returns the copy, while a small PNG that grows when re-encoded as JPEG returns the
     * original.
     */
    suspend fun compressImage(context: Context, uri: Uri): File? {
        try {
            createCacheDirectories()
            val path = FileUtil.getPath(uri, false)
            var returnValue: File? = null
            if (path != null) {
                var originalFile: File? = File(path)
                returnValue = originalFile
                // This starts as the original path and is replaced by whatever Compressor.compress
                // returns.
                var compressedFile = File(path)
                // Compressor applies these in order: scale down to fit 1280x720, JPEG at quality
                // 40, then keep lowering quality in steps of 10, up to 10 tries, while the file
                // exceeds 2 MB.
                val compressionConfigurator: Compression.() -> Unit = {
                    constraint(
                        ResolutionConstraint(
                            1280,
                            720
                        )
                    )
                    constraint(QualityConstraint(40))
                    constraint(FormatConstraint(Bitmap.CompressFormat.JPEG))
                    constraint(SizeConstraint((2 * 1024 * 1024).toLong(), 10, 10))
                }
                // Decoding and re-encoding the bitmap blocks, so it runs on the IO dispatcher
                // rather than on the caller's thread.
                compressedFile = withContext(Dispatchers.IO) {
                    Compressor.compress(context, compressedFile, compressionPatch = compressionConfigurator)
                }
                // keep the compressed copy only when it is actually smaller
                if (originalFile!!.length() > compressedFile.length()) {
                    returnValue = compressedFile
                }
            }
            return returnValue
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * mkdirs does nothing for folders that already exist, so this is cheap enough to call before
     * every path lookup.
     */
    fun createCacheDirectories() {
        val context = AppContextHolder.application ?: return

        File(getFilesRootPath() + context.getString(R.string.CompressedTempFiles)).mkdirs()
        File(getFilesRootPath() + context.getString(R.string.MusicCacheDirectory)).mkdirs()
        File(getFilesRootPath() + context.getString(R.string.VideoCacheDirectory)).mkdirs()
        File(getFilesRootPath() + context.getString(R.string.VideoMessageCacheDirectory)).mkdirs()
        File(getFilesRootPath() + context.getString(R.string.VoiceMessageCacheDirectory)).mkdirs()
        File(getFilesRootPath() + context.getString(R.string.ImageCacheDirectory)).mkdirs()
        File(getFilesRootPath() + context.getString(R.string.SocialMediaImageCacheDirectory)).mkdirs()
        File(getFilesRootPath() + context.getString(R.string.MyObretiaCategoryCacheDirectory)).mkdirs()
        File(getFilesRootPath() + context.getString(R.string.TempFolder)).mkdirs()
        File(getFilesRootPath() + context.getString(R.string.CroppedTempFiles)).mkdirs()
        File(getFilesRootPath() + context.getString(R.string.ContentSessionVideos)).mkdirs()
    }

    /**
     * Deletes children before their parent because File.delete fails on a non-empty directory.
     */
    fun deleteRecursively(fileOrDirectory: File) {
        try {
            // listFiles returns null for an unreadable directory; the resulting exception is
            // swallowed, leaving that directory in place.
            if (fileOrDirectory.isDirectory) for (child in fileOrDirectory.listFiles()) deleteRecursively(
                child
            );
            fileOrDirectory.delete()
            // Runs at every level of the recursion, so deleting a cache folder or the whole root
            // recreates the standard folders empty.
            createCacheDirectories()
        } catch (e: Exception) {
        }
    }


    fun getMusicCacheDirectory(): String {
        createCacheDirectories()
        return getFilesRootPath() + AppContextHolder.application?.getString(R.string.MusicCacheDirectory)
    }

    /**
     * Unsplash and Vimeo URLs are named by the hash of the trimmed URL, so the same URL always
     * maps to the same name. The hash can be negative, giving names like -123.jpeg. Other inputs
     * use their last path segment.
     */
    fun buildCacheFileName(imageName: String): String {
        val result: String
        if (imageName.contains("images.unsplash") && imageName.startsWith("http")) {
            result = try {
                imageName.trim().hashCode().toString() + ".jpeg"
            } catch (e: Exception) {
                System.currentTimeMillis().toString() + ".jpeg"
            }
        } else if (imageName.contains("vimeo") && imageName.startsWith("http")) {
            result = try {
                imageName.trim().hashCode().toString() + ".mp4"
            } catch (e: Exception) {
                System.currentTimeMillis().toString() + ".mp4"
            }
        } else {
            result = getFileNameFromUrl(imageName)
        }

        return result
    }


    fun getCategoryDirectory(catergoryName: String): String {
        createCacheDirectories()

        // A name containing '/' produces nested folders; absolutePath drops the trailing slash.
        val file = File(getFilesRootPath() + (AppContextHolder.application?.getString(R.string.MyObretiaCategoryCacheDirectory)) + "/" + catergoryName + "/")
        file.mkdirs()
        return file.absolutePath
    }

    /**
     * returns
     * @param url url
     *
     * @return 1 for audio __ 2 for video __ 3 for image
     */
    fun getMediaType(url: String): Int {
        // Image is tested first, so a URL that matches both image and video yields 3. URLs
        // matching none of the tests also fall back to 3.
        return if (AppUtils.isImageUrl(url)) {
            3
        } else if (AppUtils.isVideoUrl(url)) {
            2
        } else {
            if (AppUtils.isAudioUrl(url)) 1 else 3
        }
    }

    /**
     * fileUrl must be non-null or this throws. Types 1 and 4 share the music folder, and unknown
     * types go to the image folder. Only the path is built, so the file may not exist yet.
     */
    fun getCachedFile(userctunes: Userctunes): File {
        val filename = getFileNameFromUrl(userctunes.fileUrl!!)
        val cacheDirectory: String = when (userctunes.obretia_type) {
            1 -> getMusicCacheDirectory()
            2 -> getVideoCacheDirectory()
            3 -> getImageCacheDirectory()
            4 -> getMusicCacheDirectory()
            else -> getImageCacheDirectory()
        }
        return File(cacheDirectory, filename)
    }

    fun getFileNameFromUrl(fileUrl: String): String {
        // Used only if substring throws.
        var filename = System.currentTimeMillis().toString() + ".file"
        try {
            filename = fileUrl.substring(fileUrl.lastIndexOf('/') + 1)
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
        return filename
    }

    fun getImageCacheDirectory(): String {
        createCacheDirectories()
        return getFilesRootPath() + AppContextHolder.application?.getString(R.string.ImageCacheDirectory)
    }

    /**
     * The log folder is not among the cache folders, so it is created here. A failed createNewFile
     * is only printed, and the File is still returned.
     */
    fun getLogFile(): File {
        val filesRootPath = getFilesRootPath()
        val logFolder = File(filesRootPath, "LogFiles")
        if (!logFolder.exists()) {
            logFolder.mkdirs()
        }
        val file = File(logFolder, "device_log.txt")
        if (!file.exists()) {
            try {
                file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return file
    }

    /**
     * Every line, including the last, gets a trailing newline. On an IOException the text read so
     * far is returned, which is empty if opening failed.
     */
    fun readLogText(): String {
        val file = getLogFile()
        val text = StringBuilder()
        try {
            val br = BufferedReader(FileReader(file))
            var line: String?
            while ((br.readLine().also { line = it }) != null) {
                text.append(line).append('\n')
            }
            br.close()
        } catch (e: IOException) {
            // Error occurred while reading the file
        }
        return text.toString()
    }

    /**
     * When there is no application, this returns an empty string, and callers' paths then consist
     * of the resource part alone.
     */
    fun getFilesRootPath(): String {
        val context = AppContextHolder.application
        return if(context != null) context.filesDir.absolutePath else ""
    }

    fun getTempFolder(): String {
        createCacheDirectories()
        return getFilesRootPath() + AppContextHolder.application?.getString(R.string.TempFolder)
    }

    fun getCroppedTempFolder(): String {
        createCacheDirectories()
        return getFilesRootPath() + AppContextHolder.application?.getString(R.string.CroppedTempFiles)
    }


    /**
     * The authority is the package name plus ".provider". FileProvider throws
     * IllegalArgumentException if no provider with that authority is declared or if the file lies
     * outside its configured paths.
     */
    fun getUriForFile2(context: Context, file: File): Uri {
        return FileProvider.getUriForFile(
            context,
            context.packageName.toString() + ".provider",
            file
        )
    }

    fun getVideoCacheDirectory(): String {
        createCacheDirectories()
        return getFilesRootPath() + AppContextHolder.application?.getString(R.string.VideoCacheDirectory)
    }


    fun getVoiceMessageCacheDirectory(): String {
        createCacheDirectories()
        return getFilesRootPath() + AppContextHolder.application?.getString(R.string.VoiceMessageCacheDirectory)
    }



    fun getVideoMessageCacheDirectory(): String {
        createCacheDirectories()
        return getFilesRootPath() + AppContextHolder.application?.getString(R.string.VideoMessageCacheDirectory)
    }

    /**
     * Copies inputPath/inputFile to outputPath under the same name, then deletes the source. A
     * null inputFile becomes the text "null" in both paths.
     */
    fun moveFile(inputPath: String, inputFile: String?, outputPath: String) {
        createCacheDirectories()
        try {

            //create output directory if it doesn't exist
            val dir = File("$outputPath/")
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val `in` = FileInputStream("$inputPath/$inputFile")
            val out = FileOutputStream("$outputPath/$inputFile")
            // Copies in 1 KB chunks, writing only the bytes each read returned.
            val buffer = ByteArray(1024)
            var read: Int
            while (`in`.read(buffer).also { read = it } != -1) {
                out.write(buffer, 0, read)
            }
            `in`.close()

            // write the output file
            out.flush()
            // The source is deleted only after the output is flushed and closed, so an exception
            // during the copy leaves the source in place.
            out.close()

            // delete the original file
            File("$inputPath/$inputFile").delete()
        } catch (fnfe1: FileNotFoundException) {
        } catch (e: Exception) {
        }
    }

}
