/*
 * Both startActivity forms pass their arguments unchanged to AppUtils. JvmStatic lets Java call
 * them statically, and JvmOverloads lets Java leave out extras.
 */
package com.dordenia.common.utils

import android.content.Context
import android.content.Intent
import android.os.Bundle

object ActivityUtils {

    @JvmStatic
    fun startActivity(context: Context?, intent: Intent?) = AppUtils.startActivity(context, intent)

    @JvmStatic
    @JvmOverloads
    fun startActivity(context: Context?, activityClass: Class<*>?, extras: Bundle? = null) =
        AppUtils.startActivity(context, activityClass, extras)
}
