/*
 * Declares the feedback endpoints as a Retrofit interface, each returning an RxJava Observable,
 * and keeps one lazily built instance from ServiceFactory. Images go up as a multipart part.
 * Comment creation and both list calls send their map entries as form fields. The full URLs in the
 * POST annotations are used as they stand, not joined to the factory's base URL.
 */
package app.feedback.network

import app.net.ServiceFactory
import com.zalnevan.feedback.objects.FeedbackCommitResult
import com.zalnevan.feedback.objects.FeedbackContentResult
import com.zalnevan.feedback.objects.FeedbackUploadResult
import io.reactivex.Observable
import okhttp3.MultipartBody
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * 意见反馈接口
 */
interface FeedbackApi {
    /**
     * 上传图片
     */
    @Multipart
    @POST("https://msg.example/api/comment/images")
    fun uploadImages(@Part file: MultipartBody.Part): Observable<FeedbackUploadResult>

    /**
     * 新提交意见
     */
    @FormUrlEncoded
    @POST("https://msg.example/api/comment/create")
    fun createComment(@FieldMap params: Map<String, String>): Observable<FeedbackCommitResult>

    /**
     * 我的意见反馈列表
     */
    @FormUrlEncoded
    @POST("https://msg.example/api/comment/mine")
    fun listMyComments(@FieldMap params: Map<String, String>): Observable<FeedbackContentResult>

    /**
     * 意见反馈列表
     */
    @FormUrlEncoded
    @POST("https://msg.example/api/comment/list")
    fun listComments(@FieldMap params: Map<String, String>): Observable<FeedbackContentResult>

    companion object {
        @Volatile
        private var service: FeedbackApi? = null
        /**
         * 获取服务
         */
        fun getService(): FeedbackApi {
            // Uses double-checked locking. The volatile field lets later calls skip the lock, and
            // the second null check inside synchronized stops two threads from both building a
            // service.
            return service ?: synchronized(this) {
                service ?: ServiceFactory.createApiService(FeedbackApi::class.java).also {
                    service = it
                }
            }
        }
    }
}
