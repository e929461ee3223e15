/*
 * Login page variant that draws its own layout over the auth page and routes that layout's buttons
 * to the shared UIListener. onConfigureHelper registers the layout, and once the auth helper
 * creates the view, bindViewClicks wires the close, WeChat and SMS views, each through a
 * DebouncedClickListener.
 */
package sytarex

import android.view.View
import com.zalnevan.uc.R
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate
import listener.DebouncedClickListener

class CustomViewAuthUi : AuthUiConfigurator() {
    override fun onConfigureHelper(authHelper: PhoneNumberAuthHelper) {
        authHelper.addAuthRegisterXmlConfig(
            AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.jbuser_onekey_custom_view, object : AbstractPnsViewDelegate() {
                    override fun onViewCreated(contentView: View?) {
                        bindViewClicks(this)
                    }
                })
                .build()
        )
    }

    override fun applyVariantUi(builder: AuthUIConfig.Builder) {
        // The built-in navigation bar and its return button are hidden; closing goes through the
        // layout's own close view, which calls onClose.
        builder.setNavHidden(true)
            .setNavReturnHidden(true)
            .setPrivacyOffsetY_B(12)
            .setLogoOffsetY(18)
            .setNumFieldOffsetY(84)
            .setSloganOffsetY(130)
            .setLogBtnOffsetY(168)
    }

    /**
     * The strings "wechat" and "sms" are the values the listener receives for the two login types;
     * with no listener set, every tap does nothing.
     */
    private fun bindViewClicks(delegate: AbstractPnsViewDelegate) {
        delegate.findViewById<View>(R.id.jbuser_onekey_close_view).setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                mUIListener?.onClose()
            }
        })
        delegate.findViewById<View>(R.id.jbuser_onekey_type_wechat_view).setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                mUIListener?.onLoginType("wechat")
            }
        })
        delegate.findViewById<View>(R.id.jbuser_onekey_type_phone_view).setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                mUIListener?.onLoginType("sms")
            }
        })
    }
}
