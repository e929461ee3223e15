/*
 * Shows one scanned image with its recognition result and lets the user retry recognition, share,
 * save or delete it. The activity reads a document id from its launch bundle, hands it to
 * RecognizedDetailViewModel, and reacts to three LiveData streams: dataLoaded fills the title and
 * starts recognition, stateRefreshed redraws the result panel, and resultMessage ends a running
 * operation with an optional toast. The bottom panel has three children (loading, error, success),
 * and each of showProgress, showContent and showErrorState leaves exactly one of them visible. One
 * loading-dialog field is shared by recognition and the share/save operations, and both result
 * callbacks clear it.
 */
package com.zalnevan.scanner.module.detail.recognize

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import app.account2.UserSession
import app.codes.DocumentManager
import app.image.load
import app.scanner.TrialGate
import app.units.DensityUtils
import com.zalnevan.scanner.R
import com.zalnevan.scanner.home.ScannerTabPageActivity
import com.zalnevan.scanner.home.tablet.ScannerHomeTabTypes
import com.zalnevan.scanner.module.database.objects.ScannerScanFileEntity
import com.zalnevan.scanner.module.detail.recognize.vmodel.RecognizedDetailViewModel
import com.zalnevan.scanner.module.detail.smartscan.objects.DocumentMoreOperator
import com.zalnevan.scanner.module.detail.smartscan.widget.ScannerDocMoreOpDialog
import com.zalnevan.scanner.module.uservip.ScannerMireRenActivity
import com.zalnevan.scanner.usual.widget.ScannerUsualImageDialog
import com.zalnevan.scanner.usual.widget.ScannerUsualLoadingDialog
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.SpanTextBuilder
import com.dordenia.common.utils.ToastUtils
import listener.DebouncedClickListener
import scanner.binding.RecognizedDetailBinding

/**
 * 功能：识别结果详情（钱币、红酒、地标等）
 */
class RecognizedDetailActivity : KiiBaseActivity<RecognizedDetailBinding>() {

    /**
     * Obtained through viewModels(), so the view model is scoped to this activity and keeps its
     * state across configuration changes; all document, scan file and recognition state is read
     * from here rather than cached in the activity.
     */
    private val viewModel : RecognizedDetailViewModel by viewModels()

    /**
     * Filled from the launch bundle in onParseIntent and passed unchanged, possibly null, to
     * initDocument.
     */
    private var documentId: String? = null

    /**
     * Holds at most one loading dialog; showLoadingDialog replaces it and dismissLoadingDialog
     * clears it, so a second show never stacks dialogs.
     */
    private var loadingDialog: ScannerUsualLoadingDialog? = null

    override fun createBinding(inflater: LayoutInflater): RecognizedDetailBinding {
        return RecognizedDetailBinding.inflate(inflater)
    }

    override fun getStatusBarView(): View {
        return binding.recognizedDetlStatusBar
    }

    override fun isStatusBarLight(): Boolean {
        return true
    }

    override fun onParseIntent(bundle: Bundle?) {
        // Reads the key written by Launcher.launch; a missing bundle or key leaves the id null.
        documentId = bundle?.getString(ARG_DOCUMENT_ID)
    }

    override fun initViews() {
        // Loading is asynchronous; the observers registered below receive dataLoaded once the view
        // model has the document.
        viewModel.initDocument(documentId)
        binding.recognizedDetlTitleBack.setOnClickListener(object : DebouncedClickListener(){
            override fun onDebouncedClick(v: View?) {
                finishPage()
            }
        })
        binding.recognizedDetlMoreView.setOnClickListener(object : DebouncedClickListener(){
            override fun onDebouncedClick(v: View?) {
                showMoreOperatorDialog()
            }
        })
        binding.recognizedDetlPannelErrorButton.setOnClickListener(object : DebouncedClickListener(){
            override fun onDebouncedClick(v: View?) {
                // The error panel's button retries recognition on the current scan file, going
                // through the same membership/trial gate as the first attempt.
                refreshEntity(viewModel.scanFile)
            }
        })
        viewModel.resultMessage.observe(this){
            onResultMessage(it)
        }
        viewModel.dataLoaded.observe(this){
            onDataLoaded(it)
        }
        viewModel.stateRefreshed.observe(this){
            onStateRefreshed(it)
        }

        binding.recognizedDetlPannelArrow.setOnClickListener(object : DebouncedClickListener(){
            override fun onDebouncedClick(v: View?) {
                // showMore starts true, so the first tap collapses the panel to the 175 height and
                // shows the up arrow; the next tap restores 290 and the down arrow.
                showMore = !showMore
                val param = binding.recognizedDetlPannelView.layoutParams
                param.height = DensityUtils.toDp(if (showMore) 290 else 175).toInt()
                // Reassigning layoutParams is what makes the view re-measure with the new height.
                binding.recognizedDetlPannelView.layoutParams = param
                binding.recognizedDetlPannelArrow.setImageResource(if (showMore) R.mipmap.nav_pannel_arrow_down else R.mipmap.nav_pannel_arrow_up)
            }
        })
    }

