/*
 * Stand-in for the iPayNow payment plugin (com.ipaynow.plugin), which no package registry this build
 * reaches serves: the result message of a plugin task, with the fields the app reads.
 */
package com.ipaynow.plugin.core.task.dto;

import com.ipaynow.plugin.conf.code.FUNCODE_CODE;
import com.ipaynow.plugin.conf.code.SERVICE_CODE;

public class TaskMessage {
    public FUNCODE_CODE funcode = FUNCODE_CODE.UNKNOWN_FUNCODE;
    public SERVICE_CODE service_code;
}
