/*
 * Declares two Retrofit service interfaces and hands out one lazily built instance of each.
 * ScannerMainApi addresses relative paths on the app's own backend, and most of its methods send
 * an accountId query parameter. BaiduVisionApi targets absolute hosts and sends an access_token
 * query parameter, a form map or a caller-supplied URL instead. Callers get proxies through
 * getMainApi and getBaiduApi, which build each proxy on first use under a lock on this object and
 * cache it in a volatile field. Every method returns an RxJava Observable, so no request goes out
 * until it is subscribed.
 */
package app.scanner.api

import app.auth.RequiresLogin
import app.net.ServiceFactory
import com.zalnevan.scanner.module.remote.objects.ScannerAccessToken
import com.zalnevan.scanner.module.remote.objects.ScannerBaiOcrResult
import com.zalnevan.scanner.module.remote.objects.ScannerBaiTransResult
import com.zalnevan.scanner.module.remote.objects.ScannerBannerResult
import com.zalnevan.scanner.module.remote.objects.ScannerCorrectResult
import com.zalnevan.scanner.module.remote.objects.ScannerDocConvertQuery
import com.zalnevan.scanner.module.remote.objects.ScannerDocConvertResult
import com.zalnevan.scanner.module.remote.objects.ScannerFileUploadToken
import com.zalnevan.scanner.module.remote.objects.ScannerGenWordResult
import com.zalnevan.scanner.module.remote.objects.ScannerImageRepairResult
import com.zalnevan.scanner.module.remote.objects.ScannerPaperCleanResult
import com.zalnevan.scanner.module.remote.objects.ScannerQAResult
import com.zalnevan.scanner.module.remote.objects.ScannerRecognizedCurrencyResult
import com.zalnevan.scanner.module.remote.objects.ScannerRecognizedLandmarkResult
import com.zalnevan.scanner.module.remote.objects.ScannerRecognizedResult
import com.zalnevan.scanner.module.remote.objects.ScannerRecognizedWineResult
import com.zalnevan.scanner.module.remote.objects.ScannerScanCountResult
import com.zalnevan.scanner.module.remote.objects.ScannerUploadFileResult
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

object ScannerApi {
    @Volatile
    private var mainApi: ScannerMainApi? = null

    /**
     * Same role for getBaiduApi; both getters lock the same monitor, so the first build of one
     * proxy briefly blocks the first build of the other.
     */
    @Volatile
    private var baiduApi: BaiduVisionApi? = null

    /**
     * Each path starts with a slash, so Retrofit resolves it against the host of the base URL and
     * drops any path segment the base URL carries.
     */
    interface ScannerMainApi {
        @POST("/api/qa")
        fun requestQA(): Observable<ScannerQAResult>

        @POST("/api/operations/banners")
        fun requestBanners(): Observable<ScannerBannerResult>

        @RequiresLogin
        @POST("/api/baidu/token")
        fun requestBaiduToken(@Query("accountId") accountId: String?): Observable<ScannerAccessToken>

        @RequiresLogin
        @POST("/api/doc/str2docx")
        fun convertStringToDocx(@Query("accountId") accountId: String?, @Body body: RequestBody): Observable<ScannerGenWordResult>

        @RequiresLogin
        @POST("/api/ai-count")
        fun requestScanCount(@Query("accountId") accountId: String?, @Body body: RequestBody): Observable<ScannerScanCountResult>

        @RequiresLogin
        @POST("/api/old-photo-fix")
        fun repairOldPhoto(
            @Query("accountId") accountId: String?,
            @Body body: RequestBody
        ): Observable<ScannerImageRepairResult>

        @RequiresLogin
        @Multipart
        @POST("/api/oral-calculation")
        fun correctOralCalculation(
            @Query("accountId") accountId: String?,
            @Part part: MultipartBody.Part
        ): Observable<ScannerCorrectResult>

        @RequiresLogin
        @FormUrlEncoded
        @POST("/api/upload/token")
        fun requestUploadToken(
            @Query("accountId") accountId: String?,
            @FieldMap params: Map<String, String>
        ): Observable<ScannerFileUploadToken>

        /**
         * The two parts go into the multipart body in parameter order, type first and then part.
         */
        @RequiresLogin
        @Multipart
        @POST("/api/upload/file")
        fun uploadFile(
            @Query("accountId") accountId: String?,
            @Part type: MultipartBody.Part,
            @Part part: MultipartBody.Part
        ): Observable<ScannerUploadFileResult>

