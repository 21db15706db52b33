/*
 * Pairs an OkHttp request with the cached response kept for it, held as two public final fields.
 */
package app.headers;

import okhttp3.Request;

public final class RequestAndResponse {
    public final Request request;
    public final CachedResponse response;

    public RequestAndResponse(Request request, CachedResponse response) {
        this.request = request;
        this.response = response;
    }
}
