package app.cache.keys;

import request.RequestContext;

/**
 * Builds a cache key for the given data.
 */
public interface CacheKeyer {
    /**
     * Implementations may ignore the request context and key on data alone.
     */
    String keyFor(Object data, RequestContext requestContext);
}
