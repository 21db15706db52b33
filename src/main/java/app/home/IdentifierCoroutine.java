/*
 * Coroutine body that parses an identifier and saves the parsed value to storage, turning any
 * thrown error into a failed Outcome that is also logged. create copies the captured identifier
 * into a fresh instance bound to a scope, and invoke runs that copy once with Unit.
 */
package app.home;

import kotlin.coroutines.Continuation;
import core.Outcome;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.logging.Logger;
import parsing.Parser;
import kotlin.ResultKt;
import scopes.CoroutineScope;
import storage.Storage;

public final class IdentifierCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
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

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        IdentifierCoroutine identifierCoroutine = (IdentifierCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        return identifierCoroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2;
        // Rethrows, before any work starts, if the value this body was resumed with is a failure.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        String identifier = this.$identifier;
        // Catching Throwable keeps parse and save errors inside the returned Outcome instead of
        // letting them escape; after a parse error, save is never called.
        try {
            Storage.save(Parser.parse(identifier));
            obj2 = Unit.INSTANCE;
        } catch (Throwable th) {
            obj2 = ResultKt.createFailure(th);
        }
        if (Outcome.exceptionOf(obj2) != null) {
            Logger.Companion.error();
        }
        return new Outcome(obj2);
    }
}
