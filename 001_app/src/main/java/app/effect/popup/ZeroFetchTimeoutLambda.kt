/*
 * A singleton function that configures a Remote Config settings builder, for use where a builder
 * lambda is expected.
 */
package app.effect.popup

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

object ZeroFetchTimeoutLambda : (FirebaseRemoteConfigSettings.Builder) -> Unit {
    override fun invoke(
        builder: FirebaseRemoteConfigSettings.Builder
    ) {
        // Sets the fetch timeout to zero seconds; the fetch interval is untouched.
        builder.fetchTimeoutInSeconds = 0L
    }
}
