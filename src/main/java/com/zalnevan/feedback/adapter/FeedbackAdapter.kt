/*
 * Adapts feedback entries for a RecyclerView, with header views before them and footer views after
 * them. Positions fall into three ranges: headers, then data, then footers. Each header or footer
 * gets its own view type, a base plus its index, so onCreateViewHolder can find that exact view
 * again. Item rows show the text, the time, up to four pictures loaded with Glide, and an optional
 * reply.
 */
package com.zalnevan.feedback.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zalnevan.feedback.objects.FeedbackContentEntity
import feedback.binding.FeedbackContentListItemBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Feedback items between optional header views (the edit view) and footer views (the load view).
 * Each header and footer is one view instance that is never recycled.
 */
class FeedbackAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val headers = mutableListOf<View>()
    private val footers = mutableListOf<View>()
    private val data = mutableListOf<FeedbackContentEntity>()

    /**
     * Formats with the device's default locale and time zone.
     */
    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

    fun addHeader(view: View?) {
        // A view that is already present is ignored, so one view never takes two slots.
        if (view == null || headers.contains(view)) return
        headers.add(view)
        notifyDataSetChanged()
    }

    fun addFooter(view: View?) {
        if (view == null || footers.contains(view)) return
        footers.add(view)
        notifyDataSetChanged()
    }

    /** The items are copied, so later changes to [items] show only after another setData. */
    fun setData(items: List<FeedbackContentEntity>?) {
        data.clear()
        if (items != null) {
            data.addAll(items)
        }
        notifyDataSetChanged()
    }

    fun getData(): List<FeedbackContentEntity> = data

    /**
     * Positions are shifted by the header count. A header or footer position falls outside the
     * data and gives null.
     */
    fun getItem(position: Int): FeedbackContentEntity? = data.getOrNull(position - headers.size)

    override fun getItemCount(): Int = headers.size + data.size + footers.size

    override fun getItemViewType(position: Int): Int = when {
        // Example with 1 header, 3 items and 1 footer: position 0 gets type 1000, positions 1 to 3
        // get type 1, and position 4 gets type 2000.
        position < headers.size -> TYPE_HEADER + position
        position < headers.size + data.size -> TYPE_ITEM
        else -> TYPE_FOOTER + (position - headers.size - data.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_ITEM) {
            return ItemHolder(FeedbackContentListItemBinding.inflate(LayoutInflater.from(context), parent, false))
        }
        // Types from 2000 up are footers and types from 1000 up are headers. The amount above the
        // base is the index in that list.
        val view = if (viewType >= TYPE_FOOTER) footers[viewType - TYPE_FOOTER] else headers[viewType - TYPE_HEADER]
        (view.parent as? ViewGroup)?.removeView(view)
        // RecyclerView needs its own LayoutParams type. Any other params are replaced with full
        // width and wrapped height.
        if (view.layoutParams !is RecyclerView.LayoutParams) {
            view.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        // Marked not recyclable, so the single view instance is never rebound at another position.
        return FixedHolder(view).apply { setIsRecyclable(false) }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header and footer views are not bound here.
        if (holder !is ItemHolder) return
        val item = getItem(position) ?: return
        val binding = holder.binding
        binding.commentContent.text = item.content ?: ""
        // A zero or negative time shows an empty string.
        binding.commentTime.text = if (item.createdAt > 0) timeFormat.format(Date(item.createdAt)) else ""

        // Empty addresses are dropped first, so blanks leave no gaps among the four slots.
        // Pictures after the fourth are not shown.
        val images = item.images?.filter { it.isNotEmpty() } ?: emptyList()
        binding.imageContainer.visibility = if (images.isEmpty()) View.GONE else View.VISIBLE
        val imageViews = listOf(binding.imageView1, binding.imageView2, binding.imageView3, binding.imageView4)
        imageViews.forEachIndexed { index, imageView ->
            val url = images.getOrNull(index)
            if (url == null) {
                imageView.visibility = View.GONE
                // Clears any picture left over from the row's earlier use.
                imageView.setImageDrawable(null)
            } else {
                imageView.visibility = View.VISIBLE
                loadImage(imageView, url)
            }
        }

        val reply = item.reply
        if (reply.isNullOrEmpty()) {
            binding.replyContainer.visibility = View.GONE
        } else {
            binding.replyContainer.visibility = View.VISIBLE
            binding.replyContent.text = reply
            // Replies get a fixed label and no time.
            binding.replyName.text = "官方回复"
            binding.replyTime.visibility = View.GONE
        }
    }

    private fun loadImage(imageView: ImageView, url: String) {
        try {
            Glide.with(imageView).load(url).into(imageView)
        } catch (e: Throwable) {
            imageView.setImageDrawable(null)
        }
    }

    class ItemHolder(val binding: FeedbackContentListItemBinding) : RecyclerView.ViewHolder(binding.root)

    class FixedHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        private const val TYPE_ITEM = 1
        private const val TYPE_HEADER = 1000
        private const val TYPE_FOOTER = 2000
    }
}
