/*
 * Holds fixed lists of counting categories, split into three mutable lists by id range, and maps
 * an id to its display name or counting unit. Both lookups first choose a list by the id's
 * hundreds range, then search that list for an exact id match, so an entry is found only if it
 * sits in the list that matches its range. Because the lists are public and mutable, entries added
 * at runtime are seen by the next lookup.
 */
package app.scanner.category

import com.zalnevan.scanner.R
import com.zalnevan.scanner.module.basetool.objects.ScannerCountCategory

/**
 * 数料分类硬编码注册表
 *
 * ID 编号段：
 * - 100-199：钢管木材
 * - 200-299：形状
 * - 300-399：小物件
 */
object CountCategoryRegistry {

    // ── 钢管木材分类（100-199）──────────────────────────────────────
    val steelAndWoodCategories: MutableList<ScannerCountCategory> = mutableListOf(
        ScannerCountCategory(101, "钢管", R.mipmap.scanner_count_cat_101, "gangguan", "根"),
        ScannerCountCategory(102, "方管", R.mipmap.scanner_count_cat_102, "fangguan", "根"),
        ScannerCountCategory(103, "椭圆管", R.mipmap.scanner_count_cat_103, "tuoyuanguan", "根"),
        ScannerCountCategory(104, "钢筋", R.mipmap.scanner_count_cat_104, "gangjin", "根"),
        ScannerCountCategory(105, "轮扣", R.mipmap.scanner_count_cat_105, "lunkou", "个"),
        ScannerCountCategory(106, "盘扣", R.mipmap.scanner_count_cat_106, "pankou", "个"),
        ScannerCountCategory(107, "圆木", R.mipmap.scanner_count_cat_107, "yuanmu", "根"),
        ScannerCountCategory(108, "方木", R.mipmap.scanner_count_cat_108, "fangmu", "根"),
    )

    // ── 形状分类（200-299）──────────────────────────────────────────
    val shapeCategories: MutableList<ScannerCountCategory> = mutableListOf(
        ScannerCountCategory(201, "通用圆形", R.mipmap.scanner_count_cat_201, "yuanxing", "个"),
        ScannerCountCategory(202, "通用方形", R.mipmap.scanner_count_cat_202, "fangxing", "个"),
        ScannerCountCategory(203, "通用空心", R.mipmap.scanner_count_cat_203, "kongxin", "个"),
        ScannerCountCategory(204, "通用实心", R.mipmap.scanner_count_cat_204, "shixin", "个"),
    )

    // ── 小物件分类（300-399）────────────────────────────────────────
    val smallItemCategories: MutableList<ScannerCountCategory> = mutableListOf(
        ScannerCountCategory(301, "珍珠", R.mipmap.scanner_count_cat_301, "zhenzhu", "个"),
        ScannerCountCategory(302, "纽扣", R.mipmap.scanner_count_cat_302, "niukou", "个"),
        ScannerCountCategory(303, "布料卷", R.mipmap.scanner_count_cat_303, "buliaojuan", "个"),
        ScannerCountCategory(304, "胶囊", R.mipmap.scanner_count_cat_304, "jiaonang", "粒"),
        ScannerCountCategory(305, "药丸", R.mipmap.scanner_count_cat_305, "yaowan", "粒"),
    )

    /**
     * Returns null for a null id, an id outside 100..399, or an in-range id with no entry; e.g.
     * 104 selects the steel-and-wood list and yields its name, while 109 searches the same list,
     * finds nothing and yields null.
     */
    fun findName(catId: Int?): String? {
        // A null id matches none of the ranges, so it reaches the else branch.
        return when (catId) {
            in 100..<200 -> steelAndWoodCategories.find { it.id == catId }?.name
            in 200..<300 -> shapeCategories.find { it.id == catId }?.name
            in 300..<400 -> smallItemCategories.find { it.id == catId }?.name
            else -> null
        }
    }

    /**
     * Never returns null: any miss, whether a null, out-of-range or unknown id, falls back to "个";
     * e.g. 304 gives "粒" and 999 gives "个".
     */
    fun findUnit(catId: Int?): String {
        return when (catId) {
            in 100..<200 -> steelAndWoodCategories.find { it.id == catId }?.unit
            in 200..<300 -> shapeCategories.find { it.id == catId }?.unit
            in 300..<400 -> smallItemCategories.find { it.id == catId }?.unit
            else -> null
        } ?: "个"
    }
}