        @RequiresLogin
        @FormUrlEncoded
        @POST("/api/doc/convert/task/submit")
        fun submitDocConvertTask(
            @Query("accountId") accountId: String?,
            @FieldMap params: Map<String, String>
        ): Observable<ScannerDocConvertResult>

        /**
         * This is the only form endpoint sent without accountId, so anything identifying the task
         * must travel in params.
         */
        @FormUrlEncoded
        @POST("/api/doc/convert/task/query")
        fun queryDocConvertTask(@FieldMap params: Map<String, String>): Observable<ScannerDocConvertQuery>
    }

    interface BaiduVisionApi {
        @PUT
        fun putToUrl(@Url url: String, @HeaderMap params: Map<String, String>, @Body body: RequestBody): Observable<String>

        /**
         * An absolute URL in the annotation replaces the base URL entirely, so these calls reach
         * their host whatever base URL the light service has; the token travels in the query
         * string.
         */
        @POST("https://aip.baidubce.com/rest/2.0/image-classify/v1/animal")
        fun recognizeAnimal(@Query("access_token") token: String, @Body body: RequestBody): Observable<ScannerRecognizedResult>

        @POST("https://aip.baidubce.com/rest/2.0/image-classify/v1/classify/ingredient")
        fun recognizeIngredient(
            @Query("access_token") token: String,
            @Body body: RequestBody
        ): Observable<ScannerRecognizedResult>

        @POST("https://aip.baidubce.com/rest/2.0/image-classify/v1/currency")
        fun recognizeCurrency(@Query("access_token") token: String, @Body body: RequestBody): Observable<ScannerRecognizedCurrencyResult>

        @POST("https://aip.baidubce.com/rest/2.0/image-classify/v2/dish")
        fun recognizeDish(@Query("access_token") token: String, @Body body: RequestBody): Observable<ScannerRecognizedResult>

        @POST("https://aip.baidubce.com/rest/2.0/image-classify/v1/landmark")
        fun recognizeLandmark(@Query("access_token") token: String, @Body body: RequestBody): Observable<ScannerRecognizedLandmarkResult>

        @POST("https://aip.baidubce.com/rest/2.0/ocr/v1/general_basic")
        fun recognizeText(@Query("access_token") token: String, @Body body: RequestBody): Observable<ScannerBaiOcrResult>

        @POST("https://aip.baidubce.com/rest/2.0/image-classify/v2/logo")
        fun recognizeLogo(@Query("access_token") token: String, @Body body: RequestBody): Observable<ScannerRecognizedResult>

        @POST("https://aip.baidubce.com/rest/2.0/image-classify/v1/plant")
        fun recognizePlant(@Query("access_token") token: String, @Body body: RequestBody): Observable<ScannerRecognizedResult>

        @POST("https://aip.baidubce.com/rest/2.0/image-classify/v1/redwine")
        fun recognizeWine(@Query("access_token") token: String, @Body body: RequestBody): Observable<ScannerRecognizedWineResult>

        @POST("https://aip.baidubce.com/rest/2.0/image-classify/v2/advanced_general")
        fun recognizeGeneral(@Query("access_token") token: String, @Body body: RequestBody): Observable<ScannerRecognizedResult>

        @POST("https://aip.baidubce.com/rest/2.0/ocr/v1/remove_handwriting")
        fun removeHandwriting(@Query("access_token") token: String, @Body body: RequestBody): Observable<ScannerPaperCleanResult>

        /**
         * This call targets a different host and has no access_token parameter, so any credentials
         * or signature must already be inside params.
         */
        @FormUrlEncoded
        @POST("https://fanyi-api.baidu.com/api/trans/vip/translate")
        fun translateText(@FieldMap params: Map<String, String>): Observable<ScannerBaiTransResult>
    }

    /**
     * Double-checked locking: the unlocked read returns the cached proxy on most calls. The second
     * read inside synchronized stops two threads that both saw null from each creating a proxy,
     * and also stores the new proxy before it leaves the block.
     */
    fun getMainApi(): ScannerMainApi {
        val localApi = mainApi ?: synchronized(this) {
            mainApi ?: ServiceFactory.createApiService(ScannerMainApi::class.java).also { mainApi = it }
        }
        return localApi
    }

    /**
     * Same locking pattern as getMainApi, but the proxy is built by createLightService rather than
     * createApiService.
     */
    fun getBaiduApi(): BaiduVisionApi {
        val localApi = baiduApi ?: synchronized(this) {
            baiduApi ?: ServiceFactory.createLightService(BaiduVisionApi::class.java).also { baiduApi = it }
        }
        return localApi
    }
}
