package app.cache.keys;

import java.io.File;

import request.RequestContext;

/**
 * Keys a file by its path, optionally followed by its last-modified time.
 */
public final class TimestampedFileKeyer implements CacheKeyer {
    public final boolean includeTimestamp;

    public TimestampedFileKeyer(boolean includeTimestamp) {
        this.includeTimestamp = includeTimestamp;
    }

    @Override public final String keyFor(Object data, RequestContext requestContext) {
        File file = (File) data;
        // The timestamp suffix makes the key change whenever the file is modified, so stale
        // entries are not reused; lastModified gives 0 for a missing file.
        return includeTimestamp ? file.getPath() + ":" + file.lastModified() : file.getPath();
    }
}
