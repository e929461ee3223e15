/*
 * Turns a paged list of banner items into full-page image views. createItemViewHolder builds each
 * page once, with its root and image stretched over the parent, and onBindViewHolder loads the
 * item's image URL into the holder's image view.
 */
package com.zalnevan.scanner.home.module.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.image.load
import com.zalnevan.scanner.module.remote.objects.ScannerBannerItem
import paging.PagingAdapter
import scanner.binding.HomeMainBannerBinding

/**
 * Pages of the home banner: each shows its banner image.
 */
class HomeMainBannerAdapter : PagingAdapter<ScannerBannerItem, HomeMainBannerAdapter.BannerViewHolder>() {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val binding = HomeMainBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // ViewPager2 pages must fill the pager.
        binding.root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The image view's params are replaced as well, so the image covers the whole page
        // whatever size the layout file gives it.
        binding.bannerImageView.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        // FIT_XY scales width and height separately, so a banner whose proportions differ from the
        // page is stretched rather than cropped or bordered.
        binding.bannerImageView.scaleType = ImageView.ScaleType.FIT_XY
        return BannerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        // When there is no item at this position, the holder is left as it is.
        val item = getItem(position) ?: return
        holder.binding.bannerImageView.load(item.imageUrl)
    }

    class BannerViewHolder(val binding: HomeMainBannerBinding) : RecyclerView.ViewHolder(binding.root)
}
