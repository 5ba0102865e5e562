/*
 * Shows a list of AppObj entries as RecyclerView rows, each with banner, icon, name, short
 * description, an optional status tag and an install button. The adapter inflates item_list_app
 * once per holder and hands each position to ViewHolderDetail.bind, which fills the row from
 * listApp. Row and button taps are passed back as positions through the two constructor callbacks.
 * Each holder keeps its own install-button animation state, so a recycled row stops the previous
 * row's animation before starting its own.
 */
package com.ralretia.libgocross.view.list_app

import android.graphics.Color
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
import com.google.gson.Gson
import com.makeramen.roundedimageview.RoundedImageView
import com.ralretia.libgocross.R
import com.ralretia.libgocross.base.animRotation
import com.ralretia.libgocross.base.setPreventDoubleClickItem
import com.ralretia.libgocross.base.show
import com.ralretia.libgocross.model.AppObj
import java.util.Locale
import xyz.peridy.shimmerlayout.ShimmerLayout

/**
 * Row count and row contents both read listApp when called, so changes to the list appear only
 * once the adapter is notified.
 */
class AdapterListApp(
    private val listApp: ArrayList<AppObj>,
    private val onClickItem: (Int)->Unit,
    private val onClickInstall: (Int)->Unit
) : RecyclerView.Adapter<AdapterListApp.ViewHolderDetail>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderDetail {
        // attachToRoot is false because RecyclerView attaches the returned view itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.item_list_app,
                parent, false
            )

        return ViewHolderDetail(view)
    }

    override fun onBindViewHolder(holder: ViewHolderDetail, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return listApp.size
    }

    /**
     * Declared inner so bind can read listApp and both click callbacks directly.
     */
    inner class ViewHolderDetail(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        // The install button's looping animation and its pending start, stopped when the row is
        // bound again.
        private var ctaAnimation: YoYo.YoYoString? = null
        private var ctaStart: Runnable? = null
        fun bind(position: Int) {
            // A position at or past the list's end binds nothing, so the row keeps whatever a
            // previous bind put there.
            if (listApp.size > position) {
                val obj = listApp[position]
                // Serialises the whole item to JSON on every bind, which includes every scroll
                // back onto screen.
                Log.e("TAG", "bind: " + Gson().toJson(obj))
                // The safe call skips the rotation when the layout has no ivLoadingBanner; the
                // other lookups below assume their views exist.
                itemView.findViewById<ImageView>(R.id.ivLoadingBanner)?.animRotation()
                itemView.findViewById<TextView>(R.id.btnInstallLoading).show(false)
                Glide.with(itemView.context)
                    .load(obj.banner).into(itemView.findViewById<ImageView>(R.id.ivBannerApp))
                Glide.with(itemView.context)
                    .load(obj.appIcon).into(itemView.findViewById<RoundedImageView>(R.id.ivIconApp))
                // A null or empty value skips the assignment, so a recycled row keeps the text and
                // tint of the row it showed before.
                if (!obj.textCta.isNullOrEmpty()) {
                    itemView.findViewById<TextView>(R.id.tvCta).text = obj.textCta
                }
                if (!obj.backgroundCta.isNullOrEmpty()) {
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse, such as one without a leading '#'.
                    itemView.findViewById<TextView>(R.id.tvCta).background.setTint(
                        Color.parseColor(
                            obj.backgroundCta
                        )
                    )
                }
                // The checks run in order, so the first match wins: "HotSale" lowercases to
                // "hotsale", which contains "hot" and gets the hot tag.
                if (obj.tagStatus.lowercase(Locale.getDefault()).contains("hot")) {
                    itemView.findViewById<ImageView>(R.id.ivTagApp).show(true)
                    Glide.with(itemView.context)
                        .load(
                            R.drawable.ic_tag_hot_gcross
                        ).into(itemView.findViewById<ImageView>(R.id.ivTagApp))
                } else if (obj.tagStatus.lowercase(Locale.getDefault()).contains("new")) {
                    itemView.findViewById<ImageView>(R.id.ivTagApp).show(true)
                    Glide.with(itemView.context)
                        .load(
                            R.drawable.ic_tag_new_gcross
                        ).into(itemView.findViewById<ImageView>(R.id.ivTagApp))
                } else if (obj.tagStatus.lowercase(Locale.getDefault()).contains("sale")) {
                    itemView.findViewById<ImageView>(R.id.ivTagApp).show(true)
                    Glide.with(itemView.context)
                        .load(
                            R.drawable.ic_tag_sale_gcross
                        ).into(itemView.findViewById<ImageView>(R.id.ivTagApp))
                } else {
                    itemView.findViewById<ImageView>(R.id.ivTagApp).show(false)
                }

                itemView.findViewById<TextView>(R.id.tvAppName).text = obj.appName
                itemView.findViewById<ImageView>(R.id.ivTagAd).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvDescriptionApp).text = obj.shortDes
                Log.e("TAG", "bind: " + obj.cta)
                // These cta values are matched exactly and case-sensitively. Any other value
                // leaves the install button's shimmer settings untouched.
                itemView.removeCallbacks(ctaStart)
                // The pending start was already removed just above. If a row is rebound within 500
                // ms, its earlier start never runs.
                ctaAnimation?.stop()
                when (obj.cta) {
                    "ZoomIn" -> {
                        // ZoomIn and FadeIn set the shimmer duration to 0 and Light sets it to
                        // 2000 ms, so an unmatched cta keeps whichever of these an earlier bind
                        // set.
                        itemView.findViewById<ShimmerLayout>(R.id.btnAppInstall).setShimmerDuration(0L)
                        ctaStart = Runnable {
                            // repeat(YoYo.INFINITE) makes the 800 ms ZoomIn loop indefinitely on the
                            // install button.
                            ctaAnimation = YoYo.with(Techniques.ZoomIn).duration(800).repeat(YoYo.INFINITE)
                                .playOn(itemView.findViewById<ShimmerLayout>(R.id.btnAppInstall))
                        }
                        // The loop starts 500 ms after binding. The Runnable is kept in ctaStart
                        // so the next bind can remove it.
                        itemView.postDelayed(ctaStart, 500)

                    }
                    "FadeIn" -> {
                        itemView.findViewById<ShimmerLayout>(R.id.btnAppInstall).setShimmerDuration(0L)
                        ctaStart = Runnable {
                            ctaAnimation = YoYo.with(Techniques.FadeIn).duration(800).repeat(YoYo.INFINITE)
                                .playOn(itemView.findViewById<ShimmerLayout>(R.id.btnAppInstall))
                        }
                        itemView.postDelayed(ctaStart, 500)

                    }
                    "Light"->{
                        itemView.findViewById<ShimmerLayout>(R.id.btnAppInstall).setShimmerDuration(2000L)
                    }
                    else -> {
                    }
                }
                itemView.findViewById<ShimmerLayout>(R.id.btnAppInstall).setPreventDoubleClickItem {
                    // The position is captured when the row is bound and is not re-read at tap
                    // time.
                    onClickInstall.invoke(position)
                }
                // The whole row gets its own handler, separate from the install button's handler
                // that reports through onClickInstall.
                itemView.setPreventDoubleClickItem {
                    onClickItem.invoke(position)
                }
            }
        }
    }
}
