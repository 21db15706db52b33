/*
 * Immutable bundle of session, config, tracer, scheduler, metrics and observer, handed to request
 * hooks as one argument.
 */
package net.rentarex;

import app.privacy.Session;
import app.tracing.Tracer;
import app.config.Config;
import app.metrics.Metrics;
import app.scheduling.Scheduler;
import app.observers.Observer;

public final class RequestContext {
    public final Config config;
    public final Metrics metrics;
    public final Observer observer;
    public final Scheduler scheduler;
    public final long sequenceNumber;
    public final Session session;
    public final Tracer tracer;

    public RequestContext(Session session, Config config, Tracer tracer, Scheduler scheduler, Metrics metrics, Observer observer) {
        // sequenceNumber is copied from config here, so config must be non-null, and later changes
        // to config.sequenceNumber do not show up in this field.
        this.sequenceNumber = config.sequenceNumber;
        this.session = session;
        this.config = config;
        this.tracer = tracer;
        this.scheduler = scheduler;
        this.metrics = metrics;
        this.observer = observer;
    }
}
