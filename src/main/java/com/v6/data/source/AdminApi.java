/*
 * Wraps the notification endpoints for one meeting and user as RxJava streams. Every call
 * subscribes on the IO scheduler and delivers on the Android main thread, and the wrapped-response
 * calls map to the body first. sendNotification builds a JSON body from the form plus the stored
 * meeting id and the user's token.
 */
package com.v6.data.source;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.ixrodex.user.source.entities.UserEntity;
import com.v6.data.CxApiServices;
import com.v6.data.response.NotificationTemplate;
import com.v6.data.response.SendNotificationInfo;
import com.v6.data.response.SendNotificationRes;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The admin notification calls for one meeting and user.
 */
public class AdminApi {
    private final CxApiServices api;
    private final String meetingId;
    private final UserEntity user;

    public AdminApi(CxApiServices api, String meetingId, UserEntity user) {
        this.api = api;
        this.meetingId = meetingId;
        this.user = user;
    }

    public Observable<SendNotificationInfo> getSendNotificationInfo(boolean isUseCache) {
        // With cache allowed, the Cache-Control value accepts a stale response up to 2592000
        // seconds (30 days) old. Otherwise no-cache asks for a fresh one.
        return api.getSendNotificationInfo(isUseCache ? "public,  max-stale=2592000" : "public, no-cache", meetingId)
                .map(it -> it.response().body())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<NotificationTemplate> getVenueNotificationTemplates(String venueId) {
        return api.getVenueNotificationTemplates(venueId)
                .map(it -> it.response().body())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<ArrayList<SendNotificationInfo.ParticipantTypeBean>> entitlementGroup(String type) {
        // Unlike the other calls, this returns the service's Single as it comes, with no body
        // unwrapping.
        return api.getEntitlementGroup(meetingId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<SendNotificationInfo.LinkTypeBean>> requestUrl(String url) {
        // The url is passed whole to the service rather than built from the meeting id.
        return api.requestLinkTypeUrl(url)
                .map(it -> it.response().body())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the form with the meeting and token; empty texts and lists are left out, the bulletin
     * flag goes as 1 (yes) or 2 (no).
     */
    public Observable<JsonObject> sendNotification(SendNotificationRes res) {
        // Built with org.json so that participants and entitlementGroup go in as JSON arrays, not
        // as strings.
        JSONObject json = new JSONObject();
        try {
            json.put("meetingId", meetingId);
            json.put("token", user.getToken());
            // Name/value pairs let one loop drop empty text fields. For example, an empty subject
            // means the request carries no subject key at all.
            String[][] texts = {{"participantType", res.participantType}, {"subject", res.subject}, {"message", res.message},
                    {"linkType", res.linkType}, {"linkTo", res.linkTo}};
            for (String[] text : texts) if (!TextUtils.isEmpty(text[1])) json.put(text[0], text[1]);
            // Null or zero-length arrays are left out in the same way.
            if (res.participants != null && res.participants.length() > 0) json.put("participants", res.participants);
            if (res.entitlementGroup != null && res.entitlementGroup.length() > 0) json.put("entitlementGroup", res.entitlementGroup);
            // A null isBulletin counts as false and is sent as 2.
            json.put("isBulletin", Boolean.TRUE.equals(res.isBulletin) ? 1 : 2);
        } catch (JSONException e) {
            // A failed put is only logged, and the request still goes out with whatever was added
            // before it.
            e.printStackTrace();
        }
        // Posted as application/json text, and the reply arrives as a Gson JsonObject on the main
        // thread.
        return api.sendNotification(RequestBody.create(MediaType.parse("application/json"), json.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
