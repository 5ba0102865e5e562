/*
 * Builds ExoPlayer instances that stream a URL through the shared disk cache from VideoCache, loop
 * it, and stay paused until started. init fills player and init2 fills player2, and the two bodies
 * differ only in which field they write. Each call builds a new player and overwrites the field
 * without releasing the one already there. Both methods take the cache from
 * VideoCache.getInstance, so both players share one SimpleCache over one directory.
 */
package com.ralretia.libgocross.utils

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.util.Util

object PlayerMedia {
    /**
     * Stays null until init runs, so callers must handle null.
     */
    var player: SimpleExoPlayer? = null

    var player2: SimpleExoPlayer? = null
    fun init(context: Context, url: String) {
        val trackSelector: TrackSelector = DefaultTrackSelector()
        val userAgent = Util.getUserAgent(context, "com.ralretia.libgocross")
        player = SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).build()
        // Reads are served from the cache, while misses go to the default upstream source and are
        // stored in the cache.
        val defaultDataSourceFactory = CacheDataSourceFactory(
            VideoCache.getInstance(context),
            DefaultDataSourceFactory(context, userAgent)
        )
        val videoSource = Uri.parse(url)
        val videoSource1 = ProgressiveMediaSource.Factory(defaultDataSourceFactory)
            .createMediaSource(videoSource)
        player?.prepare(videoSource1)
        // Repeats the single item with no end.
        player?.repeatMode = Player.REPEAT_MODE_ONE
        // pause() clears playWhenReady again, so the media loads but does not play until a caller
        // sets playWhenReady to true.
        player?.playWhenReady = true
        player?.pause()
    }

    fun init2(context: Context, url: String) {
        val trackSelector: TrackSelector = DefaultTrackSelector()
        val userAgent = Util.getUserAgent(context, "com.ralretia.libgocross")
        player2 = SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).build()
        val defaultDataSourceFactory = CacheDataSourceFactory(
            VideoCache.getInstance(context),
            DefaultDataSourceFactory(context, userAgent)
        )
        val videoSource = Uri.parse(url)
        val videoSource1 = ProgressiveMediaSource.Factory(defaultDataSourceFactory)
            .createMediaSource(videoSource)
        player2?.prepare(videoSource1)
        player2?.repeatMode = Player.REPEAT_MODE_ONE
        player2?.playWhenReady = true
        player2?.pause()
    }
}
