/*
 * Abstract operation that is also Cancellable; its constructor only forwards the name and
 * MultiHolder to Operation.
 */
package net.rentarex;

import app.operation.Cancellable;
import app.operation.Operation;

import app.core.MultiHolder;

public abstract class BaseRequest extends Operation implements Cancellable {
    public BaseRequest(String name, MultiHolder multiHolder) {
        super(name, multiHolder);
    }
}
