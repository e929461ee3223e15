package com.zalnevan.scanner.module.imgedit.vmodel

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.codes.DocumentManager
import app.document.DocumentDirs
import app.geometry2.ImageExifHelper
import app.geometry2.QuadPoints
import app.storage2.StorageFileNames
import app.ui.watermark.WaterMarkDrawable
import com.dordenia.common.utils.FileUtils
import com.zalnevan.scanner.home.helper.ImageSaver
import com.zalnevan.scanner.module.database.objects.ScannerDocumentEntity
import com.zalnevan.scanner.module.database.objects.ScannerScanFileEntity
import com.zalnevan.scanner.module.imgedit.objects.ImageEditFragmentType
import ext.TaskRunner
import media.MediaConfig
import model.WaterMarkInfo
import java.io.File

/**
 * The image editor's pages and their edits. Edits are written to files of the editor's own
 * folder; only a save moves them into the document and stores the pages, and leaving without a
 * save puts every page back as it was.
 *
 * Events (action / code): 0 pages loaded, 1 a page's work done, 2 saved, 3 a page's work left
 * unchanged (or, behind the filter page's VIP condition, loaded), 4 given up or failed, 5 crop
 * processed, 6 filter applied, 7 watermark applied.
 */
class ScannerImageEditViewModel : ViewModel() {

    class ImageEditEvent(val action: Int, val fragmentType: Int) {
        val code: Int get() = action
        val type: Int get() = fragmentType
    }

    class EditState(private val modified: Boolean) {
        fun hasModifications(): Boolean = modified
    }

    /** A page's stored values when the editor opened. */
    private class PageSnapshot(entity: ScannerScanFileEntity) {
        val originPath = entity.originPath
        val croppedPath = entity.croppedPath
        val filterPath = entity.filterPath
        val wmarkPath = entity.wmarkPath
        val wmarkText = entity.wmarkText
        val coordinates = entity.coordinates
        val orientation = entity.orientation
        val filterType = entity.filterType

        fun restore(entity: ScannerScanFileEntity) {
            entity.originPath = originPath
            entity.croppedPath = croppedPath
            entity.filterPath = filterPath
            entity.wmarkPath = wmarkPath
            entity.wmarkText = wmarkText
            entity.coordinates = coordinates
            entity.orientation = orientation
            entity.filterType = filterType
        }
    }

    private val mMainHandler = Handler(Looper.getMainLooper())
    private val mEventLiveData = MutableLiveData<ImageEditEvent>()
    private val mPositionLiveData = MutableLiveData<Int>()

    private var mConfig: MediaConfig? = null
    private var mDocument: ScannerDocumentEntity? = null
    private val mEntityList: MutableList<ScannerScanFileEntity> = mutableListOf()
    private val mRemovedList: MutableList<ScannerScanFileEntity> = mutableListOf()
    private val mInfoMap: MutableMap<String, WaterMarkInfo> = LinkedHashMap()
    private val mSnapshots: MutableMap<String, PageSnapshot> = HashMap()
    private val mFilterEntry: MutableMap<String, Triple<Int, String?, String?>> = HashMap()
    private var mEditDir: File? = null
    private var mShowPosition = 0
    private var mInitialized = false

    @Volatile
    private var mProcessing = false
    private var mModified = false
    private var mNeedProcess = false
    private var mPendingEdit = false
    private var mAutoShowWaterMark = false
    private var mSaved = false

    // <editor-fold desc="set up">
    /**
     * Loads the pages of [config] (its pages, else its document's stored pages) once; [editDir] is
     * the folder for edit files.
     */
    fun initialize(config: MediaConfig?, position: Int, editDir: File?) {
        if (mInitialized) return
        mInitialized = true
        mConfig = config
        mEditDir = editDir
        mShowPosition = position.coerceAtLeast(0)
        mNeedProcess = config?.isNeedCrop == true
        mAutoShowWaterMark = config?.isForceEdit == true
        mProcessing = true
        TaskRunner.execute {
            val document = config?.getDocument()
            mDocument = document
            val pages: List<ScannerScanFileEntity> = config?.getScanFiles()?.takeIf { it.isNotEmpty() }
                ?: DocumentManager.getScanFilesByDocument(document?.id)
                ?: emptyList()
            val loaded = mutableListOf<ScannerScanFileEntity>()
            for (page in pages) {
                mSnapshots[page.recordId] = PageSnapshot(page)
                mInfoMap[page.recordId] = WaterMarkInfo(page)
                // A stored page keeps its watermark in its filtered image; the editor works on a
                // filtered image without it.
                if (!page.wmarkText.isNullOrEmpty()) {
                    refilterPage(page)
                }
                loaded.add(page)
            }
            mEntityList.clear()
            mEntityList.addAll(loaded)
            if (mShowPosition >= mEntityList.size) {
                mShowPosition = (mEntityList.size - 1).coerceAtLeast(0)
            }
            mProcessing = false
            postEvent(0, ImageEditFragmentType.TYPE_SHOW_FRAGMENT)
            mMainHandler.post { mPositionLiveData.value = mShowPosition }
        }
    }

