/*
 * Sends the current user's profile and push-token changes to the server over HTTP. updateLinkedin
 * and logout each build a JSON POST, run it on an IO thread through RxHttp and handle the result
 * themselves. updateProfile goes through the base client's request helper and returns an
 * Observable of the success flag for the caller to subscribe to. Every call reads the token and
 * user fields from the application's current user at call time, so a current user must exist for
 * any request to be sent.
 */
package com.cyrozo.ixrodex.http.Apis;

import android.content.Context;
import android.util.Log;

import pellara.widget.log.L;
import pellara.widget.net.RxHttp;
import pellara.widget.net.RxHttpHelper;

import com.ixrodex.AppConfig;
import com.ixrodex.user.source.entities.UserEntity;
import com.melvirex.DeviceUuidFactory;
import com.melvirex.PushHelper;
import com.v6.utils.CXGlobalTools;
import com.cyrozo.ixrodex.OldIxroDex;
import com.cyrozo.ixrodex.http.BaseApiClient;
import com.cyrozo.ixrodex.http.CxRequest;
import com.cyrozo.ixrodex.http.RespHandler;
import com.cyrozo.ixrodex.ui.main.MainActivity;
import com.cyrozo.ixrodex.ui.socailmap.SMdata;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class UserApi extends BaseApiClient {

    /**
     * Taken once when this client is constructed, from a static reference on MainActivity.
     */
    MainActivity mainActivity=MainActivity.getmActivityRef();

    /**
     * Returns false only for a null link; otherwise it returns true right after dispatching,
     * before the server answers, so the result says nothing about whether the update succeeded.
     */
    public boolean updateLinkedin(final String linkedin){
        if(linkedin == null) return false;

        JSONObject body = new JSONObject();
        // A failed put is only printed; the request still goes out with whatever the body holds.
        try {
            body.put("linkedInURL", linkedin);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Request.Builder request = new Request.Builder()
                .url(AppConfig.INSTANCE.getUrlBuilder("/m/update-profile/")
                        .addQueryParameter("token", OldIxroDex.getApplication().getCurrentUser().getToken())
                        .build())
                .post(RxHttpHelper.newJsonBody(body.toString()));

        // The request runs on an IO thread, the response is parsed on a new thread, and the
        // observer runs on the main thread.
        RxHttp.getInstance()
                .access(request)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .map(response -> {
                    RespHandler h = new RespHandler(response);
                    // If the body is not valid JSON, object stays null. On a successful response,
                    // RxJava rejects that null return from map, so the stream ends in onError
                    // instead of onNext.
                    JSONObject object = null;
                    try {
                        object = new JSONObject(h.getBody());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A non-success response ends the stream here, so onNext never sees it and the
                    // user is left unchanged.
                    if (!h.IsSuccess()) throw new Exception("update-profile failed");
                    return object;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Only a successful response reaches here; errors go to onError. The link is
                    // written into the current user, which is then stored again through
                    // setCurrentUser on the main thread.
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        try {
                            UserEntity user = OldIxroDex.getApplication().getCurrentUser();
                            user.setLinkedInURL(linkedin);
                            CXGlobalTools.INSTANCE.setCurrentUser(user);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; nothing is reported back to the caller.
                        L.showLog("e:"+e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });


        return true;
    }

    /**
     * Combines the name and id of the current user with the company, title, location, skills and
     * schools fields from socialMata into one update-profile request. The Observable emits the
     * response's success flag on the main thread, and a null socialMata throws
     * NullPointerException while the request is built.
     */
    public Observable<Boolean> updateProfile(SMdata socialMata) {
        return request(
                new CxRequest("/m/update-profile/")
                        .addQueryParameter("token", OldIxroDex.getApplication().getCurrentUser().getToken())
                        .addParam("userId", OldIxroDex.getApplication().getCurrentUser().getUserId())
                        .addParam("firstName", OldIxroDex.getApplication().getCurrentUser().getFirstName())
                        .addParam("lastName", OldIxroDex.getApplication().getCurrentUser().getLastName())
                        .addParam("company", socialMata.companyName)
                        .addParam("companySize", socialMata.companySize_code)
                        .addParam("companyIndustry", socialMata.comoanyIndustry_code)
                        .addParam("title", socialMata.yourTitle)
                        .addParam("state", socialMata.yourStateCode)
                        .addParam("location", socialMata.yourCountryCode)
                        .addParam("city", socialMata.yourCity)
                        .addParam("skills", socialMata.yourSkills)
                        .addParam("schools", socialMata.yourSchools)
                        .addParam("isSocialMapping", socialMata.isSocialMapping)
                        .generator(), (byte) 1)
                .map(RespHandler::IsSuccess)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Asks the server to drop this device's push token for the current user. It returns at once
     * without waiting, and the outcome is only logged.
     */
    public static void logout(Context context) {
        JSONObject body = new JSONObject();
        try {
            // device_id is the device UUID string followed by the fixed suffix "exampleco".
            String device_id = new DeviceUuidFactory(context).getDeviceUuid() + "exampleco";
            body.put("type", "android");
            body.put("device_id", device_id);
            // registration_id carries the push token that PushHelper holds at logout time.
            body.put("registration_id", PushHelper.getPushToken());
            body.put("user_id", OldIxroDex.getApplication().getCurrentUser().getUserId());
            RequestBody requestBody = RxHttpHelper.newJsonBody(body.toString());
            // observeOn(main) comes after map, so reading and logging the response body run off
            // the main thread.
            RxHttp.getInstance()
                    .access(new Request.Builder()
                            .post(requestBody)
                            .url(AppConfig.INSTANCE.getUrlBuilder("/m/removePushToken/")
                                    .addQueryParameter("token", OldIxroDex.getApplication().getCurrentUser().getToken())
                                    .build())
                    )
                    .subscribeOn(Schedulers.io())
                    .map(response -> {
                        RespHandler h = new RespHandler(response);
                        Log.d("logout", h.getBody());
                        return h.IsSuccess();
                    })
                    .observeOn(AndroidSchedulers.mainThread())

                    .subscribe(IsSuccess -> L.d("logout:" + IsSuccess), throwable -> {
                        throwable.printStackTrace();
                    });


        } catch (Exception e) {
            // Catches failures while the body or request is built, such as a missing current user;
            // network and response errors reach the throwable consumer above instead.
            e.printStackTrace();
        }

    }

}
