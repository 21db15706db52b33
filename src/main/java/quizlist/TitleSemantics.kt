package quizlist

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * The semantics block of a course quiz row's title: it sets no property, so only the merge flag
 * it is passed with applies (the same `semantics(mergeDescendants) {}` as DocumentRefFactory.applyFlag).
 */
object TitleSemantics {
    @JvmField
    val INSTANCE: SemanticsPropertyReceiver.() -> Unit = {}
}
