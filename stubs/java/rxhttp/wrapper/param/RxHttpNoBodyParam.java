// Working replacement for RxHttp's RxHttpNoBodyParam: a GET request with query parameters whose
// JSON answer is parsed by Gson into an Observable, run on Schedulers.io().
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RxHttpNoBodyParam {

    private static final Gson GSON = new Gson();

    private final OkHttpClient client;
    private final String baseUrl;
    private final String url;
    private final List<String[]> queries = new ArrayList<>();

    RxHttpNoBodyParam(OkHttpClient client, String baseUrl, String url) {
        this.client = client;
        this.baseUrl = baseUrl;
        this.url = url;
    }

    /** Adds a query parameter (value via String.valueOf; null gives a bare key). */
    public RxHttpNoBodyParam add(String key, Object value) {
        queries.add(new String[]{key, value == null ? null : String.valueOf(value)});
        return this;
    }

    /**
     * Cold Observable: each subscription sends the GET on Schedulers.io() and emits the parsed body
     * once. A connection failure, a non-2xx code, an empty body or bad JSON goes to onError.
     * Disposing cancels the call.
     */
    public <T> Observable<T> asClass(final Class<T> type) {
        return Observable.<T>create(emitter -> {
            Call call = client.newCall(new Request.Builder().url(buildUrl()).get().build());
            emitter.setCancellable(call::cancel);
            T result;
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    // A failed status ends as a plain IOException in this stub, where RxHttp
                    // signals an HttpStatusCodeException.
                    throw new IOException("HTTP " + response.code() + " for " + response.request().url());
                }
                ResponseBody body = response.body();
                String text = body == null ? "" : body.string();
                result = GSON.fromJson(text, type);
                if (result == null) {
                    throw new IOException("empty response body from " + response.request().url());
                }
            } catch (Throwable t) {
                emitter.tryOnError(t);
                return;
            }
            emitter.onNext(result);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    private HttpUrl buildUrl() throws IOException {
        HttpUrl target = HttpUrl.parse(url);
        if (target == null) {
            HttpUrl base = baseUrl == null ? null : HttpUrl.parse(baseUrl);
            if (base == null) {
                throw new IOException("cannot resolve url '" + url + "': base url is '" + baseUrl + "'");
            }
            target = base.resolve(url);
            if (target == null) {
                throw new IOException("cannot resolve url '" + url + "' against '" + baseUrl + "'");
            }
        }
        HttpUrl.Builder builder = target.newBuilder();
        for (String[] q : queries) {
            builder.addQueryParameter(q[0], q[1]);
        }
        return builder.build();
    }
}
