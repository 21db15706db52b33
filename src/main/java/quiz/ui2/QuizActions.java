package quiz.ui2;

import android.speech.tts.TextToSpeech;

import callbacks.Callbacks;

import java.util.Collections;

import com.zalvovik.testapp.ui.quiz.quiz.QuizTrigger;
import com.zalvovik.testapp.ui.quiz.quiz.QuizScreenState;

import app.content.Question;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;


import flows.Flow;
import flows.Flow2;
import flows.FlowUtils;

import kotlin.jvm.functions.Function0;

import app.logging.Logger;

import navigation.NavController;

import quiz.AddQuizResultInput;
import quiz.QuizFlowFactory;
import quiz.RecommendedConfig;

import results.ResultValue;

import androidx.compose.runtime.MutableState;

import sessions.SessionId;

import speech.QuizUiState;
import speech.QuizUiStateReady;
import speech.SpeechController;
import speech.SpeechStatus;

import raldarel.RaldaRelQuizBuilder;

import triggers.TriggerType;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * One click action per kind on the quiz view model; most return Unit, but kinds 0, 10 and 16
 * return a value.
 */
public final class QuizActions implements Function0 {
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
            case 0:
                QuizUiState quizUiState = (QuizUiState) this.quiz.audioState.speechProgressState.getValue();
                // Returns the ready value only when speech progress is in the ready state;
                // otherwise it returns null.
                QuizUiStateReady quizUiStateReady = quizUiState instanceof QuizUiStateReady ? (QuizUiStateReady) quizUiState : null;
                return quizUiStateReady != null ? quizUiStateReady.value : null;
            case 1:
                this.quiz.setEndTestDialogVisible(false);
                result = Unit.INSTANCE;
                return result;
            case 2:
                QuizExplanationController quizExplanationController = this.quiz.audioState;
                quizExplanationController.getClass();
                quizExplanationController.explanationState.emit(null, new ResultValue(Boolean.FALSE));
                result = Unit.INSTANCE;
                return result;
            case 3:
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
                quizExplanationController2.explanationState.emit(null, new ResultValue(Boolean.TRUE));
                result = Unit.INSTANCE;
                return result;
            case 6:
                QuizExplanationController quizExplanationController3 = this.quiz.audioState;
                quizExplanationController3.getClass();
                quizExplanationController3.explanationState.emit(null, new ResultValue(Boolean.FALSE));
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
                return Long.valueOf(((Number) this.quiz.quizDurationState.getValue()).longValue());
            case 11:
                QuizScreenState quizViewModel = this.quiz;
                // Launched on the view model scope, so the job is cancelled together with that
                // scope.
                BuildersKt.launch$default(quizViewModel.scope, null, null, new QuizStopJob(quizViewModel, null), 3, null);
                result = Unit.INSTANCE;
                return result;
            case 12:
                QuizScreenState quizViewModel2 = this.quiz;
                quizViewModel2.summarySheetStateHandler.show(quizViewModel2.scope);
                result = Unit.INSTANCE;
                return result;
            case 13:
                QuizScreenState quizViewModel3 = this.quiz;
                BuildersKt.launch$default(quizViewModel3.scope, null, null, new QuizStartJob(quizViewModel3, null), 3, null);
                result = Unit.INSTANCE;
                return result;
            case 14:
                QuizScreenState quizViewModel4 = this.quiz;
                BuildersKt.launch$default(quizViewModel4.scope, null, null, new QuizInitCollector(quizViewModel4, null), 3, null);
                result = Unit.INSTANCE;
                return result;
            case 15:
                QuizScreenState quizViewModel5 = this.quiz;
                SpeechController speechController = quizViewModel5.audioState.speechController;
                TextToSpeech textToSpeech = speechController.tts;
                // The engine is shut down before its reference is dropped; afterwards the
                // controller is set back to NOT_SETUP with no voices, so it has to be set up again
                // before use.
                if (textToSpeech != null) {
                    textToSpeech.shutdown();
                }
                speechController.voices = Collections.EMPTY_MAP;
                speechController.tts = null;
                speechController.status = SpeechStatus.NOT_SETUP;
                speechController.utteranceState.setValue(null);
                NavController navController = quizViewModel5.navController;
                QuizCallbacks quizCallbacks = new QuizCallbacks(quizViewModel5, 1);
                navController.getClass();
                // Hands the result to the navigation back stack, with the callbacks wrapped as the
                // payload.
                NavController.setResult(navController, "result", Callbacks.wrap(quizCallbacks), 4);
                result = Unit.INSTANCE;
                return result;
            case 16:
                QuizScreenState quizViewModel6 = this.quiz;
                // Stops the running collection first, so later state updates cannot change the
                // answers and scores read below.
                quizViewModel6.collectJob.cancel(null);
                Logger tree = Logger.Companion;
                MutableState scoreMapState = quizViewModel6.scoreMapState;
                Map scores = (Map) scoreMapState.getValue();
                // Every score value is cast to Boolean, so a value of any other type fails here
                // before anything is submitted.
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
                // Sets loading before building the flow; the flow effect is expected to clear it.
                quizViewModel6.resultLoadingState.setValue(Boolean.TRUE);
                QuizFlowFactory quizFlowFactory = (QuizFlowFactory) quizViewModel6.dependencies.addQuizResultUseCaseProvider.get();
                String str = quizViewModel6.parameters.featureId;
                Map map = (Map) quizViewModel6.answersState.getValue();
                Map map2 = (Map) scoreMapState.getValue();
                long longValue = ((Number) durationState.getValue()).longValue();
                // A session cutoff is computed only when sessions are enabled; otherwise null is
                // passed.
                SessionId computeCutoff = quizViewModel6.parameters.quizFeatureClientSetup.sessionEnabled ? RaldaRelQuizBuilder.computeCutoff(quizViewModel6.dependencies.dailyStatDateUseCase, null, 7) : null;
                QuizTrigger quizTrigger = quizViewModel6.parameters.trigger;
                TriggerType stats = quizTrigger.type;
                QuizTrigger.Recommended recommended = quizTrigger instanceof QuizTrigger.Recommended ? (QuizTrigger.Recommended) quizTrigger : null;
                // Only recommended triggers carry a config; every other trigger type passes null.
                RecommendedConfig config = recommended != null ? new RecommendedConfig(recommended.resultConfigRecommendedType, recommended.dailyStatIds) : null;
                String str2 = quizViewModel6.parameters.featureResultCollection;
                String str3 = quizViewModel6.parameters.constantResultId;
                String str4 = quizViewModel6.parameters.existingResultId;
                QuizFlowFactory quizFlowFactory2 = quizFlowFactory;
                Flow2 build = quizFlowFactory2.build(new AddQuizResultInput(str, str2, str3, str4, quizViewModel6.parameters.questionList, map, map2, longValue, computeCutoff, config, stats));
                QuizFlowEffect handler = new QuizFlowEffect(quizViewModel6, null);
                // Returns the job that collects the result flow, running in the view model scope.
                result = FlowUtils.launchIn(new Flow(build, handler, 3), quizViewModel6.scope);
                return result;
            case 17:
                QuizScreenState quizViewModel7 = this.quiz;
                // Once every question has a score the action only logs; navigation happens only
                // while some question is still unscored.
                if (((Map) quizViewModel7.scoreMapState.getValue()).size() == quizViewModel7.questions.size()) {
                    Logger tree2 = Logger.Companion;
                    Object[] logArgs2 = new Object[0];
                    tree2.getClass();
                    tree2.log(logArgs2);
                } else {
                    int currentPage = quizViewModel7.pagerState.getCurrentPage() + 1;
                    int size = quizViewModel7.questions.size();
                    CoroutineScope coroutineScope = quizViewModel7.scope;
                    // On the last page it jumps to the first question with no score instead of
                    // moving forward.
                    if (currentPage >= size) {
                        Iterator<Question> it = quizViewModel7.questions.iterator();
                        int i = 0;
                        while (true) {
                            if (!it.hasNext()) {
                                // -1 means every question is scored, and in that case no jump is
                                // launched.
                                i = -1;
                                break;
                            }
                            if (!((Map) quizViewModel7.scoreMapState.getValue()).containsKey(it.next().id)) {
                                break;
                            }
                            i++;
                        }
                        if (i >= 0) {
                            BuildersKt.launch$default(coroutineScope, null, null, new QuizGoToStep(quizViewModel7, i, null), 3, null);
                        }
                    } else {
                        BuildersKt.launch$default(coroutineScope, null, null, new QuizNextStep(quizViewModel7, null), 3, null);
                    }
                }
                result = Unit.INSTANCE;
                return result;
            default:
                QuizScreenState quizViewModel8 = this.quiz;
                // Page 0 has no previous page, so the action does nothing there.
                if (quizViewModel8.pagerState.getCurrentPage() > 0) {
                    BuildersKt.launch$default(quizViewModel8.scope, null, null, new QuizPreviousStep(quizViewModel8, null), 3, null);
                }
                result = Unit.INSTANCE;
                return result;
        }
    }
}
