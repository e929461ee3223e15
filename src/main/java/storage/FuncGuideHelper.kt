/*
 * Maps function mode codes to a guide title and description and to a guide image, and keeps a
 * per-mode preference flag for "don't show again". getGuideConfig combines these into a
 * FuncGuideInfo whose enabled flag is the inverse of that preference.
 */
package storage

import app.storage.PrefsStore
import com.zalnevan.scanner.R

/**
 * Guides of the function modes that have one, and the user's "don't show again" choice per mode.
 */
object FuncGuideHelper {

    private const val SP_NO_MORE_TIPS_PREFIX = "sp_func_guide_no_more_tips_"

    /**
     * Modes without an image get 0; modes 12, 13, 18 and 21 share the PDF guide image.
     */
    private fun guideImage(funcMode: Int): Int {
        return when (funcMode) {
            2 -> R.mipmap.scanner_prev_func_guide_scan_count
            7 -> R.mipmap.scanner_prev_func_guide_area_scan
            8 -> R.mipmap.scanner_prev_func_guide_paper_clean
            9 -> R.mipmap.scanner_prev_func_guide_img_repair
            10 -> R.mipmap.scanner_prev_func_guide_paper_correct
            11 -> R.mipmap.scanner_prev_func_guide_table_scan
            12, 13, 18, 21 -> R.mipmap.scanner_prev_func_guide_pdftoword
            22 -> R.mipmap.scanner_prev_func_guide_recognized
            else -> 0
        }
    }

    /**
     * Only modes listed here have a guide: null here makes shouldShowGuide false and
     * getGuideConfig null, whatever the image table says.
     */
    private fun guideText(funcMode: Int): Pair<String, String>? {
        return when (funcMode) {
            2 -> Pair("扫描计数", "拍摄钢管、木材、人群等物体，自动识别并统计数量")
            7 -> Pair("面积测量", "拍摄平面图形，框选区域后计算面积")
            8 -> Pair("试卷擦除", "拍摄试卷，一键擦除手写笔迹，还原空白试卷")
            9 -> Pair("老照片修复", "拍摄或导入老照片，一键修复模糊、划痕与褪色")
            10 -> Pair("口算批改", "拍摄口算练习，自动批改并标出对错")
            11 -> Pair("表格识别", "拍摄纸质表格，识别后转换为Excel")
            12, 13, 18, 21 -> Pair("PDF转换", "选择手机中的PDF文件，转换为Word、Excel或图片")
            22 -> Pair("拍照识物", "拍摄植物、动物、菜品等，识别它是什么")
            else -> null
        }
    }

    /**
     * For example, mode 7 uses the key sp_func_guide_no_more_tips_7.
     */
    private fun noMoreTipsKey(funcMode: Int): String = SP_NO_MORE_TIPS_PREFIX + funcMode

    fun isNoMoreTips(funcMode: Int): Boolean = PrefsStore.getBoolean(noMoreTipsKey(funcMode))

    /**
     * Only ever writes true, so nothing here turns a mode's guide back on.
     */
    fun setNoMoreTips(funcMode: Int) {
        PrefsStore.putBoolean(noMoreTipsKey(funcMode), true)
    }

    /**
     * True when the mode has a guide and the user has not turned it off.
     */
    fun shouldShowGuide(funcMode: Int): Boolean {
        return guideText(funcMode) != null && !isNoMoreTips(funcMode)
    }

    /**
     * The mode's guide, or null when it has none.
     */
    fun getGuideConfig(funcMode: Int): FuncGuideInfo? {
        val text = guideText(funcMode) ?: return null
        // No image URL is given, and a guide the user turned off still comes back, with enabled
        // false.
        return FuncGuideInfo(funcMode, text.first, text.second, guideImage(funcMode), null, !isNoMoreTips(funcMode))
    }

    /**
     * This and getGuideInfo are the same lookup under other names.
     */
    fun getGuide(funcMode: Int): FuncGuideInfo? = getGuideConfig(funcMode)

    fun getGuideInfo(funcMode: Int): FuncGuideInfo? = getGuideConfig(funcMode)
}
