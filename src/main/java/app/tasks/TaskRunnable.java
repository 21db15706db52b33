/*
 * Runnable that hands one AppEvent to a processing or sending component on whatever thread runs
 * it. Failures go to ExceptionHandler instead of being thrown. Kind 0 passes the name and event to
 * AppEventProcessor. Any other kind wraps the event in a one-item list and passes it to
 * EventDispatcher.track. A target whose class ExceptionHandler reports as disabled is skipped, and
 * the event is then dropped.
 */
package app.tasks;

import app.dispatch.EventDispatcher;
import app.dispatch.EventSender;
import app.media.AppEvent;
import app.safety.ExceptionHandler;

import java.util.List;
import java.util.Collections;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final String eventName;
    public final AppEvent payload;

    public TaskRunnable(String eventName, AppEvent payload, int kind) {
        super();
        this.kind = kind;
        this.eventName = eventName;
        this.payload = payload;
    }

    @Override
    public final void run() {
        EventDispatcher dispatcher = EventDispatcher.INSTANCE;
        AppEvent payload = this.payload;
        String eventName = this.eventName;
        switch (this.kind) {
            case 0: {
                // A disabled processor class means run returns without doing anything.
                if (!ExceptionHandler.isDisabled(AppEventProcessor.class)) {
                    try {
                        AppEventProcessor.INSTANCE.process(eventName, payload);
                        return;
                    }
                    catch(Throwable error) {
                        // handle receives the class whose call failed, so the error is recorded
                        // against it. Nothing escapes run.
                        ExceptionHandler.handle(error, AppEventProcessor.class);
                        return;
                    }
                }

                return;
            }
            default: {
                if (!ExceptionHandler.isDisabled(EventSender.class)) {
                    try {
                        // singletonList wraps the one payload in an immutable list, because track
                        // takes a list of events.
                        List events = Collections.singletonList(payload);
                        // Both EventSender and EventDispatcher must be enabled before track is
                        // called.
                        if (ExceptionHandler.isDisabled(EventDispatcher.class)) {
                            return;
                        }

                        try {
                            dispatcher.track(eventName, 2, events);
                            return;
                        }
                        catch(Throwable error) {
                            // Errors from track are recorded against EventDispatcher. Anything
                            // else thrown in the outer block, such as from building the list, is
                            // recorded against EventSender by the outer catch.
                            ExceptionHandler.handle(error, EventDispatcher.class);
                            return;
                        }
                    }
                    catch(Throwable error) {
                        ExceptionHandler.handle(error, EventSender.class);
                        return;
                    }
                }

                return;
            }
        }
    }
}
