package app.ui.items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.billing2.PremiumInfo
import app.casestudy.CaseStudiesSummary
import app.casestudy.CaseStudyItem
import app.compose.compose
import app.jallero.JalleRoProgress
import app.jallero.MisaToItem
import app.result.Result
import app.result.dataOrNull
import app.ui.list.ClickAction
import app.ui.list.ItemCardContent
import app.ui.list.QuizViewState
import app.ui.screen.ScreenState

/**
 * One row of a lazy list (the items' itemContent, called with the item scope, the index, the
 * composer and the change flags): kind 1 a case study card, kind 2 a hazard test card, each
 * clickable through ClickAction. An item is open when it is free or the user has premium; its
 * progress is looked up by its id in the resource [extraState] holds.
 */
@Suppress("UNCHECKED_CAST")
class ListItemContent(
    private val items: List<*>,
    private val siblings: List<*>,
    private val first: Any?,
    private val second: Any?,
    private val extraState: MutableState<Any?>,
    private val kind: Int,
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        p1 as LazyItemScope
        val index = (p2 as Number).toInt()
        val composer = p3 as Composer
        // The card hides its divider when showDivider is true, so the last row has none.
        val isLast = index == siblings.lastIndex
        // The case studies' state is also their loading flag, so a value that is no Result reads as none.
        val progressData = (extraState.value as? Result<*>).dataOrNull()
        when (kind) {
            // first is the analytics handler, which the row does not use; second the view state.
            1 -> {
                val item = items[index] as CaseStudyItem
                val state = second as QuizViewState
                val enabled = item.free || (state.premiumState.value as? PremiumInfo)?.premium == true
                // The progress summary maps a case study id to the questions still open in it.
                val progress = (progressData as? CaseStudiesSummary)?.topics?.get(item.caseStudyTopic.id)?.questions
                composer.compose {
                    Box(Modifier.clickable(onClick = ClickAction(enabled, progress, state, item, 0))) {
                        ItemCardContent(isLast, item, enabled, progress).invoke(currentComposer, 0)
                    }
                }
            }
            else -> {
                val item = items[index] as MisaToItem
                val state = second as ScreenState
                val enabled = item.free || state.premiumState.value == true
                val progress = (progressData as JalleRoProgress?)?.byMisaToId?.get(item.hazardPerceptionTest.id)
                composer.compose {
                    Box(Modifier.clickable(onClick = ClickAction(enabled, progress, first, item, 1))) {
                        ItemCardContent(isLast, item, progress, enabled).invoke(currentComposer, 0)
                    }
                }
            }
        }
        return Unit
    }
}
