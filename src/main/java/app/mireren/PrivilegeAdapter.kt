/*
 * Shows a fixed list of fifteen feature entries in a RecyclerView, each with an icon, a title and
 * a description. The entries are built once by the property initializer and then handed to the
 * base list adapter in init, so the adapter holds its data before any row is bound. Rows are
 * inflated through the generated view binding in createItemViewHolder and filled from the item at
 * each position in onBindViewHolder.
 */
package app.mireren

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseListAdapter
import app.image.load
import com.zalnevan.scanner.R
import com.zalnevan.scanner.module.uservip.objects.ScannerPrivilegeData
import scanner.binding.PrivilegeViewBinding

/**
 * Takes only a Context, which goes to the base adapter. Callers cannot supply items, because the
 * list below is hard-coded.
 */
class PrivilegeAdapter(context: Context): BaseListAdapter<ScannerPrivilegeData, PrivilegeAdapter.PrivilegeViewHolder>(context) {

    // Fixed list of privileges shown by this adapter
    private val privileges: List<ScannerPrivilegeData> = listOf(
        ScannerPrivilegeData().also {
            // Each entry is a mutable data object filled inside also. The assignments run on the
            // fresh instance, and that same instance is what lands in the list.
            it.title = "文件扫描"
            it.iconResId = R.mipmap.scanner_func_smart_scan
            it.content = "纸质稿变扫描件，支持导出PDF格式，无需电脑，转换更轻松。"
        },
        ScannerPrivilegeData().also {
            it.title = "扫描计数"
            it.iconResId = R.mipmap.scanner_func_scan_count
            it.content = "拍照自动统计物品数量，极大程度提高物料盘点的工作效率。"
        },
        ScannerPrivilegeData().also {
            it.title = "文字识别"
            it.iconResId = R.mipmap.scanner_func_text_scan
            it.content = "提取图片上的文字，精准快速，可对识别的内容进行复制、编辑。"
        },
        ScannerPrivilegeData().also {
            it.title = "拍照翻译"
            it.iconResId = R.mipmap.scanner_func_translate
            it.content = "拍照自动识别图片上的文字，快速翻译，支持多国语言。"
        },
        ScannerPrivilegeData().also {
            it.title = "证件扫描"
            it.iconResId = R.mipmap.scanner_func_card_scan
            it.content = "多种复印件格式，可用于开户、申请等事务办理。"
        },
        ScannerPrivilegeData().also {
            it.title = "老照片修复"
            it.iconResId = R.mipmap.scanner_func_img_repair
            it.content = "模糊照片、斑驳照片、低清照片一键修复，让老照片焕然如新。"
        },
        ScannerPrivilegeData().also {
            it.title = "试卷擦除"
            it.iconResId = R.mipmap.scanner_func_paper_clean
            it.content = "自动清除手写笔迹，高精度还原空白试卷，方便重新练习。"
        },
        ScannerPrivilegeData().also {
            it.title = "口算批改"
            it.iconResId = R.mipmap.scanner_func_paper_correct
            it.content = "加减乘除，单位换算，一拍判对错，方便家长、老师批改作业。"
        },
        ScannerPrivilegeData().also {
            it.title = "表格识别"
            it.iconResId = R.mipmap.scanner_func_table_scan
            it.content = "拍下照片，轻松转换成Excel表格，支持导出，方便编辑。"
        },
        ScannerPrivilegeData().also {
            it.title = "格式转换"
            it.iconResId = R.mipmap.scanner_func_pdftoword
            it.content = "支持PDF转Word，PDF转Excel，处理文件更方便。"
        },
        ScannerPrivilegeData().also {
            it.title = "面积测量"
            it.iconResId = R.mipmap.scanner_func_area_count
            it.content = "拍摄测量对象，在图片上绘制闭合区域，精准计算目标面积。"
        },
        ScannerPrivilegeData().also {
            it.title = "AR测距"
            it.iconResId = R.mipmap.scanner_func_ar_measure
            it.content = "AR技术将你的手机镜头变成一把精准的量尺，方便测量物体距离、长宽。"
        },
        ScannerPrivilegeData().also {
            it.title = "AR测面积"
            it.iconResId = R.mipmap.scanner_func_ar_area
            it.content = "利用AR技术，绘制闭合区域，实时测量目标面积。"
        },
        ScannerPrivilegeData().also {
            it.title = "拍照测面积"
            it.iconResId = R.mipmap.scanner_func_pc_area
            it.content = "输入身高作为参考高度，可以测量出任意物体的面积。"
        },
        ScannerPrivilegeData().also {
            it.title = "拍照测高"
            it.iconResId = R.mipmap.scanner_func_pc_height
            it.content = "输入身高作为参考高度，可以测量出任意物体的高度。"
        }
    )

    /**
     * Kotlin runs property initializers and init blocks in textual order, so privileges is already
     * built here. Moving this block above the property would pass an uninitialized list.
     */
    init {
        // A mutable copy is passed, so whatever the base adapter does to the list it receives
        // leaves privileges unchanged.
        this.replaceData(privileges.toMutableList())
    }

    override fun onBindViewHolder(viewHolder: PrivilegeViewHolder, position: Int) {
        // When getItem returns null nothing is set, and the recycled holder keeps whatever it
        // showed before.
        getItem(position)?.let { data ->
            viewHolder.binding.privilegeImageView.load(data.iconResId)
            viewHolder.binding.privilegeNameView.text = data.title
            viewHolder.binding.privilegeContentView.text = data.content
        }
    }

    /**
     * The same layout is used for every row because viewType is ignored. attachToParent is false
     * because RecyclerView attaches the view itself, and passing parent still lets its layout
     * params apply.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): PrivilegeViewHolder {
        return PrivilegeViewHolder(PrivilegeViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false)
        )
    }

    /**
     * Keeps the binding so that binding a row reaches its views directly, without lookups.
     */
    class PrivilegeViewHolder(val binding: PrivilegeViewBinding): RecyclerView.ViewHolder(binding.rootView)
}
