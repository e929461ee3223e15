/*
 * Keeps a fixed, mutable list of recognition types and looks one up by id.
 */
package app.scanner.category

import com.zalnevan.scanner.R
import com.zalnevan.scanner.module.basetool.objects.ScannerRecognizeData

/**
 * 识别类型硬编码注册表
 */
object RecognizeDataRegistry {

    /**
     * Lookups match the id field, not the list position, so reordering these entries does not
     * change any result.
     */
    val recognizeItems: MutableList<ScannerRecognizeData> = mutableListOf(
        ScannerRecognizeData(0, "通用物体", R.mipmap.scanner_recognized_common, "拍照或相册导入识别的物体和场景"),
        ScannerRecognizeData(1, "动物", R.mipmap.scanner_recognized_animal, "拍照或相册导入识别动物"),
        ScannerRecognizeData(2, "植物", R.mipmap.scanner_recognized_plant, "拍照或相册导入识别植物"),
        ScannerRecognizeData(3, "果蔬", R.mipmap.scanner_recognized_ingredient, "拍照或相册导入识别果蔬"),
        ScannerRecognizeData(4, "菜品", R.mipmap.scanner_recognized_dishes, "拍照或相册导入识别菜品"),
        ScannerRecognizeData(5, "红酒", R.mipmap.scanner_recognized_wine, "拍照或相册导入识别红酒"),
        ScannerRecognizeData(6, "品牌Logo", R.mipmap.scanner_recognized_logo, "拍照或相册导入识别品牌Logo"),
        ScannerRecognizeData(7, "货币", R.mipmap.scanner_recognized_currency, "拍照或相册导入识别货币"),
        ScannerRecognizeData(8, "地标", R.mipmap.scanner_recognized_landmark, "拍照或相册导入识别地标")
    )

    fun findById(id: Int?): ScannerRecognizeData? {
        // firstOrNull returns the first entry whose id is equal, so with duplicate ids the earlier
        // entry wins; a null or unknown id yields null.
        return recognizeItems.firstOrNull { it.id == id }
    }
}
