/*
 * Small helpers for views and activities: visibility switches, tap handlers that drop repeated
 * taps, keyboard control, an endless spin, toasts, a browser intent, dp-to-pixel conversion and
 * keep-screen-on. Each debounce helper keeps its last-tap time inside the listener it installs, so
 * separate views never block each other.
 */
package ralretia.tech.pdf.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Rect
import android.net.Uri
import android.os.SystemClock
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.Fragment

fun View.show(isShow: Boolean = true) {
    visibility = if (isShow) View.VISIBLE else View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.isShow() = visibility == View.VISIBLE

/**
 * Taps within duration of the last accepted one are dropped.
 */
fun View.setPreventDoubleClick(duration: Long = 500L, action: () -> Unit) {
    var lastClickTime = 0L
    setOnClickListener {
        // elapsedRealtime counts from boot and ignores clock changes; with 500 ms, a tap 300 ms
        // after the last accepted one is dropped.
        if (SystemClock.elapsedRealtime() - lastClickTime < duration) return@setOnClickListener
        lastClickTime = SystemClock.elapsedRealtime()
        action()
    }
}

/**
 * Shrinks the view while pressed and runs action on release inside it, at most once per duration.
 */
fun View.setPreventDoubleClickScaleView(duration: Long = 500L, click: () -> Unit) {
    var lastClickTime = 0L
    var rect: Rect? = null
    setOnTouchListener { v, event ->
        if (event.action == MotionEvent.ACTION_DOWN) {
            // The rect is in parent coordinates, so the view's left and top are added below to the
            // touch point, which is relative to the view.
            rect = Rect(v.left, v.top, v.right, v.bottom)
            v.scaleX = 0.9f
            v.scaleY = 0.9f
        } else if (rect?.contains(v.left + event.x.toInt(), v.top + event.y.toInt()) == false) {
            v.scaleX = 1f
            v.scaleY = 1f
            return@setOnTouchListener false
        }
        if (event.action == MotionEvent.ACTION_UP) {
            v.scaleX = 1f
            v.scaleY = 1f
            if (SystemClock.elapsedRealtime() - lastClickTime >= duration) {
                lastClickTime = SystemClock.elapsedRealtime()
                click()
            }
        }
        // Returning true consumes the event, so the view's own click handling does not run.
        true
    }
}

fun View.setPreventDoubleClickScaleView200(click: () -> Unit) = setPreventDoubleClickScaleView(200L, click)

fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Falls back to the decor view so that a window token exists even when nothing has focus.
 */
fun Activity.hideKeyboard() {
    (currentFocus ?: window.decorView).hideKeyboard()
}

fun View.showKeyboard() {
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.rotateImage() {
    // Pivots at the view's center and turns once per second, repeating until the animation is
    // cleared.
    startAnimation(RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
        interpolator = LinearInterpolator()
        duration = 1000
        repeatCount = Animation.INFINITE
    })
}

fun Fragment.displayToast(message: String) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

fun openBrowser(context: Context, url: String) {
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (e: Exception) {
    }
}

fun convertDpToPx(context: Context, dp: Int) = context.resources.convertDpToPx(dp.toFloat())

/**
 * Multiplies by the screen density: 16 dp at density 2.0 gives 32 px.
 */
fun Resources.convertDpToPx(dp: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics)

/** Keeps the screen on while the activity shows. */
fun Activity.onScreen() = window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

fun Activity.onScreenCancel() = window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
