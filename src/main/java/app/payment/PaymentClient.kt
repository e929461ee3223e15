/*
 * Wraps the payment endpoints in callback-style calls. Each public call first checks that a user
 * or device id and an order or product id are present, builds a field map with its matching
 * helper, then subscribes to the PayService request on the io scheduler and observes results on
 * the Android main thread. Missing ids fail through the callback at once, and no request is made.
 * In every field map a non-empty user id is sent instead of the device id, never both.
 */
package app.payment

import app.net.BaseObserver
import com.zalnevan.pay.objects.JBPayOrder
import com.zalnevan.pay.objects.JBPrepayInfo
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object PaymentClient {

    /**
     * 预支付回调
     */
    interface PrepayCallback {

        fun onSuccess(prepayInfo: JBPrepayInfo)

        fun onFailure(errorCode: Int, errorMessage: String?)
    }

    /**
     * 订单预支付
     *
     * @param userId 用户唯一ID
     * @param deviceId 用户设备ID
     * @param orderNo 商家的订单号
     * @param payMethod 支付方式
     * @param extraParams 附加字段（可为空）
     * @param callback 回调
     */
    fun prepay(
        userId: String?,
        deviceId: String?,
        orderNo: String?,
        payMethod: Int,
        extraParams: MutableMap<String, String>?,
        callback: PrepayCallback?) {
        // At least one of userId or deviceId must be non-empty, and orderNo must always be
        // non-empty; otherwise onFailure(-1, ...) runs synchronously on the calling thread.
        // Passing this check also smart-casts orderNo to a non-null String for buildPrepayParams.
        if ((userId.isNullOrEmpty() && deviceId.isNullOrEmpty()) || orderNo.isNullOrEmpty()) {
            callback?.onFailure(-1, "user id or order Id is null or empty")
            return
        }
        // HTTP failures are forwarded with the server's error code and message, and each emitted
        // JBPrepayInfo goes to onSuccess. A null callback silently drops both.
        val observer = object : BaseObserver<JBPrepayInfo>() {
            override fun onHttpError(e: BaseHttpException, type: HttpExceptionType) {
                callback?.onFailure(e.errorCode, e.errorMessage)
            }

            override fun onNext(prepayInfo: JBPrepayInfo) {
                callback?.onSuccess(prepayInfo)
            }
        }

        val params = buildPrepayParams(
            userId,
            deviceId,
            orderNo,
            payMethod,
            extraParams,
        )
        // The request runs on the io scheduler, and its emissions are observed on the main thread.
        PayService.getService()
            .prepayOrder(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    fun buildPrepayParams(
        userId: String?,
        deviceId: String?,
        orderNo: String,
        payMethod: Int,
        extraParams: MutableMap<String, String>?): Map<String, String> {
        val params: MutableMap<String, String> = HashMap()
        params["order_no"] = orderNo
        params["payment_method"] = payMethod.toString()

        // userId takes precedence. With userId "u1" and deviceId "d1", only accountId=u1 is sent.
        // With userId empty and deviceId "d1", only device_no=d1 is sent. If both are empty,
        // neither key is added.
        when {
            !userId.isNullOrEmpty() -> {
                params["accountId"] = userId
            }
            !deviceId.isNullOrEmpty() -> {
                params["device_no"] = deviceId
            }
        }
        // Extra fields are merged last, so a key such as order_no or payment_method in extraParams
        // replaces the value set above.
        if (!extraParams.isNullOrEmpty()) {
            params.putAll(extraParams)
        }
        return params
    }

    interface OrderQueryCallback {

        fun onSuccess(payOrder: JBPayOrder)

        fun onFailure(errorMessage: String?)
    }

    /**
     * 查询订单状态
     *
     * @param userId 用户唯一ID
     * @param deviceId 用户设备ID
     * @param orderNo 商家的订单号
     */
    fun queryOrder(
        userId: String?,
        deviceId: String?,
        orderNo: String?,
        callback: OrderQueryCallback?) {
        // This is the same presence check as in prepay, but the failure carries only a message and
        // no error code.
        if ((userId.isNullOrEmpty() && deviceId.isNullOrEmpty()) || orderNo.isNullOrEmpty()) {
            callback?.onFailure("user id or order Id is null or empty")
            return
        }
        val observer = object : BaseObserver<JBPayOrder>() {
            override fun onHttpError(e: BaseHttpException, type: HttpExceptionType) {
                callback?.onFailure(e.errorMessage)
            }

            override fun onNext(payOrder: JBPayOrder) {
                callback?.onSuccess(payOrder)
            }
        }

        val params = buildOrderParams(
            userId,
            deviceId,
            orderNo,
        )
        PayService.getService()
            .queryOrder(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    /**
     * Builds the query field map: order_no plus one identity key, chosen as in buildPrepayParams.
     * No extra fields are accepted.
     */
    fun buildOrderParams(
        userId: String?,
        deviceId: String?,
        orderNo: String): Map<String, String> {
        val params: MutableMap<String, String> = HashMap()
        params["order_no"] = orderNo

        when {
            !userId.isNullOrEmpty() -> {
                params["accountId"] = userId
            }
            !deviceId.isNullOrEmpty() -> {
                params["device_no"] = deviceId
            }
        }
        return params
    }

    interface PayOrderCallback {

        fun onSuccess(payOrder: JBPayOrder)

        fun onFailure(errorMessage: String?)
    }

    /**
     * 创建支付的订单
     *
     * @param userId 用户唯一ID
     * @param deviceId 用户设备ID
     * @param productId 商品方案ID
     * @param costCoins 消费的币数量，不大于 0 时不传递
     * @param extraParams 附加字段（可为空）
     * @param callback 回调
     */
    fun createOrder(
        userId: String?,
        deviceId: String?,
        productId: String?,
        costCoins: Int,
        extraParams: MutableMap<String, String>?,
        callback: PayOrderCallback?) {
        // Here the required id is productId rather than an order number, and it is sent under the
        // plan_id key.
        if ((userId.isNullOrEmpty() && deviceId.isNullOrEmpty()) || productId.isNullOrEmpty()) {
            callback?.onFailure("user id or product id is null or empty")
            return
        }
        val observer = object : BaseObserver<JBPayOrder>() {
            override fun onHttpError(e: BaseHttpException, type: HttpExceptionType) {
                callback?.onFailure(e.errorMessage)
            }

            override fun onNext(payOrder: JBPayOrder) {
                callback?.onSuccess(payOrder)
            }
        }

        val params = buildPlanParams(
            userId,
            deviceId,
            productId,
            costCoins,
            extraParams,
        )
        PayService.getService()
            .createOrder(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    fun buildPlanParams(
        userId: String?,
        deviceId: String?,
        planId: String,
        costCoins: Int,
        extraParams: MutableMap<String, String>?): Map<String, String> {
        val params: MutableMap<String, String> = HashMap()
        params["plan_id"] = planId
        // The coin count is optional: a costCoins of 0 or less omits coin_num, while 30 sends
        // coin_num="30".
        if (costCoins > 0) {
            params["coin_num"] = costCoins.toString()
        }
        when {
            !userId.isNullOrEmpty() -> {
                params["accountId"] = userId
            }
            !deviceId.isNullOrEmpty() -> {
                params["device_no"] = deviceId
            }
        }
        // These fields are merged after every other key, so extraParams can override plan_id,
        // coin_num or the identity key.
        if (!extraParams.isNullOrEmpty()) {
            params.putAll(extraParams)
        }
        return params
    }
}
