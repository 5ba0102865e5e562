/*
 * Application entry point: initializes the MySharePreUtils helper with this context, then
 * Firebase, before any activity starts.
 */
package ralretia.tech.pdf

import android.app.Application
import com.google.firebase.FirebaseApp
import ralretia.tech.pdf.util.MySharePreUtils

class BaseApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        MySharePreUtils.init(this)
        FirebaseApp.initializeApp(this)
    }
}
