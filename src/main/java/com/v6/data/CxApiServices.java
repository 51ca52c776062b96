package com.v6.data;

import com.google.gson.JsonObject;
import com.ixrodex.user.source.entities.UserEntity;
import com.v6.data.entity.DigitalQuestionEntity;
import com.v6.data.entity.DigitalResultVo;
import com.v6.data.entity.RegionVo;
import com.v6.data.response.AttendeeSearchRes;
import com.v6.data.response.ChatRes;
import com.v6.data.response.ConfigRes;
import com.v6.data.response.InboxRes;
import com.v6.data.response.NewTypeRes;
import com.v6.data.response.NewsFiltersVo;
import com.v6.data.response.NewsItem;
import com.v6.data.response.NewsRes;
import com.v6.data.response.NotificationTemplate;
import com.v6.data.response.PreferRes;
import com.v6.data.response.SendNotificationInfo;
import com.v6.data.response.SpeacilEventRes;
import com.v6.ui.test.V62Meeting;
import com.cyrozo.ixrodex.entity.AttendeeItemVo;
import com.cyrozo.ixrodex.entity.AttendeeVo;
import com.cyrozo.ixrodex.entity.CustomProfileVo;
import com.cyrozo.ixrodex.ui.main.VersionBean;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The older program's REST calls. Paths under /m/v6/ are the old program's own (answered in the
 * old shapes: plain objects and lists); the others are shared with the current program.
 */
public interface CxApiServices {

    // config, terms, version, profile
    @GET("/m/config")
    Single<ConfigRes> getAppConfig();

    @GET("/m/v6/terms")
    Single<JsonObject> getTerm(@Query("version") String version);

    @GET("/m/checkVersion")
    Single<VersionBean> getVersion(@Query("version") String version);

    @GET("/m/profile")
    Single<UserEntity> getProfile();

    @POST("/m/register")
    Observable<JsonObject> register(@Body RequestBody body);

    @POST("/m/update-profile/")
    Observable<JsonObject> updateProfile(@Body RequestBody body);

    @GET("/m/v6/meetings")
    Observable<List<V62Meeting>> getMeetingList(@Header("Cache-Control") String cacheControl);

    // attendees
    @GET("/m/v6/attendee")
    Observable<Result<AttendeeItemVo>> getAttendee(@Query("meetingId") String meetingId, @Query("attendeeId") String attendeeId);

    @GET("/m/v6/attendees")
    Observable<Result<AttendeeVo>> getAttendees(@Query("meetingId") String meetingId, @Query("limit") int limit, @Query("skip") int skip,
                                                @Query("company") String company, @Query("name") String name, @Query("tags") String tags);

    @GET("/m/v6/attendees")
    Observable<Result<AttendeeVo>> getAttendeeSharing(@Query("meetingId") String meetingId, @Query("limit") int limit, @Query("skip") int skip,
                                                      @Query("company") String company, @Query("name") String name,
                                                      @Query("sharing") boolean sharing, @Query("tags") String tags);

    @GET("/m/v6/attendees")
    Observable<Result<AttendeeVo>> getInternalAttendees(@Query("meetingId") String meetingId, @Query("limit") int limit, @Query("skip") int skip,
                                                        @Query("company") String company, @Query("name") String name,
                                                        @Query("tags") String tags, @Query("internal") String internal);

    @GET("/m/v6/attendees/following")
    Observable<Result<AttendeeVo>> getFollowing(@Query("meetingId") String meetingId, @Query("limit") int limit, @Query("skip") int skip,
                                                @Query("company") String company, @Query("name") String name, @Query("tags") String tags);

    @GET("/m/v6/attendees/{action}")
    Observable<Result<AttendeeVo>> getFollowingMe(@Path("action") String action, @Query("meetingId") String meetingId, @Query("limit") int limit,
                                                  @Query("skip") int skip, @Query("company") String company, @Query("name") String name,
                                                  @Query("tags") String tags);

    @GET("/m/v6/attendees/connectingMe")
    Single<AttendeeVo> connectingMe(@Query("meetingId") String meetingId, @Query("limit") int limit, @Query("skip") int skip,
                                    @Query("company") String company, @Query("name") String name, @Query("tags") String tags);

    @GET("/m/v6/attendees/connecting")
    Single<Result<AttendeeVo>> connecting(@Query("meetingId") String meetingId, @Query("limit") int limit, @Query("skip") int skip,
                                          @Query("company") String company, @Query("name") String name, @Query("tags") String tags);

    @POST("/m/v6/attendees/connecting")
    Single<JsonObject> connectingUpdate(@Body RequestBody body);

    @POST("/m/v6/attendees/connect")
    Single<JsonObject> connect(@Body RequestBody body);

    @POST("/m/v6/attendees/follow")
    Observable<JsonObject> updateFollow(@Query("type") String type, @Body RequestBody body);

    @GET("/m/v6/attendees/companies")
    Observable<Result<ArrayList<String>>> getCompanies(@Query("meetingId") String meetingId, @Query("time") String time);

    @GET("/m/v6/attendees/tags")
    Observable<List<JsonObject>> getTags(@Query("meetingId") String meetingId, @Query("time") String time);

    @GET("/m/v6/attendees/search/{action}")
    Observable<Result<AttendeeSearchRes>> searchAttendee(@Path("action") String action, @Query("meetingId") String meetingId,
                                                         @Query("skip") String skip, @Query("limit") String limit, @Query("q") String query);

