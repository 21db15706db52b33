// Kinds 2 to 5 of QuizComposeLambda (the sheets of the hazard test and the quiz pages, and the
// quiz result sheet) and the hazard constructor: nothing built constructs them. Moved here
// verbatim, kept out of the build.
@file:OptIn(ExperimentalMaterial3Api::class)

package app.firebase.decode

import androidx.compose.runtime.Composable
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import android.view.View
import app.content.HazardPerceptionTest
import app.content.Question
import app.misato.ui.MisaToState
import app.misato.ui.ScreenActionLambda
import app.misato.ui.ScreenContentLambda
import app.layout.LayoutHelpers
import app.quiz.state.FailedPreviously
import app.results.QuizResults
import app.sheets.SheetActions
import app.sheets.SheetContent
import app.sheets.SheetInsets
import app.ui.components.SheetVisibilityHolder
import com.zalvovik.testapp.ui.quiz.quiz.QuizScreenState
import quiz.ui2.QuizActionHandler
import quiz.ui2.QuizActions
import quiz.ui2.QuizComposables
import quiz.ui2.QuizLambdas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.compose
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ExperimentalMaterial3Api

/**
 * Draws one of several quiz and hazard-test composables, chosen by kind, and reads its six fields
 * by cast: what state, input, extra, value and callback hold depends on kind. Kinds 2 and 3, and
 * every kind but 2, 3 and 4, show a ModalBottomSheet with a remembered close action and a content
 * lambda built from the fields. Kind 4 draws the result sheet body: a header with the explanation,
 * a close button and a divider, then a scrolling results list with a remembered percentage. Each
 * remembered value sits in its own replace group, so the start and end calls must stay paired and
 * in this order.
 */
