/*
 * Derives one value from a cached response's headers each time it is invoked. Kind 0 yields the
 * parsed Cache-Control directives, and any other kind yields the parsed Content-Type media type or
 * null.
 */
package app.headers;

import kotlin.jvm.functions.Function0;
import okhttp3.CacheControl;
import okhttp3.MediaType;

public final class ResponseHeaderSupplier implements Function0 {

    // 0 parses the cache control, anything else the content type
    public final int kind;
    public final CachedResponse response;

    public ResponseHeaderSupplier(CachedResponse cachedResponse, int i) {
        this.kind = i;
        this.response = cachedResponse;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CacheControl.Companion.parse(this.response.headers);
            default:
                // A missing header or a value MediaType cannot parse both end in null rather than
                // an exception: "text/html; charset=utf-8" yields a media type, while "not a type"
                // is caught.
                String contentType = this.response.headers.get("Content-Type");
                if (contentType != null) {
                    try {
                        return MediaType.Companion.get(contentType);
                    } catch (IllegalArgumentException unused) {
                    }
                }
                return null;
        }
    }
}
