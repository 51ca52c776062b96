/*
 * Runs one blocking HTTP round trip on its own thread and reports only through Handler messages,
 * so callers see the result on the handler's thread. Each run sends exactly one message. A
 * transport error, a non-200 status, a timeout or an unparsable reply each end the run with a
 * negative code.
 */
package com.norletro.echossserviceprovider;

import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * POSTs the JSON to the service and answers on the handler: 1 with the page url when resCd is
 * "0000", 0 with the reply otherwise, -1 when the call failed, -2 on a timeout or an HTTP error,
 * -3 when the reply is not JSON.
 */
class RequestThread extends Thread {
    private final String url;
    private final JSONObject params;
    private final Handler handler;
    private final int language;

    RequestThread(String url, JSONObject params, Handler handler, int language) {
        this.url = url;
        this.params = params;
        this.handler = handler;
        this.language = language;
    }

    @Override
    public void run() {
        String body;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Connecting and reading are each limited to ten seconds. Exceeding either raises
            // SocketTimeoutException, which is reported as -2.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setRequestProperty("Accept-Language", String.valueOf(language));
            try (OutputStream out = connection.getOutputStream()) {
                out.write(params.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Any status other than 200, other 2xx codes included, counts as a failure, and its
            // body is never read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                handler.obtainMessage(-2).sendToTarget();
                return;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                // Reads in 4 KB chunks until read returns -1 at the end of the stream.
                for (int n; (n = in.read(chunk)) > 0; ) buffer.write(chunk, 0, n);
                // The text is decoded only after all bytes have arrived, so multi-byte characters
                // split across chunks stay intact.
                body = buffer.toString("UTF-8");
            }
        } catch (SocketTimeoutException e) {
            handler.obtainMessage(-2).sendToTarget();
            return;
        } catch (Exception e) {
            handler.obtainMessage(-1).sendToTarget();
            return;
        }
        try {
            JSONObject reply = new JSONObject(body);
            // optString gives "" for a missing field. A reply without resCd therefore goes out as
            // code 0 with the whole object, and a success without url sends "" under code 1.
            if ("0000".equals(reply.optString("resCd"))) {
                handler.obtainMessage(1, reply.optString("url")).sendToTarget();
            } else {
                handler.obtainMessage(0, reply).sendToTarget();
            }
        } catch (Exception e) {
            // Reached when the body is not a JSON object, for example an empty body or a top-level
            // array.
            handler.obtainMessage(-3).sendToTarget();
        }
    }
}
