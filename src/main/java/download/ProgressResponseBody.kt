/*
 * Wraps a ResponseBody so that reads through source() pass through a ForwardingSource that counts
 * bytes, while length and content type come straight from the wrapped body. The buffered source is
 * built on first use and then reused, so every read shares one buffer and one counter.
 */
package download

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer
import java.io.IOException

/**
 * 进度响应体类，包装原始ResponseBody并统计已读取的字节数
 */
internal class ProgressResponseBody(private val responseBody: ResponseBody) : ResponseBody() {
    private var bufferedSource: BufferedSource? = null

    /**
     * 获取缓冲数据源，添加字节统计功能
     */
    override fun source(): BufferedSource {
        // Each call must return the same instance. A fresh wrapper would lose bytes already
        // buffered in the previous one and restart the count.
        if (bufferedSource == null) {
            bufferedSource = wrapSource(responseBody.source()).buffer()
        }
        return bufferedSource!!
    }

    /**
     * 包装数据源，添加字节统计
     */
    private fun wrapSource(source: Source): Source {
        return ProgressSource(source)
    }

    /**
     * 获取内容长度
     */
    override fun contentLength(): Long {
        // This keeps OkHttp's convention of returning -1 when the length is unknown.
        return responseBody.contentLength()
    }

    /**
     * 获取内容类型
     */
    override fun contentType(): MediaType? {
        return responseBody.contentType()
    }

    /**
     * 进度数据源，统计已读取字节数
     */
    private class ProgressSource(source: Source) : ForwardingSource(source) {
        /**
         * The count accumulates across reads. For example, reads returning 8192 and then 500 leave
         * 8692.
         */
        private var totalBytesRead: Long = 0 // 已读取的总字节数

        @Throws(IOException::class)
        override fun read(sink: Buffer, byteCount: Long): Long {
            val bytesRead = super.read(sink, byteCount)
            // A return of -1 marks an exhausted source, and it is skipped so the total never
            // decreases.
            if (bytesRead != -1L) {
                totalBytesRead += bytesRead
            }
            return bytesRead
        }
    }
}
