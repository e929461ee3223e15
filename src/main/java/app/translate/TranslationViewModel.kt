/*
 * Publishes a translation result as LiveData: translate checks its inputs, runs a
 * TextTranslateExecutor and sets the translated text, or null when input is missing or the
 * executor reports failure.
 */
package app.translate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.export.TextTranslateExecutor
import com.zalnevan.scanner.module.basetool.objects.ScannerLanguageData

class TranslationViewModel : ViewModel() {
    private val result = MutableLiveData<String?>()

    val translatedText: LiveData<String?>
        get() = this.result

    fun translate(
        transText: String?,
        from: ScannerLanguageData?,
        to: ScannerLanguageData?,
    ) {
        // 参数错误，直接返回
        if (transText.isNullOrEmpty() || from == null || to == null) {
            // Null clears any earlier result, so observers see the rejected request instead of
            // stale text.
            this.result.value = null
            return
        }

        TextTranslateExecutor(
            transText,
            from, to
        ).apply {
            setCallback(object : TextTranslateExecutor.TransCallback {
                override fun onComplete(success: Boolean, text: String?) {
                    // A failed translation also publishes null, even if text came back.
                    this@TranslationViewModel.result.value = if (success) text else null
                }
            })
            start()
        }
    }
}
