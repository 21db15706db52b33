/*
 * Contract for a source that produces a fetch result from within a coroutine.
 */
package image.fetch;

import kotlin.coroutines.Continuation;

public interface Fetcher {
    Object fetch(Continuation continuation);
}
