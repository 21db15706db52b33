package app.home;

import continuations.Continuation;
import core.Outcome;
import core.Unit;
import coroutines.SuspendLambda;
import functions.ComposeFunction2;
import logging.Logger;
import parsing.Parser;
import results.ResultSupport;
import scopes.CoroutineScope;
import storage.Storage;

public final class IdentifierCoroutine extends SuspendLambda implements ComposeFunction2 {
    public Object scope;
    public final String $identifier;

    public IdentifierCoroutine(String str, Continuation continuation) {
        super(2, continuation);
        this.$identifier = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        IdentifierCoroutine identifierCoroutine = new IdentifierCoroutine(this.$identifier, continuation);
        identifierCoroutine.scope = obj;
        return identifierCoroutine;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(Object obj, Object obj2) {
        IdentifierCoroutine identifierCoroutine = (IdentifierCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        return identifierCoroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2;
        // Rethrows if the coroutine was resumed with a failure before any work starts.
        ResultSupport.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        String identifier = this.$identifier;
        // Any throwable from parsing or saving is caught and turned into a failure value, so the
        // coroutine completes normally either way.
        try {
            Storage.save(Parser.parse(identifier));
            obj2 = Unit.INSTANCE;
        } catch (Throwable th) {
            obj2 = ResultSupport.createFailure(th);
        }
        // A failure is reported through the logger but still returned in the Outcome, so callers
        // can inspect it too.
        if (Outcome.exceptionOf(obj2) != null) {
            Logger.reportFailure();
        }
        return new Outcome(obj2);
    }
}
