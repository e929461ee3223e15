/*
 * Holds the state of one scan session and carries it between screens without serializing it:
 * attachIntent puts the object in a static map under a fresh int key, and fromIntent takes it back
 * out once. Several setters fill other fields. A flow code becomes the function mode, a doc type
 * or a document fills a mode or doc type that is still zero, and a count category also becomes the
 * category. Pages are kept as a list plus an optional current page; reset drops them and keeps the
 * options. Many methods are other names for the same getter, setter or reset.
 */
package media;

import android.content.Intent;

import com.zalnevan.scanner.module.database.objects.ScannerDocumentEntity;
import com.zalnevan.scanner.module.database.objects.ScannerScanFileEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One scan session: the function mode, the document being filled and its pages, and the options
 * a screen hands to the next one (camera preview, crop, image edit, album picker).
 */
public class MediaConfig {

    public static final String EXTRA_MEDIA_CONFIG = "extra_media_config";

    /**
     * Keeps each attached session reachable until fromIntent removes it. The concurrent map lets
     * attaching and taking happen on different threads without locks.
     */
    private static final Map<Integer, MediaConfig> sAttached = new ConcurrentHashMap<>();
    /**
     * Keys start at 1, so the 0 that getIntExtra returns by default never matches an attached
     * session.
     */
    private static final AtomicInteger sNextKey = new AtomicInteger(1);

    /**
     * 0 means no mode yet; setDocType fills the mode only while it is 0.
     */
    private int funcMode;
    private String dirName = "";
    private int docType;
    private int sourceType;
    private int pageMode;
    private int flowCode;
    private int categoryId;
    private int countCatId;
    private int minCount;
    private int maxCount;
    private boolean singlePage;
    private boolean autoCrop;
    private boolean multiSelect;
    private boolean multiMode;
    private boolean multiModeDisabled;
    private boolean funcModeLocked;
    private boolean forceEdit;
    private boolean needCrop;
    private boolean openCropped;
    private boolean used;
    private String filePath;
    private ScannerDocumentEntity document;
    private ScannerScanFileEntity scanFile;
    private final List<ScannerScanFileEntity> scanFiles = new ArrayList<>();

    public MediaConfig() {
    }

    // <editor-fold desc="mode">
    public int getFuncMode() { return funcMode; }

    public void setFuncMode(int funcMode) { this.funcMode = funcMode; }

    public int getMode() { return funcMode; }

    public void setMode(int mode) { this.funcMode = mode; }

    public int getFlowCode() { return flowCode; }

    /**
     * This also overwrites funcMode, so a later setFuncMode is needed to keep a different mode.
     */
    public void setFlowCode(int flowCode) {
        this.flowCode = flowCode;
        this.funcMode = flowCode;
    }

    /**
     * Page mode 1 locks the mode even when the flag is false.
     */
    public boolean isFuncModeLocked() { return funcModeLocked || pageMode == 1; }

    public void setFuncModeLocked(boolean locked) { this.funcModeLocked = locked; }

    public int getDocType() { return docType; }

    public void setDocType(int docType) {
        this.docType = docType;
        // For example, on a new session setDocType(5) makes funcMode 5, but after setFuncMode(3)
        // the mode stays 3.
        if (funcMode == 0) {
            funcMode = docType;
        }
    }

    public int getSourceType() { return sourceType; }

    public void setSourceType(int sourceType) { this.sourceType = sourceType; }

    public int getPageMode() { return pageMode; }

    public void setPageMode(int pageMode) { this.pageMode = pageMode; }

    public int getPageType() { return pageMode; }

    /**
     * A null set through setDirName reads back as an empty string.
     */
    public String getDirName() { return dirName == null ? "" : dirName; }

    public void setDirName(String dirName) { this.dirName = dirName; }
    // </editor-fold>

    // <editor-fold desc="options">
    public int getCategoryId() { return categoryId; }

    public void setCategoryId(int categoryId) { this.categoryId = categoryId; }

    public int getCountCatId() { return countCatId; }

    /**
     * This also overwrites categoryId, so whichever of the two setters runs later wins.
     */
    public void setCountCatId(int countCatId) {
        this.countCatId = countCatId;
        this.categoryId = countCatId;
    }

    public int getMinCount() { return minCount; }

    public void setMinCount(int minCount) { this.minCount = minCount; }

    public int getMaxCount() { return maxCount; }

    public void setMaxCount(int maxCount) { this.maxCount = maxCount; }

    public boolean getSinglePage() { return singlePage; }

    public boolean isSinglePage() { return singlePage; }

    public boolean isSingleMode() { return singlePage; }

    public void setSinglePage(boolean singlePage) { this.singlePage = singlePage; }

    public boolean isAutoCrop() { return autoCrop; }

    public void setAutoCrop(boolean autoCrop) { this.autoCrop = autoCrop; }

    public boolean isMultiSelect() { return multiSelect; }

    public void setMultiSelect(boolean multiSelect) { this.multiSelect = multiSelect; }

    public boolean isMultiMode() { return multiMode; }

    public void setMultiMode(boolean multiMode) { this.multiMode = multiMode; }

    public boolean isMultiModeDisabled() { return multiModeDisabled; }

    public void setMultiModeDisabled(boolean disabled) { this.multiModeDisabled = disabled; }

    public boolean isForceEdit() { return forceEdit; }

