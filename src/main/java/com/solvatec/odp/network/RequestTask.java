package com.solvatec.odp.network;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Runs one HttpRequest: the tag is the HTTP method ("" means offline, nothing is sent), the
 * headers come from contentType, accept and the urlList pairs ("name=value"), the JSON body is
 * sent when present. The listener gets the status and the parsed answer on the main thread.
 */
public class RequestTask extends AsyncTask<HttpRequest, Void, ResponseData> {

    public interface TaskListener {
        void onTaskComplete(ResponseData resData);
    }

    private final TaskListener listener;

    public RequestTask(TaskListener listener) {
        this.listener = listener;
    }

    @Override
    protected ResponseData doInBackground(HttpRequest... requests) {
        HttpRequest request = requests[0];
        ResponseData data = new ResponseData();
        if (request.tag == null || request.tag.isEmpty()) return data;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) request.parsedUrl.openConnection();
            connection.setRequestMethod(request.tag);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (request.contentType != null && !request.contentType.isEmpty()) connection.setRequestProperty("Content-Type", request.contentType);
            if (request.accept != null && !request.accept.isEmpty()) connection.setRequestProperty("Accept", request.accept);
            if (request.urlList != null) {
                for (String pair : request.urlList) {
                    String[] kv = pair.split("=", 2);
                    if (kv.length == 2) connection.setRequestProperty(kv[0], kv[1]);
                }
            }
            Object body = request.jsonBody != null ? request.jsonBody : request.jsonArrayBody;
            if (body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            data.status = connection.getResponseCode();
            InputStream in = data.status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = stream.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
                }
            }
            String type = connection.getContentType();
            boolean binary = type != null && !type.startsWith("text") && !type.contains("json") && !type.contains("xml");
            data.setData(bytes.toByteArray(), binary);
            if (!binary) data.lines = Arrays.asList(new String(data.rawData, StandardCharsets.UTF_8).split("\r?\n"));
        } catch (Exception e) {
            data.text = e.getMessage();
        } finally {
            if (connection != null) connection.disconnect();
        }
        return data;
    }

    @Override
    protected void onPostExecute(ResponseData resData) {
        listener.onTaskComplete(resData);
    }
}
