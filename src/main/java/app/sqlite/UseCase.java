/*
 * Runtime exception that records an integer callback id with the throwable passed in. getCause
 * returns the class's own field, which holds that same throwable reference.
 */
package app.sqlite;

import kotlin.jvm.internal.Intrinsics;

/**
 * Exception wrapping the failure of a named callback.
 */
public final class UseCase extends RuntimeException {

    public final int callbackId;
    public final Throwable cause;

    public UseCase(int callbackName, Throwable cause) {
        super(cause);
        Intrinsics.checkNotNullParameter(callbackName, "callbackName");
        this.callbackId = callbackName;
        this.cause = cause;
    }

    @Override
    public final Throwable getCause() {
        return this.cause;
    }
}
