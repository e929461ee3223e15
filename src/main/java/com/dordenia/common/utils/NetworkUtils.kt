/*
 * Reports whether the device has a usable connection, either of any kind or only over Wi-Fi or
 * cellular, given a Context that may be null. Each check gets the ConnectivityManager and then
 * branches on API level. On API 23 and later it reads the transports of the active network's
 * capabilities, and on older releases it reads the NetworkInfo connected flag and type. A null
 * context, a missing service or any exception gives false, and no state is shared between calls.
 */
package com.dordenia.common.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

object NetworkUtils {

    @JvmStatic
    fun isNetworkConnected(context: Context?): Boolean {
        if(context == null) { return false }

        return try {
            // Casting to a nullable type and then using the elvis operator returns false from the
            // whole function when the service is absent, instead of throwing a cast error.
            val cm: ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE)
                    as ConnectivityManager? ?: return false

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // With no default network, activeNetwork is null and the capabilities come back
                // null, which the null check below turns into false.
                val cap = cm.getNetworkCapabilities(cm.activeNetwork)
                // Only these three transports count. A network whose sole transport is something
                // else, such as Bluetooth, reports false.
                cap != null && (
                        cap.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || cap.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        || cap.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                )
            } else {
                val activeNetwork = cm.activeNetworkInfo
                // A null NetworkInfo means there is no active network, and comparing with true
                // maps it to false.
                activeNetwork?.isConnected == true
            }
        } catch (t: Throwable) {
            false
        }
    }

    @JvmStatic
    fun isWifiConnected(context: Context?): Boolean {
        if(context == null) { return false }

        return try {
            val cm: ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE)
                    as ConnectivityManager? ?: return false

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val cap = cm.getNetworkCapabilities(cm.activeNetwork)
                // On this branch only the transport is checked. The connected flag is tested only
                // on the pre-23 path below.
                cap != null && (
                        cap.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        )
            } else {
                val activeNetwork = cm.activeNetworkInfo
                // Both conditions must hold, so a Wi-Fi network that is still connecting gives
                // false.
                activeNetwork?.isConnected == true
                        && activeNetwork.type == ConnectivityManager.TYPE_WIFI
            }
        } catch (t: Throwable) {
            false
        }
    }

    @JvmStatic
    fun isCellularConnected(context: Context?): Boolean {
        if(context == null) { return false }

        return try {
            val cm: ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE)
                    as ConnectivityManager? ?: return false

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val cap = cm.getNetworkCapabilities(cm.activeNetwork)
                cap != null && (
                        cap.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        )
            } else {
                val activeNetwork = cm.activeNetworkInfo
                // TYPE_MOBILE is the legacy cellular type that matches TRANSPORT_CELLULAR on the
                // newer branch.
                activeNetwork?.isConnected == true
                        && activeNetwork.type == ConnectivityManager.TYPE_MOBILE
            }
        } catch (t: Throwable) {
            false
        }
    }
}
