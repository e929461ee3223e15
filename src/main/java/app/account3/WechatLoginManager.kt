package app.account3

import app.config.AppConfig
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat authorization: sends the request and hands the returned code on. A code for the state
 * "jb_state_wechat_bind" binds WeChat to the signed-in account; any other state goes to the
 * listeners (null when the user cancelled or WeChat refused).
 */
object WechatLoginManager {

    private var wxApi: IWXAPI? = null

    private val listeners = ArrayList<Listener>()

    interface Listener {
        fun onWechatCode(wechatCode: String?)
    }

    fun registerAppId(wechatAppId: String?) {
        if (wechatAppId.isNullOrEmpty()) {
            return
        }
        wxApi = WXAPIFactory.createWXAPI(AppConfig.appContext, wechatAppId, true).apply {
            registerApp(wechatAppId)
        }
    }

    /**
     * Returns false when no app id is registered or WeChat did not take the request.
     */
    fun requestAuth(state: String): Boolean {
        val api = wxApi ?: return false
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = state
        return api.sendReq(req)
    }

    /**
     * Returns false for responses other than authorization.
     */
    fun handleResponse(resp: BaseResp?): Boolean {
        if (resp !is SendAuth.Resp) {
            return false
        }
        val code = if (resp.errCode == BaseResp.ErrCode.ERR_OK) resp.code else null
        if (resp.state == "jb_state_wechat_bind") {
            if (!code.isNullOrEmpty()) {
                AccountManager.bindWechat(code)
            }
        } else {
            ArrayList(listeners).forEach { it.onWechatCode(code) }
        }
        return true
    }

    fun addListener(listener: Listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }
}
