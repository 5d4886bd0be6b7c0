/*
 * Stand-in for Firebase Analytics as the main screen calls it: one instance for the running
 * application, whose measurement client (field a, obfuscated as in the SDK) keeps the data
 * collection flag.
 */
package com.google.firebase.analytics;

import android.content.Context;

import unnamed.ks2;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final Context context;
    public final ks2 a = new ks2();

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
}
