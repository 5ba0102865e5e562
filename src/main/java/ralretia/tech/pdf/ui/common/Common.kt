/*
 * Holds process-wide mutable state in one singleton: a PDF byte buffer, in-app product IDs with
 * cached price strings, folder-opening flags and a string-keyed bitmap cache, plus a connectivity
 * check. Each field is a plain var with no locking, so all callers share and overwrite the same
 * values.
 */
package ralretia.tech.pdf.ui.common

import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager

import androidx.fragment.app.Fragment

import java.util.HashMap

object Common {
    var bufferPdf: ByteArray? = null

    var PRODUCT_ID_NEW = "removeads"
    var PRODUCT_ID_FAKE = "giagachkhongban"
    var priceCache = "---$"
    var priceCacheFake = "---$"
    var priceCacheNoel = "---$"
    var PRODUCT_ID_NOEL = "iapevent"
    var checkFirstGetIap = 0
    var checkFirstGetIapMain = 0
    var isOpenFromFolder = false
    var isEnableAdsWhenOpenInFolder = false

    /**
     * Bitmaps stay referenced here until removed.
     */
    var mapBitmapHome: HashMap<String, Bitmap> = HashMap<String, Bitmap>()


    const val NATIVE_MAIN_PDF = "NATIVE_MAIN_PDF";

    /**
     * Returns true when any network named WIFI or MOBILE reports connected; any exception, such as
     * a detached fragment with a null context, is printed and yields false.
     */
    fun haveInternet(fragment: Fragment): Boolean {
        var result = false
        try {
            var haveConnectedWifi = false
            var haveConnectedMobile = false
            val cm = fragment.context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val netInfo = cm.allNetworkInfo
            for (ni in netInfo) {
                if (ni.typeName.equals("WIFI", true) && ni.isConnected) haveConnectedWifi = true
                if (ni.typeName.equals("MOBILE", true) && ni.isConnected) haveConnectedMobile = true
            }
            if (haveConnectedWifi || haveConnectedMobile) result = true
        } catch (e: Exception) {
            System.err.println(e.toString())
        }
        return result
    }

}
