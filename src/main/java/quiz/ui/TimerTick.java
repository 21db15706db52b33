/*
 * Suspend callback fed a Long on each tick. It writes the value into freeQuizLeftState, then calls
 * onClickHandler with null when the user is not premium, the class id is non-empty, and the value
 * is zero or below. invoke goes through create, which makes a new instance holding the tick in
 * J$0.
 */
package quiz.ui;


public final class TimerTick extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public long J$0;
    public final QuizScreenViewModel this$0;

    public TimerTick(QuizScreenViewModel quizScreenViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = quizScreenViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        TimerTick timerTick = new TimerTick(this.this$0, continuation);
        Number longValue = (Number) obj;
        // The number is stored as a primitive long in J$0 for invokeSuspend to read.
        timerTick.J$0 = longValue.longValue();
        return timerTick;
    }

    @Override
    public final Object invoke(Object number, Object continuation) {
        // Any Number becomes a long; a Double with a fraction is truncated, for example 2.7
        // becomes 2.
        return ((TimerTick) create(Long.valueOf(((Number) number).longValue()), (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        long j = this.J$0;
        ((androidx.compose.runtime.MutableState) this.this$0.getFreeQuizLeftState()).setValue(Long.valueOf(j));
        // All three conditions must hold. Example: tick 0, premium false and class id "a" triggers
        // the call; tick 5, premium true or an empty class id does not. The state is written
        // first, so the zero value is stored even when the call fires.
        if (!((Boolean) this.this$0.getPremiumState().getValue()).booleanValue() && ((CharSequence) this.this$0.getClassIdState().getValue()).length() > 0 && j <= 0) {
            this.this$0.onClickHandler.invoke(null);
        }
        return kotlin.Unit.INSTANCE;
    }
}
