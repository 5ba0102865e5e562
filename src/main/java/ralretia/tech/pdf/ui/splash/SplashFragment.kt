package ralretia.tech.pdf.ui.splash

/**
 * Log tag constant naming the splash screen.
 */
private const val TAG = "SplashFragment"
