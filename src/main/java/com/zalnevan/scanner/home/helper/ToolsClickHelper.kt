/*
 * Supplies the home screen's tool ids by picking one of two fixed lists according to the AR flag,
 * then reordering it by click count. Counts are kept in PrefsStore under the prefix plus the tool
 * id. recordClick increments a count, and ClickCountComparator reads the counts while sorting.
 */
package com.zalnevan.scanner.home.helper

import app.config2.RemoteConfig
import app.storage.PrefsStore

object ToolsClickHelper {

    /**
     * 记录工具点击计数的缓存KEY前缀
     */
    private const val SP_TOOLS_CLICK_PREFIX = "sp_tools_click_"

    /**
     * options数据（启用AR功能）
     */
    private val mToolsDataWithAr = listOf(17, 22, 16, 15, 3, 4, 5, 9)

    /**
     * options数据（未启用AR功能）
     */
    private val mToolsDataWoutAr = listOf(16, 22, 3, 4, 5, 9, 11, 19)

    /**
     * Sorts a copy so the fixed lists keep their order. sortWith is stable, so tools with equal
     * counts stay in listed order. Example: with counts 16→0, 22→3 and the rest 0, the non-AR list
     * becomes 22, 16, 3, 4, …
     */
    private fun sortByClickCount(data: List<Int>): List<Int> {
        // 如果远程配置禁用排序
        if (RemoteConfig.isHomeToolsSortDisabled()) {
            return data
        }
        val sortData = ArrayList<Int>()
        sortData.addAll(data)
        if (sortData.size > 1) {
            sortData.sortWith(ClickCountComparator())
        }
        return sortData
    }

    /**
     * 记录功能点击
     */
    fun recordClick(func: Int?) {
        if (func == null) return
        val clickKey = getClickKey(func)
        val clickCnt = PrefsStore.getInt(clickKey)
        PrefsStore.putInt(clickKey, clickCnt + 1)
    }

    fun getClickCount(func: Int?): Int {
        if (func == null) return 0
        val clickKey = getClickKey(func)
        val clickCnt = PrefsStore.getInt(clickKey)
        return clickCnt
    }

    fun getTools(withAr: Boolean): List<Int> {
        val data = if (withAr) mToolsDataWithAr else mToolsDataWoutAr
        return sortByClickCount(data)
    }

    /**
     * Example: tool 22 maps to "sp_tools_click_22".
     */
    private fun getClickKey(func: Int): String {
        return SP_TOOLS_CLICK_PREFIX + func
    }

    class ClickCountComparator : Comparator<Int> {
        override fun compare(o1: Int, o2: Int): Int {
            // Reads o2's count first so higher counts sort earlier (descending).
            val cnt1 = getClickCount(o2)
            val cnt2 = getClickCount(o1)
            return compareValues(cnt1, cnt2)
        }
    }

}
