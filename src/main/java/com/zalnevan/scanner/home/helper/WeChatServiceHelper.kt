/*
 * Opens a WeChat customer-service chat through the WeChat open SDK, using a service URL from
 * RemoteConfig. If WeChat is missing or too old, a toast is shown instead.
 */
package com.zalnevan.scanner.home.helper

import android.content.Context
import app.config2.RemoteConfig
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.dordenia.common.utils.ToastUtils

/**
 * 微信客服接入
 */
object WeChatServiceHelper {

    fun openCustomerService(context: Context?) {
        if (context == null) {
            return
        }
        // All failures, including SDK errors, are swallowed.
        runCatching {
            // 微信客服地址
            val corpUrl: String? = RemoteConfig.getContactQykfUrl()
            val api: IWXAPI? = WXAPIFactory.createWXAPI(
                context,
                "YOUR_WX_APP_ID"
            )
            // A missing API instance or uninstalled app shows a toast. An empty URL does nothing
            // at all.
            if (api == null || !api.isWXAppInstalled) {
                ToastUtils.showShortToast("\u8bf7\u5148\u5b89\u88c5\u5fae\u4fe1\u5e76\u767b\u5f55")
            } else if (!corpUrl.isNullOrEmpty()) {
                // 微信版本过低时不支持客服会话
                if (api.wxAppSupportAPI >= 671090490) {
                    // Only sent when the installed app reports a supported API level at or above
                    // the threshold above. Otherwise a toast is shown.
                    val request = WXOpenCustomerServiceChat.Req()
                    request.corpId = "YOUR_WX_CORP_ID"
                    request.url = corpUrl
                    api.sendReq(request)
                } else {
                    ToastUtils.showShortToast("\u8bf7\u5c06\"\u5fae\u4fe1\"\u66f4\u65b0\u5230\u6700\u65b0\u7248\u672c~~")
                }
            }
        }
    }
}
