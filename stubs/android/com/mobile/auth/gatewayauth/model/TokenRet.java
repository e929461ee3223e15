/*
 * Stand-in for the Aliyun phone-number authentication (one-key login) SDK class of the same name.
 * That SDK is not served by any package registry, so the build compiles this plain version: it
 * declares only the members the app calls, and one-key login reports itself unavailable.
 */
package com.mobile.auth.gatewayauth.model;

import org.json.JSONObject;

public class TokenRet {

    /** The code this stand-in reports: one-key login unavailable. */
    public static final String CODE_UNAVAILABLE = "-1";

    private String code;
    private String msg;
    private String token;

    public static TokenRet fromJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            TokenRet ret = new TokenRet();
            ret.code = object.optString("code", null);
            ret.msg = object.optString("msg", null);
            ret.token = object.optString("token", null);
            return ret;
        } catch (Exception e) {
            return null;
        }
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }
}
