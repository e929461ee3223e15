/*
 * Holds one document and its first scan file for a screen. It runs at most one PDF-to-Excel
 * conversion on them at a time and publishes the outcome as a Boolean through LiveData.
 * loadDocument must run first; otherwise startConvert returns false. Clearing the ViewModel
 * cancels any conversion still running.
 */
package document

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.codes.DocumentManager
import com.zalnevan.scanner.module.constant.ScannerConvertType
import com.zalnevan.scanner.module.database.objects.ScannerDocumentEntity
import com.zalnevan.scanner.module.database.objects.ScannerScanFileEntity
import com.zalnevan.scanner.module.detail.scantable.executor.ScanDocConvertExecutor

class DocumentViewModel : ViewModel() {

    var document: ScannerDocumentEntity? = null
        private set
    var scanFile: ScannerScanFileEntity? = null
        private set
    private var convertExecutor: ScanDocConvertExecutor? = null

    private val convertResult = MutableLiveData<Boolean>()
    val convertResultLive: LiveData<Boolean> get() = convertResult

    fun loadDocument(documentId: String?) {
        document = DocumentManager.findDocument(documentId)
        scanFile = DocumentManager.getScanFilesByDocument(documentId)?.firstOrNull()
    }

    @Suppress("UNUSED")
    fun startConvert(): Boolean {
        val document = document ?: return false
        val scanFile = scanFile ?: return false

        // A non-null executor means a conversion is in flight, so a second call returns false
        // instead of starting another.
        if (convertExecutor != null) {
            return false
        }

        convertExecutor = ScanDocConvertExecutor(
            document,
            scanFile,
            ScannerConvertType.PDF2EXCEL
        )
        convertExecutor?.setConvertCallback(object : ScanDocConvertExecutor.ConvertCallback {
            override fun onResult(resultUri: String?) {
                // Any non-empty URI posts true; a null or empty one posts false. This uses
                // setValue, which LiveData allows only on the main thread.
                convertResult.value = !resultUri.isNullOrEmpty()
                // Dropping the executor lets startConvert run again.
                convertExecutor = null
            }
        })
        return convertExecutor?.start() ?: false
    }

    public override fun onCleared() {
        convertExecutor?.cancel()
    }

}
