/*
 * Holds the five collaborators a Worker runs with: executor, store, config, timer and listener.
 * Each is assigned once in the constructor to a final field, and no other behavior appears here.
 */
package app.tasks2;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import config.TaskConfig;

import listeners.TaskListener;

import runtime.TaskRuntime;

import store.SkipLambda;

import timing.TaskTimer;

public final class TaskRunner implements Worker {
    /**
     * The shared logger takes TaskRuntime's class name, so its output is filed under that name.
     */
    public static final Logger LOGGER = Logger.getLogger(TaskRuntime.class.getName());
    public final SkipLambda store;
    public final Executor executor;
    public final TaskConfig config;
    public final TaskTimer timer;
    public final TaskListener listener;

    public TaskRunner(Executor executor,
                      SkipLambda store,
                      TaskConfig config,
                      TaskTimer timer,
                      TaskListener listener) {
        this.executor = executor;
        this.store = store;
        this.config = config;
        this.timer = timer;
        this.listener = listener;
    }
}
