// Stand-in for PRDownloader (com.downloader, not served): the called members only. A download
// request fetches its URL with HttpURLConnection on a background thread into dirPath/fileName and
// reports start, progress, completion or error on the main thread.
package com.downloader

import android.os.Handler
import android.os.Looper
import java.io.File
import java.net.URL
import kotlin.concurrent.thread

object PRDownloader {
    @JvmStatic
    fun download(url: String, dirPath: String, fileName: String) = DownloadRequestBuilder(url, File(dirPath, fileName))
}

class DownloadRequestBuilder(private val url: String, private val file: File) {
    fun build() = DownloadRequest(url, file)
}

interface OnDownloadListener {
    fun onDownloadComplete()

    fun onError(error: Error)
}

fun interface OnStartOrResumeListener { fun onStartOrResume() }

fun interface OnPauseListener { fun onPause() }

fun interface OnCancelListener { fun onCancel() }

fun interface OnProgressListener { fun onProgress(progress: Progress) }

class Progress(val currentBytes: Long, val totalBytes: Long)

class Error(val message: String?)

class DownloadRequest(private val url: String, private val file: File) {
    private var onStart: OnStartOrResumeListener? = null
    private var onProgress: OnProgressListener? = null

    fun setOnStartOrResumeListener(listener: OnStartOrResumeListener) = apply { onStart = listener }

    /** Nothing here pauses or cancels a download, so these listeners are never called. */
    fun setOnPauseListener(listener: OnPauseListener) = this

    fun setOnCancelListener(listener: OnCancelListener) = this

    fun setOnProgressListener(listener: OnProgressListener) = apply { onProgress = listener }

    /**
     * The returned id is only a hash of the URL and the file path, and nothing in this stub takes
     * an id, whereas PRDownloader can pause, resume or cancel a download by its id.
     */
    fun start(listener: OnDownloadListener): Int {
        val main = Handler(Looper.getMainLooper())
        thread {
            main.post { onStart?.onStartOrResume() }
            try {
                file.parentFile?.mkdirs()
                val connection = URL(url).openConnection()
                val total = connection.contentLengthLong
                var done = 0L
                connection.getInputStream().use { input ->
                    file.outputStream().use { output ->
                        val buffer = ByteArray(64 * 1024)
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            done += n
                            val progress = Progress(done, total)
                            main.post { onProgress?.onProgress(progress) }
                        }
                    }
                }
                main.post { listener.onDownloadComplete() }
            } catch (e: Exception) {
                file.delete()
                main.post { listener.onError(Error(e.message)) }
            }
        }
        return (url + file).hashCode()
    }
}
