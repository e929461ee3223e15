/*
 * Offers three buttons, each mapped to a fixed function code, reports the tapped code to the
 * listener and closes. With no listener set, a tap only closes the dialog.
 */
package com.zalnevan.scanner.home.module.file.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dordenia.common.app.KiiBaseDialog
import listener.DebouncedClickListener
import scanner.binding.ImportedSelectedBinding

/**
 * Picks what an imported PDF becomes: Word (12), Excel (13) or images (18). The chosen function
 * code goes to the listener and the dialog closes.
 */
class ScannerImportedSelectDialog : KiiBaseDialog<ImportedSelectedBinding>() {

    interface OnImportedSelectListener {
        fun onImportedSelected(func: Int)
    }

    /**
     * Null until setListener is called.
     */
    private var mListener: OnImportedSelectListener? = null

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ImportedSelectedBinding {
        return ImportedSelectedBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onInitializeView(bundle: Bundle?) {
        binding.pdfToWordButton.setOnClickListener(SelectClickListener(FUNC_PDF_TO_WORD))
        binding.pdfToExcelButton.setOnClickListener(SelectClickListener(FUNC_PDF_TO_EXCEL))
        binding.pdfToImageButton.setOnClickListener(SelectClickListener(FUNC_PDF_TO_IMAGE))
    }

    fun setListener(listener: OnImportedSelectListener?) {
        mListener = listener
    }

    /**
     * One class serves all three buttons; only the function code differs.
     */
    private inner class SelectClickListener(private val func: Int) : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            mListener?.onImportedSelected(func)
            // The state-loss variant lets the dialog close even when the tap arrives after the
            // fragment state was saved.
            dismissAllowingStateLoss()
        }
    }

    companion object {
        /**
         * Values passed to onImportedSelected.
         */
        const val FUNC_PDF_TO_WORD = 12
        const val FUNC_PDF_TO_EXCEL = 13
        const val FUNC_PDF_TO_IMAGE = 18
    }
}
