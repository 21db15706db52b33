package app.firebase.decode

import android.view.View
import app.content.HazardPerceptionTest
import app.content.Question2
import app.misato.ui.MisaToState
import app.misato.ui.ScreenActionLambda
import app.misato.ui.ScreenContentLambda
import app.layout.LayoutHelpers
import app.quiz.state.FailedPreviously
import app.quiz.state.QuizCategory
import app.results.QuizResults
import app.sheets.SheetActions
import app.sheets.SheetContent
import app.sheets.SheetInsets
import app.ui.components.SheetVisibilityHolder
import com.zalvovik.testapp.ui.quiz.quiz.QuizViewModel
import quiz.ui2.QuizActionHandler
import quiz.ui2.QuizActions
import quiz.ui2.QuizComposables
import quiz.ui2.QuizLambdas

/**
 * Holds up to five captured values whose meaning depends on kind; each branch casts them to its
 * own types, so a caller must pair kind with matching values.
 */
class QuizComposeLambda(
    val state: Any?,
    val input: Any?,
    val extra: Any?,
    val value: Any?,
    val callback: Any?,
    val kind: Int,
) : zc.f_2 {

    /**
     * Builds the hazard-test sheet lambda (kind 3); value and callback swap positions when passed
     * to the primary constructor.
     */
    constructor(
        state: MisaToState,
        input: HazardPerceptionTest,
        extra: View,
        callback: c0.V,
        value: c0.V,
    ) : this(state, input, extra, value, callback, 3)

    override fun e(
        p1: Any,
        p2: Any,
        p3: Any
    ): Any {
        when (kind) {
            0 -> {
                val scope = p1 as I.c_2
                val composer = p2 as c0.p_2
                val changed = (p3 as Number).toInt()
                var i = changed
                if ((changed and 6) == 0) {
                    val parameterBits = if (composer.f(scope)) 4 else 2
                    i = (parameterBits) or changed
                }

                // 19 is 0x13, the scope bits plus bit 0x10; 18 means the scope is unchanged and
                // that bit is set, the only case where recomposition may skip.
                if ((i and 19) == 18 && composer.x()) {
                    composer.K()
                } else {
                    val modifier = I.c_2.a(scope)
                    val categoryId = value as QuizCategory
                    val callback = this.callback as c0.V
                    val quizManager = state as QuizManager
                    val quizLanguage = input as String
                    val cause = extra as String
                    android.support.v4.media.session.b.u(
                        null,
                        modifier,
                        0.0f,
                        0.0f,
                        null,
                        k0.b.b(
                            -1556457375,
                            QuizCardContent(quizManager, quizLanguage, cause, categoryId, callback, 0),
                            composer
                        ),
                        composer,
                        196608,
                        29,
                    )
                }
                return Unit
            }

            1 -> {
                val scope = p1 as I.c_2
                val composer = p2 as c0.p_2
                val changed = (p3 as Number).toInt()
                var i = changed
                if ((changed and 6) == 0) {
                    val parameterBits = if (composer.f(scope)) 4 else 2
                    i = (parameterBits) or changed
                }
                if ((i and 19) == 18 && composer.x()) {
                    composer.K()
                } else {
                    val modifier = I.c_2.a(scope)
                    val categoryId = value as FailedPreviously
                    val callback = this.callback as c0.V
                    val quizManager = state as QuizManager
                    val quizLanguage = input as String
                    val cause = extra as String
                    android.support.v4.media.session.b.u(
                        null,
                        modifier,
                        0.0f,
                        0.0f,
                        null,
                        k0.b.b(
                            -246783130,
                            QuizCardContent(quizManager, quizLanguage, cause, categoryId, callback, 1),
                            composer
                        ),
                        composer,
                        196608,
                        29,
                    )
                }
                return Unit
            }

            2 -> {
                val innerPadding = p1 as H.g0_2
                val composer = p2 as c0.p_2
                val changed = (p3 as Number).toInt()
                var i = changed
                if ((changed and 6) == 0) {
                    val parameterBits = if (composer.f(innerPadding)) 4 else 2
                    i = parameterBits or changed
                }
                if ((i and 19) == 18 && composer.x()) {
                    composer.K()
                } else {
                    composer.Q(5004770)
                    val sheetHolder = state as SheetVisibilityHolder
                    val f = composer.f(sheetHolder)
                    var onExit = composer.G()
                    // Reuse the remembered close action unless the holder changed.
                    if (f || onExit === c0.l_2.a) {
                        onExit = SheetActions(
                            sheetHolder,
                            1
                        )
                        composer.a0(onExit)
                    }
                    val onClose = onExit as zc.a_2
                    // Closes the group opened by Q(5004770); every Q needs a matching p(false), or
                    // the slot table goes out of step.
                    composer.p(false)
                    val sheetState = sheetHolder.sheetState
                    val windowInsets = SheetInsets.instance
                    val scope = callback as Pc.c_2
                    val showAnswerUI = input as String
                    val topic = extra as List<*>
                    val color = value as zc.c_2
                    Z.l1.a(
                        onClose,
                        null,
                        sheetState,
                        0.0f,
                        null,
                        0L,
                        0L,
                        0.0f,
                        0L,
                        null,
                        windowInsets,
                        null,
                        k0.b.b(
                            -1655003790,
                            SheetContent(
                                innerPadding,
                                showAnswerUI,
                                topic,
                                color,
                                sheetHolder,
                                scope,
                                0
                            ),
                            composer
                        ),
                        composer,
                        0,
                        3066
                    )
                }
                return Unit
            }

            3 -> {
                val innerPadding = p1 as H.g0_2
                val composer = p2 as c0.p_2
                val changed = (p3 as Number).toInt()
                var i = changed
                if ((changed and 6) == 0) {
                    val parameterBits = if (composer.f(innerPadding)) 4 else 2
                    i = parameterBits or changed
                }
                if ((i and 19) == 18 && composer.x()) {
                    composer.K()
                } else {
                    composer.Q(5004770)
                    val state2 = state as MisaToState
                    // Uses h here rather than f, the same comparison style used for the view model
                    // and onDismiss.
                    val f = composer.h(state2)
                    var onExit = composer.G()
                    if (f || onExit === c0.l_2.a) {
                        onExit = ScreenActionLambda(state2, 4)
                        composer.a0(onExit)
                    }
                    val onClose = onExit as zc.a_2
                    composer.p(false)
                    val sheetState = state2.sheet.sheetState
                    val windowInsets = ScreenContentLambda.insets
                    val callbackState = callback as c0.V
                    val valueState = value as c0.V
                    val test = input as HazardPerceptionTest
                    val view = extra as View
                    Z.l1.a(
                        onClose,
                        null,
                        sheetState,
                        0.0f,
                        null,
                        0L,
                        0L,
                        0.0f,
                        0L,
                        null,
                        windowInsets,
                        null,
                        k0.b.b(
                            -1331369276,
                            SheetContent(
                                test,
                                state2,
                                view,
                                innerPadding,
                                callbackState,
                                valueState
                            ),
                            composer
                        ),
                        composer,
                        0,
                        3066
                    )
                }
                return Unit
            }

            4 -> {
                p1 as H.y_2
                val composer = p2 as c0.p_2
                val changed = (p3 as Number).toInt()
                // Only the scope's skip bits are checked, since the H.y_2 argument is never read;
                // 17 is 0x11 and 16 means that bit is set with no change.
                if ((changed and 17) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val modifier = p0.l_2.a
                    // 0.9f is passed with the modifier to d_2.c, limiting the sheet content.
                    val sheetModifier = androidx.compose.foundation.layout.d_2.c(modifier, 0.9f)
                    val arrangement = H.k.c
                    val alignment = p0.b.A
                    // Outer column layout node.
                    val measurePolicy = H.v_2.a(arrangement, alignment, composer, 0)
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val materializedModifier = p0.a_2.c(composer, sheetModifier)
                    val constructor = O0.j_2.b
                    // Each layout node starts with U() and then either creates the node (l) while
                    // inserting or reuses the existing one (d0); the setters below must follow in
                    // this order.
                    composer.U()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    val setMeasurePolicy = O0.j_2.f
                    c0.d_2.T(composer, measurePolicy, setMeasurePolicy)
                    val setLocalMap = O0.j_2.e
                    c0.d_2.T(composer, localMap, setLocalMap)
                    val setCompositeKeyHash = O0.j_2.g
                    // The composite key hash is written only on insert or when it differs from the
                    // remembered one, avoiding a redundant update.
                    if (composer.O || composer.G() != compositeKeyHash) {
                        A.a_2.t(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    val setModifier = O0.j_2.d
                    c0.d_2.T(composer, materializedModifier, setModifier)
                    val padding = 16f
                    val headerModifier = androidx.compose.foundation.layout.a_2.n(modifier, padding, 0.0f, padding, 0.0f, 10)
                    // Inner column layout node for the header.
                    val headerPolicy = H.v_2.a(arrangement, alignment, composer, 0)
                    val headerKeyHash = composer.P
                    val headerLocalMap = composer.m()
                    val headerMaterialized = p0.a_2.c(composer, headerModifier)
                    composer.U()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    c0.d_2.T(composer, headerPolicy, setMeasurePolicy)
                    c0.d_2.T(composer, headerLocalMap, setLocalMap)
                    if (composer.O || composer.G() != headerKeyHash) {
                        A.a_2.t(headerKeyHash, composer, headerKeyHash, setCompositeKeyHash)
                    }
                    c0.d_2.T(composer, headerMaterialized, setModifier)
                    composer.Q(1149295983)
                    val quizViewModel = input as QuizViewModel
                    val explanationLength = quizViewModel.parameters.explanation.length
                    val explanationUiState = quizViewModel.parameters
                    // The explanation text is drawn only when non-empty; the Q/p pair around it
                    // keeps the group balanced whether or not it runs.
                    if (explanationLength > 0) {
                        val explanation = explanationUiState.explanation
                        val textStyle = (composer.k(Z.H2_2.a) as Z.G2_2).h
                        Z.y2_2.b(
                            explanation,
                            androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, 0.0f, 0.0f, 8f, 7),
                            0L,
                            0L,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            textStyle,
                            composer,
                            48,
                            0,
                            65532,
                        )
                    }
                    composer.p(false)
                    composer.Q(5004770)
                    val viewModelChanged = composer.h(quizViewModel)
                    var closeAction = composer.G()
                    val empty = c0.l_2.a
                    if (viewModelChanged || closeAction === empty) {
                        closeAction = QuizActions(quizViewModel, 9)
                        composer.a0(closeAction)
                    }
                    val onClose = closeAction as zc.a_2
                    composer.p(false)
                    Z.I0_2.k(onClose, null, false, null, null, null, null, QuizComposables.closeLabel, composer, 805306368, 510)
                    H.c_2.b(composer, androidx.compose.foundation.layout.d_2.e(modifier, padding))
                    android.support.v4.media.session.b.g(null, 0.0f, 0L, composer, 0, 7)
                    // p(true) closes the header node opened above; the outer node is closed by the
                    // final p(true).
                    composer.p(true)
                    val scrollState = c.a_2.Q(composer)
                    val scrollModifier = c.a_2.b0(LayoutHelpers.scrollbar(modifier, scrollState, 0.0f, 6), scrollState)
                    // Bottom padding is the inset from the passed padding plus 16; for an inset of
                    // 24 that gives 40.
                    val bottomPadding = LayoutHelpers.bottomPadding(state as H.g0_2) + padding
                    val contentModifier = androidx.compose.foundation.layout.a_2.m(scrollModifier, padding, padding, padding, bottomPadding)
                    val answersState: c0.N0_2 = callback as c0.V
                    val answers = answersState.value as Map<*, *>
                    val rememberKey = answersState.value as Map<*, *>
                    composer.Q(5004770)
                    // The percentage is remembered against the current answers map and
                    // recalculated only when that map changes.
                    val answersChanged = composer.f(rememberKey)
                    var percentage = composer.G()
                    val questions = value as List<*>
                    if (answersChanged || percentage === empty) {
                        // Share of correct answers among all questions, in percent.
                        val result: Double
                        // An empty question list or no answers gives 0.0, which also avoids
                        // dividing by zero.
                        if (!questions.isEmpty() && !(answersState.value as Map<*, *>).isEmpty()) {
                            val currentAnswers = answersState.value as Map<*, *>
                            var count: Int
                            if (currentAnswers.isEmpty()) {
                                count = 0
                            } else {
                                count = 0
                                for (entry in currentAnswers.entries) {
                                    // Each answer value must be a Boolean, otherwise the cast
                                    // fails; only true entries count as correct.
                                    if (entry.value as Boolean) {
                                        count++
                                    }
                                }
                            }
                            // The divisor is the question count, not the answer count, so
                            // unanswered questions count as wrong: 3 correct out of 4 questions
                            // gives 75.0.
                            result = count * 100.0 / questions.size
                        } else {
                            result = 0.0
                        }
                        percentage = result
                        composer.a0(percentage)
                    }
                    val overallPercentage = (percentage as Number).toDouble()
                    composer.p(false)
                    val passMark = explanationUiState.passMark
                    val question = extra as Question2?
                    val questionText = question?.text ?: ""
                    composer.Q(5004770)
                    val questionClickChanged = composer.h(quizViewModel)
                    var questionClick = composer.G()
                    if (questionClickChanged || questionClick === empty) {
                        questionClick = QuizActions(quizViewModel, 10)
                        composer.a0(questionClick)
                    }
                    val onQuestionNumberClick = questionClick as zc.a_2
                    composer.p(false)
                    composer.Q(5004770)
                    val answerUpdateChanged = composer.h(quizViewModel)
                    var answerUpdate = composer.G()
                    if (answerUpdateChanged || answerUpdate === empty) {
                        // Both click and update handlers are remembered per view model, so a new
                        // view model rebuilds them all.
                        answerUpdate = QuizActionHandler(quizViewModel, 1, 0.toByte())
                        composer.a0(answerUpdate)
                    }
                    val onAnswerUpdate = answerUpdate as zc.e_2
                    composer.p(false)
                    QuizResults.QuizResultsContent(
                        contentModifier,
                        answers,
                        overallPercentage,
                        onQuestionNumberClick,
                        questions,
                        passMark,
                        questionText,
                        onAnswerUpdate,
                        false,
                        false,
                        composer,
                        100663296,
                        1536,
                    )
                    // Closes the outer column node; dropping it would leave the node tree
                    // unbalanced.
                    composer.p(true)
                }
                return Unit
            }

            else -> {
                val innerPadding = p1 as H.g0_2
                val composer = p2 as c0.p_2
                val changed = (p3 as Number).toInt()
                var i = changed
                if ((changed and 6) == 0) {
                    val parameterBits = if (composer.f(innerPadding)) 4 else 2
                    i = parameterBits or changed
                }
                if ((i and 19) == 18 && composer.x()) {
                    composer.K()
                } else {
                    composer.Q(5004770)
                    val sheetHolder = state as SheetVisibilityHolder
                    val f = composer.f(sheetHolder)
                    var onExit = composer.G()
                    // Same remember pattern as kind 2, but SheetActions here uses kind 5 instead
                    // of 1.
                    if (f || onExit === c0.l_2.a) {
                        onExit = SheetActions(
                            sheetHolder,
                            5
                        )
                        composer.a0(onExit)
                    }
                    val onClose = onExit as zc.a_2
                    composer.p(false)
                    val sheetState = sheetHolder.sheetState
                    val windowInsets = QuizLambdas.sheetInsets
                    val questions = value as List<*>
                    val answersState = callback as c0.V
                    val quizViewModel = input as QuizViewModel
                    val question = extra as Question2?
                    Z.l1.a(
                        onClose,
                        null,
                        sheetState,
                        0.0f,
                        null,
                        0L,
                        0L,
                        0.0f,
                        0L,
                        null,
                        windowInsets,
                        null,
                        k0.b.b(
                            1947719534,
                            QuizComposeLambda(
                                innerPadding,
                                quizViewModel,
                                question,
                                questions,
                                answersState,
                                4
                            ),
                            composer
                        ),
                        composer,
                        0,
                        3066,
                    )
                }
                return Unit
            }
        }
    }
}