    /**
     * The host opened the page of [fragmentType]; the filter page can be left keeping the filters
     * it started with.
     */
    fun beginFragmentEdit(fragmentType: Int) {
        if (fragmentType == ImageEditFragmentType.TYPE_FILTER_FRAGMENT) {
            mFilterEntry.clear()
            for (entity in mEntityList) {
                mFilterEntry[entity.recordId] = Triple(entity.filterType, entity.filterPath, entity.wmarkPath)
            }
        }
    }

    fun getConfig(): MediaConfig? = mConfig

    fun getDocument(): ScannerDocumentEntity? = mDocument

    fun documentId(): String? = mDocument?.id

    /** The document's function mode, which decides the review page's tools. */
    fun fragmentType(): Int = mConfig?.docType?.takeIf { it != 0 } ?: mDocument?.type ?: 0

    fun getSourceType(): Int = mConfig?.sourceType ?: 0

    fun isOpenCropped(): Boolean = mConfig?.isOpenCropped == true || mConfig?.isNeedCrop == true

    fun isSaved(): Boolean = mSaved
    // </editor-fold>

    // <editor-fold desc="pages and positions">
    fun getEntityList(): MutableList<ScannerScanFileEntity> = mEntityList

    fun showList(): MutableList<ScannerScanFileEntity> = mEntityList

    val filterEntities: MutableList<ScannerScanFileEntity>
        get() = mEntityList

    val pageCount: Int
        get() = mEntityList.size

    fun getCurrentShowPosition(): Int = mShowPosition

    fun showIndex(): Int = mShowPosition

    val showPosition: Int
        get() = mShowPosition

    fun setCurrentShowPosition(position: Int) {
        if (position < 0 || mShowPosition == position) return
        mShowPosition = position
        mPositionLiveData.value = position
    }

    fun setShowPosition(position: Int) = setCurrentShowPosition(position)

    fun onPageChanged(position: Int) = setCurrentShowPosition(position)

    fun getCurrentEntity(): ScannerScanFileEntity? = mEntityList.getOrNull(mShowPosition)

    fun getWaterMarkInfo(entity: ScannerScanFileEntity?): WaterMarkInfo? {
        return entity?.let { mInfoMap[it.recordId] }
    }

    fun waterMarkInfo(entity: ScannerScanFileEntity?): WaterMarkInfo? = getWaterMarkInfo(entity)

    fun getFilterInfo(entity: ScannerScanFileEntity?): WaterMarkInfo? = getWaterMarkInfo(entity)

    /**
     * The review page's delete tool: the page leaves the list (a document keeps at least one).
     */
    fun onItemClicked(entity: ScannerScanFileEntity?) {
        if (entity == null || mProcessing || mEntityList.size <= 1) return
        if (!mEntityList.remove(entity)) return
        mRemovedList.add(entity)
        mModified = true
        if (mShowPosition >= mEntityList.size) {
            mShowPosition = mEntityList.size - 1
        }
        postEvent(0, ImageEditFragmentType.TYPE_SHOW_FRAGMENT)
    }
    // </editor-fold>

    // <editor-fold desc="live data">
    fun getEventLiveData(): LiveData<ImageEditEvent> = mEventLiveData

    fun eventLiveData(): LiveData<ImageEditEvent> = mEventLiveData

    val eventLiveData: LiveData<ImageEditEvent>
        @JvmName("eventLiveDataValue") get() = mEventLiveData

    fun getPositionLiveData(): LiveData<Int> = mPositionLiveData

    fun indexLiveData(): LiveData<Int> = mPositionLiveData

    val positionLiveData: LiveData<Int>
        @JvmName("positionLiveDataValue") get() = mPositionLiveData

    /** Each event reaches the observers, in order, on the main thread. */
    private fun postEvent(action: Int, fragmentType: Int) {
        mMainHandler.post { mEventLiveData.value = ImageEditEvent(action, fragmentType) }
    }
    // </editor-fold>

    // <editor-fold desc="state">
    fun isProcessing(): Boolean = mProcessing

    fun isClickLocked(): Boolean = mProcessing

