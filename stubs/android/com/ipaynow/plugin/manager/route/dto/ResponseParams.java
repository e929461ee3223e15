/*
 * Stand-in for the iPayNow payment plugin (com.ipaynow.plugin), which no package registry this build
 * reaches serves: the result the plugin reports for a payment. Only the members the app reads.
 */
package com.ipaynow.plugin.manager.route.dto;

public class ResponseParams {
    /** "00" paid, "01" failed, "02" cancelled, "03" unknown. */
    public String respCode;
    public String errorCode;
    public String respMsg;
}
