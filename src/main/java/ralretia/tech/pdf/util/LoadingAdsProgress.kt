/*
 * On each tick, adds one to the caller's shared IntRef progress, never past 100, and sets
 * sbTimeAds to it, e.g. from 99, two ticks leave it at 100.
 */
package ralretia.tech.pdf.util

import kotlin.jvm.internal.Ref
import ralretia.tech.pdf.databinding.DialogLoadAdsNewBinding

class LoadingAdsProgress(
    private val progress: Ref.IntRef,
    private val binding: DialogLoadAdsNewBinding,
) :
    (Long) -> Unit {
    override fun invoke(p1: Long) {
        try {
            if (progress.element < 100) {
                progress.element += 1
            }
            binding.sbTimeAds.setProgress(progress.element)
        } catch (e: Exception) {
        }
    }

}
