/*
 * Holds the state of the recognition result page. initDocument loads the document and its first
 * scan file, and rebuilds any stored answer from the file's recoResult JSON. startRecognize gets
 * an access token, turns the picture into base64 text, sends it to the remote call chosen by the
 * category type, and writes the answer back on the scan file. The running flag and
 * recognizeState.isSuccess together stop a second request, and each attempt that passes the checks
 * ends in the callback's onSuccess or in fail, both of which clear running. The page observes
 * dataLoaded once after loading, stateRefreshed after each outcome and resultMessage for text
 * paired with a code.
 */
package com.zalnevan.scanner.module.detail.recognize.vmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.codes.DocumentManager
import app.network.callback.ResultCallback
import app.network.callback.ScannerRemoteApi
import app.scanner.category.AccessTokenStore
import app.scanner.category.RecognizeDataRegistry
import com.zalnevan.scanner.home.helper.ImageSaver
import com.zalnevan.scanner.home.helper.ShareHelper
import com.zalnevan.scanner.module.basetool.objects.ScannerRecognizeData
import com.zalnevan.scanner.module.database.objects.ScannerDocumentEntity
import com.zalnevan.scanner.module.database.objects.ScannerScanFileEntity
import com.zalnevan.scanner.module.detail.smartscan.objects.DocumentMoreOperator
import com.zalnevan.scanner.module.remote.objects.ScannerRecognizedCurrencyResult
import com.zalnevan.scanner.module.remote.objects.ScannerRecognizedLandmarkResult
import com.zalnevan.scanner.module.remote.objects.ScannerRecognizedResult
import com.zalnevan.scanner.module.remote.objects.ScannerRecognizedWineResult
import ext.TaskRunner
import json.GsonHelper
import java.io.File

/**
 * Recognition result page: loads the document's picture, runs the recognition its category asks
 * for (the category id is kept in the page's countCatId) and keeps the answer in recoResult.
 */
class RecognizedDetailViewModel : ViewModel() {

    /** What the page shows; isSuccess is false until a recognition has answered. */
    class RecognizedViewState(
        val recognizeData: ScannerRecognizeData?,
        val isSuccess: Boolean = false,
        val result: ScannerRecognizedResult? = null,
        val currencyResult: ScannerRecognizedCurrencyResult? = null,
        val landmarkResult: ScannerRecognizedLandmarkResult? = null,
        val wineResult: ScannerRecognizedWineResult? = null,
    )

    /**
     * Set only by initDocument's TaskRunner block, so it is null until that work has run.
     */
    var document: ScannerDocumentEntity? = null
        private set
    /**
     * The document's first scan file; fail and runOperator read the category id and picture path
     * from it, so both depend on initDocument having run.
     */
    var scanFile: ScannerScanFileEntity? = null
        private set
    /**
     * Replaced on every outcome: restoreState at load, toState on success and fail with isSuccess
     * false.
     */
    var recognizeState: RecognizedViewState? = null
        private set
    val title: String?
        get() = document?.name

    /**
     * Set in startRecognize before the token request and cleared only in onSuccess or fail, so one
     * request is in flight at a time.
     */
    private var running = false

    /**
     * The Int is -1 when the message comes from fail and 0 when it comes from runOperator;
     * SHARE_PICTURE posts a null text.
     */
    private val _resultMessage = MutableLiveData<Pair<String?, Int>>()
    val resultMessage: LiveData<Pair<String?, Int>> get() = _resultMessage
    /**
     * Posts true only when a first scan file was found; a null block result also posts false.
     */
    private val _dataLoaded = MutableLiveData<Boolean>()
    val dataLoaded: LiveData<Boolean> get() = _dataLoaded
    private val _stateRefreshed = MutableLiveData<Boolean>()
    val stateRefreshed: LiveData<Boolean> get() = _stateRefreshed

    /**
     * All three fields are set in one block before dataLoaded is posted, so observers of
     * dataLoaded can read them together.
     */
    fun initDocument(documentId: String?) {
        TaskRunner.execute({
            document = DocumentManager.findDocument(documentId)
            scanFile = DocumentManager.getScanFilesByDocument(documentId)?.firstOrNull()
            recognizeState = restoreState(scanFile)
            scanFile != null
        }) { loaded -> _dataLoaded.value = loaded == true }
    }

    /** Starts a recognition unless one runs or the page already holds an answer. */
    fun startRecognize(entity: ScannerScanFileEntity?): Boolean {
        // A stored success blocks any rerun, while fail leaves isSuccess false so the page can
        // retry.
        if (entity == null || running || recognizeState?.isSuccess == true) return false
        // Prefers the filtered picture; an empty path returns false before running is touched.
        val path = entity.filterPath ?: entity.getPreferredPath()
        if (path.isNullOrEmpty()) return false
        running = true
        // running is already true here, so every branch below must reach fail or the callback to
        // release it.
        AccessTokenStore.ensureAccessToken(object : AccessTokenStore.ResultCallback {
            override fun onResult(success: Boolean) {
                // The token is read from the store after ensureAccessToken reports; a missing
                // token is handled like a failed request.
                val token = AccessTokenStore.getBaiAccessToken()
                if (!success || token.isNullOrEmpty()) {
                    fail("识别失败，请重试~")
                    return
                }
                // A null or empty base64 text means the picture could not be read and ends in
                // fail.
                TaskRunner.execute({ RealToRecognizedAction(entity).invoke() }) { base64 ->
                    if (base64.isNullOrEmpty()) fail("图片读取失败~") else recognize(entity, token, base64)
                }
            }
        })
        return true
    }

