/*
 * Stand-in for the iPayNow payment plugin (com.ipaynow.plugin), which no package registry this build
 * reaches serves: the receiver the plugin reports payment results to.
 */
package com.ipaynow.plugin.manager.route.impl;

import com.ipaynow.plugin.manager.route.dto.ResponseParams;

public interface ReceivePayResult {
    void onIpaynowTransResult(ResponseParams responseParams);

    void onPluginError(Throwable throwable);
}
