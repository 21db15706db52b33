/*
 * Renders a results resource inside an animated content transition. While the resource is Loading
 * it shows placeholder rows. When the data is missing or empty it shows a centered, dimmed
 * message. On Success it draws the quiz results, capped at maxItems when that value is positive.
 * Results go into a LazyColumn with item animations or into a plain Column, depending on
 * showAsGrid. Each result is wrapped in a small surface card by the drawResultItem helper, which
 * ResultItemsLambda also calls. The click handler, resource and itemStates pass unchanged to every
 * card.
 */
package app.progress

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import components.QuizResultCard
import app.result.dataOrNull
import androidx.compose.foundation.lazy.LazyColumn
import app.scheduling.plus
import app.progress.ResultsRowFactory
import app.progress2.FixedScoreQuizResult
import app.result.Loading
import app.result.Result
import app.result.Success
import app.compose.compose

class ResultsAnimatedContent(
    private val contentPadding: PaddingValues,
    private val maxItems: Int?,
    private val showAsGrid: Boolean,
    private val onItemClick: (Result<*>) -> Unit,
    private val resource: Result<*>,
    private val itemStates: Map<*, *>
) : (AnimatedContentScope, Result<*>, Composer, Int) -> Unit {
    override fun invoke(scope: AnimatedContentScope, resultsResource: Result<*>, composer: Composer, mask: Int) {
        composer.compose {
        if (resultsResource == Loading) {
            Column(
                modifier = Modifier.padding(contentPadding),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Placeholder count is maxItems when positive, otherwise 5. For example, null or 0
                // gives 5 rows, and 3 gives 3 rows.
                repeat(maxItems?.takeIf { it > 0 } ?: 5) { ResultsRowFactory.PLACEHOLDER_ROW(composer, 0) }
            }
        } else {
            // Null data is treated like an empty list, so it also shows the empty-results message.
            val data = resultsResource.dataOrNull() as List<*>?
            if ((data ?: emptyList<Any?>()).isEmpty()) {
                Text(
                    text = stringResource(2132017479),
                    modifier = Modifier
                        .padding(contentPadding + PaddingValues(vertical = 16.dp))
                        .fillMaxWidth(),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.56f),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.labelLarge
                )
            } else if (resultsResource is Success<*>) {
                // Reached only for a Success with non-empty data; any other non-Loading result
                // that has data draws nothing.
                val items = resultsResource.value as List<*>
                // take caps the list. For example, 12 items with maxItems 5 shows 5 items, and a
                // null or non-positive cap shows all of them.
                val visible = if (maxItems != null && maxItems > 0) items.take(maxItems) else items
                // showAsGrid selects a LazyColumn, not a grid, with 16dp of extra vertical padding
                // and animated item placement; otherwise a plain Column composes every item at
                // once.
                if (showAsGrid) {
                    LazyColumn(
                        contentPadding = contentPadding + PaddingValues(vertical = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        items(visible.size) { index ->
                            drawResultItem(
                                onItemClick,
                                resource,
                                itemStates,
                                visible[index] as FixedScoreQuizResult,
                                Modifier.animateItem()
                            )
                        }
                    }
                } else {
                    Column(
                        modifier = Modifier.padding(contentPadding),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        visible.forEach {
                            drawResultItem(onItemClick, resource, itemStates, it as FixedScoreQuizResult)
                        }
                    }
                }
            }
        }
        }
    }

    companion object {
        /**
         * Shared card wrapper that places QuizResultCard inside a small-shaped Surface with the
         * surfaceVariant color. Both layouts here use it, and ResultItemsLambda uses it too.
         */
        @JvmStatic
        @Composable
        fun drawResultItem(
            onItemClick: (Result<*>) -> Unit,
            resource: Result<*>,
            itemStates: Map<*, *>,
            item: FixedScoreQuizResult,
            modifier: Modifier = Modifier
        ) {
            Surface(
                modifier = modifier,
                shape = MaterialTheme.shapes.small,
                color = MaterialTheme.colorScheme.surfaceVariant
            ) {
                QuizResultCard(onItemClick, item, resource, itemStates)
            }
        }
    }
}
