/*
 * Reads home-screen data for the meeting held in GlobalHelper: news types, topic filters, regions,
 * paged news and special events. It also clears notifications and reads user counts. Each call
 * reads the meeting id when it is made, so a meeting must already be selected. Every stream runs
 * on the IO thread and emits on the main thread. Paged news goes cache-first unless a filter is
 * active, using a Cache-Control style value passed through to the service.
 */
package com.v6.data.source;

import com.ixrodex.user.source.entities.UserEntity;
import com.ixrodex.utils.GlobalHelper;
import com.google.gson.JsonObject;
import com.v6.data.CxApiServices;
import com.v6.data.response.NewTypeRes;
import com.v6.data.response.NewsFiltersVo;
import com.v6.data.response.NewsItem;
import com.v6.data.response.NewsRes;
import com.v6.data.response.PreferRes;
import com.v6.data.response.SpeacilEventRes;
import com.cyrozo.ixrodex.OldIxroDex;
import com.cyrozo.ixrodex.greendao.Meeting;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import retrofit2.Response;
import retrofit2.adapter.rxjava2.Result;

public class HomeDataSource {
    private UserEntity currentUser;
    private CxApiServices appServices;

    public HomeDataSource(CxApiServices cxApiService, UserEntity selectedUser) {
        this.currentUser = selectedUser;
        this.appServices = cxApiService;
    }


    /**
     * The id comes from GlobalHelper, but the member-posts setting comes from the app's last
     * selected meeting, captured now. With that setting off, a type named "member posts" in any
     * letter case is dropped, so ["News", "Member Posts"] becomes ["News"].
     */
    public Observable<List<NewTypeRes.Data>> getNewsTypes() {
        Meeting meeting = OldIxroDex.getApplication().getLastSelectedMeeting();
        return appServices.getNewsType(GlobalHelper.INSTANCE.getMeeting().getId()).map(Result::response)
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

    /**
     * Keeps only categories named "topics" in any case and flattens their items, in order, into
     * Data with the promo image as logo. If no category matches, the list is empty.
     */
    public Observable<List<NewTypeRes.Data>> getNewsFilter() {
        return appServices.getPrefer(GlobalHelper.INSTANCE.getMeeting().getId()).map(Result::response)
                .map(Response::body)
                .map(preferRes -> {
                    List<NewTypeRes.Data> rs = new ArrayList<>();
                    StreamSupport.stream(preferRes.getData().getFilters())
                            .filter(f -> f.getCategoryName().toLowerCase().equals("topics"))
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
        return appServices.getNewsFilters(GlobalHelper.INSTANCE.getMeeting().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<NewTypeRes.Data>> getNewsRegions() {
        return appServices.getNewsRegions().map(Result::response)
                .map(Response::body).map(newTypeRes -> newTypeRes.data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Unwraps the page's data list; the scheduling repeats what getNewsRes already sets.
     */
    public Observable<List<NewsItem>> getNews(String filter, String pageIndexStr, String keyword, boolean isFilter) {
        return getNewsRes(filter, pageIndexStr, keyword, isFilter)
                .map(res -> res.data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<NewsRes> getNewsRes(String filter, String pageIndexStr, String keyword, boolean isFilter) {
        // "no-cache" asks for a reply checked with the server, while the second value lets a
        // cached reply up to 86400 seconds (one day) stale be used.
        Observable<NewsRes> net = getNewsResSource(filter, pageIndexStr, keyword, "public, no-cache");
        Observable<NewsRes> db = getNewsResSource(filter, pageIndexStr,keyword, "public,  max-stale=86400");
        // With isFilter false, concat subscribes to the cache-tolerant request first and
        // firstOrError keeps its first emission. The network request runs only if that one
        // completes without emitting. An error from the first request is passed on without trying
        // the network.
        return isFilter ? net : Observable.concat(db, net).firstOrError().toObservable();
    }


    public Observable<NewsRes> searchNewsRes(String filterTypes, String regions, String type,
                                             String filter, String keyword, boolean isFilter) {
        Observable<NewsRes> net = getNewsResSource(filterTypes, regions, type, filter, keyword, "public, no-cache");
        Observable<NewsRes> db = getNewsResSource(filterTypes, regions, type, filter,keyword, "public,  max-stale=86400");
        return isFilter ? net : Observable.concat(db, net).firstOrError().toObservable();
    }

    private Observable<NewsRes> getNewsResSource(String filter, String pageIndexStr, String keyworkd, String maxAge) {
        // Fills the full form with empty filter types and regions; filter becomes type and
        // pageIndexStr becomes filter. For example, ("f", "2", "k", age) calls ("", "", "f", "2",
        // "k", age).
        return getNewsResSource("", "", filter, pageIndexStr, keyworkd, maxAge);
    }

    private Observable<NewsRes> getNewsResSource(String filterTypes, String regions, String type, String filter, String keyworkd, String maxAge) {
        // The service gets keyword before filter, then a fixed "10", then the cache value.
        return appServices.getNews(GlobalHelper.INSTANCE.getMeeting().getId(), filterTypes, regions, type, keyworkd, filter, "10", maxAge).map(Result::response)
                .map(Response::body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<List<SpeacilEventRes>> getCalendar(boolean isRefresh, String filter) {
        // A refresh accepts a reply at most 10 seconds old. Otherwise only-if-cached keeps the
        // request off the network and accepts a cached reply up to 2592000 seconds (30 days)
        // stale, with no network fallback on a miss.
        String maxAge = isRefresh ? "public, max-age=10" : "public, only-if-cached, max-stale=" + (60 * 60 * 24 * 30);
        return appServices.getSpecialEvent(GlobalHelper.INSTANCE.getMeeting().getId(),
                filter, maxAge)
                .map(Result::response)
                .map(Response::body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> delAllNotification() {

        return appServices.delAllNotifications(GlobalHelper.INSTANCE.getMeeting().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<JsonObject> getUserInfoCount() {

        return appServices.getUserInfoCount(GlobalHelper.INSTANCE.getMeeting().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
