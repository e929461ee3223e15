package logapi

import app.net.ServiceFactory
import com.dordenia.common.log.service.WKAutoLogCheckResult
import com.dordenia.common.log.service.WKAutoLogUploadStatus
import io.reactivex.Observable
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The log upload service on the app's API base: asks whether the server wants the log, then
 * sends it as multipart (log_id + log).
 */
object LogApiClient {

    interface LogService {
        @FormUrlEncoded
        @POST("/api/log/check")
        fun checkUploadTask(@FieldMap params: Map<String, String>): Observable<WKAutoLogCheckResult>

        @POST("/api/log/upload")
        fun uploadLog(@Body body: MultipartBody): Observable<WKAutoLogUploadStatus>
    }

    private val logService: LogService by lazy { ServiceFactory.createApiService(LogService::class.java) }

    fun getService(): LogService = logService
}
