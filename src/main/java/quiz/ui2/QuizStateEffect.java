/*
 * A coroutine body that starts or stops spoken reading of the current question, based on a
 * lifecycle event held in answers, the resumed flag and the expanded state. It logs first, then
 * either asks audioState to speak the question with its options and stored results, or stops the
 * speech helper when resumed is false. create copies every captured value into a fresh instance.
 */
package quiz.ui2;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;

import androidx.lifecycle.Lifecycle;

import java.util.Collections;

import app.content.Question;

import kotlinx.coroutines.CoroutineScope;


import app.logging.Logger;


import com.zalvovik.testapp.ui.quiz.quiz.QuizScreenState;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class QuizStateEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 showAllCheck;
    public final MutableState results;
    public final QuizScreenState quiz;
    public final Question option;
    public final MutableState answers;
    public final MutableState expanded;
    /**
     * When false, invokeSuspend stops speech whatever the other states hold.
     */
    public final boolean resumed;

    public QuizStateEffect(Question content, boolean resumed, MutableState answers, QuizScreenState quiz, MutableState expanded, Function0 showAllCheck, MutableState results, Continuation continuation2) {
        super(2, continuation2);
        this.option = content;
        this.resumed = resumed;
        this.answers = answers;
        this.quiz = quiz;
        this.expanded = expanded;
        this.showAllCheck = showAllCheck;
        this.results = results;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Logger tree = Logger.Companion;
        Object value = this.answers.getValue();
        ((Boolean) this.expanded.getValue()).booleanValue();
        Objects.toString(value);
        Object[] logArgs = new Object[0];
        tree.getClass();
        tree.log(logArgs);
        // Speech starts only when the state holds Lifecycle.Event.ON_RESUME, resumed is true and
        // expanded is false; any other event with resumed true does nothing.
        if (this.answers.getValue() == Lifecycle.Event.ON_RESUME && this.resumed && !((Boolean) this.expanded.getValue()).booleanValue()) {
            Question question2 = this.option;
            // A null question skips speaking and does not fall through to stopSpeaking.
            if (question2 != null) {
                QuizScreenState quizViewModel = this.quiz;
                List options = (List) quizViewModel.getOptionsProvider().invoke(question2);
                Map map = (Map) ((Map) this.results.getValue()).get(question2.getId());
                // The filter is All when showAllCheck returns true, else
                // QuestionUntilNextUnreadStatements when isYesNoMultipleResponse holds and
                // QuestionAndOptions otherwise; missing results for the question become an empty
                // map.
                quizViewModel.audioState.speakQuestion(question2, options, map == null ? Collections.EMPTY_MAP : map, ((Boolean) this.showAllCheck.invoke()).booleanValue() ? StatementFilter.All : this.quiz.isYesNoMultipleResponse(question2) ? StatementFilter.QuestionUntilNextUnreadStatements : StatementFilter.QuestionAndOptions, true);
            }
        } else if (!this.resumed) {
            this.quiz.audioState.getTtsHelper().stopSpeaking();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation2) {
        MutableState answersState = answers;
        QuizScreenState quizViewModel = this.quiz;
        MutableState expandedState = this.expanded;
        return new QuizStateEffect(this.option, this.resumed, answersState, quizViewModel, expandedState, this.showAllCheck, this.results, continuation2);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invoke builds a fresh copy bound to the continuation and runs it at once with Unit; the
        // scope argument is not used.
        return ((QuizStateEffect) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
