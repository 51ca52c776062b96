/*
 * Wraps the CxApiServices calls for attendee lists, connection requests, follows, profiles,
 * companies, tags and news sharing for the one meeting, user and token fixed at construction. Each
 * method builds its request, often a JSON body from these fields plus its arguments, runs it on
 * the io scheduler and delivers on the Android main thread. Paged list methods ask for 20 rows and
 * record how many came back, so a later call with a nonzero offset returns an empty result without
 * a request once the last page was short. The attendeeListSize counter is shared by
 * getAttendeeList, connecting, getInternalAttendees and getFollowers, while connectingMe keeps its
 * own counter.
 */
package com.v6.data.source.attendee;

import com.google.gson.JsonObject;
import com.v6.data.CxApiServices;
import com.v6.data.response.AttendeeSearchRes;
import com.cyrozo.ixrodex.entity.AttendeeItemVo;
import com.cyrozo.ixrodex.entity.AttendeeVo;
import com.cyrozo.ixrodex.entity.CustomProfileVo;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.adapter.rxjava2.Result;

public class AttendeeRemoteDataSource implements AttendeeDataSource {
    private final CxApiServices apiServices;
    private final String token;
    private final String meetingId;
    /**
     * Size of the last page fetched by any paged method in this class other than connectingMe.
     * It starts at Integer.MAX_VALUE so that the first page is always requested.
     */
    private int attendeeListSize = Integer.MAX_VALUE;
    /** Size of the last page fetched by connectingMe, kept apart from the other lists. */
    private int connectingMeListSize = Integer.MAX_VALUE;
    private final String userId;

    /**
     * Holds the service and the token, meeting id and user id that the requests below send; none
     * of them is checked here.
     */
    public AttendeeRemoteDataSource(CxApiServices apiServices, String token, String meetingId, String userId) {
        this.apiServices = apiServices;
        this.token = token;
        this.meetingId = meetingId;
        this.userId = userId;
    }

