/*
 * Wraps a response body so that each read passes running bytes, total length and completion to the
 * callback in the shared slot.
 */
package com.video.fxmaster.network

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio
import okio.Source

class ProgressResponseBody(
    private val responseBody: ResponseBody,
    private val progressListener: Array<((progress: Long, total: Long, done: Boolean) -> Unit)?>,
) : ResponseBody() {

    /**
     * Lazy, so every source() call returns one buffer over one running count.
     */
    private val bufferedSource by lazy { Okio.buffer(source(responseBody.source())) }
    override fun contentLength(): Long {
        return responseBody.contentLength()
    }

    override fun contentType(): MediaType? {
        return responseBody.contentType()
    }

    override fun source(): BufferedSource {
        return bufferedSource
    }

    private fun source(source: Source): Source {
        return object : ForwardingSource(source) {
            var totalBytesRead = 0L

            override fun read(sink: Buffer, byteCount: Long): Long {
                val bytesRead = super.read(sink, byteCount)
                // End of stream adds nothing. For example, reads of 4096 and then 904 bytes with a
                // length of 5000 report 4096 and then 5000, and the final -1 read reports 5000
                // with done true.
                totalBytesRead += if (bytesRead != -1L) bytesRead else 0
                progressListener[0]?.invoke(
                    totalBytesRead, responseBody.contentLength(), bytesRead == -1L
                )
                return bytesRead
            }
        }
    }
}
