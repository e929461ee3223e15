/*
 * Loads a document and its scan files on a background task, then signals the load on
 * scanFileLiveData. Each scan file is wrapped in a SignFileWrapper that is cached by recordId, so
 * path updates and sign application act on the same instances. startToApplySignInfo applies sign
 * info to every loaded file, saves the document and then posts true on stateLiveData. It relies on
 * startToInitializeDocDetail having finished first; otherwise no file is processed and
 * saveDocument gets null values.
 */
package com.zalnevan.scanner.module.imgedit.vmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.codes.DocumentManager
import com.zalnevan.scanner.module.database.objects.ScannerDocumentEntity
import com.zalnevan.scanner.module.database.objects.ScannerScanFileEntity
import ext.TaskRunner
import signs.SignFileWrapper

/**
 * DESC    : Load、cache the sign info.
 */
class ScannerAddedSignViewModel : ViewModel() {

    private var currentDocument: ScannerDocumentEntity? = null

    private var scanFiles: List<ScannerScanFileEntity>? = null

    private val scanFileLiveData = MutableLiveData<Boolean>()

    /**
     * Keyed by recordId in insertion order; no code here removes entries, so wrappers last as long
     * as the ViewModel.
     */
    private val scanFileWrappedCache: MutableMap<String, SignFileWrapper> = LinkedHashMap()

    private val stateLiveData = MutableLiveData<Boolean>()

    fun getCurrentDocument(): ScannerDocumentEntity? {
        return currentDocument
    }

    fun getScanFiles(): List<ScannerScanFileEntity>? {
        return scanFiles
    }

    fun getScanFileLiveData(): LiveData<Boolean> {
        return scanFileLiveData
    }

    fun getStateLiveData(): LiveData<Boolean> {
        return stateLiveData
    }

    /**
     * Linear search; it returns false until loading has set scanFiles.
     */
    fun hasScanFile(scanFileId: String?): Boolean {
        if (scanFiles == null || scanFiles!!.isEmpty()) {
            return false
        }

        for (item in scanFiles!!) {
            if (item.recordId == scanFileId) {
                return true
            }
        }
        return false
    }

    /**
     * Two calls with the same recordId return the same wrapper, so state set through updatePath is
     * kept.
     */
    fun wrapScanFile(scanFile: ScannerScanFileEntity?): SignFileWrapper? {
        if (scanFile == null) {
            return null
        }

        var wrapper = scanFileWrappedCache[scanFile.recordId]
        if (wrapper == null) {
            wrapper = SignFileWrapper(scanFile)
            scanFileWrappedCache[scanFile.recordId] = wrapper
        }
        return wrapper
    }


    /**
     * Only wrappers already created through wrapScanFile receive the path.
     */
    fun updatePath(path: String?) {
        for (entry in scanFileWrappedCache) {
            entry.value.updatePath(path)
        }
    }


    /**
     * The save runs after every wrapper has applied its sign info; the true value is posted only
     * after that.
     */
    fun startToApplySignInfo() {
        TaskRunner.executeWithResult({
            scanFiles?.let {
                for (item in it) {
                    val wrapper = wrapScanFile(item)
                    wrapper?.applySignInfo()
                }
            }

            DocumentManager.saveDocument(currentDocument, scanFiles)
        }, {
            stateLiveData.postValue(true)
        })
    }


    /**
     * The fields are set on the worker thread, and postValue then notifies observers, so the
     * getters return null until then.
     */
    fun startToInitializeDocDetail(documentId: String?) {
        TaskRunner.execute({
            currentDocument = DocumentManager.findDocument(documentId)
            scanFiles = DocumentManager.getScanFilesByDocument(documentId)
            scanFileLiveData.postValue(true)
        })
    }

}
