/*
 * Turns effect assets into an unpacked, checked directory on disk. The download methods return an
 * Observable that either emits an existing path at once or streams a download through
 * DownloadService, deleting the partial file on error. unzipEffectAsync decrypts the input file
 * into a local zip on the io scheduler, unpacks it into a per-effect cache directory, then calls
 * isEffectComplete, which uses findFileBySuffix and saveFrameAtTime to find the videos and create
 * missing thumbnails. Errors remove the unpack directory, and every termination deletes the input
 * file and the local zip. initDefaultEffect seeds one bundled effect through this same unzip path.
 */
package app.effect.cache

import com.blankj.utilcode.util.ResourceUtils
import io.reactivex.plugins.RxJavaPlugins
import app.prefs.AppConfig
import app.sdk.util.SdkHelper
import app.storage.StoragePaths
import com.video.fxmaster.models.data.EffectInfo
import com.video.fxmaster.network.DownloadService

/**
 * Download, disk cache, zip decryption and extraction, and thumbnail extraction
 * for effect assets.
 */
object EffectFileManager {

    /**
     * Runs once, on first access to the object, and replaces the process-wide RxJava error
     * handler. Errors that reach it, such as those from a subscribe() with no error consumer, are
     * printed instead of getting RxJava's default handling.
     */
    init {
        // Print errors that reach the shared error handler.
        RxJavaPlugins.setErrorHandler(ErrorPrinter)
    }

    /** Prints the stack trace of each error it receives. */
    private object ErrorPrinter : io.reactivex.functions.Consumer<Throwable> {
        override fun accept(t: Throwable) { t.printStackTrace() }
    }

    /** Accepts names whose part before the first dot ends with [suffix]. */
    private class BaseNameFilter(private val suffix: String) : java.io.FilenameFilter {
        /**
         * Keeps only the part before the first dot. For example, "x_guide.mp4" gives "x_guide" and
         * matches "_guide", while "x_source_step2.mp4" gives "x_source_step2" and does not match
         * "_source". That is why a search for "_source" never returns the step-2 video.
         */
        override fun accept(dir: java.io.File?, name: String): Boolean {
            var base = name
            val dot = base.indexOf(".")
            if (dot != -1) base = base.substring(0, dot)
            return base.endsWith(suffix)
        }
    }

    @JvmStatic
    fun downloadEffectZip(
        info: EffectInfo,
        onProgress: (bytesRead: Long, contentLength: Long, done: Boolean) -> Unit
    ): io.reactivex.Observable<String> {
        // Checks two copies: one in the cache directory and one in the files directory. If either
        // exists, the cache path is emitted, even when only the files copy is present.
        val fileName = "${info.effectName}.zip"
        val cachePath = StoragePaths.cacheFile(fileName)
        val localPath = StoragePaths.filesFile(fileName)
        val targetFile = java.io.File(localPath)
        val existingFile = java.io.File(cachePath)

        return if (existingFile.exists() || targetFile.exists()) {
            io.reactivex.Observable.create(ExistingPathEmitter(cachePath))
        } else {
            // The download writes to the cache copy, and an error deletes that partly written
            // file.
            DownloadService.downloadFile(info.remoteSourceUrl, existingFile, onProgress)
                .doOnError(ZipFileDeleteOnError(existingFile))
                .doOnDispose(DownloadStopAction)
        }
    }

    /**
     * Emits the known path once and completes, so callers get the same Observable shape whether or
     * not a download happened.
     */
    private class ExistingPathEmitter(private val path: String) : io.reactivex.ObservableOnSubscribe<String> {
        override fun subscribe(emitter: io.reactivex.ObservableEmitter<String>) {
            emitter.onNext(path)
            emitter.onComplete()
        }
    }

    private class ZipFileDeleteOnError(private val file: java.io.File) : io.reactivex.functions.Consumer<Throwable> {
        override fun accept(t: Throwable) { file.delete() }
    }

    private object DownloadStopAction : io.reactivex.functions.Action {
        override fun run() { DownloadService.stopDownload() }
    }

    @JvmStatic
    fun downloadGuideVideo(
        info: EffectInfo,
        onProgress: (bytesRead: Long, contentLength: Long, done: Boolean) -> Unit
    ): io.reactivex.Observable<String> {
        // The guide is placed inside the effect's unpack directory. So a guide already there, from
        // the zip or from initDefaultEffect, is reused instead of downloaded.
        val guideVideoName = "${info.effectName}_guide.mp4"
        val guideVideoPath = getEffectBasePath(info.effectName) + guideVideoName
        val targetFile = java.io.File(guideVideoPath)

        return if (targetFile.exists()) {
            io.reactivex.Observable.create(GuidePathEmitter(guideVideoPath))
        } else {
            DownloadService.downloadFile(info.remoteGuideUrl, targetFile, onProgress)
                .doOnError(GuideFileDeleteOnError(targetFile))
                .doOnDispose(GuideDownloadStopAction)
        }
    }

