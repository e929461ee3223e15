/*
 * Declares the form-encoded POST endpoints for creating, prepaying and querying orders, each
 * sending a string field map and returning an RxJava Observable. Callers get one shared
 * implementation through getService, which builds it with ServiceFactory on first use and reuses
 * it afterwards.
 */
package app.payment

import app.annotation.Secure
import app.net.ServiceFactory
import com.zalnevan.pay.objects.JBPayOrder
import com.zalnevan.pay.objects.JBPrepayInfo
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PayService {

    companion object {

        /**
         * 创建商品支付接口
         */
        const val CREATE_ORDER_PATH = "/api/vip/order/create"

        /**
         * 商品支付接口
         */
        const val PREPAY_ORDER_PATH = "/api/vip/order/prepay"

        /**
         * 查询商品支付接口
         */
        const val ORDER_INFO_PATH = "/api/vip/order/info"

        /**
         * Volatile so that a thread reading this field outside the lock sees a fully published
         * instance written by another thread.
         */
        @Volatile
        private var service: PayService? = null

        fun getService() : PayService {
            // Double-checked locking: once the service is built, the unlocked read skips
            // synchronization. The second read inside the lock stops two racing threads from each
            // creating a service.
            var instance = service
            if (instance == null) {
                synchronized(this) {
                    instance = service
                    if (instance == null) {
                        instance = ServiceFactory.createApiService(PayService::class.java)
                        service = instance
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * 商品支付接口类
     */
    @Secure
    @FormUrlEncoded
    @POST(CREATE_ORDER_PATH)
    fun createOrder(@FieldMap params: Map<String, String>): Observable<JBPayOrder>

    /**
     * 查询商品支付接口类
     */
    @Secure
    @FormUrlEncoded
    @POST(ORDER_INFO_PATH)
    fun queryOrder(@FieldMap params: Map<String, String>): Observable<JBPayOrder>

    /**
     * 商品支付接口类
     */
    @Secure
    @FormUrlEncoded
    @POST(PREPAY_ORDER_PATH)
    fun prepayOrder(@FieldMap params: Map<String, String>): Observable<JBPrepayInfo>
}
