/*
 * Sends a push registration id to the server for the signed-in user and stores the id in shared
 * preferences. The request runs on the io scheduler and its response is handled on the main
 * thread. Saving happens in the subscribe callback, so getPushToken returns the new id only after
 * the request has completed.
 */
package com.melvirex;

import android.util.Log;

import pellara.widget.app.SpUtil;
import pellara.widget.log.L;
import pellara.widget.net.RxHttp;
import pellara.widget.net.RxHttpHelper;

import com.ixrodex.AppConfig;
import com.ixrodex.user.source.entities.UserEntity;
import com.cyrozo.ixrodex.OldIxroDex;
import com.cyrozo.ixrodex.http.RespHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class PushHelper {
    private static final String PUSH_TOKEN_KEY = "PUSH_TOKEN_KEY";


    /**
     * Behaves like the two-argument form with a null second argument.
     */
    public static void sendRegistrationToServer(final String regId) {
        sendRegistrationToServer(regId, null);
    }

    public static void sendRegistrationToServer(final String regId, String baiduUserId) {
        try {
            /*log*/BasicPushKt.pushDebug(regId);

            UserEntity currentUser = OldIxroDex.getApplication().getCurrentUser();
            // Without a signed-in user nothing is sent and the id is not saved, so getPushToken
            // keeps its earlier value.
            if (currentUser == null) {
                return;
            }

            OldIxroDex application = OldIxroDex.getApplication();
            JSONObject params = new JSONObject();
            params.put("token", currentUser.getToken());
            params.put("type", "android");
            // The device id is the device UUID with a fixed suffix appended.
            params.put("device_id", new DeviceUuidFactory(application).getDeviceUuid() + "exampleco");
            params.put("registration_id", regId);
            params.put("user_id", currentUser.getUserId());

            RequestBody body = RxHttpHelper.newJsonBody(params.toString());
            Request.Builder request = new Request.Builder().post(body).url(AppConfig.INSTANCE.getUrlBuilder("/m/updatePushToken/").build());
            RxHttp
                    .getInstance()
                    .access(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(response -> {
                        RespHandler resp = new RespHandler(response);
                        Log.d("PushHelper", resp.getBody());
                        return resp.IsSuccess();
                    })
                    .subscribe(hasSendToServer -> {
                        // The id is saved whenever a response is mapped, whether IsSuccess was
                        // true or false. Only an error in the request or in map skips saving and
                        // goes to printStackTrace.
                        savePushToken(regId);
                        L.d("Have " + (hasSendToServer ? "" : "not ") + "send the push token to server");
                    }, Throwable::printStackTrace);
        } catch (Exception e) {
            // Only catches errors raised while building the params and the request. Errors in the
            // request itself reach the error handler passed to subscribe.
            e.printStackTrace();
        }
    }

    /**
     * Returns null until an id has been saved once.
     */
    public static String getPushToken() {
        return SpUtil.getInstance().SP().getString(PUSH_TOKEN_KEY, null);
    }

    private static void savePushToken(final String regId) {
        SpUtil.getInstance().save(PUSH_TOKEN_KEY, regId);
    }
}