    public void setForceEdit(boolean forceEdit) { this.forceEdit = forceEdit; }

    public boolean isNeedCrop() { return needCrop; }

    public void setNeedCrop(boolean needCrop) { this.needCrop = needCrop; }

    public boolean isOpenCropped() { return openCropped; }

    public void setOpenCropped(boolean openCropped) { this.openCropped = openCropped; }

    public boolean isUsed() { return used; }

    public void setUsed(boolean used) { this.used = used; }

    public String getFilePath() { return filePath; }

    public void setFilePath(String filePath) { this.filePath = filePath; }
    // </editor-fold>

    // <editor-fold desc="document and pages">
    public ScannerDocumentEntity getDocument() { return document; }

    public void setDocument(ScannerDocumentEntity document) {
        this.document = document;
        // The document's type is taken only while docType is still 0, so a doc type set earlier is
        // kept.
        if (document != null && docType == 0) {
            docType = document.getType();
        }
    }

    /**
     * The page last added (or set), else null.
     */
    public ScannerScanFileEntity getScanFile() {
        // A page set explicitly wins over the list. After setScanFile(null), the last page in the
        // list is returned.
        if (scanFile != null) {
            return scanFile;
        }
        return scanFiles.isEmpty() ? null : scanFiles.get(scanFiles.size() - 1);
    }

    public void setScanFile(ScannerScanFileEntity scanFile) {
        this.scanFile = scanFile;
        // Unlike addScanFile, this skips a page the list already holds (by equals), and it also
        // makes that page the current page.
        if (scanFile != null && !scanFiles.contains(scanFile)) {
            scanFiles.add(scanFile);
        }
    }

    /**
     * This is the live list, not a copy, so changes made through it change this session.
     */
    public List<ScannerScanFileEntity> getScanFiles() { return scanFiles; }

    public void addScanFile(ScannerScanFileEntity entity) {
        if (entity != null) {
            scanFiles.add(entity);
        }
    }

    public void addFile(ScannerScanFileEntity entity) { addScanFile(entity); }

    /**
     * getScanFileCount, getFileCount and getCardCount all count the same list.
     */
    public int getScanFileCount() { return scanFiles.size(); }

    public int getFileCount() { return scanFiles.size(); }

    public int getCardCount() { return scanFiles.size(); }

    public boolean hasScanFiles() { return !scanFiles.isEmpty(); }

    public boolean hasCapturedCards() { return !scanFiles.isEmpty(); }

    /**
     * Takes over the other session's document and pages (not its options).
     */
    public void applyDocument(MediaConfig other) {
        if (other == null) {
            return;
        }
        // The entities are shared, but the list is copied, so later adds to either session's list
        // do not show in the other.
        this.document = other.document;
        this.scanFile = other.scanFile;
        this.scanFiles.clear();
        this.scanFiles.addAll(other.scanFiles);
    }

    public void copyFrom(MediaConfig other) {
        if (other == null) {
            return;
        }
        // Every field except used is copied, and dirName may be copied as null.
        funcMode = other.funcMode;
        dirName = other.dirName;
        docType = other.docType;
        sourceType = other.sourceType;
        pageMode = other.pageMode;
        flowCode = other.flowCode;
        categoryId = other.categoryId;
        countCatId = other.countCatId;
        minCount = other.minCount;
        maxCount = other.maxCount;
        singlePage = other.singlePage;
        autoCrop = other.autoCrop;
        multiSelect = other.multiSelect;
        multiMode = other.multiMode;
        multiModeDisabled = other.multiModeDisabled;
        funcModeLocked = other.funcModeLocked;
        forceEdit = other.forceEdit;
        needCrop = other.needCrop;
        openCropped = other.openCropped;
        filePath = other.filePath;
        applyDocument(other);
    }
    // </editor-fold>

    // <editor-fold desc="reset">
    /**
     * Drops the document and pages collected so far; the mode and options stay. Adding pages
     * (page mode 1) keeps the document they are added to.
     */
    public void reset() {
        // For example, with page mode 1, reset keeps the document being added to but clears the
        // collected pages; with page mode 0 it clears both.
        if (pageMode != 1) {
            document = null;
        }
        scanFile = null;
        scanFiles.clear();
        used = false;
    }

    /**
     * These seven methods do nothing but call reset.
     */
    public void resetDatas() { reset(); }

    public void resetSession() { reset(); }

    public void clear() { reset(); }

    public void clearState() { reset(); }

    public void clearSession() { reset(); }

    public void clearAll() { reset(); }

    public void release() { reset(); }
    // </editor-fold>

    // <editor-fold desc="intent">
    /**
     * Hands this session to the screen the intent starts (same process).
     */
    public void attachIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // Each call takes a new key, so attaching the same session twice leaves two map entries.
        int key = sNextKey.getAndIncrement();
        sAttached.put(key, this);
        // Only the int key travels in the intent, which is why both screens must run in the same
        // process.
        intent.putExtra(EXTRA_MEDIA_CONFIG, key);
    }

    /**
     * The session attached to the intent by {@link #attachIntent}, taken once; null if none.
     */
    public static MediaConfig fromIntent(Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_MEDIA_CONFIG)) {
            return null;
        }
        // remove makes each attachment one-shot: a second call with the same intent returns null.
        return sAttached.remove(intent.getIntExtra(EXTRA_MEDIA_CONFIG, 0));
    }
    // </editor-fold>
}
