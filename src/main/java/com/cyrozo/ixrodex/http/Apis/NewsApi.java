/*
 * Sends a like or unlike for a news item as a JSON POST with no retries. It emits on the main
 * thread whether the server's response counted as a success.
 */
package com.cyrozo.ixrodex.http.Apis;

import com.cyrozo.ixrodex.http.BaseApiClient;
import com.cyrozo.ixrodex.http.CxRequest;
import com.cyrozo.ixrodex.http.RespHandler;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class NewsApi extends BaseApiClient {

    public Observable<Boolean> like(boolean isAdd, String newsId) {
        return request(new CxRequest("/m/news/like")
                .addParam("newsId", newsId)
                .addParam("isAdd", isAdd)
                .generator(), (byte) 0)
                .map(RespHandler::IsSuccess)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
