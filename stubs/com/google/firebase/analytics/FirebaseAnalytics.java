/*
 * Stand-in for Firebase Analytics as the main screen calls it: one instance for the running
 * application, which keeps the data collection flag.
 */
package com.google.firebase.analytics;

import android.content.Context;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final Context context;
    public Boolean dataCollectionEnabled;

    public FirebaseAnalytics(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new FirebaseAnalytics(application);
        }
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        dataCollectionEnabled = enabled;
    }
}
