/*
 * Shows a fixed list of six user testimonials in a RecyclerView, each with an avatar, nickname,
 * profession tag and text. The praises property is built first and then pushed into the base list
 * adapter by init. Rows are then inflated through view binding and filled per position, in the
 * same way as the feature list adapter.
 */
package app.mireren

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseListAdapter
import app.image.load
import com.zalnevan.scanner.R
import com.zalnevan.scanner.module.uservip.objects.ScannerUserPraiseData
import scanner.binding.UserPraiseBinding

/**
 * Only a Context is needed, and no other testimonials can be passed in.
 */
class UserPraiseAdapter(context: Context): BaseListAdapter<ScannerUserPraiseData, UserPraiseAdapter.UserPraiseViewHolder>(context) {

    // Fixed list of user testimonials shown by this adapter
    private val praises: List<ScannerUserPraiseData> = listOf(
        ScannerUserPraiseData().also {
            // Avatar resource ids run from one to six in list order, so each nickname gets its own
            // image.
            it.nickname = "午后阳光"
            it.avatarResId = R.mipmap.vip_charge_user_avatar_1
            it.profession = "工程师"
            it.content = "用了这款软件之后，清点现场物料方便多了，直接拍照就能统计数量，省了工人不少时间，太赞了!"
        },
        ScannerUserPraiseData().also {
            it.nickname = "山间清泉"
            it.avatarResId = R.mipmap.vip_charge_user_avatar_2
            it.profession = "销售"
            it.content = "这款软件界面简单，操作方便，一直想找这样的app，可以把图片变成pdf扫描件，没有打印机的时候实在太方便了！"
        },
        ScannerUserPraiseData().also {
            it.nickname = "Robin"
            it.avatarResId = R.mipmap.vip_charge_user_avatar_3
            it.profession = "插画师"
            it.content = "使用方便，节约了我大量的工作时间和精力，也不乱码，识别准确，还能扫描身份证和驾驶证，简直太完美了~"
        },
        ScannerUserPraiseData().also {
            it.nickname = "阿木加油"
            it.avatarResId = R.mipmap.vip_charge_user_avatar_4
            it.profession = "文员"
            it.content = "软件非常好用，懒人必备的app，图片上的字很快就提取出来了，解放双手，不用一个字一个字地敲键盘了。"
        },
        ScannerUserPraiseData().also {
            it.nickname = "星河漫步"
            it.avatarResId = R.mipmap.vip_charge_user_avatar_5
            it.profession = "留学生"
            it.content = "很好用，在外留学，语言不是很精通，有时候跟不上老师的节奏，就把课件拍下来，翻译成中文，帮了我大忙！"
        },
        ScannerUserPraiseData().also {
            it.nickname = "青青草地"
            it.avatarResId = R.mipmap.vip_charge_user_avatar_6
            it.profession = "学生家长"
            it.content = "很实用的软件，以前做过的卷子拍下来擦除一下，又像新的一样，让孩子重新做一遍，帮助复习。口算批改功能也很方便，很准确。"
        }
    )

    /**
     * This block must stay below praises. Initializers run in textual order, and an earlier init
     * would see the list before it exists.
     */
    init {
        // A mutable copy is handed over, so the read-only praises list is unaffected by changes
        // the base adapter makes.
        this.replaceData(praises.toMutableList())
    }

    override fun onBindViewHolder(viewHolder: UserPraiseViewHolder, position: Int) {
        // A null item leaves the recycled row's previous contents in place.
        getItem(position)?.let { data ->
            viewHolder.binding.avatarView.load(data.avatarResId)
            viewHolder.binding.nameView.text = data.nickname
            // The profession is shown in the tag view.
            viewHolder.binding.tagView.text = data.profession
            viewHolder.binding.contentView.text = data.content
        }
    }

    /**
     * viewType is ignored, so every testimonial uses one layout. The view is not attached here,
     * because RecyclerView adds it itself.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): UserPraiseViewHolder {
        return UserPraiseViewHolder(UserPraiseBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ))
    }

    /**
     * Exposes the binding so onBindViewHolder can set the avatar and the text fields directly.
     */
    class UserPraiseViewHolder(val binding: UserPraiseBinding): RecyclerView.ViewHolder(binding.root)
}
