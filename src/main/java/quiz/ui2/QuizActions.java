/*
 * Packs the quiz screen's no-argument callbacks into one Function0; the integer kind, fixed at
 * construction, selects the action that invoke runs. Most kinds flip a flag on QuizScreenState or
 * on its audioState controller and return Unit. Kind 10 returns the elapsed duration, kinds 11, 13
 * and 14 launch a job on the screen's scope, and kind 16 builds an AddQuizResultInput from screen
 * state and collects the resulting flow. One instance carries one kind, so a caller that needs
 * several actions makes one instance per kind, as QuizComposableContent does for kinds 4 to 7.
 */
package quiz.ui2;

import android.speech.tts.TextToSpeech;


import java.util.Collections;

import com.zalvovik.testapp.ui.quiz.quiz.QuizTrigger;
import com.zalvovik.testapp.ui.quiz.quiz.QuizScreenState;

import app.content.Question;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;


import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.datetime.Clock;

import kotlin.jvm.functions.Function0;

import app.logging.Logger;


import quiz.AddQuizResultInput;
import quiz.QuizFlowFactory;
import quiz.RecommendedConfig;

import results.ResultValue;

import androidx.compose.runtime.MutableState;

import kotlinx.datetime.LocalDate;


import raldarel.RaldaRelQuizBuilder;

