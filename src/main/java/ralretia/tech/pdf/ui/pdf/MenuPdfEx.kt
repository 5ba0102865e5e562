/*
 * Extension functions on PdfFragment open and close two bottom menus and flip the open document's
 * favourite state. Opening a menu hides the ad container, logs an event, sets showDialog and turns
 * on the shared blur_goPage overlay and mask. Closing a menu reverses this. toggleFavourite keeps
 * proPdfDocument, isFavourite and the view model's favourites in step.
 */
package ralretia.tech.pdf.ui.pdf

import android.animation.Animator
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import eightbitlab.com.blurview.BlurView
import ralretia.tech.pdf.R
import ralretia.tech.pdf.util.gone
import ralretia.tech.pdf.util.show

/**
 * Passing true slides the detail panel in over 300 ms, and false slides it out over 500 ms.
 */
fun PdfFragment.showDetailOption(isShow: Boolean) {
    if (isShow) {
        requireView().findViewById<FrameLayout>(R.id.viewGroupAds)?.gone()
        logEvent("PDF_Edit1", "More Option", "Details")
        showDialog = true
        requireView().findViewById<BlurView>(R.id.blur_goPage).show(true)
        requireView().findViewById<View>(R.id.maskGoPage).show(true)
        requireView().findViewById<BlurView>(R.id.blur_goPage).setBlurEnabled(true)
        requireView().findViewById<ConstraintLayout>(R.id.menuDetail).show(true)

        YoYo.with(Techniques.SlideInUp).duration(300).playOn(requireView().findViewById<ConstraintLayout>(R.id.menuDetail))
    } else {
        // The ad container returns only when isBannerLoadFail is false, so a failed banner stays
        // hidden.
        if (!isBannerLoadFail) {
            requireView().findViewById<FrameLayout>(R.id.viewGroupAds)?.show()
        }
        showDialog = false
        YoYo.with(Techniques.SlideOutDown)
            .duration(500)
            .onEnd(object : YoYo.AnimatorCallback {
                override fun call(animator: Animator) {
                    // Hides menuDetail and menuDetailContainer2 only after the 500 ms slide-out
                    // ends, so the exit animation stays visible.
                    requireView().findViewById<BlurView>(R.id.menuDetailContainer2)?.show(false)
                    requireView().findViewById<ConstraintLayout>(R.id.menuDetail)?.show(false)
                }
            })
            .playOn(requireView().findViewById<ConstraintLayout>(R.id.menuDetail))

        // These run as soon as the slide-out starts rather than in onEnd, so the overlay clears
        // while the panel is still moving.
        requireView().findViewById<BlurView>(R.id.blur_goPage)?.show(false)
        requireView().findViewById<View>(R.id.maskGoPage)?.show(false)
        requireView().findViewById<BlurView>(R.id.blur_goPage)?.setBlurEnabled(false)
    }
}
fun PdfFragment.showMenuOption(isShow: Boolean) {
    if (isShow) {
        requireView().findViewById<FrameLayout>(R.id.viewGroupAds)?.gone()
        logEvent("PDF_Edit1", "Show", "showmenu")
        showDialog = true
        // The label shows the action a tap would take: an already favourite document gets the
        // unfavorite icon and text.
        if(checkFavorite) {
            requireView().findViewById<ImageView>(R.id.ivFavoriteOption2).setImageResource(R.drawable.ic_unfavorite)
            requireView().findViewById<TextView>(R.id.tvFavourite2).setText(R.string.unfavorite)
        } else {
            requireView().findViewById<ImageView>(R.id.ivFavoriteOption2).setImageResource(R.drawable.ic_favorite)
            requireView().findViewById<TextView>(R.id.tvFavourite2).setText(R.string.favorite)
        }
        // Hides the detail panel so only this menu sits over the shared overlay.
        requireView().findViewById<ConstraintLayout>(R.id.menuDetail).show(false)
        requireView().findViewById<BlurView>(R.id.blur_goPage).show(true)
        requireView().findViewById<View>(R.id.maskGoPage).show(true)
        requireView().findViewById<BlurView>(R.id.blur_goPage).setBlurEnabled(true)
        YoYo.with(Techniques.SlideInUp)
            .duration(300)
            .playOn(requireView().findViewById<ConstraintLayout>(R.id.menuOption_pdf))
        requireView().findViewById<ConstraintLayout>(R.id.menuOption_pdf).show(true)
    } else {
        if (!isBannerLoadFail) {
            requireView().findViewById<FrameLayout>(R.id.viewGroupAds)?.show()
        }
        showDialog = false
        YoYo.with(Techniques.SlideOutDown)
            .duration(300)
            .onEnd(object : YoYo.AnimatorCallback {
                override fun call(animator: Animator) {
                }
            })
            .playOn(requireView().findViewById<ConstraintLayout>(R.id.menuOption_pdf))
        requireView().findViewById<BlurView>(R.id.blur_goPage)?.show(false)
        requireView().findViewById<View>(R.id.maskGoPage)?.show(false)
        requireView().findViewById<ConstraintLayout>(R.id.menuOption_pdf).show(false)
    }
}
/**
 * When proPdfDocument is null, only the event is logged and the final assignment does nothing.
 */
fun PdfFragment.toggleFavourite() {
    logEvent("PDF_Edit1", "More Option", "Favorite")
    if (proPdfDocument != null) {
        // The document's current flag picks the direction. For example, true sets isFavourite to
        // false and calls removeFavourite.
        if (proPdfDocument!!.isFavorite) {
            isFavourite = false
            homeViewModel.removeFavourite(proPdfDocument!!)
        } else {
            isFavourite = true
            homeViewModel.addFavourite(proPdfDocument!!)
        }
    }
    // Writes the new state back so the next call flips the other way.
    proPdfDocument?.isFavorite = isFavourite
}
