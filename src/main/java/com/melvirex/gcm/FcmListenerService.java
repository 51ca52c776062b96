/*
 * Handles Firebase Cloud Messaging callbacks. A new token is passed to PushHelper for registration
 * with the server. A data message whose JSON sits under "message", or under "default" as a
 * fallback, is parsed into a PushEntity. That entity is emitted on a process-wide static subject,
 * optionally flagged in key-value storage, and the raw payload is then handed to Push.INSTANCE.
 */
package com.melvirex.gcm;

import android.text.TextUtils;
import android.util.Log;

import com.ixrodex.notifications.push.Push;
import com.ixrodex.notifications.source.entities.PushEntity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.melvetix.filebase.kv.KVKt;
import com.melvirex.NotificationHelper;
import com.melvirex.PushHelper;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.Map;
import java.util.Objects;

public class FcmListenerService extends FirebaseMessagingService {
    public static String TAG = "FcmListenerService";

    /**
     * Serialized so pushes emitted from different threads reach subscribers one at a time; as a
     * PublishSubject it gives each subscriber only the pushes received after it subscribed.
     */
    private static Subject<PushEntity> onNotificationPopupListener = PublishSubject.<PushEntity>create().toSerialized();

    /**
     * hide() returns a plain Observable view, so callers can subscribe but cannot cast it back to
     * emit pushes themselves.
     */
    public static Observable<PushEntity> onNotificationPopupListener() {
        return onNotificationPopupListener.hide();
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        Log.e(TAG, "onNewToken");
        PushHelper.sendRegistrationToServer(s);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.e(TAG, "onMessageReceived:" + new Gson().toJson(remoteMessage));
        Map<String, String> payload = remoteMessage.getData();
        remoteMessage.getFrom();
        String pushPayload = payload.get("message");
        if (TextUtils.isEmpty(pushPayload)) {
            // The "default" key is read only when "message" is missing or empty; if both are empty
            // the message is ignored entirely.
            pushPayload = payload.get("default");
        }
        if (!TextUtils.isEmpty(pushPayload)) {
            NotificationHelper.instance().handleReceivedMessage(this);
            PushEntity push = new Gson().fromJson(pushPayload, PushEntity.class);
            onNotificationPopupListener.onNext(push);
            // A push linking to "p_klik" stores true under the prefix plus its mid, so a mid of 42
            // gives the key "NETWORKING_PUSH42".
            if (push.link2Page().equals("p_klik")) {
                KVKt.insertOrUpdate2DB(true, NETWORKING_PUSH + push.getMid());
            }
            Push.INSTANCE.onReceived(Objects.requireNonNull(pushPayload), this);
        }
    }

    public static String NETWORKING_PUSH = "NETWORKING_PUSH";

}
