/*
 * Lazily creates one LRU-evicting SimpleCache in the app cache directory and hands the same
 * instance to every caller.
 */
package com.ralretia.libgocross.utils

import android.content.Context
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File

object VideoCache {
    private var sDownloadCache: SimpleCache? = null
    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes.
     */
    private const val maxCacheSize = 100 * 1024 * 1024.toLong() // 100 MB
    fun getInstance(context: Context): SimpleCache {
        // Built on every call, but only the first call uses it.
        val evictor: LeastRecentlyUsedCacheEvictor = LeastRecentlyUsedCacheEvictor(maxCacheSize)
        if (sDownloadCache == null) sDownloadCache =
            SimpleCache(File(context.cacheDir, "koko-media"), evictor)
        return sDownloadCache!!
    }
}
