/*
 * Turns incoming push data into chat events and launch intents. A single shared instance installs
 * an interceptor on Push, which builds a ChatItem from each message push and publishes it on a
 * process-wide stream. Callers of getChatEmitter observe that stream on the main thread. getIntent
 * reads a push payload JSON into an Intent: the type field, the link and a meeting check decide
 * its target, and the payload fields are copied in as extras. Both paths split a link at its first
 * colon. The part before the colon is a page path, and the part after it is a user id or url.
 */
package com.melvirex;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.text.TextUtils;

import pellara.widget.utils.CAppTime;

import com.ixrodex.notifications.push.Push;
import com.ixrodex.notifications.source.entities.PushEntityKt;
import com.v6.IxroDex;
import com.v6.utils.CXGlobalTools;
import com.cyrozo.ixrodex.greendao.ChatItem;
import com.cyrozo.ixrodex.ui.main.BusineessPatchKt;
import com.cyrozo.ixrodex.ui.main.MainActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import org.json.JSONObject;

public class NotificationHelper {
    /**
     * Serialized, so onNext calls from more than one thread are delivered one at a time. As a
     * PublishSubject it keeps no history, so a subscriber only sees chats emitted after it
     * subscribed.
     */
    private static final Subject<ChatItem> mChatEmitter = PublishSubject.<ChatItem>create().toSerialized();
    public static Observable<ChatItem> getChatEmitter() {
        // hide() stops callers from casting back to the Subject and emitting into it. observeOn
        // moves delivery to the Android main thread, whatever thread onNext ran on.
        return mChatEmitter.hide().observeOn(AndroidSchedulers.mainThread());//just like EventBus
    }

    /*清除某个用户的消息*/
    public static void clearChatMsgById(String id, String mid) {
        Push.INSTANCE.clearChatNotifications(id, mid);
    }

    /**
     * Created eagerly at class load, and the private constructor keeps it the only instance.
     */
    private static final NotificationHelper HELPER = new NotificationHelper();
    private NotificationHelper() {

    }

    public static NotificationHelper instance() {
        return HELPER;
    }

    public static String BEACONING = "beaconing";

    /**
     * Returns the text before the first colon: "chat:42" gives "chat" and "a:b:c" gives "a". With
     * no colon, or a colon at index 0 as in ":42", the whole link comes back, and null gives "".
     */
    public String buildPagePathFromLink(String link) {
        if (link == null) return "";
        int i = link.indexOf(':');
        if (i > 0) {
            return link.substring(0, i);
        }
        return link;
    }

    /**
     * Returns the text after the first colon: "chat:42" gives "42" and "a:b:c" gives "b:c". The
     * same no-colon, leading-colon and null cases return the whole link or "".
     */
    public String buildUrlFromLink(String link) {
        if (link == null) return "";
        int i = link.indexOf(':');
        if (i > 0) {
            return link.substring(i + 1);
        }
        return link;
    }

    public void handleReceivedMessage(Context context) {
        // Replaces whatever interceptor Push held. Only entities accepted by
        // PushEntityKt.isMessage become chat events, and the callback returns false for every
        // entity either way.
        Push.INSTANCE.setOnInterceptNotification((pushContext, entity) -> {
            if (PushEntityKt.isMessage(entity)) {
                // The part of the link after the first colon is taken as the sender's user id.
                String userId = buildUrlFromLink(entity.getLink());
                String message = entity.getMessage();
                String mid = entity.getMid();
                // The time recorded is when this device received the push, not when it was sent.
                String sentTime = CAppTime.getCurrentTime();

                ChatItem chatItem = new ChatItem();
                // Marks the item as coming from the other side and as already delivered.
                chatItem.setIsMe(false);
                chatItem.setIsSent(true);
                chatItem.setMessage(message);
                chatItem.setUserId(userId);
                chatItem.setLocal_meeting_id(mid);
                chatItem.setSentTime(sentTime);

                mChatEmitter.onNext(chatItem);//just like EventBus
            }

            return false;
        });
    }

    private void sendVibrator() {
        Vibrator vibrator = (Vibrator) IxroDex.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null)
            vibrator.vibrate(new long[]{300, 200, 200, 100}, -1);
    }

    /**
     * Missing keys read as "" from optString and as 0 from optInt, so an absent type becomes "0"
     * and matches no case below.
     */
    public Intent getIntent(Context mContext, JSONObject jsonObject) {
        String tempType = "";
        Intent intent = new Intent();

        try {
            String title = jsonObject.optString("title");
            String message = jsonObject.optString("message");
            String link = jsonObject.optString("link");
            // optInt also converts numeric strings, so both "type": 2 and "type": "2" end up as
            // the string "2".
            tempType = jsonObject.optInt("type") + "";
            String bizMid = jsonObject.optString("mid");
            String pid = jsonObject.optString("pid");
            String completed = jsonObject.optString("completed");
            String action = jsonObject.optString("action");

            int type = -1;
            // Maps payload types "1", "2" and "3" to 0, 1 and 2. Any other value leaves type at
            // -1, so no case of the next switch runs and the intent gets no target class, only the
            // extras.
            switch (tempType) {
                case "1":
                    type = 0;
                    break;
                case "2":
                    type = 1;
                    break;
                case "3":
                    type = 2;
                    break;
            }
            switch (type) {
                case 0: {
                    // For type "1" with an empty link, the intent does not target MainActivity.
                    // Instead BusineessPatchKt.mecIntent is called, and the intent is flagged to
                    // start a new task that clears the old one.
                    if (TextUtils.isEmpty(link)) {
                        BusineessPatchKt.mecIntent(mContext);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    } else {
                        intent.setClass(mContext, MainActivity.class);
                    }
                    intent.putExtra("intent_type", "from_push");
                }
                break;
                case 1: {
                    intent.setClass(mContext, MainActivity.class);
                    intent.putExtra("intent_type", "from_push");
                }
                break;
                case 2: {
                    intent.setClass(mContext, MainActivity.class);
                    intent.putExtra("intent_type", "from_push");
                }
                break;
            }

            //如果是信标推送，并且当前没有会议，需要跳转到首页
            if ("beaconing".equals(bizMid) && CXGlobalTools.INSTANCE.isEmptyMeeting()) {
                BusineessPatchKt.mecIntent(mContext);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }

            // Extras are added for every parsed payload, even one with an unmatched type. link and
            // pagePath are the two halves of the link, and type carries the raw string, not the
            // mapped value.
            intent.putExtra("link", buildUrlFromLink(link));
            intent.putExtra("pagePath", buildPagePathFromLink(link));
            intent.putExtra("type", tempType);
            intent.putExtra("message", message);
            intent.putExtra("title", title);
            intent.putExtra("mid", bizMid);
            intent.putExtra("pid", pid);
            intent.putExtra("completed", completed);
            intent.putExtra("action", action);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return intent;
    }
}
