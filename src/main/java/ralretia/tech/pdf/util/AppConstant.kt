package ralretia.tech.pdf.util

/**
 * Held in memory only, so the requested screen is lost when the process ends.
 */
object AppConstant {
    // the screen a dynamic link asks the splash to open: "IAP_Screen", "Moreapp_Screen" or none
    var screen = ""
}
