package ralretia.tech.pdf

import android.app.Application

class BaseApplication : Application() {
    override fun onCreate() {
        super.onCreate()
    }
}
