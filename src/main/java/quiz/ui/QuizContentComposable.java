package quiz.ui;

import Z.J1_2;
import Z.K1_2;
import Z.m2_2;
import app.firebase.decode.QuizHeaderContent;
import app.result.Loading;
import app.ui.components.QuizComposable;

/**
 * Composable content chosen by kind: 0 shows the session header, any other value shows progress.
 */
public final class QuizContentComposable implements zc.e_2 {
    public final int kind;
    public final QuizScreenViewModel $viewModel;
    public final c0.V $vpnStatus$delegate;
    public final c0.V $selectedCategoryIndex$delegate;

    public QuizContentComposable(QuizScreenViewModel quizScreenViewModel, c0.V state, c0.V state2, int i) {
        this.kind = i;
        this.$viewModel = quizScreenViewModel;
        this.$vpnStatus$delegate = state;
        this.$selectedCategoryIndex$delegate = state2;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        switch (this.kind) {
            case 0: {
                c0.p_2 composer = (c0.p_2) obj1;
                // When the low two bits equal 2 and the composer can skip, the content is skipped
                // instead of recomposed.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.x()) {
                    composer.K();
                } else {
                    QuizScreenViewModel quizScreenViewModel = this.$viewModel;
                    Nc.h_2 sessionFlow = quizScreenViewModel.quizSessionDeferredState;
                    Loading loading = Loading.INSTANCE;
                    // Both states start as Loading until their flows emit.
                    c0.V sessionState = c0.d_2.w(sessionFlow, loading, null, composer, 0, 2);
                    c0.V completionState = c0.d_2.w(quizScreenViewModel.quizCompletionDeferredState, loading, null, composer, 0, 2);
                    // The trailing integers are fixed flag arguments for this call; a change to
                    // its arguments must be matched in them.
                    m2_2.a(null, ((J1_2) composer.k(K1_2.a)).c, 0L, 0L, 1, 0.0F, null,
                            k0.b.b(-1274806705, new QuizHeaderContent(sessionState, completionState, this.$viewModel, this.$vpnStatus$delegate, this.$selectedCategoryIndex$delegate), composer), composer, 12607488, 109);
                }
                return mc.D_2.a;
            }
            default: {
                c0.p_2 composer = (c0.p_2) obj1;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.x()) {
                    composer.K();
                } else {
                    QuizScreenViewModel quizScreenViewModel = this.$viewModel;
                    // Progress starts as Loading until the flow emits.
                    c0.V progressState = c0.d_2.w(quizScreenViewModel.progressQuizState, Loading.INSTANCE, null, composer, 0, 2);
                    m2_2.a(null, ((J1_2) composer.k(K1_2.a)).c, 0L, 0L, 1, 0.0F, null,
                            k0.b.b(212247216, new QuizComposable(progressState, quizScreenViewModel, this.$vpnStatus$delegate, this.$selectedCategoryIndex$delegate, 4), composer), composer, 12607488, 109);
                }
                return mc.D_2.a;
            }
        }
    }
}
