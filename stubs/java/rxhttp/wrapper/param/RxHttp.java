// Working replacement for RxHttp's RxHttp entry point: keeps a base url and starts GET requests
// that are run by OkHttp (see RxHttpNoBodyParam).
package rxhttp.wrapper.param;

import okhttp3.OkHttpClient;

public final class RxHttp {

    private static volatile String baseUrl;
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private RxHttp() {
    }

    /** Base for relative urls, e.g. "http://localhost:18766/". */
    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    /** A GET request; a relative url resolves against the base url when the request runs. */
    public static RxHttpNoBodyParam get(String url) {
        return new RxHttpNoBodyParam(CLIENT, baseUrl, url);
    }
}
