/*
 * Stand-in for the iPayNow payment plugin (com.ipaynow.plugin), which no package registry this build
 * reaches serves: the plugin's task function codes, as far as the app names them.
 */
package com.ipaynow.plugin.conf.code;

public enum FUNCODE_CODE {
    UNKNOWN_FUNCODE
}
