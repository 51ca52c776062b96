package pellara.widget.net;

import com.ixrodex.api.BasicApi;

import io.reactivex.Observable;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Runs a plain OkHttp request through the app's HTTP client (its headers and host setting) when
 * subscribed.
 */
public class RxHttp {
    private static final RxHttp INSTANCE = new RxHttp();

    public static RxHttp getInstance() {
        return INSTANCE;
    }

    public Observable<Response> access(Request.Builder request) {
        return Observable.fromCallable(() -> BasicApi.Companion.retrofit().callFactory().newCall(request.build()).execute());
    }
}
