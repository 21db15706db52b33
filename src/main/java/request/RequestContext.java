package request;

import android.content.Context;

/**
 * Options of one image request, handed to keyers and fetcher factories.
 */
public final class RequestContext {
    public final Context context;

    public RequestContext(Context context) {
        this.context = context;
    }
}
