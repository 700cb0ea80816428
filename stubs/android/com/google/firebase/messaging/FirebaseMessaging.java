// Stand-in for Firebase Cloud Messaging's com.google.firebase.messaging.FirebaseMessaging (FCM's
// server cannot be had here). The registration token is made once on this device, a random UUID,
// and kept in SharedPreferences, so later calls return the same token as the real one does.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.util.UUID;

public class FirebaseMessaging {
    private static final String PREFERENCES_NAME = "com.google.firebase.messaging";
    private static final String TOKEN_KEY = "token";

    private static FirebaseMessaging instance;

    private final Context context;

    private FirebaseMessaging(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging(FirebaseApp.getInstance().getApplicationContext());
        }
        return instance;
    }

    public synchronized Task<String> getToken() {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        String token = preferences.getString(TOKEN_KEY, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences.edit().putString(TOKEN_KEY, token).apply();
        }
        // Already complete, unlike FCM, whose token task completes after a server round trip.
        return Tasks.forResult(token);
    }
}
