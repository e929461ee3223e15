/*
 * Turns an integer backend code from ArTypes into a concrete ArSession. Any code it does not know
 * gives null, so callers must handle a missing session.
 */
package ar

import android.content.Context
import arcore.ArCoreSession
import huawei.HuaweiArSession

/**
 * 获取AR Session
 *
 */
object ArSessionFactory {

    /**
     * 获取会话
     */
    fun createArSession(context: Context, arSevType: Int): ArSession? {
        return when (arSevType) {
            ArTypes.TYPE_FIRST -> {
                ArCoreSession(context)
            }
            ArTypes.TYPE_SECOND -> {
                HuaweiArSession(context)
            }
            else -> {
                // Returns null instead of throwing; for example, an arSevType of 2 yields no
                // session.
                null
            }
        }
    }

}
