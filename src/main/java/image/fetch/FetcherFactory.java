/*
 * Contract that builds a Fetcher from a data object and its request context.
 */
package image.fetch;

import request.RequestContext;

public interface FetcherFactory {
    Fetcher create(Object obj, RequestContext requestContext);
}