    private fun recognize(entity: ScannerScanFileEntity, token: String, base64: String) {
        // The category type picks the remote call, and an unknown countCatId gives type 0, which
        // falls to recognizeGeneral. For example, type 7 calls recognizeCurrency and fills
        // currencyResult, and type 2 calls recognizePlant and fills result.
        val category = RecognizeDataRegistry.findById(entity.countCatId)
        when (category?.type ?: 0) {
            5 -> ScannerRemoteApi.recognizeWine(token, base64, callback(entity, category) { RecognizedViewState(category, true, wineResult = it) })
            7 -> ScannerRemoteApi.recognizeCurrency(token, base64, callback(entity, category) { RecognizedViewState(category, true, currencyResult = it) })
            8 -> ScannerRemoteApi.recognizeLandmark(token, base64, callback(entity, category) { RecognizedViewState(category, true, landmarkResult = it) })
            else -> {
                // Types 1, 2, 3, 4, 6 and the default share this callback because all of them
                // return ScannerRecognizedResult into the result field.
                val cb = callback<ScannerRecognizedResult>(entity, category) { RecognizedViewState(category, true, result = it) }
                when (category?.type ?: 0) {
                    1 -> ScannerRemoteApi.recognizeAnimal(token, base64, cb)
                    2 -> ScannerRemoteApi.recognizePlant(token, base64, cb)
                    3 -> ScannerRemoteApi.recognizeObject(token, base64, cb)
                    4 -> ScannerRemoteApi.recognizeDish(token, base64, cb)
                    6 -> ScannerRemoteApi.recognizeLogo(token, base64, cb)
                    else -> ScannerRemoteApi.recognizeGeneral(token, base64, cb)
                }
            }
        }
    }

    /**
     * Builds the success handler. toState maps the answer to a state with isSuccess true, the
     * answer is saved as JSON in recoResult and the scan file update goes to TaskRunner.
     */
    private fun <T : Any> callback(
        entity: ScannerScanFileEntity,
        category: ScannerRecognizeData?,
        toState: (T) -> RecognizedViewState
    ): ResultCallback<T> = object : ResultCallback<T> {
        override fun onSuccess(data: T) {
            running = false
            recognizeState = toState(data)
            // restoreState parses this JSON with the class picked by the same category type, so
            // the two switches must stay in step or a reload yields a failed state.
            entity.recoResult = GsonHelper.gson.toJson(data)
            TaskRunner.execute { DocumentManager.updateScanFile(entity) }
            _stateRefreshed.value = true
        }

        override fun onFailure(code: Int, message: String?) {
            fail(if (message.isNullOrEmpty()) "识别失败，请重试~" else "识别失败：$message")
        }
    }

    private fun fail(message: String) {
        running = false
        // The category comes from the loaded scanFile, not from the entity passed to
        // startRecognize.
        recognizeState = RecognizedViewState(RecognizeDataRegistry.findById(scanFile?.countCatId), false)
        _resultMessage.value = Pair(message, -1)
        _stateRefreshed.value = false
    }

    /**
     * Without stored JSON, or when parsing throws, the state has isSuccess false. A parsed answer
     * sets isSuccess true, which makes startRecognize refuse to send a request.
     */
    private fun restoreState(entity: ScannerScanFileEntity?): RecognizedViewState? {
        val category = RecognizeDataRegistry.findById(entity?.countCatId)
        val json = entity?.recoResult
        if (json.isNullOrEmpty()) return RecognizedViewState(category, false)
        return runCatching {
            when (category?.type ?: 0) {
                5 -> RecognizedViewState(category, true, wineResult = GsonHelper.gson.fromJson(json, ScannerRecognizedWineResult::class.java))
                7 -> RecognizedViewState(category, true, currencyResult = GsonHelper.gson.fromJson(json, ScannerRecognizedCurrencyResult::class.java))
                8 -> RecognizedViewState(category, true, landmarkResult = GsonHelper.gson.fromJson(json, ScannerRecognizedLandmarkResult::class.java))
                else -> RecognizedViewState(category, true, result = GsonHelper.gson.fromJson(json, ScannerRecognizedResult::class.java))
            }
        }.getOrNull() ?: RecognizedViewState(category, false)
    }

    /** Share or save the picture; true when a result message will follow. */
    fun runOperator(context: Context?, operator: DocumentMoreOperator?): Boolean {
        // Uses getPreferredPath, whereas startRecognize prefers filterPath.
        val path = scanFile?.getPreferredPath()
        if (context == null || operator == null || path.isNullOrEmpty()) return false
        return when (operator) {
            DocumentMoreOperator.SHARE_PICTURE -> {
                ShareHelper.shareFile(context, path)
                // Posts a null text with code 0 right after the share call.
                _resultMessage.value = Pair(null, 0)
                true
            }
            DocumentMoreOperator.SAVE_TO_ALBUM -> {
                // The copy keeps the file's own name, and the save message is posted whatever
                // copyFileToGallery returns.
                TaskRunner.execute({ ImageSaver.copyFileToGallery(path, File(path).name) }) {
                    _resultMessage.value = Pair("已保存到相册~", 0)
                }
                true
            }
            else -> false
        }
    }
}
