/*
 * Extension functions on MainActivity that record fatal crashes and application-not-responding
 * events as appended entries in the recovery_crash folder under the app's external files
 * directory. initCrashLog replaces the process-wide uncaught-exception handler so that
 * saveCrashData writes crash.log and the process is then killed. It also starts an ANRWatchDog
 * whose listener writes anr.log through saveANRData. Finally it reads anr.log back through
 * logCrash and prints it to logcat. Both writers use the same folder and the same entry format.
 */
package ralretia.tech.pdf

import android.os.Process
import android.util.Log
import com.github.anrwatchdog.ANRError
import com.github.anrwatchdog.ANRWatchDog
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

const val TAG = "CrashLog"

fun MainActivity.initCrashLog() {
    // This handler replaces the default one without calling it, so the platform's own crash
    // handling does not run and the process is ended here instead.
    Thread.setDefaultUncaughtExceptionHandler(object : Thread.UncaughtExceptionHandler {
        override fun uncaughtException(thread: Thread, e: Throwable) {
            // Persist the crash before the process is killed
            saveCrashData(e)
            Process.killProcess(Process.myPid())
            System.exit(10)
        }
    })

    // ANRWatchDog is a thread, and start() begins monitoring; each detected ANR reaches the
    // listener and appends one entry to anr.log.
    ANRWatchDog().setANRListener(object : ANRWatchDog.ANRListener {
        override fun onAppNotResponding(error: ANRError) {
            saveANRData(error)
        }
    }).start()

    // This runs once, during setup, so it shows entries left by earlier runs rather than anything
    // recorded later in this session.
    logCrash()
}


/**
 * Reads only anr.log, line by line, and logs the whole text as one debug message. A missing file
 * makes FileReader throw, the IOException is swallowed, and the log line is printed with empty
 * content.
 */
private fun MainActivity.logCrash() {
    val rootFolder = File(
        "${
            getExternalFilesDir(
                null
            )
        }${File.separator}recovery_crash"
    )

    // To crawl the crash log
    val file = File(rootFolder, "anr.log")
    val output = StringBuilder()
    try {
        val br = BufferedReader(FileReader(file))
        var line = br.readLine()
        while (line != null) {
            output.appendLine(line)
            line = br.readLine()

        }

        br.close()
    } catch (ex: IOException) {
        //Error crawling log
    }
    Log.d(TAG, "Crash log: $output")
}

private fun MainActivity.saveCrashData(ex: Throwable): Boolean {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    val currentDate = dateFormat.format(Date(System.currentTimeMillis()))

    val filename = "crash.log"

    val rootFolder = File(
        "${
            getExternalFilesDir(
                null
            )
        }${File.separator}recovery_crash"
    )

    if (!rootFolder.exists()) {
        rootFolder.mkdirs()
    }

    // Each entry starts with a blank line and a "======" separator. "Cause:" is followed by the
    // text null when there is no cause, because the safe call gives null and string concatenation
    // prints it.
    val toWrite = "\n======"
        .plus("\nDate:" + currentDate)
        .plus("\nException:" + ex.message)
        .plus("\nCause:" + ex.cause?.message)
        .plus("\nStackTrace:" + ex.stackTraceToString())

    var output: FileWriter? = null
    try {
        val file = File(rootFolder, filename)

        // The second argument opens the file in append mode, so earlier entries are kept and the
        // file grows with each crash.
        output = FileWriter(file, true)

        output.append(toWrite)

        output.flush()
        return true
    } catch (e: IOException) {
        e.printStackTrace()
    } finally {
        try {
            output?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    // This is reached only when opening or writing failed. The finally block has already closed
    // the writer if it was opened.
    return false
}

/**
 * Works like saveCrashData, except that it writes to anr.log and takes the watchdog's ANRError.
 */
private fun MainActivity.saveANRData(ex: ANRError): Boolean {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    val currentDate = dateFormat.format(Date(System.currentTimeMillis()))

    val filename = "anr.log"

    val rootFolder = File(
        "${
            getExternalFilesDir(
                null
            )
        }${File.separator}recovery_crash"
    )

    if (!rootFolder.exists()) {
        rootFolder.mkdirs()
    }

    val toWrite = "\n======"
        .plus("\nDate:" + currentDate)
        .plus("\nException:" + ex.message)
        .plus("\nCause:" + ex.cause?.message)
        .plus("\nStackTrace:" + ex.stackTraceToString())

    var output: FileWriter? = null
    try {
        val file = File(rootFolder, filename)

        output = FileWriter(file, true)

        output.append(toWrite)

        output.flush()
        return true
    } catch (e: IOException) {
        e.printStackTrace()
    } finally {
        try {
            output?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    return false
}