    fun editState(): EditState = EditState(mModified)

    fun isNeedProcess(): Boolean = mNeedProcess

    fun shouldAutoShowWaterMark(): Boolean = mAutoShowWaterMark

    fun markAutoShowDone() {
        mAutoShowWaterMark = false
    }

    /** Pages taken by the camera (not an album or a stored document). */
    fun isFromCamera(): Boolean = getSourceType() == SOURCE_CAMERA

    /** A filter was chosen and not yet saved. */
    fun hasPendingEdit(): Boolean = mPendingEdit

    /** The pages are not a stored document opened from its detail screen. */
    fun isVipRequired(): Boolean = getSourceType() != SOURCE_DOC_DETAIL

    val vipSource: String
        get() = "image_edit_filter"
    // </editor-fold>

    // <editor-fold desc="crop">
    /**
     * First call after loading with crop needed: finds each page's edges. Later calls cut every
     * page by its quad and rotation.
     */
    fun startProcess(fragmentType: Int) {
        if (mProcessing) return
        mProcessing = true
        val detectOnly = mNeedProcess
        TaskRunner.execute {
            val ok = runCatching {
                for (entity in mEntityList.toList()) {
                    val info = mInfoMap[entity.recordId] ?: continue
                    if (detectOnly) {
                        info.selectAuto()
                    } else {
                        cropPage(entity, info)
                    }
                }
            }.isSuccess
            mNeedProcess = false
            mProcessing = false
            if (!detectOnly) {
                mModified = true
            }
            postEvent(5, fragmentType)
            if (!detectOnly) {
                postEvent(if (ok) 1 else 3, fragmentType)
            }
        }
    }

    /** Back on the crop page: every quad and rotation goes back to the last cut. */
    fun handleBackPressed(fragmentType: Int) {
        if (fragmentType == ImageEditFragmentType.TYPE_CROP_FRAGMENT) {
            for (info in mInfoMap.values) {
                info.reset()
            }
        }
        postEvent(3, fragmentType)
    }

    private fun cropPage(entity: ScannerScanFileEntity, info: WaterMarkInfo) {
        val source = entity.originPath ?: entity.croppedPath ?: return
        val points = info.getPoints()
        val cropped = newEditFile(entity, "cut")
        val filtered = newEditFile(entity, "filter")
        val ok = ImageExifHelper.cropAndFilterImage(
            source,
            cropped.absolutePath,
            filtered.absolutePath,
            if (points.size == 4) points else null,
            info.rotation,
            info.filterValue,
            null
        )
        if (!ok) return
        entity.croppedPath = cropped.absolutePath
        entity.filterPath = filtered.absolutePath
        entity.coordinates = QuadPoints.toJson(points)
        entity.orientation = info.rotation
        entity.filterType = info.filterValue
        renderWaterMark(entity, info)
    }
    // </editor-fold>

    // <editor-fold desc="filter">
    fun applyFilter(entity: ScannerScanFileEntity?, filterValue: Int, applyAll: Boolean) {
        if (entity == null) return
        mProcessing = true
        TaskRunner.execute {
            val targets = if (applyAll) mEntityList.toList() else listOf(entity)
            for (target in targets) {
                val info = mInfoMap[target.recordId]
                info?.filterValue = filterValue
                target.filterType = filterValue
                refilterPage(target)
                if (info != null) {
                    renderWaterMark(target, info)
                }
            }
            mModified = true
            mPendingEdit = true
            mProcessing = false
            postEvent(6, ImageEditFragmentType.TYPE_FILTER_FRAGMENT)
        }
    }

    /** Writes the page's filtered image from its cut image, its rotation and its filter. */
    private fun refilterPage(entity: ScannerScanFileEntity) {
        val source = entity.croppedPath ?: entity.originPath ?: return
        val filtered = newEditFile(entity, "filter")
        if (ImageExifHelper.filterImage(source, filtered.absolutePath, entity.orientation, entity.filterType, null)) {
            entity.filterPath = filtered.absolutePath
        }
    }

    /** Back on the filter page: the filters it started with come back. */
    fun cancelFragmentEdit(fragmentType: Int) {
        if (fragmentType == ImageEditFragmentType.TYPE_FILTER_FRAGMENT) {
            for (entity in mEntityList) {
                val entry = mFilterEntry[entity.recordId] ?: continue
                entity.filterType = entry.first
                entity.filterPath = entry.second
                entity.wmarkPath = entry.third
                mInfoMap[entity.recordId]?.filterValue = entry.first
            }
            mPendingEdit = false
        }
        postEvent(failureCode(fragmentType), fragmentType)
    }

