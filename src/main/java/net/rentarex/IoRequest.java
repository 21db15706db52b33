/*
 * Base for IO-thread list requests that fixes priority 1 and ThreadMode.IO and makes five hooks
 * final. Each response is an immediate success, each buffer is a fresh Buffer(16, false), every
 * request counts as retryable, and the start and value callbacks do nothing. Subclasses supply the
 * rest of Base and Interceptor.
 */
package net.rentarex;

import java.util.List;

import app.task.Result;

import app.threading.ThreadMode;

import app.core.MultiHolder;

import app.buffer.Buffer;

public abstract class IoRequest extends ListRequest {
    public IoRequest(String name, List list, MultiHolder multiHolder) {
        super(name, list, 1, ThreadMode.IO, multiHolder);
    }

    @Override
    public final Result createResponse(RequestContext requestContext, int index) {
        return Result.success();
    }

    @Override
    public final Buffer createBuffer(RequestContext requestContext) {
        return new Buffer(16, false);
    }

    @Override
    public final boolean isRetryable(RequestContext requestContext) {
        return true;
    }

    @Override
    public final void onStarted(RequestContext requestContext) {
    }

    @Override
    public final void acceptValue(RequestContext requestContext, Object value, boolean done) {
    }
}
