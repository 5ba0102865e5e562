package ralretia.tech.pdf.util

/**
 * Process-wide flags and settings shared by the screens; they start again from these values each
 * time the process starts.
 */
object Constants {
    var removeAds = false

    var checkInter = false
    var clickInter = false
    var isLoadedInterReadPdf = false
    var isLoadedInterOpenFile = false
    var checkShowInterReadPdf = 0
    var timeDelayShowAds = 3000L
    var timeToShowAd = 0L

    // where the remove-ads offer was started from, for the analytics events
    var iapFrom = 0
    var iapCheck = ""
    var showDialogRemoveADS = false
    var showIapPopUp = false
    var showIapType = "op1"

    // remote config A/B tests, at their defaults until the config answers
    var aBTestPrintFunctionOption2 = false
    var isABTestAdsRevertOption2 = false

    var showRate = false
    var isShowToday = false
    /**
     * The feedback dialog sets this to the chosen option, one-based. It stays 0 until feedback is
     * sent in this process.
     */
    var numberFeedback = 0
    var viewPDFCount = 0
    var numberSearchPage = 0
}
