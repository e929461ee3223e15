/*
 * Handles confirm on the unsupported-AR dialog: for codes -2 and -3 it opens the ARCore store
 * page, and in every case it then closes the check activity.
 */
package com.zalnevan.scanner.module.armeasure

import com.zalnevan.scanner.module.armeasure.widget.ArNotSupportDialog

class NotSupportListener(private val supportType: Int, val activity: ArEnvCheckActivity)
    : ArNotSupportDialog.OnDialogListener {

    override fun onConfirm() {
        // -2: Google Ar服务未安装，-3: Google Ar服务需要升级
        if (supportType == -2
            || supportType == -3
        ) {
            activity.openArCoreMarket()
        }
        activity.closeActivity()
    }
}
