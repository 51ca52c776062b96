/*
 * Per-user news actions and reads bound to one meeting: likes, comments, saves, sticky-content
 * views, ratings, community posts, preferences, and type, filter and region lists. The constructor
 * fixes the user's email, token, id and the meeting id. Each write builds a small JSON body from
 * those plus its arguments. Every stream subscribes on the IO thread and emits on the main thread.
 * Most writes turn the reply's "result" text into a Boolean that is true only for "succeeded".
 */
package com.v6.data.source;

import android.text.TextUtils;

import pellara.widget.app.App;

import com.ixrodex.user.source.entities.UserEntity;
import com.google.gson.JsonObject;
import com.v6.IxroDex;
import com.v6.data.CxApiServices;
import com.v6.data.response.NewTypeRes;
import com.v6.data.response.NewsFiltersVo;
import com.v6.data.response.NewsItem;
import com.v6.data.response.NewsRes;
import com.v6.data.response.PreferRes;
import com.cyrozo.ixrodex.OldIxroDex;
import com.cyrozo.ixrodex.greendao.Meeting;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;
import retrofit2.adapter.rxjava2.Result;

public class NewsApi {
    /**
     * token is used only by community posts, userEmail by likes and comments, and userId by saves,
     * sticky views and ratings.
     */
    private final String token, userEmail, userId;
    private final CxApiServices apiServices;

    private final String meetingId;


    /**
     * The three String parameters come in a different order from the fields (email before token),
     * so callers must follow this order.
     */
    public NewsApi(CxApiServices apiService, String userEmail, String token, String userId, String meetingId) {
        this.token = token;
        this.userEmail = userEmail;
        this.userId = userId;
        this.meetingId = meetingId;
        this.apiServices = apiService;
    }

