/*
 * Each operator pairs a display title with an icon resource; ScannerDocMoreOpDialog draws both,
 * and each screen picks its own subset and branches on the chosen constant.
 */
package com.zalnevan.scanner.module.detail.smartscan.objects

import com.zalnevan.scanner.R

/**
 * Operations offered by the "more" dialog of the document screens.
 */
enum class DocumentMoreOperator(val title: String, val iconRes: Int) {
    SAVE_TO_ALBUM("保存到相册", R.mipmap.image_tools_save_to_album),
    SHARE_PICTURE("分享图片", R.mipmap.image_tools_share),
    EXPORT_PDF("导出PDF", R.mipmap.image_tools_export),
    EXPORT_DOC("导出Word", R.mipmap.image_tools_word),
    RENAME("重命名", R.mipmap.image_tools_rename),
    DELETE("删除", R.mipmap.image_tools_delete)
}
