/*
 * Each of the four video views gets a listener holding one tool code, and a tap passes this
 * activity and that code to ArVideoHelper.playVideo.
 */
package com.zalnevan.scanner.home.module.mine

import android.view.LayoutInflater
import android.view.View
import com.dordenia.common.app.KiiBaseActivity
import com.zalnevan.scanner.module.basetool.helpers.ArVideoHelper
import listener.DebouncedClickListener
import scanner.binding.VideoGuideBinding

/**
 * 使用视频: four usage videos of the measuring tools, each played from the app's assets.
 */
class ScannerVideoGuideActivity : KiiBaseActivity<VideoGuideBinding>() {

    override fun isStatusBarLight(): Boolean {
        return true
    }

    override fun getStatusBarView(): View {
        return binding.statusBar
    }

    override fun createBinding(inflater: LayoutInflater): VideoGuideBinding {
        return VideoGuideBinding.inflate(inflater)
    }

    override fun initViews() {
        binding.titleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                finish()
            }
        })
        // The views do not follow the codes' numeric order: video2 plays 17 and video3 plays 15.
        binding.video1.setOnClickListener(VideoClickListener(TOOL_AR_LENGTH))
        binding.video2.setOnClickListener(VideoClickListener(TOOL_AR_AREA))
        binding.video3.setOnClickListener(VideoClickListener(TOOL_LENGTH_WITH_PC))
        binding.video4.setOnClickListener(VideoClickListener(TOOL_AREA_WITH_PC))
    }

    private inner class VideoClickListener(private val toolCode: Int) : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            ArVideoHelper.playVideo(this@ScannerVideoGuideActivity, toolCode)
        }
    }

    companion object {
        /**
         * The tool codes ArVideoHelper knows a video for.
         */
        private const val TOOL_AR_LENGTH = 14
        /**
         * The same four numbers appear as function ids in the home tool tab's measuring list.
         */
        private const val TOOL_LENGTH_WITH_PC = 15
        private const val TOOL_AREA_WITH_PC = 16
        private const val TOOL_AR_AREA = 17
    }
}
