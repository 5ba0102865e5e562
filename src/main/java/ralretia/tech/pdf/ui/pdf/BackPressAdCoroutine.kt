/*
 * On the main thread, hides the saving dialog and then starts the back-press interstitial flow.
 */
package ralretia.tech.pdf.ui.pdf

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PdfFragment.showAdBackPressAd() = withContext(Dispatchers.Main) {
    hideDialogSaving()
    actionShowADInter()
}
