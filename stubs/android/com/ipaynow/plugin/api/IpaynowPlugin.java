/*
 * Stand-in for the iPayNow payment plugin (com.ipaynow.plugin), which no package registry this build
 * reaches serves. Only the members the app calls. It is a billing service: it never takes a payment
 * and always reports "cancelled" (respCode 02) to the receiver. Only a test's own call to
 * setTestResponse may change the answer.
 */
package com.ipaynow.plugin.api;

import android.content.Context;

import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;

public class IpaynowPlugin {

    private static final IpaynowPlugin INSTANCE = new IpaynowPlugin();
    private static ResponseParams testResponse;

    private ReceivePayResult receiver;

    public static IpaynowPlugin getInstance() {
        return INSTANCE;
    }

    /** For tests only: the answer later pay calls give; null restores the cancelled answer. */
    public static synchronized void setTestResponse(ResponseParams response) {
        testResponse = response;
    }

    public IpaynowPlugin init(Context context) {
        return this;
    }

    public IpaynowPlugin unCkeckEnvironment() {
        return this;
    }

    public IpaynowPlugin setCallResultReceiver(ReceivePayResult receiver) {
        this.receiver = receiver;
        return this;
    }

    public void pay(String preSignStr) {
        ReceivePayResult current = receiver;
        if (current == null) {
            return;
        }
        ResponseParams response;
        synchronized (IpaynowPlugin.class) {
            response = testResponse;
        }
        if (response == null) {
            response = new ResponseParams();
            response.respCode = "02";
            response.respMsg = "cancelled: iPayNow plugin not available";
        }
        current.onIpaynowTransResult(response);
    }

    public void onActivityDestroy() {
        receiver = null;
    }
}
