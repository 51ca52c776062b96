/*
 * Fetches digital questions, regions and stored results, and posts answers. Each call is an
 * Observable that runs on the IO thread and emits on the main thread. Answers are sent under the
 * user id given at construction.
 */
package com.v6.data.source;

import com.v6.data.CxApiServices;
import com.v6.data.entity.DigitalQuestionEntity;
import com.v6.data.entity.DigitalResultVo;
import com.v6.data.entity.RegionVo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;
import retrofit2.adapter.rxjava2.Result;

public class DigitalApi {
    private final String token, userId;
    private final CxApiServices appServices;


    public DigitalApi(CxApiServices cxApiServices, String token, String userId) {
        this.appServices = cxApiServices;
        this.token = token;
        this.userId = userId;
    }

    public Observable<List<DigitalQuestionEntity>> getDigitalQuestions() {
        // Unwraps the adapter Result to its HTTP response and then to its parsed body.
        return appServices.getDigitalQuestions().map(Result::response)
                .map(Response::body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> sendDigitalAnswers(String regionId, ArrayList<JSONObject> result) {

        // putOpt skips null values, so a null userId or regionId leaves that key out. A
        // JSONException is only printed, and whatever was built is still sent.
        JSONObject json = new JSONObject();
        try {
            json.putOpt("userId", userId);

            json.putOpt("region", regionId);
            JSONArray jsonArray = new JSONArray(result);
            json.put("result", jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        // Emits true only when the reply's "result" text is exactly "succeeded"; any other text
        // emits false.
        return appServices.sendDigitalAnswers(body)
                .map((jsonObject) -> jsonObject.get("result").getAsString().equals("succeeded"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<RegionVo> newsRegions() {
        return appServices.newsRegionsRx().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<List<DigitalResultVo>> getDigitalResult(String attendeeId) {
        return appServices.getDigitalResult(attendeeId).map(Result::response)
                .map(Response::body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
