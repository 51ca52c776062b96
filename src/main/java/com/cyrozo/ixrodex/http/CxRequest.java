/*
 * Builds an OkHttp request for a backend path taken from AppConfig. Query parameters go on the
 * URL, other params gather in a JSON object, and generator() turns them into a POST body.
 */
package com.cyrozo.ixrodex.http;

import pellara.widget.net.RxHttpHelper;

import com.ixrodex.AppConfig;

import okhttp3.HttpUrl;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a request to a backend path: a GET, or a POST of the added params as JSON.
 */
public class CxRequest {
    private final HttpUrl.Builder url;
    private final JSONObject params = new JSONObject();

    public CxRequest(String path) {
        url = AppConfig.INSTANCE.getUrlBuilder(path);
    }

    public CxRequest addQueryParameter(String name, String value) {
        url.addQueryParameter(name, value);
        return this;
    }

    public CxRequest addParam(String name, Object value) {
        try {
            // putOpt leaves out a param whose value is null, so that param adds nothing to the
            // body.
            params.putOpt(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public Request generator() {
        Request.Builder builder = new Request.Builder().url(url.build());
        // With no params the request stays a GET.
        if (params.length() > 0) builder.post(RxHttpHelper.newJsonBody(params.toString()));
        return builder.build();
    }
}
