/*
 * Emits one of two pieces of Compose content, chosen by the branch field, from a single invoke
 * call. Each handled branch reads its arguments as a LazyItemScope, a Composer and change flags.
 * It skips its group when nothing changed, and otherwise emits content. Branch 5 shows a video
 * card with a localized title. Branch 7 shows a header image with a faded gradient edge, followed
 * by a spacer. The three constructor values are cast differently in each branch, so their expected
 * types depend on branch.
 */
@file:OptIn(InternalComposeApi::class)

package app.ui.components

import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.Composable
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import android.content.Context
import androidx.compose.ui.platform.LocalContext
import app.analytics.AnalyticsTracker
import app.analytics.TaskAction
import com.zalvovik.testapp.ui.quiz.quiz.QuizFeatureClientSetup
import com.zalvovik.testapp.ui.quiz.quiz.QuizScreenState
import app.content.Video
import app.auth.ui.TextLambda
import picker.StateLambda
import quiz.ui.QuizScreenViewModel
import quiz.ui.QuizStateUpdater
import app.home.SaleSetup
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import app.compose.compose
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.res.stringResource
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager

/**
 * Composable content shared by several screens; [branch] selects which one is emitted.
 */
class QuizContentLambda(
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val tertiary: Any?,
    @JvmField val branch: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * The casts below throw ClassCastException when the stored values or arguments do not match
     * what the selected branch expects.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val emptySuffix = ""
        val modifierCompanion = Modifier
        val emptyMarker = Composer.Empty
        val unit = Unit
        // Only branches 5 and 7 emit anything. Any other value falls through and returns Unit
        // without touching the composer.
        when (branch) {
            5 -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Skips only when the masked flags equal 16 and the composer reports skipping. For
                // example, changed = 16 can skip, while changed = 17 or 0 always recomposes.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val title = composer.compose { stringResource(2132017889) }
                    // Expects primary to be a Video, secondary a String and tertiary a
                    // one-argument callback. The fourth argument is left null.
                    android.support.v4.media.session.b.VideoCard(primary as Video, title, secondary as String, null,
                        tertiary as Function1<Any?, Unit>, composer, 0)
                }
            }
            7 -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The same inset drives both the gradient choice and the top padding below.
                    val topInset = (primary as PaddingValues).topInsetValue()
                    val zero = 0f
                    val gradient: Brush
                    // A positive inset gives a four-stop mask that fades in over the first 10% and
                    // out after 70%. Otherwise only the bottom fade from 70% to 100% is used.
                    if (topInset.compareTo(zero) > 0) {
                        val edgeColor = Color.Transparent
                        val midColor = Color.Black
                        gradient = Brush.verticalGradient(
                            Pair(0f, edgeColor),
                            Pair(0.1f, midColor),
                            Pair(0.7f, midColor),
                            Pair(1f, edgeColor),
                        )
                    } else {
                        val midColor = Color.Black
                        val edgeColor = Color.Transparent
                        gradient = Brush.verticalGradient(
                            Pair(0.7f, midColor),
                            Pair(1f, edgeColor),
                        )
                    }
                    // Expects secondary to hold a SaleSetup inside a MutableState. Reading its
                    // value during composition makes this content recompose when that state
                    // changes.
                    val header = ((secondary as MutableState<Any?>).value as SaleSetup).content
                    val darkTheme = composer.compose { androidx.compose.foundation.isSystemInDarkTheme() }
                    val image = header.saleImg
                    // The dark image is chosen only in dark theme with a non-empty dark URL, so
                    // dark theme with an empty dark URL still loads the light image.
                    val imageUrl = if (darkTheme && image.dark.length > 0) image.dark else image.light
                    val contentScale = ContentScale.FillWidth
                    val companion = Modifier
                    // The padding uses the inset only when it is positive. For example, an inset
                    // of 24 gives 24.dp and an inset of -5 gives 0.dp. The fade mask is applied
                    // after the padding, then the width is filled.
                    val imageModifier = (fadeMask(
                            companion.padding(top = (if (topInset.compareTo(zero) > 0) topInset else zero).dp),
                            gradient)).fillMaxWidth(1f)
                    // The same state object is handed to both the loading and error placeholders,
                    // which differ only by mode 2 and mode 3.
                    val state = tertiary as MutableState<Any?>
                    composer.compose { coil.compose.SubcomposeAsyncImage(imageUrl, stringResource(2132017187), imageModifier,
                        loading = { StateLambda(state, 2)(this, it, currentComposer, 0) },
                        error = { StateLambda(state, 3)(this, it, currentComposer, 0) }, contentScale = contentScale) }
                    // Fixed 16dp gap after the image in branch 7.
                    composer.compose { Spacer(companion.height(16f.dp)) }
                }
            }
        }
        // Every path ends here and returns Unit.
        return unit
    }
}
