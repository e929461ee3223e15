/*
 * Applies a name chosen in the rename dialog by storing it on the document entity, saving it
 * through DocumentManager, showing it in the activity title and confirming with a toast.
 */
package com.zalnevan.scanner.module.detail.papercort

import app.codes.DocumentManager
import com.zalnevan.scanner.module.database.objects.ScannerDocumentEntity
import com.zalnevan.scanner.module.detail.smartscan.widget.ScannerDocRenameDialog
import com.dordenia.common.utils.ToastUtils

class RenameResultHandler(
        val entity: ScannerDocumentEntity, val activity: ScanCorrectDetailActivity) : ScannerDocRenameDialog.RenameResultListener {
    override fun onRenameResult(newName: String?) {
        // A null or empty name leaves the entity, the database and the title untouched.
        if (newName.isNullOrEmpty()) return
        entity.name = newName
        DocumentManager.updateDocument(entity)
        activity.getViewBinding().paperCorrectTitleView.text = newName
        ToastUtils.showToast("重命名成功~")
    }
}
