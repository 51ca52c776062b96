// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging): push is an outside service; only the members this app calls.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Receives nothing by itself: a host (or test) may call onMessageReceived / onNewToken directly. */
public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
