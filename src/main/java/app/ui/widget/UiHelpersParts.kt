// An older progress overview moved out of UiHelpers (summary card, overview, feature section): nothing calls it and its data layer is not in this version; kept out of the build.
package app.ui.widget

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.pm.Signature
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import app.ui.components.SectionCard
import android.text.Layout
import android.util.Log
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.datastore.preferences.protobuf.ByteString
import app.emoji.SignatureHelper
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.barcode.BarcodeWriter
import app.compose.compose
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import app.result.dataOrNull
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import androidx.emoji2.text.EmojiCompat
import app.emoji.SignatureHelperApi28
import androidx.core.provider.FontRequest
import app.image.ImageLoaderBuilder
import app.image.ImageLoaderComponents
import app.image.ImageLoaderImpl
import app.recaptcha.NotificationDelegateTask
import app.progress.ProgressScreenState
import app.progress.model.TopicItem
import app.query.FilterCondition
import app.query.FilterOperator
import app.query.OrderClause
import app.query.index.FieldDescriptor
import app.quiz.TopicProgress
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.navigation.Navigator.Name
import app.state.NavigatorRegistry
import app.text.ceilToIntPx
import app.theme.ThemeAttributes
import app.ui.components.LabeledLinearProgress
import androidx.navigation.NavGraphNavigator
import androidx.navigation.compose.DialogNavigator
import androidx.navigation.compose.ComposeNavigator
import theme.AppTheme
import app.ui.util.maxAllowedForSize
import app.ui.util.placeholder
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import java.util.Collections
import java.util.EnumMap
import java.util.Locale
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Holds three composables for the progress screen: a summary card, the overview column and one
 * feature's section. Each reads its data from the screen state, State objects and flows passed in,
 * so what is drawn follows those values on recomposition.
 */
object UiHelpersParts {
        /**
         * Wraps ProgressSummaryContent in a small-shaped card with spacing 4. Results are passed
         * before items there, which is the reverse of this function's own parameter order, so a
         * change to either signature has to keep the two in step.
         */
        @Composable
        fun ProgressSummaryCard(
            summary: ProgressSummary,
            items: Map<*, *>,
            results: LoadResult,
            expanded: State<*>,
        ) {
            SectionCard(spacing = 4, shape = MaterialTheme.shapes.small) {
                ProgressSummaryContent(summary, results, items, expanded)
            }
        }

        @Composable
        fun ProgressOverview(state: ProgressScreenState) {
            // This is collected with the lifecycle, so sections stop updating while the screen's
            // lifecycle is below started. The resulting State goes only to the header card.
            val sections = state.repository.layoutStore.observeSections().collectAsStateWithLifecycle()
            Column(
                modifier = Modifier.padding(bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Both are State objects. Reading their value below inside this composable makes
                // the column recompose when either changes, and that rebuilds the feature map each
                // time.
                val uiState = state.uiState
                val results = state.featureResults
                SectionCard {
                    ProgressHeaderContent(state, sections, uiState, results)
                }
                // The features card appears only when at least one feature has a non-empty topic
                // list. While results are not loaded, none qualifies and the card is skipped.
                var featuresWithTopics: Map<String, FeatureItem>? = LinkedHashMap()
                // A LinkedHashMap keeps the features in the order uiState lists them. Entries that
                // are not FeatureItem fall through the when, which has no else branch, and are
                // left out.
                for ((featureId, item) in uiState.value.features) {
                    when (item) {
                        is FeatureItem -> {
                            // The feature results are cast to a map keyed by feature id on each
                            // pass. A null map, a missing id or a null quizConfig all give null
                            // topics.
                            @Suppress("UNCHECKED_CAST")
                            val features = results.value.dataOrNull() as Map<String, FeatureInfo>?
                            val topics = features?.get(featureId)?.quizConfig?.topics
                            // isNullOrEmpty drops both a null and an empty topic list, so a
                            // feature with zero topics is left out just like an unknown one.
                            if (!topics.isNullOrEmpty()) {
                                (featuresWithTopics as MutableMap<String, FeatureItem>)[featureId] = item
                            }
                        }
                    }
                }
                // An empty map is turned into null so that the null check below alone decides
                // whether the card is drawn. The !! cannot throw, because the map starts non-null
                // and this is its only null assignment. Example: feature a with 2 topics and
                // feature b with none give {a}, so the card is shown; b alone gives {}, then null,
                // so there is no card.
                if (featuresWithTopics!!.isEmpty()) {
                    featuresWithTopics = null
                }
                if (featuresWithTopics != null) {
                    SectionCard {
                        // Only features with topics reach the list, in their original order,
                        // together with the whole screen state.
                        FeatureProgressList(featuresWithTopics, state)
                    }
                }
                // The footer card is drawn in every case, after the optional features card. It
                // gets the same state, results and uiState that the header receives.
                SectionCard {
                    ProgressFooterContent(state, results, uiState)
                }
            }
        }

        /**
         * Draws one feature. Its title comes from the feature results and is empty when they have
         * no entry for featureId. The feature's own progress flow decides between the topics
         * content, a placeholder row and nothing.
         */
        @Composable
        fun FeatureProgressSection(state: ProgressScreenState, featureId: String, item: FeatureItem) {
            @Suppress("UNCHECKED_CAST")
            val features = state.featureResults.value.dataOrNull() as Map<String, FeatureInfo>?
            val title = features?.get(featureId)?.title ?: ""
            val repository = state.repository
            // Each progress emission is wrapped in Success, so this state reads Loading until the
            // first emission and Success afterwards.
            val progressFlow = repository.featureProgress(featureId).transform { progress ->
                emit(LoadResult.Success(progress))
            }
            // All three states start as Loading. The topics and stats states are passed on as they
            // are.
            val progress = progressFlow.collectAsState(initial = LoadResult.Loading)
            val topicsResult = state.topicsResult.collectAsState(initial = LoadResult.Loading)
            val statsResult = state.statsResult.collectAsState(initial = LoadResult.Loading)
            // Success with an empty map renders nothing. Loading renders a placeholder row. Any
            // other state renders nothing.
            when (progress.value) {
                is LoadResult.Success -> {
                    // takeIf turns an empty progress map into null, and that is how the empty case
                    // ends up drawing nothing; a null map does the same.
                    val topicProgress = (progress.value.dataOrNull() as Map<*, *>?)?.takeIf { it.isNotEmpty() }
                    if (topicProgress != null) {
                        // Each selections map is reduced to this feature's entry, which is null
                        // when the feature has none. Before the first map arrives, the state holds
                        // Loading.
                        val selection = repository.topicStore.observeSelections()
                            .transform { selections -> emit(selections[featureId]) }
                            .collectAsState(initial = LoadResult.Loading)
                        // onSelect reports whether the topic id is a key of the progress map, so
                        // ids without progress give false. onDismiss does nothing.
                        SelectionHost(
                            onSelect = { topicId -> topicProgress.containsKey(topicId) },
                            onDismiss = { },
                        ) {
                            // Receives the State objects themselves, not their values, for
                            // selection, topics and stats.
                            FeatureTopicsContent(item, title, selection, topicsResult, statsResult)
                        }
                    }
                }
                LoadResult.Loading -> {
                    // While progress loads, a placeholder ProgressRow stands in. It gets the
                    // feature title (empty if unknown), zero for each of its three numeric
                    // arguments and 16 by 8 dp padding.
                    ProgressRow(
                        title,
                        0,
                        0,
                        0,
                        Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                        90,
                        false,
                        true,
                        true,
                        true,
                    )
                }
                else -> {}
            }
        }
}
