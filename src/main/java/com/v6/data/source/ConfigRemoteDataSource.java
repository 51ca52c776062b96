/*
 * Remote calls for app configuration, terms, version and the user's profile, each a Single that
 * works on the IO scheduler and delivers on the main thread. getConfig stores the fetched
 * configuration globally. getProfile merges two replies into the caller's user and saves a copy as
 * the global user, so it needs a signed-in user and a selected meeting.
 */
package com.v6.data.source;

import com.ixrodex.user.source.entities.UserEntity;
import com.ixrodex.utils.GlobalHelper;
import com.ixrodex.utils.ObjectUtils;
import com.google.gson.Gson;
import com.v6.data.response.ConfigRes;
import com.v6.utils.CXGlobalTools;
import com.cyrozo.ixrodex.temp.BaseApi;
import com.cyrozo.ixrodex.ui.main.VersionBean;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ConfigRemoteDataSource extends BaseApi {
    public Single<ConfigRes> getConfig() {
        // doOnSuccess sits before the thread switch, so the config is stored on the IO thread
        // before subscribers see it.
        return getApiServices()
                .getAppConfig()
                .doOnSuccess(CXGlobalTools.INSTANCE:: updateConfig)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                ;
    }
    //term
    public Single<ConfigRes> getTerms() {
        // The term reply is wrapped into a new ConfigRes, so callers get the same type as from
        // getConfig.
        return getApiServices()
                .getTerm("")
                .map(ConfigRes::new)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                ;
    }

    public Single<VersionBean> getVersion() {
        return getApiServices()
                .getVersion("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                ;
    }


    /**
     * 获取用户的信息必须在登陆成功后，selectedMeeting,user等完整信息才有值。
     */
    public Single<UserEntity> getProfile(UserEntity mUser) {
        return getApiServices()
                .getProfile()
                .map(it -> {
                    // Profile fields are merged into the caller's object, so mUser itself is
                    // changed and returned.
                    ObjectUtils.coverSameField(mUser,it);
                    return mUser;
                })
                .flatMap(entity ->
                        Single.fromObservable(getApiServices()
                                .getAttendee(getMeetingId(),entity.getUserId()))
                                .map(it -> it.response().body())
                                .map(it -> {
                                    // The attendee id is kept as attendeeId first; the reply's id
                                    // is then blanked before the merge.
                                    entity.setAttendeeId(it.id);
                                    it.id = "";
                                    ObjectUtils.coverSameField(entity,it);
                                  return entity;
                                })
                        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(it -> {
                    // The JSON round trip stores a separate copy, so later edits to the emitted
                    // entity do not reach the global user. This runs on the main thread, after
                    // observeOn.
                    String string = new Gson().toJson(it);
                    UserEntity userEntity = new Gson().fromJson(string,UserEntity.class);
                    GlobalHelper.INSTANCE.setUser(userEntity);
                })
                ;


    }
}
