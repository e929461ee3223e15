package com.zalnevan.scanner.module.basetool.helpers

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.network.callback.ResultCallback
import app.network.callback.ScannerRemoteApi
import app.scanner.category.AccessTokenStore
import app.scanner.category.LanguageRepository2
import com.zalnevan.scanner.home.helper.ImageBitmapHelper
import com.zalnevan.scanner.module.remote.objects.ScannerBaiOcrResult
import ext.TaskRunner

/**
 * Recognises the text of a page image through the app's API client (general OCR with the cached
 * access token). The result is posted as (tag, text); an empty text means recognition failed.
 */
class ScannerImageToTextHelper {

    private val mResultLiveData = MutableLiveData<Pair<Int, String>>()
    val resultLiveData: LiveData<Pair<Int, String>>
        get() = mResultLiveData

    @Volatile
    private var mReleased = false

    fun startToRecognize(bitmap: Bitmap?, tag: Int = 0) {
        if (bitmap == null) {
            postResult(tag, null)
            return
        }
        AccessTokenStore.ensureAccessToken(object : AccessTokenStore.ResultCallback {
            override fun onResult(success: Boolean) {
                val token = AccessTokenStore.getBaiAccessToken()
                if (!success || token.isNullOrEmpty()) {
                    postResult(tag, null)
                    return
                }
                // Encoding a whole page is slow, so it runs off the main thread.
                TaskRunner.executeWithCallback({ ImageBitmapHelper.encodeToBase64(bitmap) }) { base64 ->
                    recognize(token, base64, tag)
                }
            }
        })
    }

    private fun recognize(token: String, imageBase64: String?, tag: Int) {
        ScannerRemoteApi.recognizeText(
            token, imageBase64, LanguageRepository2.autoLanguage,
            object : ResultCallback<ScannerBaiOcrResult> {
                override fun onSuccess(data: ScannerBaiOcrResult) {
                    // One recognised line per row, in the order the server returns them.
                    val text = data.wordsResult?.joinToString("\n") { it.words.orEmpty() }
                    postResult(tag, text)
                }

                override fun onFailure(code: Int, message: String?) {
                    postResult(tag, null)
                }
            })
    }

    private fun postResult(tag: Int, text: String?) {
        if (!mReleased) {
            mResultLiveData.postValue(tag to text.orEmpty())
        }
    }

    /**
     * Results that arrive after this are dropped.
     */
    fun release() {
        mReleased = true
    }
}
