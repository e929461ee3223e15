/*
 * Stand-in for the Aliyun phone-number authentication (one-key login) SDK class of the same name.
 * That SDK is not served by any package registry, so the build compiles this plain version: it
 * declares only the members the app calls, and one-key login reports itself unavailable.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;
import com.mobile.auth.gatewayauth.model.TokenRet;
import org.json.JSONObject;

public class PhoneNumberAuthHelper {

    private static PhoneNumberAuthHelper instance;

    private final PnsReporter reporter = new PnsReporter();
    private TokenResultListener authListener;

    private PhoneNumberAuthHelper(TokenResultListener listener) {
        this.authListener = listener;
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper(listener);
        } else if (listener != null) {
            instance.authListener = listener;
        }
        return instance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String secretInfo) {
    }

    public void setAuthListener(TokenResultListener listener) {
        this.authListener = listener;
    }

    /** This phone has no one-key login: the environment check always fails. */
    public boolean checkEnvAvailable() {
        return false;
    }

    /** No token can be had here; the failure goes to the auth listener. */
    public void getLoginToken(Context context, int timeout) {
        TokenResultListener listener = authListener;
        if (listener != null) {
            String payload = "";
            try {
                payload = new JSONObject()
                        .put("code", TokenRet.CODE_UNAVAILABLE)
                        .put("msg", "one-key login is not available")
                        .toString();
            } catch (Exception ignored) {
            }
            listener.onTokenFailed(payload);
        }
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
    }
}
