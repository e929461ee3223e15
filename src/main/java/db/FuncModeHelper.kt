/*
 * Looks up function modes by code in a fixed map of display names, falling back to mode 1's name
 * for any code not in the map. The card modes are code 5 and codes 501 to 510. For framing and
 * guide image, code 5 is looked up as 502, and a code with no case of its own gets the 0.71 frame
 * and the single-page guide.
 */
package db

import com.zalnevan.scanner.R

/**
 * Names and per-mode facts of the function modes (the codes PreviewFlowFactory routes).
 */
object FuncModeHelper {

    private val FUNC_NAMES = mapOf(
        1 to "文件扫描",
        2 to "扫描计数",
        3 to "文字识别",
        4 to "拍照翻译",
        5 to "证件扫描",
        6 to "图片转PDF",
        7 to "面积测量",
        8 to "试卷擦除",
        9 to "老照片修复",
        10 to "口算批改",
        11 to "表格识别",
        12 to "PDF转Word",
        13 to "PDF转Excel",
        14 to "AR测距",
        15 to "拍照测高",
        16 to "拍照测面积",
        17 to "AR测面积",
        18 to "PDF转图片",
        19 to "图片转Word",
        20 to "图片转Excel",
        21 to "PDF转长图",
        22 to "拍照识物",
        23 to "生活测量",
        27 to "图片转PPT",
        501 to "单页证件",
        502 to "身份证",
        503 to "户口本",
        504 to "护照",
        505 to "驾驶证",
        506 to "营业执照",
        507 to "行驶证",
        508 to "银行卡",
        509 to "房产证",
        510 to "户口本单页"
    )

    fun getFuncModeName(funcMode: Int): String {
        // Key 1 is always in the map, so getValue never throws. For example, code 24 or code 0
        // returns mode 1's name.
        return FUNC_NAMES[funcMode] ?: FUNC_NAMES.getValue(1)
    }

    fun getFuncName(funcMode: Int): String = getFuncModeName(funcMode)

    /**
     * It is declared nullable, but it returns the same non-null name as getFuncModeName.
     */
    fun getFuncTitle(funcMode: Int): String? = getFuncModeName(funcMode)

    /**
     * The range is inclusive: 501 and 510 are cards, and 511 is not.
     */
    fun isCardMode(funcMode: Int): Boolean = funcMode == 5 || funcMode in 501..510

    /**
     * Documents whose result is not text pages (counts, measures, repaired photos, recognitions):
     * text extraction and translation are hidden for them.
     */
    fun isSpecialMode(funcMode: Int): Boolean {
        return when (funcMode) {
            2, 7, 9, 14, 15, 16, 17, 22 -> true
            else -> false
        }
    }

    /**
     * Certificate pages are fixed in number: they can be shot again but not added to.
     */
    fun isRecaptureMode(funcMode: Int): Boolean = isCardMode(funcMode)

    fun getCardTypeInfo(funcMode: Int): CardTypeInfo {
        // Every case here passes false for rotation, and the two-argument constructor gives one
        // reference frame with the card's own ratio. Only 503 shows the middle line. A ratio under
        // 1, such as 0.71, makes the frame taller than it is wide.
        return when (if (funcMode == 5) 502 else funcMode) {
            502 -> CardTypeInfo(false, 1.58f)
            505 -> CardTypeInfo(false, 1.47f)
            507 -> CardTypeInfo(false, 1.47f)
            508 -> CardTypeInfo(false, 1.58f)
            503 -> CardTypeInfo(false, 1.41f, floatArrayOf(1.41f), true)
            504 -> CardTypeInfo(false, 1.42f)
            506 -> CardTypeInfo(false, 0.71f)
            509 -> CardTypeInfo(false, 0.71f)
            510 -> CardTypeInfo(false, 0.71f)
            else -> CardTypeInfo(false, 0.71f)
        }
    }

    fun getGuideImageResId(funcMode: Int): Int {
        // Code 501 has no case, so it gets the single-page guide, as does any non-card code.
        return when (if (funcMode == 5) 502 else funcMode) {
            502 -> R.mipmap.scanner_prev_card_guide_identity
            503 -> R.mipmap.scanner_prev_card_guide_rprb_dou
            504 -> R.mipmap.scanner_prev_card_guide_passport
            505 -> R.mipmap.scanner_prev_card_guide_driv_lic
            506 -> R.mipmap.scanner_prev_card_guide_busi_lic
            507 -> R.mipmap.scanner_prev_card_guide_driv_per
            508 -> R.mipmap.scanner_prev_card_guide_bankcard
            509 -> R.mipmap.scanner_prev_card_guide_housecer
            510 -> R.mipmap.scanner_prev_card_guide_rprb_sig
            else -> R.mipmap.scanner_prev_card_guide_single
        }
    }
}