    /** Filter page: behind its VIP condition a failure is 4, else 3. */
    private fun failureCode(fragmentType: Int): Int {
        if (fragmentType == ImageEditFragmentType.TYPE_FILTER_FRAGMENT
            && (isFromCamera() && hasPendingEdit() || pageCount == 1 && isVipRequired())
        ) {
            return 4
        }
        return 3
    }

    /**
     * The filter page's confirm: pages taken by the camera are saved here; otherwise the filters
     * are kept for the review page's save.
     */
    fun saveImage(fragmentType: Int) {
        val gated = failureCode(fragmentType) == 4
        if (!isFromCamera()) {
            mPendingEdit = false
            postEvent(1, fragmentType)
            return
        }
        mProcessing = true
        TaskRunner.execute {
            val ok = persist()
            mProcessing = false
            mPendingEdit = false
            postEvent(if (ok) 1 else if (gated) 4 else 3, fragmentType)
        }
    }

    fun loadFragmentData(fragmentType: Int) {
        postEvent(3, fragmentType)
    }

    fun showFragmentData(fragmentType: Int) {
        postEvent(2, fragmentType)
    }
    // </editor-fold>

    // <editor-fold desc="watermark">
    /**
     * Puts [text] on the page (or every page); null or empty takes the watermark off.
     */
    fun applyWaterMark(entity: ScannerScanFileEntity?, text: String?, applyAll: Boolean) {
        if (entity == null) return
        mProcessing = true
        TaskRunner.execute {
            val targets = if (applyAll) mEntityList.toList() else listOf(entity)
            for (target in targets) {
                val info = mInfoMap[target.recordId] ?: continue
                info.text = text?.takeIf { it.isNotEmpty() }
                renderWaterMark(target, info)
            }
            mModified = true
            mProcessing = false
            postEvent(7, ImageEditFragmentType.TYPE_SHOW_FRAGMENT)
        }
    }

    /** Draws the page's watermark over its filtered image into a watermark file. */
    private fun renderWaterMark(entity: ScannerScanFileEntity, info: WaterMarkInfo) {
        val text = info.text
        entity.wmarkText = text
        if (text.isNullOrEmpty()) {
            entity.wmarkPath = null
            return
        }
        val source = entity.filterPath ?: return
        val output = newEditFile(entity, "wmark")
        if (drawWaterMark(source, output, info)) {
            entity.wmarkPath = output.absolutePath
        }
    }

    private fun drawWaterMark(sourcePath: String, output: File, info: WaterMarkInfo): Boolean {
        val options = BitmapFactory.Options()
        options.inMutable = true
        val bitmap: Bitmap = BitmapFactory.decodeFile(sourcePath, options) ?: return false
        val canvas = Canvas(bitmap)
        val drawable = WaterMarkDrawable()
        drawable.setWaterMarkText(info.text)
        val density = android.content.res.Resources.getSystem().displayMetrics.density.coerceAtLeast(0.1f)
        val size = if (info.textSize > 0) info.textSize else (bitmap.width / 16f / density).toInt().coerceAtLeast(12)
        drawable.setWaterMarkStyle(size, info.textColor, info.textAlpha)
        drawable.setBounds(0, 0, bitmap.width, bitmap.height)
        drawable.draw(canvas)
        val ok = ImageSaver.compressBitmapToFile(bitmap, output)
        bitmap.recycle()
        return ok
    }
    // </editor-fold>

    // <editor-fold desc="add and replace pages">
    /** Adds album pictures as new pages after the last one. */
    fun addImages(paths: List<String>?) {
        if (paths.isNullOrEmpty()) return
        mProcessing = true
        TaskRunner.execute {
            val added = mutableListOf<ScannerScanFileEntity>()
            for (path in paths) {
                val entity = DocumentManager.createScanFile()
                entity.parentId = mDocument?.id
                entity.type = mDocument?.type ?: 0
                entity.fileName = StorageFileNames.createPictureFileName()
                val origin = newEditFile(entity, "origin")
                if (!FileUtils.copyFile(File(path), origin)) continue
                entity.originPath = origin.absolutePath
                val info = WaterMarkInfo(entity)
                info.text = mEntityList.firstOrNull()?.wmarkText
                mInfoMap[entity.recordId] = info
                mSnapshots[entity.recordId] = PageSnapshot(entity)
                cropPage(entity, info)
                added.add(entity)
            }
            mMainHandler.post {
                mEntityList.addAll(added)
                mModified = true
                mProcessing = false
            }
            postEvent(0, ImageEditFragmentType.TYPE_SHOW_FRAGMENT)
        }
    }

