package app.headers;

import okhttp3.Headers;

/**
 * A response as kept in the disk cache; only its headers are read here.
 */
public final class CachedResponse {
    public final Headers headers;

    public CachedResponse(Headers headers) {
        this.headers = headers;
    }
}
