package com.cyrozo.ixrodex.http;

import pellara.widget.net.RxHttp;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Request;

/**
 * Base of the old HTTP clients: runs a request off the main thread and wraps its response.
 */
public class BaseApiClient {

    /**
     * retries is how many more times a failed request (no response at all) is sent.
     */
    protected Observable<RespHandler> request(Request request, byte retries) {
        return RxHttp.getInstance()
                .access(request.newBuilder())
                .retry(retries)
                .map(RespHandler::new)
                .subscribeOn(Schedulers.io());
    }
}
