/*
 * Shows a full-screen list of media in which position 0 is a video played through the shared
 * PlayerMedia.player2 and every later position is an image loaded with Glide. The video holder
 * keeps its play state in the adapter-wide isPlay and handle fields and copies it into
 * GoCrossConstants.isPlay. Either kind of item clears GoCrossConstants.isFull and reports its
 * position through onClick when its close icon is tapped. Before that report, the video holder
 * pauses the player and saves the player's position in GoCrossConstants.currentPosition.
 */
package com.ralretia.libgocross.view.preview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.util.Log
import com.ralretia.libgocross.R
import com.ralretia.libgocross.base.show
import com.ralretia.libgocross.utils.GoCrossConstants
import com.ralretia.libgocross.utils.PlayerMedia

/**
 * checkPlay decides whether the video starts playing when it is bound, and currentPosition is
 * where playback then resumes; thumb is the image shown over the video while it is paused.
 */
class FullAdapter(
    private val context: Context,
    private val list: ArrayList<String>,
    private val thumb: String?,
    private val currentPosition: Long,
    private val checkPlay: Boolean,
    private val lifecycle: Lifecycle,
    val onClick: (position: Int) -> Unit,
    val onPlay: (Boolean) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type codes returned by getItemViewType; VIDEO can be reassigned only from inside this
     * class.
     */
    val IMAGE = 1
    var VIDEO = 0
        private set

    /**
     * Posts the delayed hide of the play button; calling removeCallbacksAndMessages(null) on it
     * cancels a pending hide before a new one is scheduled.
     */
    var handle: Handler? = null
    /**
     * Reads inverted: true while the video is paused and the play icon shows, false while it
     * plays.
     */
    var isPlay = false
    /**
     * Holds the last registered lifecycle observer so the next bind can remove it.
     */
    private var videoObserver: LifecycleEventObserver? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == IMAGE) {
            return ViewHolderImage(
                LayoutInflater.from(context).inflate(R.layout.full_image, parent, false)
            )
        }
        return ViewHolderVideo(
            LayoutInflater.from(context).inflate(R.layout.full_video, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolderVideo) {
            holder.bind()
        } else if(holder is   ViewHolderImage){
            holder.bind(list[position])
        }
    }

    /**
     * The type comes from the position alone, so a list of 3 yields VIDEO, IMAGE, IMAGE, and
     * list[0] is never loaded as an image.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            VIDEO
        } else {
            IMAGE
        }
    }

    override fun getItemCount(): Int = list.size

    inner class ViewHolderImage(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: String) {
            // Set on every image bind, so isFull is true again whenever an image row is shown or
            // recycled.
            GoCrossConstants.isFull = true

            Glide.with(context)
                .load(item)
                .into(itemView.findViewById<ImageView>(R.id.ivImageSlide))
            itemView.findViewById<ImageView>(R.id.ivFullPreviewImage)
                .setOnClickListener {
                    GoCrossConstants.isFull = false
                    // adapterPosition is read at click time, so it reflects the current position
                    // even if the holder was rebound.
                    onClick(adapterPosition)
                }
        }
    }
    inner class ViewHolderVideo(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind() {
            Glide.with(context)
                .load(thumb)
                .into(itemView.findViewById<ImageView>(R.id.imgThumb))

            // playWhenReady is set before the PlayerView is attached so the player starts or stays
            // paused to match checkPlay.
            PlayerMedia.player2?.setPlayWhenReady(checkPlay)
            itemView.findViewById<PlayerView>(R.id.videoViewPreviewFull).apply {
                videoSurfaceView?.isVisible = true
                player = PlayerMedia.player2
            }
            itemView.findViewById<ImageView>(R.id.ivFullPreviewVideo)
                .setOnClickListener {

                    Log.d("dat1238", "${isPlay}")
                    GoCrossConstants.isPlay = !isPlay
                    GoCrossConstants.isFull = false
                    itemView.findViewById<PlayerView>(R.id.videoViewPreviewFull).apply {
                        videoSurfaceView?.isVisible = false
                    }
                    // Cancels any pending hide so it cannot run after the full view is closed.
                    if (handle != null) handle?.removeCallbacksAndMessages(null)
                    PlayerMedia.player2?.pause()
                    if (PlayerMedia.player2 != null){
                        // The position is saved before onClick so that whoever handles the click
                        // can resume from the same point.
                        GoCrossConstants.currentPosition = PlayerMedia.player2!!.currentPosition
                    }
                    onClick(adapterPosition)
                }
            // When checkPlay is true, playback starts at currentPosition with the thumbnail and
            // button hidden. Otherwise the thumbnail and play icon show and the player is paused.
            if (checkPlay) {
               itemView.findViewById<ImageView>(R.id.imgThumb).show(false)
                itemView.findViewById<ImageView>(R.id.ivPlayPreview)
                    .setImageResource(R.drawable.ic_pause_gcross)
                isPlay = false
                GoCrossConstants.isPlay = true
                PlayerMedia.player2?.seekTo(currentPosition)
                PlayerMedia.player2?.play()
                itemView.findViewById<ImageView>(R.id.ivPlayPreview).isInvisible = true
                Log.d("dat1236", "a2")
            } else {
                itemView.findViewById<ImageView>(R.id.imgThumb).show(true)

                itemView.findViewById<ImageView>(R.id.ivPlayPreview)
                    .setImageResource(R.drawable.ic_play_gcross)
                isPlay = true
                GoCrossConstants.isPlay = false
                PlayerMedia.player2?.pause()
                Log.d("dat1236", "a1")
            }
            itemView.setOnClickListener {
                // A tap on the item reveals the pause button only while the video plays, then
                // hides it again after 2000 ms.
                if (!isPlay) {
                    itemView.findViewById<ImageView>(R.id.ivPlayPreview).isVisible = true
                    handle?.removeCallbacksAndMessages(null)
                    handle = Handler(Looper.getMainLooper())
                    handle?.postDelayed({
                        itemView.findViewById<ImageView>(R.id.ivPlayPreview).isInvisible = true
                    }, 2000)
                }
            }
            itemView.findViewById<ImageView>(R.id.ivPlayPreview)
                .setOnClickListener {
                    // isPlay true means paused, so this branch starts playback, switches to the
                    // pause icon and hides it after 2000 ms.
                    if (isPlay) {
                        itemView.findViewById<ImageView>(R.id.imgThumb).show(false)

                        itemView.findViewById<ImageView>(R.id.ivPlayPreview)
                            .setImageResource(R.drawable.ic_pause_gcross)
                        isPlay = false
                        PlayerMedia.player2?.setPlayWhenReady(true)
                        GoCrossConstants.isPlay = true
                        handle = Handler(Looper.getMainLooper())
                        handle?.postDelayed({
                            itemView.findViewById<ImageView>(R.id.ivPlayPreview).isInvisible = true

                        }, 2000)
                    } else {
                        // This branch pauses the video, cancels any pending hide so the play icon
                        // stays visible, and marks the video as paused.
                        GoCrossConstants.isPlay = false
                        if(handle!=null)handle?.removeCallbacksAndMessages(null)
                        itemView.findViewById<ImageView>(R.id.ivPlayPreview)
                            .setImageResource(R.drawable.ic_play_gcross)
                        isPlay = true
                        PlayerMedia.player2?.setPlayWhenReady(false)

                    }
                    // Receives the new isPlay, which is true right after pausing and false right
                    // after starting.
                    onPlay(isPlay)
                }
            // On pause the UI is reset to the paused state so it matches the player when the
            // screen returns; on destroy only playWhenReady is cleared. Each bind replaces the
            // observer of the one before.
            videoObserver?.let { lifecycle.removeObserver(it) }
            lifecycle.addObserver(LifecycleEventObserver { source, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    PlayerMedia.player2?.setPlayWhenReady(false)
                }
                // The UI is reset to the paused state before player2.pause() so that the icon,
                // isPlay and GoCrossConstants.isPlay all agree.
                if (event == Lifecycle.Event.ON_PAUSE) {
                    GoCrossConstants.isPlay = false
                    itemView.findViewById<ImageView>(R.id.ivPlayPreview).isVisible = true
                    handle?.removeCallbacksAndMessages(null)
                    itemView.findViewById<ImageView>(R.id.ivPlayPreview)
                        .setImageResource(R.drawable.ic_play_gcross)
                    isPlay = true
                    PlayerMedia.player2?.pause()
                }
            }.also { videoObserver = it })
        }
    }
}
