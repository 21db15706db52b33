// Dead index of quiz.ui.QuizStatusContent (the sheet layout of a SheetController; no file in the tree constructs it), moved verbatim; kept out of the build.
package quiz.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import quizsetup.QuizSetupState
import setupparts.SheetBodyContent
import sheetparts.SheetActionsContent
import sheetparts.SheetTitleContent
import sheets.SheetController
import sheetui.QuizSheetLayout

/**
 * Holds all a sheet needs and draws it on invoke. The title, body and actions parts each get their
 * own subset of the states. The same expanded state goes to all three parts. The controller is
 * handed to the layout.
 */
class QuizStatusContentParts {
    private val index: Int
    /**
     * The SheetController, kept as Any? and cast back when the layout is drawn.
     */
    private val owner: Any?
    private val expandedState: MutableState<*>
    /**
     * Read only by the title part.
     */
    private val outputState: MutableState<*>
    /**
     * Shared by the title and actions parts, so a change through one shows in the other.
     */
    private val preferencesState: MutableState<*>
    /**
     * Read only by the title part.
     */
    private val listState: MutableState<*>
    private val quotaOrAction: Any?
    private val resourceOrSetup: Any?
    private val premiumState: State<*>

    constructor(
        controller: SheetController,
        expandedState: MutableState<*>,
        outputState: MutableState<*>,
        preferencesState: MutableState<*>,
        listState: MutableState<*>,
        onAction: () -> Unit,
        setupState: QuizSetupState,
        premiumState: MutableState<*>
    ) {
        // Here quotaOrAction holds the () -> Unit action and resourceOrSetup holds the
        // QuizSetupState.
        index = 1
        // The constructor's parameter types make the casts in invoke hold for every instance it
        // builds.
        owner = controller
        this.expandedState = expandedState
        this.outputState = outputState
        this.preferencesState = preferencesState
        this.listState = listState
        quotaOrAction = onAction
        resourceOrSetup = setupState
        this.premiumState = premiumState
    }

    /**
     * Each part is built as an object and invoked at once inside its slot of QuizSheetLayout. The
     * trailing numbers are passed through as they stand.
     */
    @Composable
    operator fun invoke() {
        // With only an else branch, every index draws the same layout. The constructor sets 1.
        when (index) {
            else -> QuizSheetLayout(
                title = { SheetTitleContent(expandedState, outputState, preferencesState, listState, 5)() },
                content = {
                    @Suppress("UNCHECKED_CAST")
                    SheetBodyContent(quotaOrAction as () -> Unit, resourceOrSetup as QuizSetupState, expandedState, 8)()
                },
                actions = { SheetActionsContent(expandedState, preferencesState, premiumState, 8)() },
                controller = owner as SheetController
            )
        }
    }
}
