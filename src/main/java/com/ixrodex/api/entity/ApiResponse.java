package com.ixrodex.api.entity;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * The server envelope {"result", "code", "error", "message", "data"}. Success is result
 * "succeeded" or "200"; unauthorized is code 401 or result "unauthorized".
 */
public class ApiResponse<T> {
    private String result;
    private String code;
    @JsonAdapter(TextAdapter.class)
    private String error;
    private String message;
    private T data;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSucceeded() {
        return "succeeded".equalsIgnoreCase(result) || "200".equals(result);
    }

    public boolean isError() {
        return !isSucceeded();
    }

    public boolean isUnauthorized() {
        return "401".equals(code) || "unauthorized".equalsIgnoreCase(result);
    }

    /**
     * The server's text for this response: message, else error; null when it sent neither.
     */
    public String message() {
        return message != null && !message.isEmpty() ? message : error;
    }

    /**
     * Reads a string as is and an object or array as its JSON text, so error may carry either.
     */
    static class TextAdapter extends TypeAdapter<String> {
        @Override
        public void write(JsonWriter out, String value) throws IOException {
            out.value(value);
        }

        @Override
        public String read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            if (token == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            if (token == JsonToken.BEGIN_OBJECT || token == JsonToken.BEGIN_ARRAY) {
                JsonElement element = JsonParser.parseReader(in);
                return element.toString();
            }
            return in.nextString();
        }
    }
}
