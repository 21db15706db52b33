package app.headers;

import okhttp3.Request;

/**
 * Pairs the request that was sent with the response that came back for it.
 */
public final class RequestAndResponse {
    public final Request request;
    public final BillingClientImpl response;

    public RequestAndResponse(Request request, BillingClientImpl response) {
        this.request = request;
        this.response = response;
    }
}
