package ralretia.tech.pdf.util

import android.content.Context
import android.content.SharedPreferences

/**
 * App-wide preferences without a context at the call; [init] runs when the application starts.
 */
object MySharePreUtils {
    /**
     * Any get or put before init throws UninitializedPropertyAccessException.
     */
    private lateinit var pref: SharedPreferences

    fun init(context: Context) {
        pref = context.getSharedPreferences("my_share_pre", Context.MODE_PRIVATE)
    }

    fun getBoolean(key: String, default: Boolean) = pref.getBoolean(key, default)

    /**
     * apply updates the in-memory value at once and writes the file in the background.
     */
    fun putBoolean(key: String, value: Boolean) = pref.edit().putBoolean(key, value).apply()

    fun putString(key: String, value: String) = pref.edit().putString(key, value).apply()
}
