/*
 * Questions come from QaViewModel: requestQuestions shows the loading view and asks for them, and
 * the LiveData observer hands each result to showQuestions. All questions are written into one
 * TextView as a single spanned text. Each question heading carries a clickable span whose index
 * goes to toggleQuestion, which changes mExpandedIndex and rebuilds the whole text. The loading,
 * empty and content views are switched so only one shows, and tapping the empty view asks again.
 */
package com.zalnevan.scanner.home.module.mine

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import app.logging.AppLogger
import app.storage.FileUtils
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.ToastUtils
import com.zalnevan.scanner.home.helper.ShareHelper
import com.zalnevan.scanner.module.remote.objects.ScannerQAResult
import com.zalnevan.scanner.usual.utils.TextHelper
import listener.DebouncedClickListener
import qa.QaViewModel
import scanner.binding.ProblemsBinding

/**
 * 常见问题: the server's questions, each one opening to show its answer when tapped, and an export
 * of the app's log files.
 */
class ScannerProblemsActivity : KiiBaseActivity<ProblemsBinding>() {

    private val viewModel: QaViewModel by viewModels()

    /**
     * Holds only items with a non-empty question; the span indices and mExpandedIndex refer to
     * positions in this list.
     */
    private var mItems: List<ScannerQAResult.QAItem> = emptyList()

    /**
     * The index of the question whose answer is shown; -1 when all are closed.
     */
    private var mExpandedIndex = -1

    override fun isStatusBarLight(): Boolean {
        return true
    }

    override fun getStatusBarView(): View {
        return binding.statusBar
    }

    override fun createBinding(inflater: LayoutInflater): ProblemsBinding {
        return ProblemsBinding.inflate(inflater)
    }

    override fun initViews() {
        binding.titleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                finish()
            }
        })
        binding.exportLogger.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                exportLogFiles()
            }
        })
        binding.emptyView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                requestQuestions()
            }
        })
        // LinkMovementMethod lets the ClickableSpans receive taps; the transparent highlight hides
        // the tint a tapped span would otherwise get.
        binding.contentText.movementMethod = LinkMovementMethod.getInstance()
        binding.contentText.highlightColor = Color.TRANSPARENT

        // Registered before the first request and bound to this activity's lifecycle.
        viewModel.resultLiveData.observe(this) { result ->
            showQuestions(result)
        }
        requestQuestions()
    }

    private fun requestQuestions() {
        binding.loadingView.visibility = View.VISIBLE
        binding.emptyView.visibility = View.GONE
        binding.contentView.visibility = View.GONE
        viewModel.fetchQaResult()
    }

    private fun showQuestions(result: ScannerQAResult?) {
        binding.loadingView.visibility = View.GONE
        // A null result, null items, or only items without a question give the empty view. For
        // example, three items where one has an empty question show as "1." and "2.".
        mItems = result?.items?.filter { !it.question.isNullOrEmpty() }.orEmpty()
        if (mItems.isEmpty()) {
            binding.contentView.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
            return
        }
        binding.emptyView.visibility = View.GONE
        binding.contentView.visibility = View.VISIBLE
        // Reset for each new result, so a stale index cannot open an answer in the new list.
        mExpandedIndex = -1
        refreshContent()
    }

    private fun refreshContent() {
        val builder = SpannableStringBuilder()
        mItems.forEachIndexed { index, item ->
            if (index > 0) {
                builder.append("\n\n")
            }
            val start = builder.length
            val marker = if (index == mExpandedIndex) "－ " else "＋ "
            builder.append(marker).append("${index + 1}. ").append(item.question)
            // Both spans cover only the marker, number and question, so the answer is neither bold
            // nor tappable.
            builder.setSpan(QuestionClickSpan(index), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(StyleSpan(Typeface.BOLD), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (index == mExpandedIndex) {
                // A null from fromHtml becomes an empty answer line.
                val answer = TextHelper.fromHtml(item.answer) ?: ""
                builder.append("\n").append(answer)
            }
        }
        binding.contentText.text = builder
    }

    private fun toggleQuestion(index: Int) {
        // Only one answer is open at a time: with 2 open, tapping 2 closes it (-1), and tapping 0
        // opens 0 instead.
        mExpandedIndex = if (mExpandedIndex == index) -1 else index
        refreshContent()
    }

    /**
     * Zips the log files into the cache folder off the main thread, then offers the zip to share.
     */
    private fun exportLogFiles() {
        val context = applicationContext
        Thread {
            val zipFile = runCatching {
                AppLogger.zipLogFile(FileUtils.getCacheDir(context))
            }.getOrNull()
            runOnUiThread {
                // If isActive() is false once zipping ends, nothing is shown.
                if (!isActive()) return@runOnUiThread
                if (zipFile != null && zipFile.exists()) {
                    ShareHelper.shareFile(this, zipFile.absolutePath)
                } else {
                    ToastUtils.showShortToast("暂无可导出的日志")
                }
            }
        }.start()
    }

    private inner class QuestionClickSpan(private val index: Int) : ClickableSpan() {
        override fun onClick(widget: View) {
            toggleQuestion(index)
        }

        override fun updateDrawState(ds: TextPaint) {
            // A fixed dark grey with no underline keeps the headings looking like text rather than
            // links.
            ds.color = Color.parseColor("#333333")
            ds.isUnderlineText = false
        }
    }
}
