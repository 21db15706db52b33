// Stand-in for Firebase Remote Config: fetch settings; kept only as given, since nothing is
// fetched from a server.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor(val fetchTimeoutInSeconds: Long) {
    class Builder {
        private var fetchTimeoutInSeconds = 60L

        fun setFetchTimeoutInSeconds(duration: Long): Builder = apply { fetchTimeoutInSeconds = duration }
        fun build(): FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings(fetchTimeoutInSeconds)
    }
}