class QuizComposeLambdaParts(
    private val state: Any,
    private val input: Any,
    private val extra: Any?,
    private val value: Any,
    private val callback: Any,
    private val kind: Int,
) {

    /**
     * Builds the hazard-test sheet lambda (kind 3); value and callback swap positions when passed
     * to the primary constructor.
     */
    constructor(
        state: MisaToState,
        input: HazardPerceptionTest,
        extra: View,
        callback: MutableState<*>,
        value: MutableState<*>,
    ) : this(state, input, extra, value, callback, 3)

    /**
     * p1 is the padding or ColumnScope, p2 the Composer and p3 the change flags. Each branch
     * returns Unit. A field that does not hold the type its branch expects throws a
     * ClassCastException at its cast, so kind and constructor arguments must match.
     */
    fun invoke(p1: Any, p2: Any, p3: Any): Any {
        when (kind) {
            2 -> {
                val innerPadding = p1 as PaddingValues
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                var i = changed
                // If bits 2 and 4 of the flags are both clear, the caller did not say whether the
                // padding changed, so the composer is asked. For example, changed 0 with the same
                // padding as last time gives i = 2; a new padding gives i = 4.
                if ((changed and 6) == 0) {
                    val parameterBits = if (composer.changed(innerPadding)) 4 else 2
                    i = parameterBits or changed
                }
                // Masking with 19 keeps bits 1, 2 and 16. The body is skipped only when bit 16 is
                // set, the padding is known unchanged (2) and bit 1 is clear. For example, i = 18
                // skips while the composer is skipping, and i = 20 (padding changed) always
                // redraws.
                if ((i and 19) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(5004770)
                    val sheetHolder = state as SheetVisibilityHolder
                    // changed compares the holder with the value stored at this slot last time and
                    // stores the new one, so a different holder gives true and rebuilds the close
                    // action below.
                    val f = composer.changed(sheetHolder)
                    var onExit = composer.rememberedValue()
                    // Reuse the remembered close action unless the holder changed.
                    if (f || onExit === Composer.Empty) {
                        onExit = SheetActions(
                            sheetHolder,
                            1
                        )
                        composer.updateRememberedValue(onExit)
                    }
                    val onClose = onExit as Function0<Unit>
                    // Closes the group opened by startReplaceGroup(5004770); every startReplaceGroup needs a matching endReplaceGroup(), or
                    // the slot table goes out of step.
                    composer.endReplaceGroup()
                    val sheetState = sheetHolder.sheetState
                    val windowInsets = SheetInsets.instance
                    // In kind 2, callback holds a CoroutineScope, input a String, extra a List and
                    // value a one-argument function. All of them, with the padding and holder, go
                    // into SheetContent with kind 0.
                    val scope = callback as kotlinx.coroutines.CoroutineScope
                    val showAnswerUI = input as String
                    val topic = extra as List<*>
                    val color = value as Function1<Any?, Unit>
                    composer.compose {
                        // The sheet content is wrapped by composableLambda under a fixed key, so
                        // the same SheetContent setup is tracked as one lambda across
                        // recompositions.
                        ModalBottomSheet(
                            onClose, sheetState = sheetState,
                            contentWindowInsets = windowInsets as @Composable () -> WindowInsets,
                            content = composableLambda(composer, -1655003790, true, SheetContent(innerPadding, showAnswerUI, topic, color, sheetHolder, scope, 0)) as @Composable ColumnScope.() -> Unit
                        )
                    }
                }
                return Unit
            }

            3 -> {
                val innerPadding = p1 as PaddingValues
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                var i = changed
                if ((changed and 6) == 0) {
                    val parameterBits = if (composer.changed(innerPadding)) 4 else 2
                    i = parameterBits or changed
                }
                if ((i and 19) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(5004770)
                    val state2 = state as MisaToState
                    // Uses h here rather than f, the same comparison style used for the view model
                    // and onDismiss.
                    val f = composer.changedInstance(state2)
                    var onExit = composer.rememberedValue()
                    if (f || onExit === Composer.Empty) {
                        // The close action is ScreenActionLambda with kind 4 over the screen
                        // state, made once and reused until the state instance changes.
                        onExit = ScreenActionLambda(state2, 4)
                        composer.updateRememberedValue(onExit)
                    }
                    val onClose = onExit as Function0<Unit>
                    composer.endReplaceGroup()
                    // The sheet state is taken from the screen state's sheet, so opening and
                    // closing the sheet follows that object.
                    val sheetState = state2.sheet.sheetState
                    val windowInsets = ScreenContentLambda.insets
                    // The callback field holds what the hazard constructor received as value, and
                    // the value field holds its callback, so SheetContent gets them in the
                    // constructor's value-then-callback order.
                    val callbackState = callback as MutableState<Any?>
                    val valueState = value as MutableState<Any?>
                    val test = input as HazardPerceptionTest
                    val view = extra as View
                    composer.compose {
                        ModalBottomSheet(
                            onClose, sheetState = sheetState,
                            contentWindowInsets = windowInsets as @Composable () -> WindowInsets,
                            content = composableLambda(composer, -1331369276, true, SheetContent(test, state2, view, innerPadding, callbackState, valueState)) as @Composable ColumnScope.() -> Unit
                        )
                    }
                }
                return Unit
            }

            4 -> {
                // The cast only checks the scope's type; the scope itself is never used.
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Only the scope's skip bits are checked, since the ColumnScope argument is never read;
                // 17 is 0x11 and 16 means that bit is set with no change.
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The bare Modifier is the base for every child modifier below, so none of
                    // them inherits the 0.9 height limit of the outer column.
                    val modifier = Modifier
                    // 0.9f is passed with the modifier to d_2.c, limiting the sheet content.
                    val sheetModifier = modifier.fillMaxHeight(0.9f)
                    val arrangement = Arrangement.Top
                    val alignment = Alignment.Start
                    // Outer column layout node.
                    composer.compose {
                        Column(sheetModifier, verticalArrangement = arrangement, horizontalAlignment = alignment) {
                            // The 16 is used for the header's side padding, the gap below the
                            // close button, all four content paddings and the extra added to the
                            // bottom inset.
                            val padding = 16f
                            val headerModifier = modifier.padding(start = padding.dp, end = padding.dp)
                            // Inner column layout node for the header.
                            val quizViewModel = input as QuizScreenState
                            val explanationUiState = quizViewModel.parameters
                            val empty = Composer.Empty
                            composer.compose {
                                Column(headerModifier, verticalArrangement = arrangement, horizontalAlignment = alignment) {
                                    composer.startReplaceGroup(1149295983)
                                    val explanationLength = quizViewModel.parameters.explanation.length
                                    // The explanation text is drawn only when non-empty; the startReplaceGroup/endReplaceGroup pair around it
                                    // keeps the group balanced whether or not it runs.
                                    if (explanationLength > 0) {
                                        val explanation = explanationUiState.explanation
                                        val textStyle = MaterialTheme.typography.titleMedium
                                        composer.compose {
                                            Text(
                                                explanation, modifier = modifier.padding(bottom = 8f.dp), style = textStyle
                                            )
                                        }
                                    }
                                    composer.endReplaceGroup()
                                    // Each remembered action below is read from the next slot in
                                    // its own group; reordering these groups would hand a
                                    // remembered value to the wrong action.
                                    composer.startReplaceGroup(5004770)
                                    val viewModelChanged = composer.changedInstance(quizViewModel)
                                    var closeAction = composer.rememberedValue()
                                    if (viewModelChanged || closeAction === empty) {
                                        // QuizActions with kind 9 is the close action, remembered
                                        // until the quiz screen state instance changes.
                                        closeAction = QuizActions(quizViewModel, 9)
                                        composer.updateRememberedValue(closeAction)
                                    }
                                    val onClose = closeAction as Function0<Unit>
                                    composer.endReplaceGroup()
                                    composer.compose { OutlinedButton(onClose, content = QuizComposables.closeLabel as @Composable RowScope.() -> Unit) }
                                    composer.compose { Spacer(modifier.height(padding.dp)) }
                                    android.support.v4.media.session.b.Divider(null, 0.0f, 0L, composer, 0, 7)
                                }
                            }
                            // The scroll state is remembered, so the position survives
                            // recomposition; the same state drives both the scrollbar and
                            // verticalScroll below.
                            val scrollState = composer.compose { rememberScrollState() }
                            // The scrollbar is drawn over the unpadded base modifier, and the
                            // content padding is added after verticalScroll, so the padding
                            // scrolls along with the content.
                            val scrollModifier = LayoutHelpers.scrollbar(modifier, scrollState, 0.0f, 6).verticalScroll(scrollState)
                            // Bottom padding is the inset from the passed padding plus 16; for an inset of
                            // 24 that gives 40.
                            val bottomPadding = LayoutHelpers.bottomPadding(state as PaddingValues) + padding
                            // In kind 4 the state field holds the outer PaddingValues, whose
                            // bottom inset is added to the 16 at the bottom.
                            val contentModifier = scrollModifier.padding(start = padding.dp, top = padding.dp, end = padding.dp, bottom = bottomPadding.dp)
                            // The callback field holds the answers map in a MutableState; reading
                            // its value here subscribes this composition to later changes.
                            val answersState: State<Any?> = callback as MutableState<Any?>
                            val answers = answersState.value as Map<*, *>
                            // The same map is read again and used as the remember key for the
                            // percentage.
                            val rememberKey = answersState.value as Map<*, *>
                            composer.startReplaceGroup(5004770)
                            // The percentage is remembered against the current answers map and
                            // recalculated only when that map changes.
                            val answersChanged = composer.changed(rememberKey)
                            var percentage = composer.rememberedValue()
                            val questions = value as List<*>
                            if (answersChanged || percentage === empty) {
                                // Share of correct answers among all questions, in percent.
                                val result: Double
                                // An empty question list or no answers gives 0.0, which also avoids
                                // dividing by zero.
                                if (!questions.isEmpty() && !(answersState.value as Map<*, *>).isEmpty()) {
                                    // With 5 questions and answers holding two true and one false,
                                    // count reaches 2 and the percentage is 40.0.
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
                                composer.updateRememberedValue(percentage)
                            }
                            // The remembered value is always a Double here, since both paths above
                            // store one.
                            val overallPercentage = (percentage as Number).toDouble()
                            composer.endReplaceGroup()
                            // The pass mark comes from the same parameters object as the
                            // explanation.
                            val passMark = explanationUiState.passPercentage
                            // extra holds the current question or null; null gives an empty
                            // question text.
                            val question = extra as Question?
                            val questionText = question?.text ?: ""
                            composer.startReplaceGroup(5004770)
                            val questionClickChanged = composer.changedInstance(quizViewModel)
                            var questionClick = composer.rememberedValue()
                            if (questionClickChanged || questionClick === empty) {
                                // QuizActions with kind 10 handles a tap on a question number,
                                // remembered in its own group like the close action.
                                questionClick = QuizActions(quizViewModel, 10)
                                composer.updateRememberedValue(questionClick)
                            }
                            val onQuestionNumberClick = questionClick as Function0<Unit>
                            composer.endReplaceGroup()
                            composer.startReplaceGroup(5004770)
                            val answerUpdateChanged = composer.changedInstance(quizViewModel)
                            var answerUpdate = composer.rememberedValue()
                            if (answerUpdateChanged || answerUpdate === empty) {
                                // Both click and update handlers are remembered per view model, so a new
                                // view model rebuilds them all.
                                answerUpdate = QuizActionHandler(quizViewModel, 1)
                                composer.updateRememberedValue(answerUpdate)
                            }
                            // The update handler takes two arguments and is passed on to the
                            // results content along with the question tap handler.
                            val onAnswerUpdate = answerUpdate as Function2<Any?, Any?, Unit>
                            composer.endReplaceGroup()
                            // The results content gets the padded, scrolling modifier, the
                            // answers, the remembered percentage, both handlers, the questions,
                            // the pass mark and the question text, followed by two false flags and
                            // the composer.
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
                        }
                    }
                }
                // Kind 4 is drawn inside a ColumnScope, so it has no sheet of its own; its caller
                // supplies the sheet.
                return Unit
            }

            else -> {
                // Same skip check as kind 2: flags with neither bit 2 nor bit 4 set are filled in
                // by asking whether the padding changed.
                val innerPadding = p1 as PaddingValues
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                var i = changed
                if ((changed and 6) == 0) {
                    val parameterBits = if (composer.changed(innerPadding)) 4 else 2
                    i = parameterBits or changed
                }
                if ((i and 19) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(5004770)
                    val sheetHolder = state as SheetVisibilityHolder
                    // A different holder from the last composition rebuilds the close action;
                    // otherwise the stored one is reused.
                    val f = composer.changed(sheetHolder)
                    var onExit = composer.rememberedValue()
                    // Same remember pattern as kind 2, but SheetActions here uses kind 5 instead
                    // of 1.
                    if (f || onExit === Composer.Empty) {
                        onExit = SheetActions(
                            sheetHolder,
                            5
                        )
                        composer.updateRememberedValue(onExit)
                    }
                    val onClose = onExit as Function0<Unit>
                    composer.endReplaceGroup()
                    val sheetState = sheetHolder.sheetState
                    // The window insets come from QuizLambdas.sheetInsets and are cast to a
                    // composable that supplies them.
                    val windowInsets = QuizLambdas.sheetInsets
                    // The fields are passed on to QuizComposeLambda with kind 4 so that they land
                    // where kind 4 reads them: padding as state, the quiz screen state as input,
                    // the question as extra, the questions as value and the answers state as
                    // callback.
                    val questions = value as List<*>
                    val answersState = callback as MutableState<Any?>
                    val quizViewModel = input as QuizScreenState
                    val question = extra as Question?
                    composer.compose {
                        // The content lambda is built once per composition under its own key; the
                        // sheet opens and closes through the holder's sheet state, and the close
                        // action runs when it is dismissed.
                        ModalBottomSheet(
                            onClose, sheetState = sheetState,
                            contentWindowInsets = windowInsets as @Composable () -> WindowInsets,
                            content = composableLambda(composer, 1947719534, true, QuizComposeLambda(innerPadding, quizViewModel, question, questions, answersState, 4)) as @Composable ColumnScope.() -> Unit
                        )
                    }
                }
                // Every kind but 2, 3 and 4 comes here.
                return Unit
            }
        }
    }
}
