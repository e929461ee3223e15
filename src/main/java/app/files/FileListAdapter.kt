/*
 * Shows a list of files and lets the user select one file at a time. A row click stores that File
 * as selectedFile and rebinds every row, so binding moves the checked mark to the clicked file and
 * clears it from the others.
 */
package app.files

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseListAdapter
import java.io.File
import scanner.binding.PdfConvertItemBinding

class FileListAdapter(context: Context) : BaseListAdapter<File, FileListAdapter.FileViewHolder>(context) {

    class FileViewHolder(val binding: PdfConvertItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The selection can only be set by an item click, and it stays null until the first click.
     */
    var selectedFile: File? = null
        private set

    init {
        setOnItemClickListener(object : BaseListAdapter.OnItemClickListener {
            @SuppressLint("NotifyDataSetChanged")
            override fun onItemClick(view: View, position: Int) {
                // Redrawing every row is needed here because the row that was checked before also
                // has to lose its mark.
                selectedFile = getItem(position)
                notifyDataSetChanged()
            }
        })
    }

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        val file = getItem(position)
        // When getItem returns null, the holder's views keep whatever they showed before.
        if (file != null) {
            holder.binding.pdfConvertItemTitleView.text = file.name
            holder.binding.pdfConvertItemDescView.text = file.parent
            // Files are matched by absolutePath text, so an equal path counts as selected even
            // when the File instance differs. When nothing is selected, no row is checked.
            holder.binding.pdfConvertItemCheckedView.isSelected = file.absolutePath == selectedFile?.absolutePath
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
        val binding = PdfConvertItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FileViewHolder(binding)
    }

}
