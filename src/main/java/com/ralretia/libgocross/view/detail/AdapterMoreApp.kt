/*
 * Shows a list of AppObj entries as banner rows in a RecyclerView. onCreateViewHolder inflates
 * item_banner_more_app, and onBindViewHolder passes the position and its list item to
 * ViewHolderDetail.bind. bind fills in the name, description, banner and icon, and picks a tag
 * image from tagStatus. It also animates the install button according to cta. A row tap reports
 * the AppObj through onClick, while an install tap reports only the bound position through
 * onClickInstall.
 */
package com.ralretia.libgocross.view.detail

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.makeramen.roundedimageview.RoundedImageView
import com.ralretia.libgocross.R
import com.ralretia.libgocross.base.animRotation
import com.ralretia.libgocross.base.setPreventDoubleClickItem
import com.ralretia.libgocross.model.AppObj
import java.util.Locale
import xyz.peridy.shimmerlayout.ShimmerLayout

class AdapterMoreApp(
    private val context: Context,
    private val list: ArrayList<AppObj>,
    private val onClick: (item: AppObj) -> Unit,
    private val onClickInstall: (position: Int) -> Unit
) :
    RecyclerView.Adapter<AdapterMoreApp.ViewHolderDetail>() {

    inner class ViewHolderDetail(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // The install button's looping animation and its pending start, stopped when the row is
        // bound again.
        private var ctaAnimation: YoYo.YoYoString? = null
        private var ctaStart: Runnable? = null

        /**
         * Every view is looked up again with findViewById on each call. Every state set here is
         * also set again on rebind, except the shimmer duration for unmatched cta values.
         */
        fun bind(position: Int, item: AppObj) {
            itemView.findViewById<ImageView>(R.id.ivLoadingBanner)?.animRotation()

            itemView.findViewById<TextView>(R.id.tvMoreAppName).text = item.appName
            itemView.findViewById<TextView>(R.id.tvDescriptionMoreApp).text = item.shortDes

            // An exception from either Glide load is caught and ignored, so the tag and button
            // setup below still runs for the row.
            try {
                Log.d("dat123", item.banner)
                Glide.with(context).load(item.banner)
                    .into(itemView.findViewById<ImageView>(R.id.tvBannerMoreApp))
                Glide.with(context).load(item.appIcon)
                    .into(itemView.findViewById<RoundedImageView>(R.id.ivIconMoreApp))

            } catch (_: Exception) {
            }
            // Tags are tested in order hot, new, sale against the lowercased tagStatus, and the
            // first match wins. For example, "New Sale" shows the new tag. Any other text hides
            // the view, so a reused row does not keep the previous item's tag.
            if (item.tagStatus.lowercase(Locale.getDefault()).contains("hot")) {
                itemView.findViewById<ImageView>(R.id.ivTagMoreApp).visibility = View.VISIBLE
                Glide.with(itemView.context).load(R.drawable.ic_tag_hot_gcross)
                    .into(itemView.findViewById<ImageView>(R.id.ivTagMoreApp))
            } else if (item.tagStatus.lowercase(Locale.getDefault()).contains("new")) {
                itemView.findViewById<ImageView>(R.id.ivTagMoreApp).visibility = View.VISIBLE
                Glide.with(itemView.context).load(R.drawable.ic_tag_new_gcross)
                    .into(itemView.findViewById<ImageView>(R.id.ivTagMoreApp))
            } else if (item.tagStatus.lowercase(Locale.getDefault()).contains("sale")) {
                itemView.findViewById<ImageView>(R.id.ivTagMoreApp).visibility = View.VISIBLE
                Glide.with(itemView.context).load(R.drawable.ic_tag_sale_gcross)
                    .into(itemView.findViewById<ImageView>(R.id.ivTagMoreApp))
            } else {
                itemView.findViewById<ImageView>(R.id.ivTagMoreApp).visibility = View.GONE
            }


            // The pending start is cancelled and the running loop is stopped before a new one is
            // set up. Without this, a reused holder could keep animating or start an animation
            // meant for its earlier item.
            itemView.removeCallbacks(ctaStart)
            ctaAnimation?.stop()
            when (item.cta) {
                "FadeIn" -> {
                    // The animated styles zero the shimmer, wait 500 ms, then repeat an 800 ms
                    // effect indefinitely.
                    itemView.findViewById<ShimmerLayout>(R.id.btnMoreAppInstall).setShimmerDuration(0)
                    ctaStart = Runnable {
                        ctaAnimation = YoYo.with(Techniques.FadeIn).duration(800)
                            .repeat(YoYo.INFINITE)
                            .playOn(itemView.findViewById<ShimmerLayout>(R.id.btnMoreAppInstall))
                    }
                    itemView.postDelayed(ctaStart, 500)

                }

                "ZoomIn" -> {
                    itemView.findViewById<ShimmerLayout>(R.id.btnMoreAppInstall).setShimmerDuration(0)
                    ctaStart = Runnable {
                        ctaAnimation = YoYo.with(Techniques.ZoomIn).duration(800)
                            .repeat(YoYo.INFINITE)
                            .playOn(itemView.findViewById<ShimmerLayout>(R.id.btnMoreAppInstall))
                    }
                    itemView.postDelayed(ctaStart, 500)
                }

                "Light" -> {
                    // Light uses only a 2000 ms shimmer. Any cta not listed here leaves the
                    // shimmer duration as the previous binding or the layout set it.
                    itemView.findViewById<ShimmerLayout>(R.id.btnMoreAppInstall).setShimmerDuration(2000)
                }
            }

            itemView.findViewById<ShimmerLayout>(R.id.btnMoreAppInstall).setPreventDoubleClickItem {

                // Reports the position passed to this bind call, which can differ from the
                // holder's current adapter position if items move without a rebind.
                onClickInstall.invoke(position)
            }
            itemView.setPreventDoubleClickItem {
                onClick.invoke(item)
            }

        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderDetail {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_banner_more_app, parent, false)
        return ViewHolderDetail(view)
    }

    override fun onBindViewHolder(holder: ViewHolderDetail, position: Int) {
        // The position is used as a direct index into list, and bind receives both the index and
        // its item.
        holder.bind(position, list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }


}
