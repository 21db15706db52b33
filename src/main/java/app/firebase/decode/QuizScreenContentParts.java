// Kind 2 of QuizScreenContent (the subtopic picker) and its constructor: nothing built constructs
// them. Moved here verbatim, kept out of the build.
package app.firebase.decode;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.quiz.state.FailedQuestions;
import app.compose.ContentLambda;
import app.compose.ContentLambdas;
import app.config4.Feature;
import app.result.ResultKt;
import app.quiz.state.FailedPreviously;
import app.quiz.state.FailedYesterday;
import app.quizui.QuizComposables;
import app.result.Result;

import com.zalvovik.testapp.ui.common.MultiSelectComposables;
import com.zalvovik.testapp.ui.common.MultiSelectSelection;
import com.zalvovik.testapp.ui.quiz.customization.QuizFeatureCustomizationPreferences;

import kotlin.Unit;
import kotlin.collections.EmptyMap;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import quiz.ui.QuizScreenViewModel;
import quiz.ui.QuizStateUpdater;
import quiz.ui.TopicsSelectionSummary;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Collections;

/**
 * Composable body that draws the subtopic picker as a grouped multi-select list. It reads the
 * customization preferences, the selected topics and the loaded subtopic map from the captured
 * states. It builds three callbacks: two over the dialog and topics states, and one over the quiz
 * view model. Each callback sits in its own replaceable group, so it is remembered and rebuilt
 * only when its key changes. All of these go to MultiSelectGroupedList, and when Compose reports
 * nothing changed and may skip, the group is skipped instead.
 */
final class QuizScreenContentParts {
    /**
     * Selects the branch in invoke; the constructor only ever sets 2, which the default branch
     * handles.
     */
    private final int kind;
    private final MutableState state;
    private final Object first;
    private final Object second;
    private final Object third;
    private final Object fourth;

    public QuizScreenContentParts(MutableState mutableState, MutableState mutableState2, QuizScreenViewModel quizScreenViewModel, MutableState mutableState3, MutableState mutableState4) {
        super();
        this.kind = 2;
        this.state = mutableState;
        this.first = mutableState2;
        this.second = quizScreenViewModel;
        this.third = mutableState3;
        this.fourth = mutableState4;
    }

    /**
     * obj is the Composer and obj2 the changed-flags integer; both casts fail on any other types.
     */
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            default:
                Composer composer = (Composer) obj;
                // The body is skipped only when the low two bits of the flags equal 2 and the
                // composer is skipping; for example, flags 6 give 6 & 3 = 2, which skips if the
                // composer allows it.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    MutableState preferencesState = (MutableState) this.third;
                    MutableState topicsState = (MutableState) this.first;
                    TopicsSelectionSummary topicsSelectionSummary = new TopicsSelectionSummary(preferencesState, topicsState);
                    // The button summary is remembered under a fixed key, so a new summary object
                    // is created each pass but the stored lambda stays stable.
                    ContentLambda topicsButton = ContentLambdas.remember(-545070497, topicsSelectionSummary, composer);
                    Map subtopicTitles = (Map) ResultKt.dataOrNull((Result) ((MutableState) this.fourth).getValue());
                    // A loading or failed subtopic result carries no data, so the list gets an
                    // empty map instead of null.
                    Map uniqueSubtopics = subtopicTitles == null ? EmptyMap.INSTANCE : subtopicTitles;
                    // Each callback gets its own group, so the slot read by nextSlot belongs to
                    // that callback alone, even though all three use the same key.
                    composer.startReplaceGroup(5004770);
                    MutableState showDialog = this.state;
                    boolean dialogChanged = composer.changed(showDialog);
                    Object lambda2 = composer.nextSlot();
                    Object empty2 = Composer.Companion.getEmpty();
                    // Remembered callbacks are rebuilt only when their input changed.
                    if (dialogChanged || lambda2 == empty2) {
                        lambda2 = new StateCallback(showDialog, 1);
                        composer.updateRememberedValue(lambda2);
                    }
                    Function1 onSubtopicSelected = (Function1) lambda2;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(5004770);
                    // A different topics state instance gives a new callback bound to it;
                    // otherwise the stored one is reused.
                    boolean topicsChanged = composer.changed(topicsState);
                    Object lambda3 = composer.nextSlot();
                    if (topicsChanged || lambda3 == empty2) {
                        lambda3 = new StateCallback(topicsState, 2);
                        composer.updateRememberedValue(lambda3);
                    }
                    Function1 onDismiss = (Function1) lambda3;
                    composer.endReplaceGroup();
                    QuizFeatureCustomizationPreferences info = (QuizFeatureCustomizationPreferences) preferencesState.getValue();

                    // Read on every recomposition, so the list always shows the current selection
                    // from the preferences state.
                    MultiSelectSelection selectedSubtopics = info.selectedSubtopics;
                    composer.startReplaceGroup(5004770);
                    QuizScreenViewModel viewModel = (QuizScreenViewModel) second;
                    // changedInstance compares the view model by identity, so only a different
                    // view model object rebuilds onRetry.
                    boolean viewModelChanged = composer.changedInstance(viewModel);

                    Object lambda4 = composer.nextSlot();
                    if (viewModelChanged || lambda4 == empty2) {
                        lambda4 = new QuizStateUpdater(viewModel, 3);
                        composer.updateRememberedValue(lambda4);
                    }
                    Function1 onRetry = (Function1) lambda4;
                    composer.endReplaceGroup();
                    MultiSelectComposables.MultiSelectGroupedList(
                            topicsButton,
                            uniqueSubtopics,
                            onSubtopicSelected,
                            onDismiss,
                            selectedSubtopics,
                            onRetry,
                            composer,
                            6
                    );


                } else {
                    composer.skipToGroupEnd();
                }
                // Both the drawn and the skipped paths return Unit, as a composable lambda must.
                return Unit.INSTANCE;
        }
    }
}
