/*
 * Handles a click on one list row, reading its untyped fields according to kind. Kind 0 reads them
 * as a QuizViewState, a CaseStudyItem and a nullable List; any other kind reads them as a
 * ScreenState, a MisaToItem and a nullable MisaToScore. An enabled row chooses one of three
 * outcomes from its progress. It may start with false, start with true, or store the item in
 * restartConfirmationForItem. A disabled row calls only a no-argument handler.
 */
package app.ui.list

import app.casestudy.CaseStudyItem
import app.jallero.MisaToItem
import app.jallero.MisaToScore
import app.ui.screen.ScreenState

/**
 * Click on a case study ([kind] 0) or hazard test item: starts it, asks for a
 * restart confirmation, or reports the click on an unavailable item.
 */
class ClickAction(
    val enabled: Boolean,
    val progress: Any?,
    val actions: Any?,
    val item: Any?,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (this.kind) {
            0 -> {
                val caseStudyActions = actions as QuizViewState
                if (this.enabled) {
                    val caseStudy = item as CaseStudyItem
                    // Null progress starts with false, an empty list asks for confirmation, and a
                    // non-empty list starts with true.
                    val previousItems = progress as List<*>?
                    if (previousItems == null) {
                        caseStudyActions.restartItem.invoke(caseStudy, false)
                    } else if (previousItems.isEmpty()) {
                        caseStudyActions.restartConfirmationForItem.value = caseStudy
                    } else {
                        caseStudyActions.restartItem.invoke(caseStudy, true)
                    }
                } else {
                    // Disabled rows never cast item or progress, so either may be null or of any
                    // type here.
                    caseStudyActions.restartHandler.invoke()
                }
            }

            else -> {
                val screenState = actions as ScreenState
                if (this.enabled) {
                    val test = item as MisaToItem
                    // A wrong type in actions, item or progress throws ClassCastException before
                    // any handler runs.
                    val testState = progress as MisaToScore?
                    if (testState == null) {
                        screenState.startMisaTo(test, false)
                    } else if (testState.passed) {
                        // A passed score only stores the item for confirmation and does not start
                        // the test.
                        screenState.restartConfirmationForItem.value = test
                    } else {
                        screenState.startMisaTo(test, true)
                    }
                } else {
                    screenState.onLockedClick.invoke()
                }
            }
        }
    }
}
