/*
 * On each tick, raises the shared progress counter by one, capped at 100, and shows it on the
 * sbTimeAds bar. Because progress is an IntRef held by the caller, the count carries across calls:
 * after 100 ticks it stays at 100.
 */
package ralretia.tech.pdf.util

import kotlin.jvm.internal.Ref
import ralretia.tech.pdf.databinding.DialogLoadAdsNewBinding

class LoadingAdsOpenFileProgress(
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
