/*
 * Shows the revocation reasons as a single-choice RecyclerView list. The reason strings are built
 * once in init from resources, and selectedPosition decides which row shows the checked icon.
 * Changing selectedPosition rebinds every row, and onBindViewHolder compares each row's position
 * against it to choose the icon. Selection starts at 0, so the first reason appears checked before
 * any tap.
 */
package app.revoke

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.account3.BaseRecyclerAdapter
import app.resource.ResourceUtils
import com.zalnevan.uc.R
import com.dordenia.common.utils.AppDeviceUtils
import ui.binding.RevokeReasonItemBinding

class RevokeReasonAdapter(context: Context) :
    BaseRecyclerAdapter<String, RevokeReasonAdapter.ReasonViewHolder>(context) {
    init {
        // Fills the adapter once at construction with the list from buildReasons.
        replaceData(buildReasons())
    }

    private fun buildReasons(): MutableList<String> {
        val reasons: MutableList<String> = mutableListOf()
        // getString2 may return null, and such reasons are skipped. The list can then hold fewer
        // than four entries, and later reasons move up a position.
        ResourceUtils.getString2(R.string.jbuser_revoke_account_reason_1)?.let {
            reasons.add(it)
        }
        ResourceUtils.getString2(R.string.jbuser_revoke_account_reason_2)?.let {
            // Reasons 2 and 3 are format strings with the app name substituted; String.format here
            // uses the default locale.
            val format = String.format(
                it,
                AppDeviceUtils.getAppName(mContext)
            )
            reasons.add(format)
        }
        ResourceUtils.getString2(R.string.jbuser_revoke_account_reason_3)?.let {
            val format = String.format(
                it,
                AppDeviceUtils.getAppName(mContext)
            )
            reasons.add(format)
        }
        ResourceUtils.getString2(R.string.jbuser_revoke_account_reason_4)?.let {
            reasons.add(it)
        }
        return reasons
    }

    // -----------------------------------------------------------------------------------------
    // 选中的原因
    // -----------------------------------------------------------------------------------------
    @SuppressLint("NotifyDataSetChanged")
    var selectedPosition: Int = 0
        set(value) {
            // Only a real change calls notifyDataSetChanged, which rebinds all rows so the old and
            // new selection both repaint. No range check is made, so a value outside the list
            // leaves no row checked.
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReasonViewHolder {
        val itemBinding =
            RevokeReasonItemBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return ReasonViewHolder(itemBinding)
    }

    override fun onBindViewHolder(viewHolder: ReasonViewHolder, position: Int) {
        super.onBindViewHolder(viewHolder, position)
        val reason = getItem(position)
        viewHolder.binding.reasonView.text = reason
        // For example, with selectedPosition 1, row 1 gets the selected icon and every other row
        // gets the normal one.
        val showIconId =
            if (selectedPosition == position) R.mipmap.jbuser_icon_check_select else R.mipmap.jbuser_icon_check_normal
        viewHolder.binding.checkbox.setImageResource(showIconId)
    }

    class ReasonViewHolder(val binding: RevokeReasonItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
