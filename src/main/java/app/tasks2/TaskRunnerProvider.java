/*
 * Supplies TaskRunner instances for dependency lookup, and each get() builds a new runner from
 * five values obtained through their own providers.
 */
package app.tasks2;

import java.util.concurrent.Executor;

import config.TaskConfig;

import app.di2.ProviderHandle;

import listeners.TaskListener;

import providers.QuestionProvider;

import runtime.ConfigProvider;

import store.SkipLambda;

import timing.TaskTimer;

public final class TaskRunnerProvider implements ProviderHandle {
    public final QuestionProvider executorProvider;
    public final QuestionProvider storeProvider;
    public final ConfigProvider configProvider;
    public final QuestionProvider timerProvider;
    public final QuestionProvider listenerProvider;

    public TaskRunnerProvider(QuestionProvider executorProvider, QuestionProvider storeProvider, ConfigProvider configProvider, QuestionProvider timerProvider, QuestionProvider listenerProvider) {
        this.executorProvider = executorProvider;
        this.storeProvider = storeProvider;
        this.configProvider = configProvider;
        this.timerProvider = timerProvider;
        this.listenerProvider = listenerProvider;
    }

    @Override
    public final Object get() {
        // Every call asks all five providers again, so whether the executor or store is shared
        // depends on those providers. A provider returning an unexpected type fails here with a
        // ClassCastException, and the argument order must follow the TaskRunner constructor.
        return new TaskRunner((Executor) this.executorProvider.get(), (SkipLambda) this.storeProvider.get(), (TaskConfig) this.configProvider.get(), (TaskTimer) this.timerProvider.get(), (TaskListener) this.listenerProvider.get());
    }
}
