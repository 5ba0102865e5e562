/*
 * Supplies ViewPager pages for a media preview: page 0 shows the shared player
 * PlayerMedia.player2, and every other page loads list[position] as an image through Glide. One
 * adapter-wide isPlay flag (true means paused with the play icon) drives the play button and is
 * mirrored inversely into GoCrossConstants.isPlay. A single main-thread handle posts 2000 ms
 * callbacks that hide the play and full-screen buttons while playback continues. The full-screen
 * button stores the player position in GoCrossConstants before calling onClick with the page
 * index. A lifecycle observer added by each instantiateItem stops the player on pause and destroy,
 * and on resume restarts it only if isPlay is false.
 */
package com.ralretia.libgocross.view.preview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.util.Log
import com.ralretia.libgocross.R
import com.ralretia.libgocross.utils.GoCrossConstants
import com.ralretia.libgocross.utils.PlayerMedia

class PreviewAdapter(
    private val context: Context, private val list: ArrayList<String>, private val url: String,
    private val currentPosition: Long,
    private val checkPlay: Boolean,
    private val lifecycle: Lifecycle,
    private val onClick: (Int) -> Unit,
    private val onPlay: (Boolean) -> Unit
) :
    PagerAdapter() {
    /**
     * When true, the next instantiateItem clears it and forces the paused state, so it takes
     * effect only once.
     */
    var check = false
    /**
     * Shared by all pages, so whichever page was built or tapped last decides the state the
     * lifecycle observer reads.
     */
    var isPlay = false
    /**
     * removeCallbacksAndMessages(null) on this handler cancels every pending hide posted through
     * it, whichever page posted it.
     */
    var handle : Handler = Handler(Looper.getMainLooper())
    override fun getCount(): Int = list.size
    var hashMap = mutableMapOf<Int, Int>()
    private var pageObserver: LifecycleEventObserver? = null
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val slideLayout = inflater.inflate(R.layout.slide_item, null)
        val ivImageSlide = slideLayout.findViewById<ImageView>(R.id.ivImageSlide)
        // Page 0 hides the image but keeps its space with INVISIBLE, and playWhenReady starts from
        // checkPlay before the branches below may override it.
        if (position == 0) {
            isPlay = true
            ivImageSlide.visibility = View.INVISIBLE
            PlayerMedia.player2?.playWhenReady = checkPlay
            slideLayout.findViewById<PlayerView>(R.id.videoViewPreview).player = PlayerMedia.player2
            slideLayout.findViewById<PlayerView>(R.id.videoViewPreview).visibility = View.VISIBLE

        } else {
            // Because position 0 never reaches this branch, list[0] is never loaded as an image
            // and only counts toward getCount.
            Glide.with(context).load(list[position]).into(ivImageSlide)
            slideLayout.findViewById<PlayerView>(R.id.videoViewPreview).visibility =
                View.INVISIBLE
        }


        Log.d("dat1237", "dsds2")
        slideLayout.setOnClickListener {
            Log.d("dat1237", "dsds2")
        }
        // Pausing before reading currentPosition stores the exact point where playback stopped,
        // and the !! throws if player2 is null at tap time.
        slideLayout.findViewById<ImageView>(R.id.ivFullPreview).setOnClickListener {
            handle?.removeCallbacksAndMessages(null)
            PlayerMedia.player2?.pause()
            GoCrossConstants.currentPosition =
                PlayerMedia.player2!!.currentPosition

            onClick(position)

        }

        // This branch shows both buttons only on page 0 and leaves them hidden elsewhere, then
        // sets the paused state and play icon.
        if (check) {
            check = false
            Log.d("datr123",position.toString())
            if (position == 0) {
                if (handle != null) {
                    handle?.removeCallbacksAndMessages(null)
                }
                slideLayout.findViewById<ImageView>(R.id.ivPlayPreview).visibility = View.VISIBLE
                slideLayout.findViewById<ImageView>(R.id.ivFullPreview).visibility = View.VISIBLE
            } else {
                slideLayout.findViewById<ImageView>(R.id.ivPlayPreview).visibility =
                    View.INVISIBLE
                slideLayout.findViewById<ImageView>(R.id.ivFullPreview).visibility =
                    View.INVISIBLE
            }
            slideLayout.findViewById<ImageView>(R.id.ivPlayPreview)
                .setImageResource(R.drawable.ic_play_gcross)
            isPlay = true
            GoCrossConstants.isPlay = false
            PlayerMedia.player2?.playWhenReady = false
        } else if (checkPlay) {
            slideLayout.findViewById<ImageView>(R.id.ivPlayPreview)
                .setImageResource(R.drawable.ic_pause_gcross)
            isPlay = false
            GoCrossConstants.isPlay = true
            PlayerMedia.player2?.playWhenReady = checkPlay
            slideLayout.findViewById<ImageView>(R.id.ivPlayPreview).visibility = View.INVISIBLE
            slideLayout.findViewById<ImageView>(R.id.ivFullPreview).visibility = View.INVISIBLE
            if (handle != null) {
                handle?.removeCallbacksAndMessages(null)
            }
            if (handle != null) {
                handle?.removeCallbacksAndMessages(null)
            }
            // The callbacks of the previous handler were already cleared above, so only the new
            // hide stays pending.
            handle = Handler(Looper.getMainLooper())
            // After 2000 ms the controls hide only if the video still plays (isPlay false) then.
            handle?.postDelayed({
                if (!isPlay) {
                    slideLayout.findViewById<ImageView>(R.id.ivPlayPreview).visibility =
                        View.INVISIBLE
                    slideLayout.findViewById<ImageView>(R.id.ivFullPreview).visibility =
                        View.INVISIBLE

                }
            }, 2000)
        } else {
            // When neither check nor checkPlay is set, the page stays paused with the play icon
            // and the buttons keep their layout visibility.
            if (handle != null) {
                handle?.removeCallbacksAndMessages(null)
            }

            slideLayout.findViewById<ImageView>(R.id.ivPlayPreview)
                .setImageResource(R.drawable.ic_play_gcross)
            isPlay = true
            GoCrossConstants.isPlay = false
            PlayerMedia.player2?.playWhenReady = checkPlay

        }
        // Tapping toggles the state: with isPlay true, the tap sets the pause icon and isPlay
        // false, then hides the controls after 2000 ms unless a second tap sets isPlay true first.
        slideLayout.findViewById<ImageView>(R.id.ivPlayPreview).setOnClickListener {
            if (isPlay) {
                slideLayout.findViewById<ImageView>(R.id.ivPlayPreview)
                    .setImageResource(R.drawable.ic_pause_gcross)
                isPlay = false
                PlayerMedia.player2?.playWhenReady = true
                GoCrossConstants.isPlay = true

                // Replacing handle means a later removeCallbacksAndMessages reaches only callbacks
                // posted from here on, though each callback still checks isPlay before hiding.
                handle = Handler(Looper.getMainLooper())

                handle?.postDelayed({


                    if (!isPlay) {
                        slideLayout.findViewById<ImageView>(R.id.ivPlayPreview).visibility =
                            View.INVISIBLE
                        slideLayout.findViewById<ImageView>(R.id.ivFullPreview).visibility =
                            View.INVISIBLE
                    }
                }, 2000)
            } else {
                GoCrossConstants.isPlay = false
                slideLayout.findViewById<ImageView>(R.id.ivPlayPreview)
                    .setImageResource(R.drawable.ic_play_gcross)
                isPlay = true
                PlayerMedia.player2?.playWhenReady = false
                handle?.removeCallbacksAndMessages(null)

            }
            // onPlay gets the new value, so true reports that playback was just paused.
            onPlay(isPlay)
        }
        // One observer for all pages: each instantiateItem replaces the one added before.
        pageObserver?.let { lifecycle.removeObserver(it) }
        lifecycle.addObserver(LifecycleEventObserver { source, event ->


            if (event === Lifecycle.Event.ON_DESTROY) {
                PlayerMedia.player2?.playWhenReady = false
            }

            // isPlay is read when the event fires, so with isPlay false at resume, playWhenReady
            // becomes true and playback continues.
            if (event == Lifecycle.Event.ON_RESUME) {
                PlayerMedia.player2?.playWhenReady = !isPlay
            } else if (event == Lifecycle.Event.ON_PAUSE) {


                // On pause the player stops, keeping isPlay and the icon, and on resume it plays
                // again if it was playing.
                PlayerMedia.player2?.playWhenReady = false
            }

        }.also { pageObserver = it })

        // The inflated view itself is the page key, which isViewFromObject matches by identity and
        // destroyItem removes.
        container.addView(slideLayout)
        return slideLayout
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page, so
        // instantiateItem and its check and checkPlay branches run again.
        return POSITION_NONE
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
         return view === `object`
    }
}
