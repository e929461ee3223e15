// Stand-in for Huawei AR Engine (com.huawei.hiar, not served by any registry; on a phone it comes with the
// "HUAWEI AR Engine" service): only the members the project calls. Support and the scene come from
// StandInScene (system properties scanner.ar.support and scanner.ar.hits).
package com.huawei.hiar;

import android.content.Context;

public class AREnginesApk {

    /** True when the setting scanner.ar.support is "huawei" (see StandInScene). */
    public static boolean isAREngineApkReady(Context context) {
        return "huawei".equals(StandInScene.support());
    }
}
