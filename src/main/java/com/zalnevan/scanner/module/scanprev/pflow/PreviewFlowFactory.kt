/*
 * Maps a numeric function mode to the preview flow that drives the preview page for it. The
 * context and control go to every flow, and the mode itself goes to most of them. Kotlin's when
 * takes the first branch that matches.
 */
package com.zalnevan.scanner.module.scanprev.pflow

import android.content.Context

/**
 * 预览页控制工厂
 */
object PreviewFlowFactory {

    /**
     * 创建控制类
     */
    fun createFlow(
        context: Context,
        funcMode: Int,
        control: PreviewFlowControl
    ): PreviewFlow {
        // Any code not listed here falls to else and gets the same common flow as the first
        // branch.
        return when (funcMode) {
            // 通用预览流程
            1, 3, 4, 27, 6, 8, 9, 10, 11, 19, 20 -> {
                PreviewFlowCommonImpl(context, funcMode, control)
            }
            // 识别模式
            22 -> {
                PreviewFlowRecognize(context, control)
            }
            // PDF转换模式
            12, 13, 18, 21 -> {
                PreviewFlowPdfConvert(context, funcMode, control)
            }
            // 纯扫描模式
            7 -> {
                PreviewFlowNoCvtImpl(context, funcMode, control)
            }
            // 计数模式
            2 -> {
                PreviewFlowCountScan(context, control)
            }
            // 双证合一模式
            502, 505, 507, 508 -> {
                PreviewFlowCardDouble(context, funcMode, control)
            }
            // 多证合一模式
            501, 503, 504, 506, 509, 510 -> {
                PreviewFlowCardsMulti(context, funcMode, control)
            }

            // 其他模式
            else -> {
                PreviewFlowCommonImpl(context, funcMode, control)
            }
        }
    }
}
