/*
 * Adds View extensions for show and hide animations, click debouncing and a press-to-shrink touch
 * effect. The YoYo helpers make the view visible before an entrance animation and set it to GONE
 * only after an exit animation ends, so the exit stays visible while it plays. show writes
 * visibility only when it differs from the target state. The two plain debounced click helpers
 * share one top-level timestamp across every view, while the scale variant keeps its own per
 * listener.
 */
package com.ralretia.libgocross.base

import android.animation.ValueAnimator
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo

fun View.slideShowToFade(
    duration: Long = 500,
) {
    this.show(true)
    YoYo.with(
        Techniques.FadeInUp
    ).duration(duration).playOn(this)
}


fun View.slideHideToFade(
    duration: Long = 500,
) {
    YoYo.with(
        Techniques.FadeOutUp
    ).duration(duration).onEnd {
        this.show(false)
    }.playOn(this)
}

fun View.slideShowInstall(
    duration: Long = 500,
) {
    this.show(true)

    YoYo.with(Techniques.SlideInUp).duration(duration).playOn(this)
}

fun View.goneInstall(
    duration: Long = 500,
) {
    YoYo.with(Techniques.SlideOutDown).duration(duration).onEnd {
        this.show(false)
    }.playOn(this)

}

fun View.slideShowToUp(
    duration: Long = 500,
) {
    this.show(true)
    YoYo.with(
        Techniques.SlideInUp
    ).duration(duration).playOn(this)
}

fun View.shakeAnimation(
    duration: Long = 500,
) {
    this.show(true)
    // Repeats indefinitely; nothing here stops it.
    YoYo.with(
        Techniques.Shake
    ).duration(duration).repeat(Animation.INFINITE).playOn(this)
}

fun View.slideHideToUp(
    duration: Long = 500,
) {
    YoYo.with(Techniques.SlideOutUp)
        .duration(duration)
        .onEnd { this.show(false) }
        .playOn(this)
}

fun View.show(isShow: Boolean) {
    if (isShow) {
        if (this.visibility == View.VISIBLE) {
            return
        }
        this.visibility = View.VISIBLE
    } else {
        if (this.visibility == View.GONE) {
            return
        }
        this.visibility = View.GONE
    }
}

/**
 * Shared by both setPreventDoubleClick helpers, so a click on one view blocks clicks on any other
 * view within the debounce window.
 */
private var lastClickTime = 0L

fun View.setPreventDoubleClickItem(debounceTime: Long = 500L, action: () -> Unit) {
    this.setOnClickListener {

        // Example with 500 ms: a tap 300 ms after the last accepted one is dropped; the timestamp
        // updates only after action runs.
        if (SystemClock.elapsedRealtime() - lastClickTime < debounceTime) return@setOnClickListener
        else action()
        lastClickTime = SystemClock.elapsedRealtime()
    }
}


fun View.setPreventDoubleClick(debounceTime: Long = 500L, action: () -> Unit) {
    setOnClickListener {
        if (SystemClock.elapsedRealtime() - lastClickTime < debounceTime) return@setOnClickListener
        else action()
        lastClickTime = SystemClock.elapsedRealtime()
    }
}

fun View.setPreventDoubleClickScaleView(
    debounceTime: Long = 500L,
    action: () -> Unit
) {
    setOnTouchListener(object : View.OnTouchListener {
        private var rect: Rect? = null
        private var lastClickTime = 0L
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            val setScale = { scale: Float ->
                v.scaleX = scale
                v.scaleY = scale
            }
            if (event.action == MotionEvent.ACTION_DOWN) {
                // The bounds are in parent coordinates, so v.left and v.top are added to the
                // view-local event position to make the containment check line up.
                rect = Rect(v.left, v.top, v.right, v.bottom)
                setScale(0.9f)
            } else if (event.action == MotionEvent.ACTION_CANCEL || rect?.contains(v.left + event.x.toInt(), v.top + event.y.toInt()) == false) {
                setScale(1f)
                return false
            }
            if (event.action == MotionEvent.ACTION_UP) {
                setScale(1f)
                // Uses this listener's own lastClickTime, which shadows the file-level one.
                if (SystemClock.elapsedRealtime() - lastClickTime < debounceTime) return true
                else {
                    lastClickTime = SystemClock.elapsedRealtime()
                    action()
                }
            }
            return true
        }
    })
}


fun View.animRotation() {
    // One full turn around the view's centre every 1.5 s, repeating forever at constant speed.
    val mAnimation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
        interpolator = LinearInterpolator()
        duration = 1500
        isFillEnabled = true
        repeatCount = ValueAnimator.INFINITE
        fillAfter = true
    }
    startAnimation(mAnimation)
}
