/*
 * Forwards each call straight to onBuy without dismissing any dialog.
 */
package ralretia.tech.pdf.util

class SelectIapBuyAction constructor(
    private val onBuy: () -> Unit
) : Function0<Unit> {

    override fun invoke() {
        onBuy.invoke()
    }
}
