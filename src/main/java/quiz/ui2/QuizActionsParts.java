// Kinds 0, 15, 17 and the default of QuizActions. Nothing constructs them (the tree
// builds kinds 4 to 10 and 16; the Kotlin handlers of QuizScreenState do the paging, summary and
// finish work now). Their bodies use classes that are not in the tree (speech.QuizUiState,
// speech.SpeechController, navigation.NavController.setResult, callbacks.Callbacks, the
// QuizGoToStep/QuizNextStep/QuizPreviousStep classes) and the synthetic BuildersKt.launch$default.
// Kept out of the build.
package quiz.ui2;

import callbacks.Callbacks;
import navigation.NavController;
import speech.QuizUiState;
import speech.QuizUiStateReady;
import speech.SpeechController;
import speech.SpeechStatus;

/**
 * The kind field chooses which branch invoke runs. Every branch reads or drives the
 * QuizScreenState held in quiz.
 */
final class QuizActionsParts {
    public final Object invoke() {
        Object result;
        switch (this.kind) {
            case 0:
                // Kind 0 yields the speech progress value only while the speech state is Ready; in
                // any other state it yields null.
                QuizUiState quizUiState = (QuizUiState) this.quiz.audioState.speechProgressState.getValue();
                QuizUiStateReady quizUiStateReady = quizUiState instanceof QuizUiStateReady ? (QuizUiStateReady) quizUiState : null;
                return quizUiStateReady != null ? quizUiStateReady.value : null;
            // Kind 15 stops speech before leaving the screen. It shuts the engine down when one
            // exists, drops the voices and the current utterance, and marks the status NOT_SETUP.
            // It then passes a kind-1 QuizCallbacks as the "result" of the navigation.
            case 15:
                QuizScreenState quizViewModel5 = this.quiz;
                SpeechController speechController = quizViewModel5.audioState.speechController;
                TextToSpeech textToSpeech = speechController.tts;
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
                NavController.setResult(navController, "result", Callbacks.wrap(quizCallbacks), 4);
                result = Unit.INSTANCE;
                return result;
            case 17:
                QuizScreenState quizViewModel7 = this.quiz;
                // Kind 17 compares the scored count with the question count. When every question
                // has a score, it only logs.
                if (((Map) quizViewModel7.scoreMapState.getValue()).size() == quizViewModel7.questions.size()) {
                    Logger tree2 = Logger.Companion;
                    Object[] logArgs2 = new Object[0];
                    tree2.getClass();
                    tree2.log(logArgs2);
                } else {
                    // currentPage is the 1-based number of the page being shown. For example, on
                    // index 4 of 5 questions it is 5, and 5 >= 5 means there is no next page.
                    // Instead of advancing, it jumps to the first unanswered question.
                    int currentPage = quizViewModel7.pagerState.getCurrentPage() + 1;
                    int size = quizViewModel7.questions.size();
                    CoroutineScope coroutineScope = quizViewModel7.scope;
                    if (currentPage >= size) {
                        // Scans the questions in order for the first id missing from the score
                        // map. For example, with scores for q0 and q1 but none for q2, i ends at
                        // 2. If every id is present, i becomes -1.
                        Iterator<Question> it = quizViewModel7.questions.iterator();
                        int i = 0;
                        while (true) {
                            if (!it.hasNext()) {
                                i = -1;
                                break;
                            }
                            if (!((Map) quizViewModel7.scoreMapState.getValue()).containsKey(it.next().id)) {
                                break;
                            }
                            i++;
                        }
                        // The jump happens only when an unanswered question was found.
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
                // The default kind steps back one page, and does nothing on the first page.
                if (quizViewModel8.pagerState.getCurrentPage() > 0) {
                    BuildersKt.launch$default(quizViewModel8.scope, null, null, new QuizPreviousStep(quizViewModel8, null), 3, null);
                }
                result = Unit.INSTANCE;
                return result;
        }
    }
}
