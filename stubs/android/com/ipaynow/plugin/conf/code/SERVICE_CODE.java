/*
 * Stand-in for the iPayNow payment plugin (com.ipaynow.plugin), which no package registry this build
 * reaches serves: the plugin's task service codes, as far as the app names them.
 */
package com.ipaynow.plugin.conf.code;

public enum SERVICE_CODE {
    UNKNOWN_SERVICE
}