    private fun finishPage() {
        finish()
    }

    private fun onResultMessage(message: Pair<String?, Int>) {
        // Any result message ends the running share/save or recognition, so the dialog is closed
        // even when the message text is empty and no toast appears.
        dismissLoadingDialog()
        if (!message.first.isNullOrEmpty()) {
            ToastUtils.showLongToast(message.first)
        }
    }

    private fun onDataLoaded(loaded: Boolean) {
        binding.recognizedDetlTitleView.text = viewModel.title
        refreshRecognizedView()
        // Recognition is started automatically as soon as the document data arrives, after the
        // title and image are shown.
        refreshEntity(viewModel.scanFile)
    }

    private fun onStateRefreshed(refreshed: Boolean) {
        dismissLoadingDialog()
        refreshRecognizedView()
    }

    private fun dismissLoadingDialog() {
        // dismissAllowingStateLoss does not throw if the activity has already saved its state,
        // which can happen when a result arrives while the page is in the background.
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }

    private fun refreshRecognizedView() {
        // A null state or one without isSuccess both take the else branch, so before any
        // recognition result exists the error panel with its retry button is shown.
        val state: RecognizedDetailViewModel.RecognizedViewState? = viewModel.recognizeState
        val entity = viewModel.scanFile
        val path = entity?.filterPath

        if (state?.isSuccess == true) {
            binding.recognizedDetlImageView.load(path)
            // Despite its name, showErrorState makes the success panel visible; the result text is
            // bound into it next.
            showErrorState()
            bindRecognizedResult(state)
        } else {
            binding.recognizedDetlImageView.load(path)
            showContent()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindRecognizedResult(data: RecognizedDetailViewModel.RecognizedViewState) {
        // The numeric type picks which result object on the state is read; types 7, 5 and 8 use
        // dedicated currency, wine and landmark results, while the others read the first entry of
        // the generic items list.
        when (data.recognizeData?.type) {
            // 货币
            7 -> {
                bindCurrency(data)
            }

            // 红酒
            5 -> {
                bindWine(data)
            }

            // 地标
            8 -> {
                bindLandmark(data)
            }
            // 食物热量
            4 -> {
                val food = data.result?.items?.firstOrNull()
                binding.recognizedDetlPannelSuccessText.text = food?.name
                if (food?.hasCalorie == true) {
                    // The detail text is only set when the item reports a calorie value.
                    binding.recognizedDetlPannelSuccessDetail.text = "热量：${food.calorie}大卡/100g"
                }
            }
            6 -> {
                val food = data.result?.items?.firstOrNull()
                binding.recognizedDetlPannelSuccessText.text = food?.name
                binding.recognizedDetlPannelSuccessDetail.text = ""
            }
            else -> {
                // Fallback for every other type: first item's title as the headline and its baike
                // description as the detail.
                val item = data.result?.items?.firstOrNull()
                binding.recognizedDetlPannelSuccessText.text = item?.title
                binding.recognizedDetlPannelSuccessDetail.text =  item?.baike?.description
            }
        }
    }

    private fun bindLandmark(data: RecognizedDetailViewModel.RecognizedViewState) {
        val landmark = data.landmarkResult?.landmark
        binding.recognizedDetlPannelSuccessText.text = landmark?.name
        binding.recognizedDetlPannelSuccessDetail.text = ""
    }

    private fun bindCurrency(data: RecognizedDetailViewModel.RecognizedViewState) {
        val currency = data.currencyResult?.currency
        binding.recognizedDetlPannelSuccessText.text = currency?.name
        // Only status 1 produces a detail block; any other status, or a null currency, clears the
        // detail text.
        if (currency?.status == 1) {
            val builder = SpanTextBuilder()
                    .apply {
                        if (!currency.faceValue.isNullOrEmpty()) {
                            // The length check puts a newline only between lines, never before the
                            // first; for example with face value 10, no year and code USD the
                            // block is two lines, face value then code.
                            if (length() > 0) appendText("\n")
                            appendText("货币面值：").appendBold(currency.faceValue, true)
                        }
                        if (!currency.year.isNullOrEmpty()) {
                            if (length() > 0) appendText("\n")
                            appendText("货币年份：").appendBold(currency.year, true)
                        }
                        if (!currency.code.isNullOrEmpty()) {
                            if (length() > 0) appendText("\n")
                            appendText("货币代码：").appendBold(currency.code, true)
                        }
                    }
            binding.recognizedDetlPannelSuccessDetail.text = builder.build()
        } else {
            binding.recognizedDetlPannelSuccessDetail.text = ""
        }
    }

    private fun bindWine(data: RecognizedDetailViewModel.RecognizedViewState) {
        val wine = data.wineResult?.wine
        binding.recognizedDetlPannelSuccessText.text = wine?.name
        // Same status rule as currency: anything other than 1 clears the detail text.
        if (wine?.status == 1) {
            val builder = SpanTextBuilder()
                    .apply {
                        if (!wine.country.isNullOrEmpty()) {
                            if (length() > 0) appendText("\n")
                            appendText("国家：").appendBold(wine.country, true)
                        }
                        if (!wine.region.isNullOrEmpty()) {
                            if (length() > 0) appendText("\n")
                            // Region and area are joined with a dot in one bold value; this line
                            // is added only when region is non-empty.
                            appendText("产区：").appendBold(wine.region + "." + wine.area, true)
                        }
                        if (!wine.winery.isNullOrEmpty()) {
                            if (length() > 0) appendText("\n")
                            appendText("酒庄：").appendBold(wine.winery, true)
                        }
                        if (!wine.type.isNullOrEmpty()) {
                            if (length() > 0) appendText("\n")
                            appendText("类型：").appendBold(wine.type, true)
                        }
                        if (!wine.sugar.isNullOrEmpty()) {
                            if (length() > 0) appendText("\n")
                            appendText("糖分：").appendBold(wine.sugar, true)
                        }
                        if (!wine.grape.isNullOrEmpty()) {
                            if (length() > 0) appendText("\n")
                            appendText("葡萄品种：").appendBold(wine.grape, true)
                        }
                        if (!wine.servingTemp.isNullOrEmpty()) {
                            if (length() > 0) appendText("\n")
                            appendText("品尝温度：").appendBold(wine.servingTemp, true)
                        }
                        // The description is separated from the attribute lines by a blank line,
                        // or starts the block directly when no attribute was present.
                        if (length() > 0) appendText("\n\n")
                        appendText(wine.description)
                    }
            binding.recognizedDetlPannelSuccessDetail.text = builder.build()
        } else {
            binding.recognizedDetlPannelSuccessDetail.text = ""
        }
    }

    /**
     * Shows the error panel (with its retry button) and hides the loading and success panels.
     */
    private fun showContent() {
        binding.recognizedDetlPannelLoading.visibility = View.GONE
        binding.recognizedDetlPannelError.visibility = View.VISIBLE
        binding.recognizedDetlPannelSuccess.visibility = View.GONE
    }

    private fun showLoadingDialog() {
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = ScannerUsualLoadingDialog().apply {
            // The loading dialog cannot be dismissed by touching outside; it closes only through
            // dismissLoadingDialog.
            setCancelOutside(false)
        }
        loadingDialog?.show(supportFragmentManager, "loading")
    }

    /**
     * Shows only the loading panel while recognition is running.
     */
    private fun showProgress() {
        binding.recognizedDetlPannelLoading.visibility = View.VISIBLE
        binding.recognizedDetlPannelError.visibility = View.GONE
        binding.recognizedDetlPannelSuccess.visibility = View.GONE
    }

    private fun showErrorState() {
        binding.recognizedDetlPannelLoading.visibility = View.GONE
        binding.recognizedDetlPannelError.visibility = View.GONE
        binding.recognizedDetlPannelSuccess.visibility = View.VISIBLE
    }

    private fun handleMoreOperator(operator: DocumentMoreOperator) {
        when (operator) {
            DocumentMoreOperator.SHARE_PICTURE, DocumentMoreOperator.SAVE_TO_ALBUM -> {
                // Sharing and saving need an active membership; without one the user is sent to
                // ScannerMireRenActivity and nothing is run.
                if (!UserSession.hasActiveVip()) {
                    ScannerMireRenActivity.launch(this, "paper_clean_detail")
                } else {
                    // runOperator returns true only when it has actually started work, and only
                    // then is the loading dialog shown; the resultMessage observer closes it.
                    if (viewModel.runOperator(this, operator)) {
                        showLoadingDialog()
                    }
                }
            }

            DocumentMoreOperator.DELETE -> {
                showDeleteConfirmDialog()
            }

            else -> {/* do nothing */
            }
        }
    }

    private fun showMoreOperatorDialog() {
        // Only these three operators are offered, so the else branch in handleMoreOperator is not
        // reached from this dialog.
        val operatorTypes = listOf(
                DocumentMoreOperator.SHARE_PICTURE,
                DocumentMoreOperator.SAVE_TO_ALBUM,
                DocumentMoreOperator.DELETE,
        )
        ScannerDocMoreOpDialog().apply {
            setOperatorData(operatorTypes)
            setCallback(object : ScannerDocMoreOpDialog.OperatorCallback {
                override fun onOperatorSelected(operator: DocumentMoreOperator) {
                    handleMoreOperator(operator)
                }
            })
        }.show(supportFragmentManager, "more_op")
    }

    private fun showDeleteConfirmDialog() {
        ScannerUsualImageDialog().apply {
            contentString = "是否确定删除当前页？"
            cancelString = "取消"
            confirmString = "确认删除"
            contentGravity = Gravity.CENTER
            onDialogCallback = object : ScannerUsualImageDialog.DialogCallback2 {
                override fun onConfirm() {
                    // If the view model has no document the dialog's confirm does nothing and the
                    // page stays open.
                    val entity = viewModel.document ?: return
                    DocumentManager.deleteDocument(entity)
                    // After deleting, the home tab page is opened on the file tab before this page
                    // finishes, so the user is not returned to a detail page for a deleted
                    // document.
                    ScannerTabPageActivity.launch(this@RecognizedDetailActivity, ScannerHomeTabTypes.TAB_TYPE_FILE)
                    finishPage()
                    ToastUtils.showLongToast("已删除~")
                }
            }
        }.show(supportFragmentManager, "delete_op")
    }

    private fun refreshEntity(entity: ScannerScanFileEntity?) {
        // Recognition only starts for users with an active membership or an available trial;
        // otherwise the call returns silently and the panels stay as they were.
        if (!UserSession.hasActiveVip() && !TrialGate.isTrialAvailable()) {
            return
        }
        // startRecognize reports whether a recognition was started; progress panel and loading
        // dialog are shown only then, and onStateRefreshed later clears the dialog.
        if (viewModel.startRecognize(entity)) {
            showProgress()
            showLoadingDialog()
        }
    }

    /**
     * True means the result panel is at its expanded height; toggled by the arrow button.
     */
    private var showMore: Boolean = true

    companion object Launcher {
        const val ARG_DOCUMENT_ID = "document_id"

        fun launch(context: Context?, documentId: String?) {
            // A null context or a null or empty id starts nothing, so the activity is never opened
            // without a document id.
            if (context == null || documentId.isNullOrEmpty()) {
                return
            }

            val bundle = Bundle()
            bundle.putString(ARG_DOCUMENT_ID, documentId)
            AppUtils.startActivity(context, RecognizedDetailActivity::class.java, bundle)
        }
    }
}