    /** Replaces [entity]'s picture by the one at [path], as a whole page. */
    fun replaceImage(entity: ScannerScanFileEntity?, path: String?) {
        if (entity == null || path.isNullOrEmpty()) return
        mProcessing = true
        TaskRunner.execute {
            val origin = newEditFile(entity, "origin")
            if (FileUtils.copyFile(File(path), origin)) {
                entity.originPath = origin.absolutePath
                entity.coordinates = null
                entity.orientation = 0
                val old = mInfoMap[entity.recordId]
                old?.release()
                val info = WaterMarkInfo(entity)
                info.text = old?.text
                info.filterValue = entity.filterType
                mInfoMap[entity.recordId] = info
                cropPage(entity, info)
                mModified = true
            }
            mProcessing = false
            postEvent(0, ImageEditFragmentType.TYPE_SHOW_FRAGMENT)
        }
    }
    // </editor-fold>

    // <editor-fold desc="save and cancel">
    /** The review page's confirm: stores every page with its edits. */
    fun saveEdits(fragmentType: Int) {
        mProcessing = true
        TaskRunner.execute {
            val ok = persist()
            mProcessing = false
            postEvent(if (ok) 2 else 4, fragmentType)
        }
    }

    /** Leaving without a save: every page goes back to how it was. */
    fun cancelProcessing(fragmentType: Int) {
        TaskRunner.execute {
            for (entity in mEntityList + mRemovedList) {
                mSnapshots[entity.recordId]?.restore(entity)
            }
            mEditDir?.let { FileUtils.deleteDirectory(it) }
            mProcessing = false
            postEvent(4, fragmentType)
        }
    }

    /**
     * Moves the edit files into the document's folder and stores the document and its pages.
     */
    private fun persist(): Boolean {
        val document = mDocument ?: return false
        if (mEntityList.isEmpty()) return false
        var dirPath = document.dirPath
        if (dirPath.isNullOrEmpty()) {
            dirPath = DocumentDirs.namedDocumentDir()?.absolutePath
            document.dirPath = dirPath
        }
        if (dirPath.isNullOrEmpty()) return false
        val docDir = File(dirPath)
        return runCatching {
            for (entity in mEntityList) {
                val name = StorageFileNames.createPictureFileName()
                entity.originPath = keepFile(entity.originPath, StorageFileNames.fileInDocDir(name, docDir), docDir)
                entity.croppedPath = keepFile(entity.croppedPath, StorageFileNames.fileInPrimaryDir(name, docDir), docDir)
                // The saved page shows its watermark, so its filtered image takes it too.
                if (!entity.wmarkText.isNullOrEmpty()) {
                    entity.wmarkPath = keepFile(entity.wmarkPath, StorageFileNames.fileInTempDir(name, docDir), docDir)
                    entity.filterPath = entity.wmarkPath
                } else {
                    entity.filterPath = keepFile(entity.filterPath, StorageFileNames.fileInSecondaryDir(name, docDir), docDir)
                }
                entity.markProcChanged()
            }
            for (removed in mRemovedList) {
                DocumentManager.removeScanFile(document, removed, false)
            }
            DocumentManager.saveDocument(document, mEntityList, true)
            mEditDir?.let { FileUtils.deleteDirectory(it) }
            mSaved = true
            true
        }.getOrDefault(false)
    }

    /** [path] copied to [target] unless it already is in the document's folder. */
    private fun keepFile(path: String?, target: File?, docDir: File): String? {
        if (path.isNullOrEmpty() || target == null) return path
        if (path.startsWith(docDir.absolutePath + File.separator)) return path
        target.parentFile?.mkdirs()
        return if (FileUtils.copyFile(File(path), target)) target.absolutePath else error("Cannot copy $path")
    }

    private var mFileSeq = 0

    @Synchronized
    private fun newEditFile(entity: ScannerScanFileEntity, kind: String): File {
        val dir = mEditDir ?: File(System.getProperty("java.io.tmpdir") ?: "/tmp", "imgedit").also { mEditDir = it }
        dir.mkdirs()
        mFileSeq++
        return File(dir, "${entity.recordId}_${kind}_${System.currentTimeMillis()}_$mFileSeq.jpg")
    }
    // </editor-fold>

    override fun onCleared() {
        for (info in mInfoMap.values) {
            info.release()
        }
        mMainHandler.removeCallbacksAndMessages(null)
    }

    companion object {
        const val SOURCE_CAMERA = 1
        const val SOURCE_DOC_DETAIL = 2
        const val SOURCE_IMAGE_TO_PDF = 6
    }
}
