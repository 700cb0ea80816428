// Stand-in for Firebase Cloud Messaging's com.google.firebase.messaging.RemoteMessage (FCM's
// server cannot be had here, so no message ever arrives). The app only logs it.
package com.google.firebase.messaging;

import android.os.Bundle;

public final class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public String toString() {
        return "RemoteMessage" + bundle;
    }
}