    private class GuidePathEmitter(private val path: String) : io.reactivex.ObservableOnSubscribe<String> {
        override fun subscribe(emitter: io.reactivex.ObservableEmitter<String>) {
            emitter.onNext(path)
            emitter.onComplete()
        }
    }

    private class GuideFileDeleteOnError(private val file: java.io.File) : io.reactivex.functions.Consumer<Throwable> {
        override fun accept(t: Throwable) { file.delete() }
    }

    private object GuideDownloadStopAction : io.reactivex.functions.Action {
        override fun run() { DownloadService.stopDownload() }
    }

    @JvmStatic
    fun getVideoDuration(guideVideoPath: String): Long {
        // Returns the duration metadata in milliseconds. The retriever is released in the finally
        // block, whether or not reading succeeds.
        val mmr = android.media.MediaMetadataRetriever()
        try {
            mmr.setDataSource(guideVideoPath)
            val duration = mmr.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION)
            return duration.toLong()
        } finally {
            mmr.release()
        }
    }

    /**
     * Decrypts and unpacks the effect zip on the io scheduler and emits the
     * unpacked directory path.
     */
    @JvmStatic
    fun unzipEffectAsync(zipUrl: String, effectInfo: EffectInfo): io.reactivex.Observable<String> {
        // The unpack target is cache/<effectName>, and the decrypted zip is
        // files/<effectName>.zip. zipUrl is read as a local file path, not fetched.
        val destinationFullPath = StoragePaths.cacheFile(effectInfo.effectName)
        val destinationFileName = "${effectInfo.effectName}.zip"
        val destinationFileLocalPath =
            StoragePaths.filesFile(destinationFileName)
        val destinationFileLocal = java.io.File(destinationFileLocalPath)

        val onSubscribe = EffectUnzipOnSubscribe(
            zipFile = destinationFileLocal,
            fileUrl = zipUrl,
            zipPath = destinationFileLocalPath,
            cachePath = destinationFullPath,
            effectInfo = effectInfo
        )
        // On error the partly unpacked directory is removed. doFinally then runs on completion,
        // error or disposal, so after any run neither the encrypted input nor the local zip
        // remains.
        return io.reactivex.Observable
            .create(onSubscribe)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .doOnError(DirectoryDeleter(destinationFullPath))
            .doFinally(FileCleanupAction(zipUrl, destinationFileLocal))
    }

    /** decrypt + unzip + completeness check, moved off the main thread. */
    private class EffectUnzipOnSubscribe(
        private val zipFile: java.io.File,
        private val fileUrl: String,
        private val zipPath: String,
        private val cachePath: String,
        private val effectInfo: EffectInfo
    ) : io.reactivex.ObservableOnSubscribe<String> {
        /**
         * When the local zip already exists, decryption is skipped and that zip is unpacked as it
         * is.
         */
        override fun subscribe(emitter: io.reactivex.ObservableEmitter<String>) {
            // Decrypt into the local zip only when it is not there yet.
            if (!zipFile.exists()) {
                val cryptor = org.cryptonode.jncryptor.AES256JNCryptor()
                // The whole encrypted file is read into memory, and the decrypted result is held
                // in memory as well.
                val fileCipherData = java.io.File(fileUrl).readBytes()
                val pwd = "ZIP_PASSWORD_PLACEHOLDER".toCharArray()
                checkNotNull(fileCipherData) { "Ciphertext cannot be null." }
                checkNotNull(pwd) { "Password cannot be null." }
                require(pwd.isNotEmpty()) { "Password cannot be empty." }
                require(fileCipherData.isNotEmpty()) {
                    "Data must be at least one byte long to read version number."
                }
                // The first byte selects the ciphertext format. Only 2 and 3 are accepted; any
                // other value throws (decryptData parses the v2/v3 ciphertext and checks the HMAC).
                val bytesToWrite: ByteArray = cryptor.decryptData(fileCipherData, pwd)
                // zipPath names the same file as zipFile, so a later subscription with the same
                // effect name would skip decryption while this zip still exists.
                val fos = java.io.FileOutputStream(java.io.File(zipPath))
                fos.write(bytesToWrite)
                fos.flush()
                fos.close()
            }

            // Unpack into cache dir.
            val buffer = ByteArray(1024)
            val tgtZipFile = java.io.File(zipPath)
            val zis = java.util.zip.ZipInputStream(java.io.FileInputStream(tgtZipFile))
            // This canonical base path is the reference for the containment check on each entry.
            val basePath = java.io.File(cachePath).canonicalPath
            // The streams are closed on every exit, a rejected entry or a failed read included.
            try {
                var ze = zis.nextEntry
                while (ze != null) {
                    val fileName = ze.name
                    // Reject entries that would land outside the target directory.
                    val entryPath = java.io.File(cachePath + java.io.File.separator + fileName).canonicalPath
                    // Appending the separator stops a sibling such as "cache/rain2" from passing
                    // as inside "cache/rain". An entry like "../x" fails the check and throws, and
                    // the thrown error then triggers the directory cleanup.
                    if (entryPath != basePath && !entryPath.startsWith(basePath + java.io.File.separator)) {
                        throw java.io.IOException("Zip entry outside target directory: $fileName")
                    }
                    if (ze.isDirectory) {
                        // Directory entry names end in "/", so the last character is dropped
                        // before mkdirs.
                        val subDirName = fileName.substring(0, fileName.length - 1)
                        java.io.File(cachePath + java.io.File.separator + subDirName).mkdirs()
                    } else {
                        val fullFile = java.io.File(cachePath + java.io.File.separator + fileName)
                        // Parent directories are created here because a zip may list a file
                        // without listing its directories first.
                        if (!fullFile.exists()) {
                            fullFile.parentFile.mkdirs()
                            fullFile.createNewFile()
                        }
                        // FileOutputStream truncates the file, so a file left from an earlier
                        // unpack is overwritten, not appended to.
                        val fos = java.io.FileOutputStream(fullFile)
                        try {
                            var len = zis.read(buffer)
                            while (len != -1) {
                                fos.write(buffer, 0, len)
                                fos.flush()
                                len = zis.read(buffer)
                            }
                        } finally {
                            fos.close()
                        }
                    }
                    ze = zis.nextEntry
                }
            } finally {
                zis.close()
            }

            // Verify the extracted effect has its required files.
            val isEffectValidate = isEffectComplete(
                effectInfo.effectName,
                cachePath,
                effectInfo.needCombine
            )
            // A missing required file turns into an error, which sends the run through
            // DirectoryDeleter like any other failure.
            if (!isEffectValidate) {
                throw java.io.FileNotFoundException("source file not found")
            }
            // Emits the unpack directory, not the zip path.
            emitter.onNext(cachePath)
            emitter.onComplete()
        }
    }

    /** Clean up partially-unzipped dir when unzipEffectAsync errors. */
    private class DirectoryDeleter(private val path: String) : io.reactivex.functions.Consumer<Throwable> {
        override fun accept(e: Throwable) {
            val directory = java.io.File(path)
            var allDeleted = true
            // walkBottomUp visits children before their parent, so each directory is already empty
            // when its own delete is tried. Nothing is rethrown here, and the original error still
            // reaches downstream.
            directory.walkBottomUp().forEach { file ->
                if (!file.delete() && file.exists()) {
                    allDeleted = false
                }
            }
            allDeleted
        }
    }

    /** Delete the downloaded file and the local zip. */
    private class FileCleanupAction(private val path: String, private val file: java.io.File) :
        io.reactivex.functions.Action {
        override fun run() {
            // path is the encrypted input file passed as zipUrl, and file is the decrypted local
            // zip.
            java.io.File(path).delete()
            file.delete()
        }
    }

    /**
     * Checks a decompressed effect directory for its guide and source videos and
     * its gesture thumbnail, saving the thumbnail from the guide video when it is
     * missing. Effects with [needCombine] set also need the step-2 source video
     * and the step-2 gesture thumbnail, the latter taken from the guide video just
     * past the source video's duration.
     */
    @JvmStatic
    fun isEffectComplete(effectName: String, filePath: String, needCombine: Int): Boolean {
        // Checks happen in a fixed order: guide, source, then gesture thumbnail, then the step-2
        // pair. The first missing item returns false. A missing thumbnail counts as present only
        // if a frame could be saved from the guide video.
        val guidePath = findFileBySuffix(filePath, "_guide")
        if (guidePath != null) {
            val sourceMP4 = findFileBySuffix(filePath, "_source")
            if (sourceMP4 != null) {
                val gesture = findFileBySuffix(filePath, "_gesture")
                if (gesture != null
                    || saveFrameAtTime(
                        guidePath,
                        buildPngPath(effectName, filePath, "_gesture"),
                        0L
                    )
                ) {
                    // Only 0 ends the check here. Any other value also requires the step-2 source
                    // video and its thumbnail.
                    if (needCombine == 0) {
                        return true
                    } else {
                        val sourceMP4_step2 = findFileBySuffix(filePath, "_source_step2")
                        if (sourceMP4_step2 != null) {
                            val gesture2 = findFileBySuffix(filePath, "_gesture_step2")
                            return gesture2 != null
                                    || saveFrameAtTime(
                                guidePath,
                                buildPngPath(
                                    effectName,
                                    filePath,
                                    "_gesture_step2"
                                ),
                                getVideoDuration(sourceMP4) + 1L
                            )
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * For example, ("rain", "/c/rain", "_gesture") gives "/c/rain/rain_gesture.png". Its base name
     * ends in "_gesture", so findFileBySuffix finds it on the next check.
     */
    fun buildPngPath(effectName: String, filePath: String, fileType: String): String =
        "$filePath/$effectName$fileType.png"

    /** Returns the first file inside [dest] whose base-name ends with [suffix] or null. */
    @JvmStatic
    fun findFileBySuffix(dest: String, suffix: String): String? {
        // A missing path or a plain file gives null. File.list makes no order promise, so when
        // several names match, which one is returned is not fixed.
        val destFile = java.io.File(dest)
        if (destFile.isDirectory) {
            val files = destFile.list(BaseNameFilter(suffix))
            if (files!!.isNotEmpty()) {
                return destFile.absolutePath + "/" + files[0]
            }
        }
        return null
    }

    /**
     * The trailing slash lets callers append a file name directly, as downloadGuideVideo does.
     */
    @JvmStatic
    fun getEffectBasePath(effectName: String): String =
        StoragePaths.cacheFile("$effectName/")

    /** Extract a still frame from [fileUrl] and write it as a PNG to [dest]. */
    @JvmStatic
    fun saveFrameAtTime(fileUrl: String, dest: String, time_in_milliseconds: Long): Boolean {
        val mediaMetadataRetriever = android.media.MediaMetadataRetriever()
        mediaMetadataRetriever.setDataSource(fileUrl)
        // The caller passes milliseconds, while getFrameAtTime takes microseconds, hence the
        // factor of 1000.
        val frameBitmap = mediaMetadataRetriever.getFrameAtTime(time_in_milliseconds * 1000)
        if (frameBitmap != null) {
            val bitmapFile = java.io.File(dest)
            // createNewFile does nothing if the file exists, and the stream then overwrites it.
            // The quality value 100 has no effect on PNG, which is lossless.
            bitmapFile.createNewFile()
            val bitmapStream = java.io.FileOutputStream(bitmapFile)
            frameBitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, bitmapStream)
            bitmapStream.flush()
            bitmapStream.close()
            mediaMetadataRetriever.release()
            return true
        }
        mediaMetadataRetriever.release()
        // A null frame means no image could be taken at that time, and isEffectComplete then
        // treats the thumbnail as missing.
        return false
    }

    /**
     * Copies the bundled default effect and its guide video from assets into the
     * cache and unpacks it, run through [SdkHelper.executeOnce] under the key
     * "initDefaultTemplate".
     */
    @JvmStatic
    fun initDefaultEffect(context: android.content.Context) {
        SdkHelper.executeOnce(
            AppConfig,
            "initDefaultTemplate",
            DefaultEffectInitializer(context)
        )
    }

    /** Seeds the default effect from the bundled assets. */
    private class DefaultEffectInitializer(
        private val context: android.content.Context
    ) : () -> Unit {
        override fun invoke() {
            // The unpack directory is created before the guide video is copied into it. The
            // bundled zip goes to the cache and becomes the encrypted input for unzipEffectAsync.
            val destinationFolder = getEffectBasePath("raincontrolan200605")
            val fileCache = StoragePaths.cacheFile("raincontrolan200605.zip")
            java.io.File(destinationFolder).mkdirs()
            val effectInfo = EffectInfo(
                effectName = "raincontrolan200605"
            )

            val guideVideoName = "${effectInfo.effectName}_guide.mp4"
            val guideVideoPath = getEffectBasePath(effectInfo.effectName) + guideVideoName

            ResourceUtils.copyFileFromAssets("defaultEffect/raincontrol.zip", fileCache)
            ResourceUtils.copyFileFromAssets("defaultEffect/raincontrolan200605_guide.mp4", guideVideoPath)

            // Subscribe so the unpacking actually runs.
            unzipEffectAsync(fileCache, effectInfo).subscribe()
        }
    }
}
