/*
 * Stand-in for Firebase Remote Config (firebase-config is not served). It answers as Remote Config
 * does with no network: the fetch fails, and every key reads as the empty default.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    /**
     * The settings are ignored here, unlike in Remote Config.
     */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forException(new IOException("no network: the config could not be fetched"));
    }

    public String getString(String key) {
        return "";
    }
}