    /**
     * The Retrofit Result wrapper is unwrapped to the parsed response body, so subscribers receive
     * the AttendeeItemVo itself.
     */
    @Override
    public Observable<AttendeeItemVo> getAttendee(String attendeeID) {
        return apiServices.getAttendee(meetingId, attendeeID)
                .map(res -> res.response().body())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends userId, the target attendee id, meetingId and "connect" or "disconnect"; a
     * JSONException from put is only printed, and the body is still sent with the fields set so
     * far.
     */
    public Single<Boolean> connect(String tID, boolean connect) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("userId", userId);
            jo.put("attendeeId", tID);
            jo.put("meetingId", meetingId);
            jo.put("action", connect ? "connect" : "disconnect");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody rb = RequestBody.create(MediaType.parse("application/json"), jo.toString());
        // Emits true only when the reply has a "result" field equal to "succeeded"; a reply
        // without that field gives false rather than an error.
        return apiServices.connect(rb)
                .map(res-> res.has("result") && res.get("result").getAsString().equals("succeeded"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends userId and token as a JSON body; the service's profile list is passed through
     * unchanged apart from the schedulers.
     */
    public Single<ArrayList<CustomProfileVo>> customerProfile() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        return apiServices.customerProfile(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This overload sends only the event id and builds no body.
     */
    public Single<ArrayList<CustomProfileVo>> customerProfile(String eventId) {
        return apiServices.customerProfile(eventId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Requests 20 rows starting at skip. Example: if the previous page held 13 rows, a call with
     * skip 20 completes empty at once, while skip 0 always hits the network and resets the counter
     * from its reply.
     */
    @Override
    public Observable<ArrayList<AttendeeItemVo>> getAttendeeList(boolean following, int skip, String companyName, String name, String tags, boolean onlySharing) {
        if (skip > 0 && attendeeListSize < 20) {
            return Observable.empty();
        }
        // following takes priority over onlySharing, so following true with onlySharing true still
        // queries getFollowing; the sharing endpoint gets an extra true flag.
        Observable<Result<AttendeeVo>> observable = following ?
                apiServices.getFollowing(meetingId, 20, skip, companyName, name, tags) :
                (
                        onlySharing ?
                                apiServices.getAttendeeSharing(meetingId, 20, skip, companyName, name, true, tags) :
                                apiServices.getAttendees(meetingId, 20, skip, companyName, name, tags)
                );

        // The page size is stored before the list is extracted, and the list is copied into a new
        // ArrayList to match the declared return type.
        return observable
                .map(res -> res.response().body())
                .doOnNext(vo -> attendeeListSize = vo.attendees.size())
                .map(attendeeVo -> attendeeVo.attendees)
                .flatMap(list -> Observable.fromIterable(list)
                        .toList()
                        .map(items -> new ArrayList<>(items))
                        .toObservable())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * page goes in the offset position with a page size of 20, and only connectingMeListSize is
     * read and written, so other lists do not stop this one. A Single must emit, so the short-page
     * case returns an empty ArrayList instead of completing empty. The service here yields the
     * AttendeeVo directly, with no Result to unwrap.
     */
    public Single<ArrayList<AttendeeItemVo>> connectingMe(int page, String companyName, String name, String tags) {
        if (page > 0 && connectingMeListSize < 20) {
            return Single.just(new ArrayList<>());
        }
        return apiServices.connectingMe(meetingId, 20, page, companyName, name, tags)
                .doOnSuccess(vo -> connectingMeListSize = vo.attendees.size())
                .map(attendeeVo -> attendeeVo.attendees)
                .flatMap(list -> Observable.fromIterable(list)
                        .toList()
                        .map(items -> new ArrayList<>(items)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Pages like connectingMe but through the shared attendeeListSize, so a short page from
     * getAttendeeList or getFollowers also makes a later nonzero page here return an empty list
     * without a request.
     */
    public Single<ArrayList<AttendeeItemVo>> connecting(int page, String companyName, String name, String tags) {
        if (page > 0 && attendeeListSize < 20) {
            return Single.just(new ArrayList<>());
        }
        return apiServices.connecting(meetingId, 20, page, companyName, name, tags)
                .map(res -> res.response().body())
                .doOnSuccess(vo -> attendeeListSize = vo.attendees.size())
                .map(attendeeVo -> attendeeVo.attendees)
                .flatMap(list -> Observable.fromIterable(list)
                        .toList()
                        .map(items -> new ArrayList<>(items)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Answers a connection request: true sends "accept" and false sends "ignore"; connect is a
     * Boolean, so null would throw a NullPointerException when unboxed in the ternary.
     */
    public Single<JsonObject> connectingUpdate(String attendeeId, Boolean connect) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("userId", userId);
            jo.put("attendeeId", attendeeId);
            jo.put("meetingId", meetingId);
            jo.put("action", connect ? "accept" : "ignore");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody rb = RequestBody.create(MediaType.parse("application/json"), jo.toString());
        // The raw JSON reply is returned without checking its result field.
        return apiServices.connectingUpdate(rb).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void clearAttendee() {

    }

    /**
     * Sends a fixed "1" as the last filter argument; the list is collected into a plain List, not
     * copied into an ArrayList.
     */
    public Observable<List<AttendeeItemVo>> getInternalAttendees(int page, String companyName, String name, String tags) {

        if (page > 0 && attendeeListSize < 20) {
            return Observable.empty();
        }
        return apiServices.getInternalAttendees(meetingId, 20, page, companyName, name, tags, "1")
                .map(res -> res.response().body())
                .doOnNext(vo -> attendeeListSize = vo.attendees.size())
                .map(attendeeVo -> attendeeVo.attendees)
                .flatMap(list -> Observable.fromIterable(list)
                        .toList()
                        .toObservable())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * action is forwarded unchanged to getFollowingMe ahead of the meeting id; paging follows the
     * same shared short-page rule.
     */
    public Observable<List<AttendeeItemVo>> getFollowers(String action, int page, String companyName, String name, String tags) {
        if (page > 0 && attendeeListSize < 20) {
            return Observable.empty();
        }
        return apiServices.getFollowingMe(action, meetingId, 20, page, companyName, name, tags)
                .map(res -> res.response().body())
                .doOnNext(vo -> attendeeListSize = vo.attendees.size())
                .map(vo -> vo.attendees)
                .flatMap(list -> Observable.fromIterable(list)
                        .toList()
                        .toObservable())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * time is forwarded as given, and the company names arrive as the parsed body.
     */
    public Observable<ArrayList<String>> getCompanies(String time) {
        return apiServices.getCompanies(meetingId, time)
                .map(res -> res.response().body())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Flattens each emitted array of JSON objects and reads the "tag" string of each. Example:
     * [{"tag":"a"},{"tag":"b"}] becomes ["a","b"]. toList gathers across all emissions, so the
     * list is emitted only when the source completes; an object without "tag" makes getAsString
     * throw and fail the stream.
     */
    public Observable<ArrayList<String>> getTags(String time) {
        return apiServices.getTags(meetingId, time)
                .flatMap(tags->Observable.fromIterable(tags))
                .map(item -> item.get("tag").getAsString())
                .toList()
                .map(items -> new ArrayList<>(items))
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * type is passed to the service apart from the body, and action is sent verbatim; the reply is
     * read the same way as in connect.
     */
    public Observable<Boolean> updateFollow(String type, String tID, String action) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("userId", userId);
            jo.put("attendeeId", tID);
            jo.put("action", action);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody rb = RequestBody.create(MediaType.parse("application/json"), jo.toString());
        return apiServices.updateFollow(type, rb)
                .map(res-> res.has("result") && res.get("result").getAsString().equals("succeeded"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Offset and page size travel as strings, with the size fixed at "20"; no short-page check is
     * applied here.
     */
    public Observable<List<AttendeeSearchRes.AttendeesBean>> searchAttendee(String action, String skip, String query) {
        return apiServices.searchAttendee(action, meetingId, skip, "20", query)
                .map(res -> res.response().body().getAttendees())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the participants array as given, with participantType fixed to "selected"; meetingId
     * goes both as a service argument and inside the body.
     */
    public Observable<JsonObject> newsShareNotification(String newsId, JSONArray jsonArray) {
        JSONObject object=new JSONObject();
        try {
            object.put("newsId",newsId);
            object.put("participants",jsonArray);
            object.put("participantType", "selected");
            object.put("token",token);
            object.put("meetingId",meetingId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody rb = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return apiServices.newsShareNotification(meetingId, rb)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


}
