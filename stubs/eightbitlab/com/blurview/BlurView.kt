/*
 * Stand-in for BlurView (eightbitlab.com.blurview), which is not served: a plain FrameLayout that
 * holds its children and takes the blur settings the app makes, without drawing a blur.
 */
package eightbitlab.com.blurview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

class BlurView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    var blurEnabled = true
        private set

    fun setupWith(rootView: ViewGroup) = this

    fun setFrameClearDrawable(drawable: Drawable?) = this

    fun setBlurAlgorithm(algorithm: RenderScriptBlur) = this

    fun setBlurRadius(radius: Float) = this

    fun setHasFixedTransformationMatrix(fixed: Boolean) = this

    fun setBlurAutoUpdate(autoUpdate: Boolean) = this

    fun setBlurEnabled(enabled: Boolean) = apply { blurEnabled = enabled }
}

class RenderScriptBlur(context: Context)
