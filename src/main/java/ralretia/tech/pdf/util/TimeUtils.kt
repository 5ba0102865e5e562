/*
 * Formats a millisecond time, now by default, as dd/MM/yyyy in the device's time zone.
 */
package ralretia.tech.pdf.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtils {
    fun getDate(time: Long = System.currentTimeMillis()): String =
        SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date(time))
}
