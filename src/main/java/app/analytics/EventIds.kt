/*
 * Holds the analytics event IDs as compile-time string constants, grouped by screen or feature
 * area. Kotlin inlines each const val into the code that reads it, so a changed value takes effect
 * in callers only once they are recompiled. It is the string value, not the property name, that a
 * reporter receives.
 */
package app.analytics

/** 事件 ID String 常量。 */
object EventIds {
    // Pdf
    const val pdfCvtDetail = "pdf_cvt_detail"
    // Scan Doc
    const val scanAreaDetail = "scan_area_detail"
    /**
     * Every Scan Doc value follows the same <feature>_detail shape as pdf_cvt_detail.
     */
    const val scanTableDetail = "scan_table_detail"
    const val textScanDetail = "text_scan_detail"
    const val paperCleanDetail = "paper_clean_detail"
    const val imageRepairDetail = "image_repair_detail"
    const val scanCountDetail = "scan_count_detail"
    const val pairCardDetail = "pair_card_detail"
    const val smartScanDetail = "smart_scan_detail"
    const val scanCorrectDetail = "scan_correct_detail"
    // Ar
    const val poMeasureDetail = "po_measure_detail"
    // Index
    const val indexZnsm = "index_znsm"
    /**
     * Most Index values share a suffix with a Tools value below, such as index_smjs and
     * tools_smjs; index_zjsy and index_zjsy_more have no tools_ twin.
     */
    const val indexSmjs = "index_smjs"
    const val indexWzsb = "index_wzsb"
    const val indexPzfy = "index_pzfy"
    const val indexZjsm = "index_zjsm"
    const val indexTpzpdf = "index_tpzpdf"
    const val indexSjcc = "index_sjcc"
    const val indexKspg = "index_kspg"
    const val indexBgsb = "index_bgsb"
    const val indexZpxf = "index_zpxf"
    const val indexZjsy = "index_zjsy"
    const val indexZjsyMore = "index_zjsy_more"
    const val indexBanner = "index_banner"
    const val indexVipButton = "index_vip_button"
    const val indexArceju = "index_arceju"
    const val indexMjcl = "index_mjcl"
    // Youhuiquan
    const val qdczyOpen = "qdczy_open"
    /**
     * The qdczy_ and appczy_ sets use the same five suffixes, so they line up one to one.
     */
    const val qdczyOff = "qdczy_off"
    const val qdczyKaitong = "qdczy_kaitong"
    const val qdczyWeixin = "qdczy_weixin"
    const val qdczyAlipay = "qdczy_alipay"
    const val appczyOpen = "appczy_open"
    const val appczyOff = "appczy_off"
    const val appczyKaitong = "appczy_kaitong"
    const val appczyWeixin = "appczy_weixin"
    const val appczyAlipay = "appczy_alipay"
    // Tools
    const val toolsZnsm = "tools_znsm"
    const val toolsSmjs = "tools_smjs"
    const val toolsWzsb = "tools_wzsb"
    const val toolsPzfy = "tools_pzfy"
    const val toolsZjsm = "tools_zjsm"
    const val toolsTpzpdf = "tools_tpzpdf"
    const val toolsSjcc = "tools_sjcc"
    const val toolsKspg = "tools_kspg"
    const val toolsBgsb = "tools_bgsb"
    const val toolsZpxf = "tools_zpxf"
    /**
     * Its value starts with tool_, not tools_, so a match on the tools_ prefix misses it.
     */
    const val toolMidBanner = "tool_mid_banner"
    /**
     * These take the gongju_ prefix and reuse the suffixes of index_arceju and index_mjcl.
     */
    const val gongjuArceju = "gongju_arceju"
    const val gongjuMjcl = "gongju_mjcl"
    // Splash
    const val splashStart1 = "splash_start_1"
    const val splashStart2 = "splash_start_2"
    // Process
    const val mineRedPacket = "mine_red_packet"
    /**
     * mine_ values also appear in the last group, so the mine_ prefix spans two groups.
     */
    const val mineRenew = "mine_renew"
    const val minePayBanner = "mine_pay_banner"
    const val minePrivilege = "mine_privilege"
    const val exitNotpayTips = "exit_notpay_tips"
    const val homeDialogYhqLq = "home_dialog_yhq_lq"
    // Index Sm
    const val indexZjsmOne = "sm_zjsm_one"
    /**
     * Although named indexZjsm, every value in this group starts with sm_zjsm_, not index_.
     */
    const val indexZjsmTuo = "sm_zjsm_tuo"
    const val indexZjsmHuzhao = "sm_zjsm_huzhao"
    const val indexZjsmHkb = "sm_zjsm_hkb"
    const val indexZjsmHkbpt = "sm_zjsm_hkbpt"
    const val indexZjsmJsz = "sm_zjsm_jsz"
    const val indexZjsmXsz = "sm_zjsm_xsz"
    const val indexZjsmYhk = "sm_zjsm_yhk"
    const val indexZjsmFcz = "sm_zjsm_fcz"
    const val indexZjsmYyzz = "sm_zjsm_yyzz"
    // wd_*
    const val wdSearch = "wd_search"
    const val wdVip = "wd_vip"
    const val wdWjjdj = "wd_wjjdj"
    const val wdBianji = "wd_bianji"

    // 首页 banner / 按钮
    const val homeTopBanner = "home_top_banner"
    /**
     * Despite its header, this group mixes home_, file_, edit_, trans_, mine_ and sm_ values.
     */
    const val homeTopButton = "home_top_button"
    const val homeMainTab = "home_main_tab"
    const val homeImported = "home_imported"
    const val homeFileTab = "home_file_tab"
    const val fileTopTag = "file_top_tag"
    /**
     * Unlike every other value here, this one ends with an underscore.
     */
    const val editSave = "edit_save_"
    const val transRetry = "trans_retry"
    const val mineLogin = "mine_login"
    const val transExport = "trans_export"
    const val mineLogout = "mine_logout"
    const val transCopy = "trans_copy"
    const val mineShengji = "mine_shengji"
    const val transSelectLanguage = "trans_select_language"
    const val mineHongbao = "mine_hongbao"
    const val mineBdwx = "mine_bdwx"
    const val mineBdsj = "mine_bdsj"
    const val mineUpdate = "mine_update"
    const val mineKefu = "mine_kefu"
    const val mineQa = "mine_qa"
    const val mineAboutus = "mine_aboutus"
    const val mineVideo = "mine_video"
    /**
     * Only znsm and wzsb come in _one and _more forms; the other sm_ values have one form each.
     */
    const val smZnsmOne = "sm_znsm_one"
    const val smZnsmMore = "sm_znsm_more"
    const val smWzsbOne = "sm_wzsb_one"
    const val smWzsbMore = "sm_wzsb_more"
    const val smPzfy = "sm_pzfy"
    const val smSjcc = "sm_sjcc"
    const val smKspg = "sm_kspg"
    const val smBgsb = "sm_bgsb"
    const val smZpxf = "sm_zpxf"
    const val smSmjs = "sm_smjs"
}
