/*
 * Abstract Base subclass that also implements Interceptor. Both constructors pass their arguments
 * to Base unchanged, except that the shorter one supplies an empty label.
 */
package net.rentarex;

import java.util.List;

import app.task.Base;
import app.task.Interceptor;

import app.threading.ThreadMode;

import app.core.MultiHolder;

public abstract class ListRequest extends Base implements Interceptor {
    public ListRequest(String name, List list, int priority, ThreadMode threadMode, MultiHolder multiHolder) {
        super(name, "", list, priority, threadMode, multiHolder);
    }

    public ListRequest(String name, String label, List list, int priority, ThreadMode threadMode, MultiHolder multiHolder) {
        super(name, label, list, priority, threadMode, multiHolder);
    }
}
