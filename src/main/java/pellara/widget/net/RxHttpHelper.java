/*
 * Wraps a JSON string as an OkHttp request body with the UTF-8 JSON media type.
 */
package pellara.widget.net;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class RxHttpHelper {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private RxHttpHelper() {
    }

    public static RequestBody newJsonBody(String json) {
        return RequestBody.create(JSON, json);
    }
}
