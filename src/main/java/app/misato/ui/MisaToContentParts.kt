// The results branch of MisaToContent (kind 1) and its constructor, as they stood there: nothing in the tree
// constructs it, and TestSummary, ReviewModel and ResultsListContent stand nowhere; kept out of the build.
@file:OptIn(InternalComposeApi::class)

package app.misato.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import android.content.Context
import androidx.media3.ui.PlayerView
import com.zalvovik.testapp.ui.hazardperceptiontests.misato.TapResult
import app.auth.ui.ComposeContentLambda
import components.ButtonType
import components.ViewProvider
import insets.PaddingUpdate
import results.TestSummary
import review.ReviewModel
import state.StateHelpers
import kotlin.reflect.KFunction0
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.compose.compose
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.res.stringResource
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.EnterTransition
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.viewinterop.AndroidView
import app.misato.TapOutcome

/**
 * The second constructor and the else branch of MisaToContent.invoke(), as they stood there.
 */
private class MisaToContentParts {
    /**
     * Selects the branch of invoke; this constructor always sets 1, and invoke has only an else
     * branch, so every kind draws the results list.
     */
    private val kind: Int
    /**
     * Holds the summary as Any?; invoke casts it back to TestSummary, and a value of another type
     * there throws ClassCastException.
     */
    private val target: Any?
    private val handler: Any?
    private val isSubmitted: MutableState<*>
    /**
     * The three states below and isSubmitted are never read or written here; invoke hands them
     * unchanged to ResultsListContent, so the list shares them with the test screen.
     */
    private val canSkip: MutableState<*>
    private val showFeedback: MutableState<*>
    private val tapResult: MutableState<*>
    /**
     * Holds the review model as Any?, cast back to ReviewModel in invoke.
     */
    private val extra: Any?

    constructor(
        summary: TestSummary,
        entries: Map<*, *>,
        isSubmitted: MutableState<*>,
        model: ReviewModel,
        canSkip: MutableState<*>,
        showFeedback: MutableState<*>,
        tapResult: MutableState<*>
    ) {
        // Kind is set before the fields so that the object is complete once the constructor
        // returns.
        kind = 1
        target = summary
        handler = entries
        this.isSubmitted = isSubmitted
        extra = model
        this.canSkip = canSkip
        this.showFeedback = showFeedback
        this.tapResult = tapResult
    }

    /**
     * The receiver is ignored; the composer and the changed flags arrive untyped and are cast
     * before use, so a non-Composer or non-Number argument throws.
     */
    fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            else -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // Worked case: changed 16 gives 16 and 0x11 = 16, so while the composer is
                // skipping the group is skipped; changed 0 or 17 fails the test and the content is
                // drawn again.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val title = composer.compose { stringResource(2132017512) }
                    // The title spans the full width, inset 16 dp at the start and 4 dp below.
                    val titleModifier = Modifier.fillMaxWidth(1.0f).padding(start = 16f.dp, bottom = 4f.dp)
                    val titleStyle = composer.compose { MaterialTheme.typography }.bodySmall
                    composer.compose {
                        // The title text uses onSurface at 56 percent alpha.
                        Text(
                            title, modifier = titleModifier,
                            color = (MaterialTheme.colorScheme.onSurface).copy(alpha = 0.56f),
                            style = titleStyle
                        )
                    }
                    // The medium theme shape is read before the casts, so it is taken even if a
                    // later cast fails.
                    val shape = composer.compose { MaterialTheme.shapes }.medium
                    // These three casts undo the untyped fields set by the constructor.
                    val summary = target as TestSummary
                    val entries = handler as Map<*, *>
                    val model = extra as ReviewModel
                    composer.compose {
                        // The Surface at 1 dp tonal elevation wraps a tracked composable lambda
                        // built from ResultsListContent and all seven values held here.
                        Surface(
                            shape = shape, tonalElevation = 1f.dp,
                            content = composableLambda(composer, -1231677172, true, ResultsListContent(summary, entries, isSubmitted, model, canSkip, showFeedback, tapResult)) as @Composable () -> Unit
                        )
                    }
                }
                // Unit is returned on both paths, the skipped one and the drawn one.
                return Unit
            }
        }
    }
}
