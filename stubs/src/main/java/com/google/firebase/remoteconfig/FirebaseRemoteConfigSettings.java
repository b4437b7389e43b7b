// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings (firebase-config is not
// served by any registry).
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigSettings {
    private final long fetchTimeoutInSeconds;

    private FirebaseRemoteConfigSettings(long fetchTimeoutInSeconds) {
        this.fetchTimeoutInSeconds = fetchTimeoutInSeconds;
    }

    public static final class Builder {
        private long fetchTimeoutInSeconds = 60;

        public long getFetchTimeoutInSeconds() {
            return fetchTimeoutInSeconds;
        }

        /**
         * Returns void and accepts negatives; Firebase's builder returns itself and rejects a
         * negative timeout.
         */
        public void setFetchTimeoutInSeconds(long fetchTimeoutInSeconds) {
            this.fetchTimeoutInSeconds = fetchTimeoutInSeconds;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(fetchTimeoutInSeconds);
        }
    }
}
