/*
 * Downloads a URL to a file on the io scheduler and reports progress as the body is read. The
 * caller's callback sits in a one-slot array that the network interceptor hands to every wrapped
 * response body, so only the latest caller's callback gets progress. writeToFile copies the body
 * in 4096-byte chunks while polling the volatile stop flag that stopDownload sets.
 */
package com.video.fxmaster.network

import android.annotation.SuppressLint
import app.storage.StoragePaths
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit

@SuppressLint("CheckResult")
object DownloadService {

    @Volatile
    private var isDownloadStop = false

    /**
     * An array instead of a plain field, so ProgressResponseBody holds a reference to the slot
     * itself and sees any later change to it.
     */
    private val progressListener = arrayOfNulls<(progress: Long, total: Long, done: Boolean) -> Unit>(
        1
    )

    val okHttpClient: OkHttpClient = OkHttpClient.Builder().apply {
        connectTimeout(20, TimeUnit.SECONDS)
        writeTimeout(20, TimeUnit.SECONDS)
        readTimeout(20, TimeUnit.SECONDS)
        retryOnConnectionFailure(true)
        // Wraps every response body so that reads report download progress
        addNetworkInterceptor { chain ->
            val originalResponse = chain.proceed(chain.request())

            val body = originalResponse.body() ?: return@addNetworkInterceptor originalResponse
            originalResponse.newBuilder()
                .body(ProgressResponseBody(body, progressListener))
                .build()
        }
    }.build()

    fun downloadFile(
        remoteUrl: String,
        file: File,
        progress: ((progress: Long, total: Long, done: Boolean) -> Unit)? = null,
    ): Observable<String> {
        StoragePaths.lastPathSegment(remoteUrl)

        // Replaces any earlier caller's callback, which then gets no more updates even if its
        // download is still running.
        progressListener[0] = progress
        // Cleared when the download starts, so a stop that comes before the response is kept.
        isDownloadStop = false
        return getResponse(remoteUrl)
            .map { response ->
                writeToFile(response, file)
                file.canonicalPath
            }
            .doOnError {
                progressListener[0] = null
            }
    }

    /**
     * 获取 Response
     */
    fun getResponse(url: String): Observable<Response> {
        return Observable.create<Response> { emitter ->
            val request: Request = Request.Builder()
                .url(url)
                .build()
            // execute blocks, which is why the Observable subscribes on Schedulers.io, and an
            // exception it throws inside create reaches the subscriber as an error.
            val response = okHttpClient.newCall(request).execute()
            if (response.isSuccessful && response.body() != null) {
                emitter.onNext(response)
                emitter.onComplete()
            } else {
                // No subscriber receives an unsuccessful response, so it is closed here, and its
                // toString becomes the error message.
                response.close()
                emitter.onError(Throwable(response.toString()))
            }
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Response 写入文件
     */
    @SuppressLint("CheckResult")
    private fun writeToFile(response: Response, file: File) {
        if (!file.exists()) {
            file.parentFile.mkdirs()
        }

        val inputStream = response.body()!!.byteStream()
        val fileOutputStream = try {
            FileOutputStream(file)
        } catch (e: Exception) {
            // Closes the response before rethrowing, so its connection is released when the file
            // cannot be opened.
            response.close()
            throw e
        }
        val buf = ByteArray(4096)
        var len: Int

        try {
            while (true) {
                // Checked before each 4096-byte read. On stop the partial file is deleted and the
                // download ends with an error, so no path is emitted.
                if (isDownloadStop) {
                    throw IOException("Download stopped")
                }
                len = inputStream.read(buf)
                if (len == -1) {
                    break
                }
                fileOutputStream.write(buf, 0, len)
            }
        } catch (e: Exception) {
            // A stop or a failed read leaves no partial file behind, and the error reaches the
            // subscriber.
            file.delete()
            throw e
        } finally {
            // Runs on success, on stop and on failure, so the streams are closed and the callback
            // slot is cleared in every case.
            inputStream.close()
            fileOutputStream.close()
            response.body()!!.close()
            progressListener[0] = null
        }
    }

    /**
     * 停止下载
     */
    fun stopDownload() {
        // Takes effect at writeToFile's next chunk check, and a read already in progress finishes
        // first.
        isDownloadStop = true
        progressListener[0] = null
    }
}
