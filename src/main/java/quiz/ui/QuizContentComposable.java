/*
 * Composable content whose kind code picks what it observes. Kind 0 collects the session and
 * completion flows; any other kind collects progress state. Both paths call m2_2.a with the c
 * shape of the Shapes read through composer.consume(K1_2.a), and with a nested composable lambda
 * that receives the collected State objects, the view model and the two MutableState holders. The
 * holders pass through unchanged, so state stays shared between this block and its children.
 */
package quiz.ui;

import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import Z.K1_2;
import Z.m2_2;
import app.firebase.decode.QuizHeaderContent;
import app.result.Loading;
import app.ui.components.QuizComposable;
import androidx.compose.material3.Shapes;

public final class QuizContentComposable implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final QuizScreenViewModel $viewModel;
    /**
     * Passed unchanged to the nested content in both branches.
     */
    public final MutableState $vpnStatus$delegate;
    public final MutableState $selectedCategoryIndex$delegate;

    public QuizContentComposable(QuizScreenViewModel quizScreenViewModel, MutableState state, MutableState state2, int i) {
        this.kind = i;
        this.$viewModel = quizScreenViewModel;
        this.$vpnStatus$delegate = state;
        this.$selectedCategoryIndex$delegate = state2;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj1;
                // Bits 0–1 of the change flags equal to 2, with a composer that may skip, mean
                // nothing changed, so the group is skipped. Example: flags 6 give 6 & 3 = 2 and
                // skip; flags 1 give 1 and recompose.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    QuizScreenViewModel quizScreenViewModel = this.$viewModel;
                    kotlinx.coroutines.flow.Flow sessionFlow = quizScreenViewModel.quizSessionDeferredState;
                    Loading loading = Loading.INSTANCE;
                    // Loading is the value the State holds until the flow first emits.
                    State sessionState = SnapshotStateKt.collectAsState(sessionFlow, loading, null, composer, 0, 2);
                    State completionState = SnapshotStateKt.collectAsState(quizScreenViewModel.quizCompletionDeferredState, loading, null, composer, 0, 2);
                    // composableLambda remembers the nested lambda in this composer under key
                    // -1274806705; true makes it tracked.
                    m2_2.a(null, ((Shapes) composer.consume(K1_2.a)).c, 0L, 0L, 1, 0.0F, null,
                            ComposableLambdaKt.composableLambda(composer, -1274806705, true, new QuizHeaderContent(sessionState, completionState, this.$viewModel, this.$vpnStatus$delegate, this.$selectedCategoryIndex$delegate)), composer, 12607488, 109);
                }
                return kotlin.Unit.INSTANCE;
            }
            // Every kind other than 0 lands here, including negative codes.
            default: {
                Composer composer = (Composer) obj1;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    QuizScreenViewModel quizScreenViewModel = this.$viewModel;
                    // Starts as Loading until progressQuizState emits.
                    State progressState = SnapshotStateKt.collectAsState(quizScreenViewModel.progressQuizState, Loading.INSTANCE, null, composer, 0, 2);
                    m2_2.a(null, ((Shapes) composer.consume(K1_2.a)).c, 0L, 0L, 1, 0.0F, null,
                            ComposableLambdaKt.composableLambda(composer, 212247216, true, new QuizComposable(progressState, quizScreenViewModel, this.$vpnStatus$delegate, this.$selectedCategoryIndex$delegate, 4)), composer, 12607488, 109);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
