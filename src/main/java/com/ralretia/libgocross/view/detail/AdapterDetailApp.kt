/*
 * Fills a RecyclerView with one video row and image rows, all sized to two thirds of the display
 * width and shaped by the ratio string. The fields isPlay, check and handle are state shared by
 * the video row's click listeners, its player listener and its lifecycle observer. Image taps and
 * the zoom button both report through onClick with url, the position, list, a playback position
 * and isPlay. Changing isLoading only takes effect when RecyclerView next queries the adapter,
 * such as after a notify call.
 */
package com.ralretia.libgocross.view.detail

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.util.Log
import com.makeramen.roundedimageview.RoundedImageView
import com.ralretia.libgocross.R
import com.ralretia.libgocross.base.animRotation
import com.ralretia.libgocross.base.show
import com.ralretia.libgocross.utils.DeviceDimensionsHelper
import com.ralretia.libgocross.utils.PlayerMedia

import java.util.ArrayList

/**
 * RecyclerView adapter that shows a shared video in the first slot and images from list in the
 * rest, or six placeholder slots while isLoading is true. The players live in PlayerMedia, so
 * every instance shares one playback state.
 */
class AdapterDetailApp(
    private val thumbVideo: String?,
    val url: String,
    private val ratio: String,
    val list: ArrayList<String>,
    private val context: Context,
    private val lifecycle: Lifecycle,
    val onClick: (String, Int, ArrayList<String>, Long, Boolean) -> Unit,
    val onClickPlayTracking: (Boolean) -> Unit,
    val adapterCallback: AdapterCallback?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * True after the play button starts playback. The play button, the ON_PAUSE event and the zoom
     * report read or change it, and the delayed hide tasks check it before hiding controls.
     */
    var isPlay = false
    val VIDEO = 0
    var isLoading = true
    /**
     * View type codes returned by getItemViewType. In onCreateViewHolder, any value other than
     * LOADING or IMAGE falls through to the video layout.
     */
    val LOADING = 3
    val IMAGE = 1
    /**
     * Set on the first play so the shared player is attached to the PlayerView only once. It stays
     * true afterwards.
     */
    var check = false
        get() = field
        set(value) {
            field = value
        }
    // The video row's player listener and lifecycle observer, replaced on each bind.
    private var playerListener: Player.EventListener? = null
    private var videoObserver: LifecycleEventObserver? = null
    /**
     * Holds the handler for the most recent delayed hide of the controls. A new Handler replaces
     * the reference on every play or tap, and removeCallbacksAndMessages(null) clears only what
     * was posted to the handler currently held.
     */
    var handle: Handler? = null
        get() = field
        set(value) {
            field = value
        }

    /**
     * Each shared player is created only when absent, so a later adapter reuses the existing ones.
     * After ON_DESTROY sets both to null, the next construction creates them again from url.
     */
    init {
        if (PlayerMedia.player == null) {
            PlayerMedia.init(context, url)
        }
        if (PlayerMedia.player2 == null) {
            PlayerMedia.init2(context, url)
        }
    }

    interface AdapterCallback {
        fun onClickZoom()
    }

    override fun getItemViewType(position: Int): Int {
        Log.e("TAG", "getItemViewType ISLOADING: $isLoading")
        // Loading is checked before position, so while it is true, row 0 is also a placeholder.
        if (isLoading) {
            return LOADING
        }
        if (position == 0) {
            return VIDEO
        } else {
            return IMAGE
        }
    }

    override fun getItemCount(): Int {
        // The count counts the video row as one of list.size rows. With a list of 4, row 0 is the
        // video and rows 1 to 3 show list[1] to list[3], so list[0] is never drawn as an image. An
        // empty list gives no rows at all.
        if (isLoading) {
            return 6
        }
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolderLoading) {
            holder.bind()
        }
        if (holder is ViewHolderVideo) {
            holder.bind()
        } else if (holder is ViewHolderImage) {
            // The adapter position indexes list directly, with no offset for the video row.
            val item = list[position]
            holder.bind(item)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Placeholder and image rows inflate the same layout and differ only in their holder.
        return if (viewType == LOADING) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_banner_app, parent, false)
            ViewHolderLoading(view)
        } else if (viewType == IMAGE) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_banner_app, parent, false)
            ViewHolderImage(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.item_banner_video, parent, false)
            ViewHolderVideo(view)
        }
    }

    inner class ViewHolderLoading(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind() {
            // Clone, change and apply give both the placeholder view and the image view the same
            // ratio string, such as "16:9", so the spinner and the loaded image take the same
            // shape.
            val cs = ConstraintSet()
            cs.clone(itemView.findViewById<ConstraintLayout>(R.id.clImage))
            cs.setDimensionRatio(itemView.findViewById<RoundedImageView>(R.id.ivImage).id, ratio)
            cs.setDimensionRatio(itemView.findViewById<RoundedImageView>(R.id.ivLoading).id, ratio)
            cs.applyTo(itemView.findViewById<ConstraintLayout>(R.id.clImage))
            if (ratio == "9:16") {
                // Either branch gives two thirds of the display width. For example, a 1080 px
                // display gives 1080 / 1.5 = 720 px.
                itemView.layoutParams.width = (DeviceDimensionsHelper.getDisplayWidth(context) / 1.5).toInt()
            } else {
                itemView.layoutParams.width = (DeviceDimensionsHelper.getDisplayWidth(context) / 1.5).toInt()
            }
            itemView.findViewById<ImageView>(R.id.ivLoadingImage).animRotation()
        }
    }

    inner class ViewHolderImage(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: String) {
            Log.d("k1234", ratio)
            val cs2 = ConstraintSet()
            cs2.clone(itemView.findViewById<ConstraintLayout>(R.id.clImage))
            cs2.setDimensionRatio(itemView.findViewById<RoundedImageView>(R.id.ivLoading).id, ratio)
            cs2.setDimensionRatio(itemView.findViewById<RoundedImageView>(R.id.ivImage).id, ratio)
            cs2.applyTo(itemView.findViewById<ConstraintLayout>(R.id.clImage))
            if (ratio == "9:16") {
                Log.d("k1234", ratio)
                itemView.layoutParams.width = (DeviceDimensionsHelper.getDisplayWidth(context) / 1.5).toInt()
            } else {
                itemView.layoutParams.width = (DeviceDimensionsHelper.getDisplayWidth(context) / 1.5).toInt()
            }
            itemView.findViewById<ImageView>(R.id.ivLoadingImage).animRotation()
            // The spinner is started before Glide loads item into ivImage in the same container.
            Glide.with(context).load(item).into(itemView.findViewById<RoundedImageView>(R.id.ivImage))
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // adapterPosition is read at tap time, not at bind time. The playback position
                    // is 0 because an image has none.
                    onClick(url, adapterPosition, list, 0, isPlay)
                }
            })
        }
    }

    inner class ViewHolderVideo(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind() {
            val cs2 = ConstraintSet()
            cs2.clone(itemView.findViewById<ConstraintLayout>(R.id.clVideo))
            cs2.setDimensionRatio(itemView.findViewById<CardView>(R.id.ivVideo).id, ratio)
            cs2.applyTo(itemView.findViewById<ConstraintLayout>(R.id.clVideo))
            if (ratio == "9:16") {
                itemView.layoutParams.width = (DeviceDimensionsHelper.getDisplayWidth(context) / 1.5).toInt()
            } else {
                itemView.layoutParams.width = (DeviceDimensionsHelper.getDisplayWidth(context) / 1.5).toInt()
            }
            Glide.with(context).load(thumbVideo).into(itemView.findViewById<ImageView>(R.id.imgThumbVideo))
            // The zoom button and the video surface are made visible again because the zoom click
            // sets the surface to GONE.
            itemView.findViewById<ImageView>(R.id.ivFull).visibility = View.VISIBLE
            itemView.findViewById<PlayerView>(R.id.videoView)
                .getVideoSurfaceView()?.setVisibility(View.VISIBLE)
            itemView.findViewById<ImageView>(R.id.ivPlay)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // The tracking callback receives the state from before this toggle.
                        onClickPlayTracking(isPlay)
                        if (isPlay) {
                            itemView.findViewById<ImageView>(R.id.ivPlay)
                                .setImageResource(R.drawable.ic_play_gcross)
                            // Pausing removes pending hide tasks so the controls stay visible
                            // while paused.
                            isPlay = false
                            PlayerMedia.player?.pause()
                            handle?.removeCallbacksAndMessages(null)
                        } else {
                            itemView.findViewById<ImageView>(R.id.ivFull).visibility =
                                View.VISIBLE
                            itemView.findViewById<ImageView>(R.id.imgThumbVideo).show(false)
                            itemView.findViewById<ImageView>(R.id.ivPlay)
                                .setImageResource(R.drawable.ic_pause_gcross)
                            isPlay = true
                            PlayerMedia.player?.play()
                            // The shared player is attached to this PlayerView only on the first
                            // play. A later rebind with check already true skips this step.
                            if (!check) {
                                check = true
                                itemView.findViewById<PlayerView>(R.id.videoView)
                                    .player = PlayerMedia.player
                            }
                            // Each play creates a new handler and drops the reference to the
                            // previous one.
                            handle = Handler(Looper.getMainLooper())
                            // After 2000 ms, both buttons are hidden, but only if playback has not
                            // been stopped in the meantime.
                            handle?.postDelayed(object : Runnable {
                                override fun run() {
                                    if (isPlay) {
                                        itemView.findViewById<ImageView>(R.id.ivPlay).visibility =
                                            View.INVISIBLE
                                        itemView.findViewById<ImageView>(R.id.ivFull).visibility =
                                            View.INVISIBLE
                                    }
                                }
                            }, 2000)
                        }
                    }
                })
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // A tap on the row shows the controls again only when they are hidden during
                    // playback. It then restarts the 2000 ms hide timer.
                    if (itemView.findViewById<ImageView>(R.id.ivPlay).visibility == View.INVISIBLE && isPlay) {
                        itemView.findViewById<ImageView>(R.id.ivPlay).visibility =
                            View.VISIBLE
                        itemView.findViewById<ImageView>(R.id.ivFull).visibility =
                            View.VISIBLE
                        handle?.removeCallbacksAndMessages(null)
                        handle = Handler(Looper.getMainLooper())
                        handle?.postDelayed(object : Runnable {
                            override fun run() {
                                itemView.findViewById<ImageView>(R.id.ivPlay).visibility =
                                    View.INVISIBLE
                                itemView.findViewById<ImageView>(R.id.ivFull).visibility =
                                    View.INVISIBLE
                            }
                        }, 2000)
                    }
                }
            })
            itemView.findViewById<ImageView>(R.id.ivFull)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // Zoom pauses playback, cancels the hide timer, resets the icon and hides
                        // the surface. It then reports currentPosition in milliseconds, for
                        // example 12500, so the receiver can continue from that point. Nothing is
                        // reported when no shared player exists.
                        PlayerMedia.player?.pause()
                        adapterCallback?.onClickZoom()
                        handle?.removeCallbacksAndMessages(null)
                        itemView.findViewById<ImageView>(R.id.ivPlay)
                            .setImageResource(R.drawable.ic_play_gcross)
                        itemView.findViewById<PlayerView>(R.id.videoView)
                            .videoSurfaceView?.visibility = View.GONE
                        if (PlayerMedia.player != null) {
                            onClick(
                                url,
                                adapterPosition,
                                list,
                                PlayerMedia.player!!.currentPosition,
                                isPlay
                            )
                        }
                    }
                })
            // Each bind replaces the listener the one before added to the shared player.
            playerListener?.let { PlayerMedia.player?.removeListener(it) }
            // This listener follows the player's actual state, so it also reacts to pauses and
            // plays that do not come from this row's buttons. On play, it hides only ivPlay after
            // 2000 ms and leaves ivFull as it is.
            PlayerMedia.player?.addListener(object : Player.EventListener {
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    if (isPlaying) {
                        itemView.findViewById<ImageView>(R.id.ivPlay)
                            .setImageResource(R.drawable.ic_pause_gcross)
                        handle = Handler(Looper.getMainLooper())
                        handle?.postDelayed(object : Runnable {
                            override fun run() {
                                if (isPlay) {
                                    itemView.findViewById<ImageView>(R.id.ivPlay).visibility =
                                        View.INVISIBLE
                                }
                            }
                        }, 2000)
                    } else {
                        // Whenever playback stops, for any reason, the play icon is shown and made
                        // visible.
                        itemView.findViewById<ImageView>(R.id.ivPlay).visibility = View.VISIBLE
                        itemView.findViewById<ImageView>(R.id.ivPlay)
                            .setImageResource(R.drawable.ic_play_gcross)
                    }
                }

                override fun onPlayerError(error: ExoPlaybackException) {
                    super.onPlayerError(error)
                    // Errors are only logged. The row stays in whatever state it was in.
                    Log.d("dat1234", "onLoadError: ${error.message}")
                }
            }.also { playerListener = it })
            // Each bind replaces the observer of the one before.
            videoObserver?.let { lifecycle.removeObserver(it) }
            lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    // Destruction releases both shared players and sets them to null so the next
                    // adapter's init creates new ones. The PlayerView is detached first.
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        itemView.findViewById<PlayerView>(R.id.videoView)
                            .setPlayer(null)
                        PlayerMedia.player?.release()
                        PlayerMedia.player2?.release()
                        PlayerMedia.player = null
                        PlayerMedia.player2 = null

                    }
                    // Resume leaves playback paused. The user must press play again.
                    if (event == Lifecycle.Event.ON_RESUME) {

                    } else if (event == Lifecycle.Event.ON_PAUSE) {
                        // Pause cancels pending hides, shows the play icon, clears isPlay and
                        // pauses both shared players.
                        if (handle != null) {
                            handle?.removeCallbacksAndMessages(null)
                        }
                        itemView.findViewById<ImageView>(R.id.ivPlay).visibility = View.VISIBLE
                        itemView.findViewById<ImageView>(R.id.ivPlay)
                            .setImageResource(R.drawable.ic_play_gcross)
                        isPlay = false
                        PlayerMedia.player?.pause()
                        PlayerMedia.player2?.pause()
                    }
                }
            }.also { videoObserver = it })
        }
    }
}
