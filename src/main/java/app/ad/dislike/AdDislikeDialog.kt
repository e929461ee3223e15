package app.ad.dislike

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract
import scanner.binding.ScannerDislikeCustomBinding

/**
 * 广告-不喜欢弹窗
 * A reason picked marks the position disliked for the day (AdDislikeManager) and dismisses the
 * dialog, which closes the ad; back or a tap outside cancels and leaves the ad open.
 */
class AdDislikeDialog(
    activity: Activity,
    private val adPositionNameKey: String?
) : TTDislikeDialogAbstract(activity) {

    private val reasons = listOf("不感兴趣", "看过了", "内容质量差")

    private val binding: ScannerDislikeCustomBinding = ScannerDislikeCustomBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setCanceledOnTouchOutside(true)
        binding.lvDislikeCustom.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, reasons)
        binding.lvDislikeCustom.setOnItemClickListener { _, _, _, _ ->
            AdDislikeManager.markAdDisliked(adPositionNameKey)
            dismiss()
        }
    }
}
