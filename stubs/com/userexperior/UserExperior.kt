/* Stand-in for the UserExperior session analytics SDK, which is not served: it records nothing. */
package com.userexperior

object UserExperior {
    @JvmStatic
    fun startScreen(screenName: String) {
    }
}
