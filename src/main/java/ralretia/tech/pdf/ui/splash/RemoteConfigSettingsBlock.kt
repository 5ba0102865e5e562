/*
 * Sets remote config's minimum fetch interval to zero, so cached values never count as fresh.
 */
package ralretia.tech.pdf.ui.splash

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

object RemoteConfigSettingsBlock : (FirebaseRemoteConfigSettings.Builder) -> Unit {
    override fun invoke(builder: FirebaseRemoteConfigSettings.Builder) {
        builder.minimumFetchIntervalInSeconds = 0L
    }
}
