package com.cyrozo.ixrodex.http;

import java.io.IOException;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * A read response: its body text and whether the call succeeded.
 */
public class RespHandler {
    private final int code;
    private final String body;

    public RespHandler(Response response) throws IOException {
        code = response.code();
        body = response.body() == null ? "" : response.body().string();
        response.close();
    }

    public String getBody() {
        return body;
    }

    /**
     * A 2xx answer whose "result", when it has one, is not "failed".
     */
    public boolean IsSuccess() {
        if (code < 200 || code >= 300) return false;
        try {
            return !"failed".equals(new JSONObject(body).optString("result"));
        } catch (Exception e) {
            return true;
        }
    }
}