import app.progress2.RecommendedType;
import app.progress2.CollectionType;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class QuizActions implements Function0 {
    /**
     * Selects the branch in invoke; a value with no case below makes invoke throw
     * IllegalArgumentException.
     */
    public final int kind;
    public final QuizScreenState quiz;

    public QuizActions(QuizScreenState quizViewModel, int i) {
        this.kind = i;
        this.quiz = quizViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object result;
        switch (this.kind) {
            // Kinds 1 and 4 both close the end-test dialog, and kind 9 opens it.
            case 1:
                this.quiz.setEndTestDialogVisible(false);
                result = Unit.INSTANCE;
                return result;
            case 2:
                QuizExplanationController quizExplanationController = this.quiz.audioState;
                // getClass() only forces a NullPointerException if audioState is null, before any
                // state is touched.
                quizExplanationController.getClass();
                // Kinds 2 and 6 store a new ResultValue holding FALSE in explanationState, and
                // kind 5 stores one holding TRUE.
                quizExplanationController.explanationState.setValue(new ResultValue(Boolean.FALSE));
                result = Unit.INSTANCE;
                return result;
            case 3:
                // Kinds 3 and 7 both clear the dialog flag that SetLoadingLambda raises to TRUE.
                this.quiz.audioState.ttsNotInstalledDialogVisibleState.setValue(Boolean.FALSE);
                result = Unit.INSTANCE;
                return result;
            case 4:
                this.quiz.setEndTestDialogVisible(false);
                result = Unit.INSTANCE;
                return result;
            case 5:
                QuizExplanationController quizExplanationController2 = this.quiz.audioState;
                quizExplanationController2.getClass();
                quizExplanationController2.explanationState.setValue(new ResultValue(Boolean.TRUE));
                result = Unit.INSTANCE;
                return result;
            case 6:
                QuizExplanationController quizExplanationController3 = this.quiz.audioState;
                quizExplanationController3.getClass();
                quizExplanationController3.explanationState.setValue(new ResultValue(Boolean.FALSE));
                result = Unit.INSTANCE;
                return result;
            case 7:
                this.quiz.audioState.ttsNotInstalledDialogVisibleState.setValue(Boolean.FALSE);
                result = Unit.INSTANCE;
                return result;
            case 8:
                this.quiz.onRetry.invoke();
                result = Unit.INSTANCE;
                return result;
            case 9:
                this.quiz.setEndTestDialogVisible(true);
                result = Unit.INSTANCE;
                return result;
            case 10:
                // The state value is read as any Number and rebuilt as a Long, so any boxed
                // numeric type works.
                return Long.valueOf(((Number) this.quiz.quizDurationState.getValue()).longValue());
            case 11:
                QuizScreenState quizViewModel = this.quiz;
                // Kinds 11, 13 and 14 only launch a coroutine on quiz.scope with an empty context,
                // so it takes the scope's own context, then return at once; the work itself runs
                // in QuizStopJob, QuizStartJob or QuizInitCollector.
                BuildersKt.launch(quizViewModel.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new QuizStopJob(quizViewModel, null));
                result = Unit.INSTANCE;
                return result;
            case 13:
                QuizScreenState quizViewModel3 = this.quiz;
                BuildersKt.launch(quizViewModel3.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new QuizStartJob(quizViewModel3, null));
                result = Unit.INSTANCE;
                return result;
            case 14:
                QuizScreenState quizViewModel4 = this.quiz;
                BuildersKt.launch(quizViewModel4.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new QuizInitCollector(quizViewModel4, null));
                result = Unit.INSTANCE;
                return result;
            case 12:
                QuizScreenState quizViewModel2 = this.quiz;
                // Shows the summary sheet and passes the screen scope to the handler.
                quizViewModel2.summarySheetStateHandler.show(quizViewModel2.scope);
                result = Unit.INSTANCE;
                return result;
            case 16:
                QuizScreenState quizViewModel6 = this.quiz;
                // Cancels collectJob with no cause before the answers, scores and duration are
                // read.
                quizViewModel6.collectJob.cancel(null);
                Logger tree = Logger.Companion;
                MutableState scoreMapState = quizViewModel6.scoreMapState;
                Map scores = (Map) scoreMapState.getValue();
                if (!scores.isEmpty()) {
                    for (Map.Entry entry : (Set<Map.Entry>) scores.entrySet()) {
                        ((Boolean) entry.getValue()).getClass();
                    }
                }
                MutableState durationState = quizViewModel6.quizDurationState;
                Objects.toString(durationState.getValue());
                Object[] logArgs = new Object[0];
                tree.getClass();
                tree.log(logArgs);
                // Marks results as loading before the save flow is even built.
                quizViewModel6.resultLoadingState.setValue(Boolean.TRUE);
                QuizFlowFactory quizFlowFactory = (QuizFlowFactory) quizViewModel6.appState.addQuizResultUseCaseProvider.get();
                String str = quizViewModel6.parameters.featureId;
                Map map = (Map) quizViewModel6.answersState.getValue();
                Map map2 = (Map) scoreMapState.getValue();
                long longValue = ((Number) durationState.getValue()).longValue();
                // A day cutoff is computed from the current instant only when the feature collects
                // daily stats; otherwise the input carries null.
                LocalDate computeCutoff = quizViewModel6.parameters.quizFeatureClientSetup.collectDailyStats ? RaldaRelQuizBuilder.Companion.computeCutoff(null, Clock.System.INSTANCE.now()) : null;
                QuizTrigger quizTrigger = quizViewModel6.parameters.trigger;
                RecommendedType stats = quizTrigger.type;
                // Only a Recommended trigger adds a RecommendedConfig, built from its result type
                // and daily stat ids, and any other trigger passes null; the trigger's type is
                // passed in either case.
                QuizTrigger.Recommended recommended = quizTrigger instanceof QuizTrigger.Recommended ? (QuizTrigger.Recommended) quizTrigger : null;
                RecommendedConfig config = recommended != null ? new RecommendedConfig(recommended.resultConfigRecommendedType, recommended.dailyStatIds) : null;
                CollectionType str2 = quizViewModel6.parameters.featureResultCollection;
                String str3 = quizViewModel6.parameters.constantResultId;
                String str4 = quizViewModel6.parameters.existingResultId;
                QuizFlowFactory quizFlowFactory2 = quizFlowFactory;
                Flow build = quizFlowFactory2.requestFlow(new AddQuizResultInput(str, str2, str3, str4, quizViewModel6.parameters.questions, map, map2, longValue, computeCutoff, config, stats));
                QuizFlowEffect handler = new QuizFlowEffect(quizViewModel6, null);
                // onEach hands every emitted value to QuizFlowEffect, and launchIn collects the
                // flow on quiz.scope and returns that Job as this kind's result instead of Unit.
                result = FlowKt.launchIn(FlowKt.onEach(build, handler), quizViewModel6.scope);
                return result;
            // Kinds 0, 15, 17 and the default, which nothing constructs, stand in
            // QuizActionsParts.java.
            default:
                throw new IllegalArgumentException("QuizActions kind " + this.kind + " has no branch");
        }
    }
}
