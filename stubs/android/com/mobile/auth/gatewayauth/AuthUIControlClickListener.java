/*
 * Stand-in for the Aliyun phone-number authentication (one-key login) SDK class of the same name.
 * That SDK is not served by any package registry, so the build compiles this plain version: it
 * declares only the members the app calls, and one-key login reports itself unavailable.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {

    void onClick(String code, Context context, String jsonString);
}