    @POST("/m/v6/customProfile")
    Single<ArrayList<CustomProfileVo>> customerProfile(@Body RequestBody body);

    @GET("/m/v6/customProfile")
    Single<ArrayList<CustomProfileVo>> customerProfile(@Query("eventId") String eventId);

    // digital transformation
    @GET("/m/v6/digital/questions")
    Observable<Result<List<DigitalQuestionEntity>>> getDigitalQuestions();

    @POST("/m/v6/digital/answers")
    Observable<JsonObject> sendDigitalAnswers(@Body RequestBody body);

    @GET("/m/v6/digital/result")
    Observable<Result<List<DigitalResultVo>>> getDigitalResult(@Query("attendeeId") String attendeeId);

    @GET("/m/v6/news/regions")
    Observable<RegionVo> newsRegionsRx();

    // news
    @GET("/m/v6/news/regions")
    Observable<Result<NewTypeRes>> getNewsRegions();

    @GET("/m/v6/news/types")
    Observable<Result<NewTypeRes>> getNewsType(@Query("meetingId") String meetingId);

    @GET("/m/v6/news/prefer")
    Observable<Result<PreferRes>> getPrefer(@Query("meetingId") String meetingId);

    @POST("/m/v6/news/prefer")
    Observable<JsonObject> updatePrefer(@Body RequestBody body);

    @GET("/m/v6/news/filters")
    Single<List<NewsFiltersVo>> getNewsFilters(@Query("meetingId") String meetingId);

    @GET("/m/v6/news")
    Observable<Result<NewsRes>> getNews(@Query("meetingId") String meetingId, @Query("filterTypes") String filterTypes,
                                        @Query("regions") String regions, @Query("type") String type, @Query("keyword") String keyword,
                                        @Query("filter") String filter, @Query("pageSize") String pageSize,
                                        @Header("Cache-Control") String cacheControl);

    @GET("/m/v6/news/detail")
    Observable<Result<NewsItem>> getNewById(@Query("newsId") String newsId, @Header("Cache-Control") String cacheControl);

    @GET("/m/v6/news/saved")
    Observable<Result<NewsRes>> getSavedNews(@Query("meetingId") String meetingId, @Query("index") String index,
                                             @Header("Cache-Control") String cacheControl);

    @GET("/m/v6/news/sticky")
    Observable<Result<List<NewsItem>>> getStickyContents(@Query("meetingId") String meetingId, @Header("Cache-Control") String cacheControl);

    @POST("/m/v6/news/sticky/view")
    Observable<JsonObject> viewStickyContent(@Body RequestBody body);

    @POST("/m/news/like")
    Observable<JsonObject> like(@Body RequestBody body);

    @POST("/m/news/comment")
    Observable<JsonObject> newsComment(@Body RequestBody body);

    @POST("/m/news/save")
    Observable<JsonObject> saveNews(@Body RequestBody body);

    @POST("/m/v6/news/rate")
    Observable<JsonObject> newsRate(@Body RequestBody body);

    @POST("/m/news/post")
    Observable<JsonObject> postToCommunity(@Body RequestBody body);

    @POST("/m/v6/news/share/{meetingId}")
    Observable<JsonObject> newsShareNotification(@Path("meetingId") String meetingId, @Body RequestBody body);

    @GET("/m/v6/specialEvents")
    Observable<Result<List<SpeacilEventRes>>> getSpecialEvent(@Query("meetingId") String meetingId, @Query("filter") String filter,
                                                              @Header("Cache-Control") String cacheControl);

    // notifications and messages
    @DELETE("/m/v6/notifications")
    Observable<Boolean> delAllNotifications(@Query("meetingId") String meetingId);

    @GET("/m/userInfoCount")
    Observable<JsonObject> getUserInfoCount(@Query("meetingId") String meetingId);

    @GET("/m/v6/messages/inbox")
    Observable<Result<InboxRes>> getInBoxList(@Query("meetingId") String meetingId, @Query("skip") int skip, @Query("limit") int limit);

    @GET("/m/v6/messages/chat")
    Observable<ChatRes> getChatList(@Query("meetingId") String meetingId, @Query("attendeeId") String attendeeId,
                                    @Query("skip") int skip, @Query("limit") int limit);

    @FormUrlEncoded
    @POST("/m/v6/messages/send")
    Observable<Result<JsonObject>> sendMsg(@FieldMap Map<String, String> args);

    // admin notifications
    @GET("/m/notificationApp/Info")
    Observable<Result<SendNotificationInfo>> getSendNotificationInfo(@Header("Cache-Control") String cacheControl,
                                                                     @Query("meetingId") String meetingId);

    @GET("/m/venueNotificationtemplates")
    Observable<Result<NotificationTemplate>> getVenueNotificationTemplates(@Query("venueId") String venueId);

    @GET("/m/notificationApp/entitlementGroup/{meetingId}")
    Single<ArrayList<SendNotificationInfo.ParticipantTypeBean>> getEntitlementGroup(@Path("meetingId") String meetingId, @Query("type") String type);

    @GET
    Observable<Result<List<SendNotificationInfo.LinkTypeBean>>> requestLinkTypeUrl(@Url String url);

    @POST("/m/notificationApp/send/")
    Observable<JsonObject> sendNotification(@Body RequestBody body);
}
