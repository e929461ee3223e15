/*
 * Login page variant that keeps the built-in navigation bar and its return button and uses a
 * shorter dialog.
 */
package sytarex

import com.mobile.auth.gatewayauth.AuthUIConfig

class StandardAuthUi : AuthUiConfigurator() {
    override fun applyVariantUi(builder: AuthUIConfig.Builder) {
        builder
            .setNavHidden(false)
            .setNavReturnHidden(false)
            .setLogoOffsetY(18)
            .setNumFieldOffsetY(84)
            .setSloganOffsetY(134)
            .setLogBtnOffsetY(174)
            .setPrivacyOffsetY_B(24)
    }

    override fun getDialogHeight(): Int {
        // Shorter ratio than the base: a 280 wide dialog gets 280*400/290 = 386.
        return getDialogWidth() * 400 / 290
    }
}