    public Observable<Boolean> like(String newsId, boolean isAdd) {
        // putOpt leaves out null values, so a null newsId or email is simply missing from the
        // body. A JSONException is printed, and the partial body is still sent.
        JSONObject json = new JSONObject();
        try {
            json.putOpt("newsId", newsId);
            json.putOpt("useremail", userEmail);
            json.putOpt("isAdd", isAdd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        // "succeeded".equals(...) yields false, not a failure, when the result text differs or is
        // null.
        return apiServices.like(body)
                .map(jsonObject -> "succeeded".equals(jsonObject.get("result").getAsString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> comment(String newsId, String content) {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("newsId", newsId);
            json.putOpt("useremail", userEmail);
            json.putOpt("comment", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        return apiServices.newsComment(body)
                .map(jsonObject -> "succeeded".equals(jsonObject.get("result").getAsString())).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * maxAge is passed to the service as given. Errors are printed and then still reach the
     * subscriber.
     */
    public Observable<NewsItem> getNewsById(String newsId, String maxAge) {
         return apiServices.getNewById(newsId, maxAge)
                .map(getResultDataFunction())
                .doOnError(Throwable::printStackTrace)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Turns an adapter Result into its body. A transport failure is rethrown as is if it is an
     * Exception; any other Throwable is wrapped, because apply may only throw Exception. A failure
     * while reading the body is replaced by an Exception carrying the response's text form.
     */
    private Function<Result<NewsItem>, NewsItem> getResultDataFunction() {
        return result -> {
            if (result.isError()) {
                Throwable error = result.error();
                throw error instanceof Exception ? (Exception) error : new Exception(error);
            }
            try {
                return (result.response()).body();
            } catch (Exception ex) {
                throw  new Exception(result.response().toString());
            }
        };
    }


    public Observable<Boolean> saveNews(String newsId, boolean isAdd) {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("userId", userId);
            json.putOpt("meetingId", meetingId);
            json.putOpt("newsId", newsId);
            // isAdd picks "save" or "unsave" on the same endpoint that unSaveNews uses.
            json.putOpt("action", isAdd ? "save" : "unsave");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        // The Boolean mapping follows observeOn, so it runs on the main thread.
        return apiServices.saveNews(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(jsonObject -> jsonObject.get("result").getAsString().equals("succeeded"));
    }


    /**
     * Sends the same body as saveNews with isAdd false, but emits the raw reply without checking
     * its result.
     */
    public Observable<JsonObject> unSaveNews(String newsId) {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("userId", userId);
            json.putOpt("meetingId", meetingId);
            json.putOpt("newsId", newsId);
            json.putOpt("action", "unsave");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        return apiServices.saveNews(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<NewsRes> getSavedNews(boolean isUseCache, String indexStr) {
        // With cache use, a cached page up to 2592000 seconds (30 days) stale is accepted;
        // otherwise no-cache asks for a fresh reply. indexStr passes the page through as a string.
        String maxAge = isUseCache ? "public,  max-stale=" + (60 * 60 * 24 * 30) : "public, no-cache";
        return apiServices.getSavedNews(meetingId, indexStr, maxAge).map(Result::response)
                .map(Response::body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<NewsItem>> getStickyContents(String maxAge) {
        return apiServices.getStickyContents(meetingId, maxAge).map(Result::response)
                .map(Response::body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<Boolean> viewStickyContent(String newsId) {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("newsId", newsId);
            json.putOpt("userId", userId);
            json.putOpt("meetingId", meetingId);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        // The result check follows observeOn, so it runs on the main thread.
        return apiServices.viewStickyContent(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(jsonObject -> jsonObject.get("result").getAsString().equals("succeeded"));
    }


    public Observable<JsonObject> rateNews(String newsId, float rate) {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("newsId", newsId);
            json.putOpt("userId", userId);
            // The float is boxed, and Android's JSONObject rejects NaN or infinite numbers with a
            // JSONException. Such a rate is printed, and the body goes out with only newsId and
            // userId.
            json.putOpt("rate", rate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        return apiServices.newsRate(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<Boolean> postToCommunity(String content, String base64Image) {
        JSONObject json = new JSONObject();
        try {
            json.put("meeting", meetingId);
            json.put("content", content);
            UserEntity user = IxroDex.getApplication().getCurrentUser();
            // First and last names are joined without a space, so "Ann" and "Lee" give "AnnLee".
            json.put("username", user.getFirstName() + user.getLastName());
            json.put("useremail", user.getUseremail());
            json.put("token", token);
            // A non-empty image is typed "uImage" with a JPEG data-URL prefix. An empty or null
            // one is typed "uMessage" with imageData ending as "", because the later put replaces
            // the earlier one.
            if (!TextUtils.isEmpty(base64Image)) {
                json.put("type", "uImage");
                json.put("imageData", "data:image/jpeg;base64," + base64Image);
            } else {
                json.put("imageData", base64Image);
                json.put("type", "uMessage");
                json.put("imageData", "");
            }
        } catch (Exception e) {
            // Any exception above, including one from a missing current user, is printed, and the
            // fields already put are still sent.
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        return apiServices.postToCommunity(body).map(jsonObject -> jsonObject.get("result").getAsString().equals("succeeded")).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * The meetingId argument is not read; the meeting fixed at construction is used.
     */
    public Observable<PreferRes> getPrefer(String meetingId) {
        return apiServices.getPrefer(this.meetingId).map(Result::response)
                .map(Response::body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> updatePrefer(String userId, List<String> topics, List<String> regions, List<String> filters, boolean sendPreferenceNotification) throws JSONException {
        // JSON errors here are thrown to the caller before any request is made. A null regions
        // list leaves out "region".
        JSONObject object = new JSONObject();
        object.put("userId", userId);
        object.put("contentTypes", new JSONArray(topics));
        if (regions != null)
            object.put("region", new JSONArray(regions));
        object.put("filters", new JSONArray(filters));
        object.put("sendPreferenceNotification", sendPreferenceNotification);
        object.put("meetingId", meetingId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());

        // The reply is reparsed with org.json, and a missing "result" counts as "failed", so the
        // stream emits false instead of erroring.
        return apiServices.updatePrefer(body).map(jsonObject -> new JSONObject(jsonObject.toString()).optString("result", "failed").equals("succeeded"))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<List<NewTypeRes.Data>> getNewsFilter() {
        // Category names must equal the prefer_key string resource exactly, case included; it is
        // read at call time. Items of matching categories are flattened into Data with the promo
        // image as logo.
        String filtersName = App.getContext().getString(com.cyrozo.ixrodex.R.string.prefer_key);

        return apiServices.getPrefer(meetingId).map(Result::response)
                .map(Response::body)
                .map(preferRes -> {
                    List<NewTypeRes.Data> rs = new ArrayList<>();
                    StreamSupport.stream(preferRes.getData().getFilters())
                            .filter(f -> f.getCategoryName().equals(filtersName))
                            .forEach(f -> StreamSupport.stream(f.getItems())
                                    .forEach(i -> {
                                        NewTypeRes.Data data = new NewTypeRes.Data();
                                        data.id = i.getId();
                                        data.name = i.getName();
                                        data.logo = i.getPromoImage();
                                        rs.add(data);
                                    })
                            );
                    return rs;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<List<NewsFiltersVo>> getNewsFilters() {
        return apiServices.getNewsFilters(meetingId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<NewTypeRes.Data>> getNewsRegions() {
        return apiServices.getNewsRegions().map(Result::response)
                .map(Response::body).map(newTypeRes -> newTypeRes.data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<NewTypeRes.Data>> getNewsTypes() {
        // Captures the member-posts setting of the app's last selected meeting, while the request
        // uses this object's meeting id. With the setting off, a type named "member posts" in any
        // case is dropped.
        Meeting meeting = OldIxroDex.getApplication().getLastSelectedMeeting();
        return apiServices.getNewsType(meetingId).map(Result::response)
                .map(Response::body)
                .map(newTypeRes -> newTypeRes.data)
                .map(data ->
                        StreamSupport.stream(data)
                                .filter(data1 -> meeting.getIncludeMemberPosts() || !(data1.name.toLowerCase().equals("member posts")))
                                .collect(Collectors.toList())
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    private class ServerResponseFunc<T> implements Function<Response<T>,T> {
        @Override
        public T apply(Response<T> tResponse) throws Exception {
            return null;
        }
    }

    private class HttpResponseFunc<T> implements Function<Throwable,Observable<T>> {
        @Override
        public Observable<T> apply(Throwable throwable)  {
            return Observable.error(new Throwable());
        }
    }
}
