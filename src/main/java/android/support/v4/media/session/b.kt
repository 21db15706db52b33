/*
 * Supplies reusable Jetpack Compose UI pieces, plus a few plain helpers, as static functions on
 * one companion object, and each composable takes the Composer and Compose's changed bitmask
 * explicitly. Most restartable functions share one shape. They open a restart group and fold
 * argument comparisons into a dirty mask. They skip the body when every checked slot reports
 * unchanged and the composer is skipping. Otherwise they apply defaults and draw, then close the
 * group and register a lambda that reruns them. Several functions feed each other: VideoCard
 * resolves URLs for VideoThumbnail, ContentImage remaps its flags for NetworkImage (which falls
 * back to ImagePlaceholder and tints with surfaceColorAt), and ShopButton and ShareButton both
 * render through TypedButton. The only mutable shared state is the pair of ImageVector fields on
 * the companion, one of which caches the icon built by refreshIcon.
 */
@file:OptIn(InternalComposeApi::class, ExperimentalMaterial3Api::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package android.support.v4.media.session

import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.InternalComposeApi
import app.compose.compose
import app.compose.updateScope
import androidx.compose.runtime.updateChangedFlags
import links.LinkOpener
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

import app.docs.MappingFunction
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModel
import quiz.ui.QuizButtonContent
import quiz.ui.QuizStatusContent
import quiz.ui.QuizScreenContent2
import quiz.ui.QuizFeatureFilter
import quiz.ui.QuizScreenContent
import quiz.ui.QuizTopBar
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.material3.FabPosition
import androidx.compose.material3.rememberTopAppBarState
import app.clients.ClientMappings
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.ApiExceptionUtil
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import app.ui.components.DispatchComposable
import app.ui.components.ButtonContent
import components.ButtonType
import components.ComponentSingletons
import app.ui.components.EffectComposable
import app.ui.components.IconPosition
import app.ui.components.ButtonComposable
import components.ImageErrorContent
import components.ImageLoadingContent
import app.ui.components.ColoredShapeComposable
import app.ui.components.TextComposable
import components.SizeModifier
import components.ConditionalModifier
import app.ui.components.StyledSpanComposable
import app.ui.components.ShareTextAction
import app.ui.components.TextLambda as TextContent
import app.ui.components.ModeComposable
import app.ui.components.StyledTextComposable
import app.ui.components.SizedComposable
import components.WidthModifier
import app.config4.Feature
import app.config4.ContentKind
import app.logging.Logger
import java.math.RoundingMode
import java.util.Locale
import java.util.concurrent.CancellationException
import app.content.Image
import app.content.Video
import app.content.Variant

import coil.compose.SubcomposeAsyncImage
import quiz.QuizFilter
import quiz.QuizQuestionsOutput
import app.result.Result
import app.progress2.CollectionType
import app.progress2.ScoringType
import quiz.ui.QuizComposables
import quiz.ui.QuizScreenViewModel
import quiz.ui.DeferredAction
import app.callbacks.SwitchBiFunction
import app.result.dataOrNull


import app.auth.ui.TextLambda
import app.auth.ui.DeferredComposable
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.foundation.border
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.material3.LocalAbsoluteTonalElevation
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.res.stringResource
import com.google.accompanist.placeholder.material.placeholder
import kotlin.coroutines.intrinsics.intercepted
import androidx.compose.ui.unit.sp
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding

abstract class b {
    companion object {
        @JvmField
        var a_3: ImageVector? = null

        /**
         * Cache for the vector built by refreshIcon: null until the first call stores it, after
         * which the same ImageVector instance is handed back.
         */
        @JvmField
        var b_2: ImageVector? = null

        const val c_3: Int = 0

        /**
         * Chooses how progress is scored from the content kind and, for courses, the collection's
         * item type. A quiz is always FixedScore. A course is FixedScore only when itemType is
         * CollectionType.Quiz. Every other pair, including a course with a null itemType, falls
         * through to Default.
         */
        @JvmStatic
        fun scoringTypeFor(type: ContentKind, itemType: CollectionType?): ScoringType {
            if (type == ContentKind.Quiz) {
                return ScoringType.FixedScore
            }
            if (type == ContentKind.Course && itemType == CollectionType.Quiz) {
                return ScoringType.FixedScore
            }
            return ScoringType.Default
        }

        @JvmStatic
        fun refreshIcon(): ImageVector {
            // Returns the cached vector when one exists, so repeated calls skip rebuilding the
            // path below.
            val cached = b_2
            if (cached != null) {
                return cached
            }
            // Declares a 24 by 24 dp icon with a matching 24 by 24 viewport, so path coordinates
            // map one to one onto dp; autoMirror false keeps the arrow unflipped in right-to-left
            // layouts. The path is filled with solid black and has no stroke.
            val builder = ImageVector.Builder("Rounded.Refresh", 24.0f.dp, 24.0f.dp, 24.0f, 24.0f, autoMirror = false)
            val defaultFillType = DefaultFillType
            val fill = SolidColor(Color.Black)
            val path = PathBuilder()
            path.moveTo(17.65f, 6.35f)
            path.curveToRelative(-1.63f, -1.63f, -3.94f, -2.57f, -6.48f, -2.31f)
            path.curveToRelative(-3.67f, 0.37f, -6.69f, 3.35f, -7.1f, 7.02f)
            path.curveTo(3.52f, 15.91f, 7.27f, 20.0f, 12.0f, 20.0f)
            path.curveToRelative(3.19f, 0.0f, 5.93f, -1.87f, 7.21f, -4.56f)
            path.curveToRelative(0.32f, -0.67f, -0.16f, -1.44f, -0.9f, -1.44f)
            path.curveToRelative(-0.37f, 0.0f, -0.72f, 0.2f, -0.88f, 0.53f)
            path.curveToRelative(-1.13f, 2.43f, -3.84f, 3.97f, -6.8f, 3.31f)
            path.curveToRelative(-2.22f, -0.49f, -4.01f, -2.3f, -4.48f, -4.52f)
            path.curveTo(5.31f, 9.44f, 8.26f, 6.0f, 12.0f, 6.0f)
            path.curveToRelative(1.66f, 0.0f, 3.14f, 0.69f, 4.22f, 1.78f)
            path.lineToRelative(-1.51f, 1.51f)
            path.curveToRelative(-0.63f, 0.63f, -0.19f, 1.71f, 0.7f, 1.71f)
            path.horizontalLineTo(19.0f)
            path.curveToRelative(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
            val nodes = path.nodes
            path.verticalLineTo(6.41f)
            path.curveToRelative(0.0f, -0.89f, -1.08f, -1.34f, -1.71f, -0.71f)
            path.lineToRelative(-0.64f, 0.65f)
            path.close()
            builder.addPath(nodes, fill = fill)
            val icon = builder.build()
            // Stores the built icon before returning it, so from here on the early return above
            // serves the later calls.
            b_2 = icon
            return icon
        }

        /**
         * Draws a circular video thumbnail with a gradient border above a short clickable title;
         * tapping either one calls onVideoClick with videoUrl. The changed word follows Compose's
         * layout: bit 0 forces recomposition, and each parameter owns a 3-bit slot from bit 1
         * upward in parameter order. A slot value of 1 means same, 2 different, 3 static and 0
         * that the callee must compare. In the first slot these read 2, 4, 6 and 0, which is why
         * the checks below OR in 2 or 4, then 16 or 32, and so on.
         */
        @JvmStatic
        fun VideoThumbnail(
            videoUrl: String,
            thumbnailUrl: String,
            title: String,
            borderBrush: Brush?,
            onVideoClick: Function1<Any?, Unit>,
            composer: Composer,
            changed: Int,
        ) {
            // Opens the restart group that the endRestartGroup at the bottom closes; the integer
            // key must stay the same between compositions so the slot table matches this call's
            // stored values.
            composer.startRestartGroup(-1437809497)
            var dirty: Int
            // A slot is compared only when the caller left it at zero; when the caller already
            // reported same, different or static for that argument, its bits pass through and no
            // comparison is made.
            if ((changed and 6) == 0) {
                dirty = (if (composer.changed(videoUrl)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(thumbnailUrl)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(title)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changed(borderBrush)) 2048 else 1024)
            }
            // onVideoClick is compared by instance rather than equals, so a freshly created lambda
            // on each caller recomposition marks this slot as different (16384) and rebuilds the
            // remembered click handlers below.
            val flags = if ((changed and 0x6000) == 0) dirty or (if (composer.changedInstance(onVideoClick)) 16384 else 8192) else dirty
            // The mask 0x2493 keeps the force bit and the low bit of each of the five slots.
            // Skipping needs every low bit set and the force bit clear: when all five arguments
            // compare equal, dirty is 2+16+128+1024+8192 = 9362, so a skipping composer jumps past
            // the body and the previous UI stays.
            if ((flags and 0x2493) == 9362 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                composer.startReplaceGroup(1849434622)
                // borderBrush is remembered without keys, so the value from the first composition
                // is kept for as long as this position stays composed, and a different brush
                // passed later does not reach the border. It must be non-null on that first
                // composition because of the brush!! below.
                var rememberedBrush = composer.rememberedValue()
                val empty = Composer.Empty
                if (rememberedBrush === empty) {
                    composer.updateRememberedValue(borderBrush)
                    rememberedBrush = borderBrush
                }
                val brush = rememberedBrush as Brush?
                composer.endReplaceGroup()
                val centerHorizontally = Alignment.CenterHorizontally
                val modifierCompanion = Modifier
                composer.compose {
                    Column(modifierCompanion, horizontalAlignment = centerHorizontally) {
                        val thumbnailWidth = modifierCompanion.size(80f.dp)
                        val cornerShape = androidx.compose.foundation.shape.CircleShape
                        val clipped = thumbnailWidth.clip(cornerShape)
                        composer.startReplaceGroup(-1633490746)
                        // clickFlags isolates onVideoClick's slot and equals 16384 only when that
                        // slot reads different. The thumbnail handler is rebuilt when the callback
                        // changed or videoUrl differs from its stored value. The boolean or,
                        // unlike ||, always runs composer.changed(videoUrl), so the number of
                        // slot-table reads is the same on every pass.
                        val clickFlags = flags and 0xe000
                        val thumbnailClickChanged = (clickFlags == 16384) or composer.changed(videoUrl)
                        var thumbnailClick = composer.rememberedValue()
                        if (thumbnailClickChanged || thumbnailClick === empty) {
                            thumbnailClick = { onVideoClick(videoUrl) }
                            composer.updateRememberedValue(thumbnailClick)
                        }
                        val onThumbnailClick = thumbnailClick as Function0<Unit>
                        composer.endReplaceGroup()
                        // The modifier order matters: size, then clip to a circle, then clickable,
                        // then border, so the tap area and ripple are circular and the 2 dp border
                        // is drawn around the clipped 80 dp circle.
                        val clickable = clipped.clickable(onClick = onThumbnailClick)
                        val smallSpace = 2f
                        val bordered = clickable.border(smallSpace.dp, brush!!, cornerShape)
                        composer.compose {
                            Box(bordered, contentAlignment = Alignment.Center) {
                                // The image sits 4 dp inside the border and is clipped to the same
                                // circle; ContentScale.Crop fills that circle and cuts off
                                // whatever overflows instead of letterboxing.
                                val imageModifier = modifierCompanion.padding(4f.dp).clip(cornerShape)
                                val crop = ContentScale.Crop
                                SubcomposeAsyncImage(
                                    thumbnailUrl, title, imageModifier,
                                    contentScale = crop
                                )
                            }
                        }
                        composer.compose { Spacer(modifierCompanion.height(smallSpace.dp)) }
                        val textStyle = MaterialTheme.typography.bodySmall
                        val fontSize = 12.sp
                        val textColor = (MaterialTheme.colorScheme.onSecondaryContainer).copy(alpha = 0.56f)
                        composer.startReplaceGroup(-1633490746)
                        // The title gets its own handler in a separate replace group with the same
                        // keys; each group keeps its own remembered slot, so the two lambdas are
                        // separate instances that behave the same.
                        val titleClickChanged = (clickFlags == 16384) or composer.changed(videoUrl)
                        var titleClick = composer.rememberedValue()
                        if (titleClickChanged || titleClick === empty) {
                            titleClick = { onVideoClick(videoUrl) }
                            composer.updateRememberedValue(titleClick)
                        }
                        val onTitleClick = titleClick as Function0<Unit>
                        composer.endReplaceGroup()
                        composer.compose {
                            // The title is centered, held to 96 dp wide and two lines with an
                            // ellipsis, and drawn at 12 sp in onSecondaryContainer at 56 percent
                            // alpha.
                            Text(
                                title, modifier = modifierCompanion.clickable(onClick = onTitleClick).width(96f.dp),
                                color = textColor, fontSize = fontSize, textAlign = androidx.compose.ui.text.style.TextAlign.Center,
                                overflow = TextOverflow.Ellipsis, maxLines = 2, style = textStyle
                            )
                        }
                    }
                }
            }
            // endRestartGroup returns a scope only when the body read observable state. The
            // registered lambda reruns this function with the original arguments and changed or 1;
            // the force bit makes the 9362 test fail, so the rerun always draws.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope { cmp, _ -> VideoThumbnail(videoUrl, thumbnailUrl, title, borderBrush, onVideoClick, cmp, updateChangedFlags(changed or 1)) }
            }
        }

        /**
         * Resolves which video URL, thumbnail URL and title to show for a variant, then hands all
         * drawing to VideoThumbnail with a two-colour gradient border. Nothing is remembered here,
         * so every pass that is not skipped recomputes the URLs from video.
         */
        @JvmStatic
        fun VideoCard(
            video: Video,
            defaultTitle: String,
            variantId: String,
            borderBrush: Brush?,
            onVideoClick: Function1<Any?, Unit>,
            composer: Composer,
            changed: Int,
        ) {
            composer.startRestartGroup(1327299301)
            // Unlike VideoThumbnail, the incoming slots are not checked first. video,
            // defaultTitle, variantId and onVideoClick are compared on every pass and OR'd over
            // changed. The borderBrush slot is forced to 0xc00, static, so its low bit is always
            // set for the skip test.
            val dirty = changed or (if (composer.changedInstance(video)) 4 else 2) or (if (composer.changed(defaultTitle)) 32 else 16) or
                (if (composer.changed(variantId)) 256 else 128) or 0xc00 or (if (composer.changedInstance(onVideoClick)) 16384 else 8192)
            val brush: Brush?
            if ((dirty and 0x2493) == 9362 && composer.skipping) {
                composer.skipToGroupEnd()
                brush = borderBrush
            } else {
                // The gradient blends two fixed ARGB colours along a linear path from the top-left
                // to the bottom-right of the drawn area and is created anew on each full pass.
                val colors = arrayOfNulls<Color>(2)
                colors[0] = Color(4286470082L)
                colors[1] = Color(4286634239L)
                val colorList = listOf(colors[0]!!, colors[1]!!)
                brush = Brush.linearGradient(colorList)
                val variants = video.variants
                val fallbackVideoUrl = video.videoUrl
                var videoUrl: String
                // With a non-empty variantId, the variant's own video URL wins when it is present
                // and non-empty. A missing variant, a null video or url, or an empty string all
                // fall back to video.videoUrl. For example, a variantId absent from variants gives
                // null, then the empty string, then the fallback. An empty variantId skips the
                // lookup entirely.
                if (variantId.length != 0) {
                    val variant = variants.get(variantId) as Variant?
                    videoUrl = variant?.video?.url ?: ""
                    if (videoUrl.length == 0) {
                        videoUrl = fallbackVideoUrl
                    }
                } else {
                    videoUrl = fallbackVideoUrl
                }
                var thumbnailUrl = video.thumbnailUrl
                // The thumbnail follows the same rule on its own: a non-empty url from the
                // variant's thumbnail replaces video.thumbnailUrl, while a null variant, thumbnail
                // or url keeps the default. The variants map is looked up a second time for this.
                if (variantId.length != 0) {
                    var variantThumbnail = ""
                    val variant = variants.get(variantId) as Variant?
                    if (variant != null) {
                        val thumbnail = variant.thumbnail
                        if (thumbnail != null) {
                            val url = thumbnail.url
                            if (url != null) {
                                variantThumbnail = url
                            }
                        }
                    }
                    if (variantThumbnail.length != 0) {
                        thumbnailUrl = variantThumbnail
                    }
                }
                // An empty video title is replaced by defaultTitle in the call below; there is no
                // trimming, so a title made only of spaces is shown as it is.
                val title = video.title
                // Only the slots of borderBrush and onVideoClick (mask 0xfc00) are passed on. The
                // first three arguments to VideoThumbnail are derived values, so their slots are left zero and
                // VideoThumbnail compares them itself.
                VideoThumbnail(
                    videoUrl, thumbnailUrl, if (title.length == 0) defaultTitle else title, brush, onVideoClick,
                    composer, dirty and 0xfc00
                )
            }
            // After a full pass the restart lambda receives the gradient built above; after a skip
            // it receives the caller's borderBrush.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope { cmp, _ -> VideoCard(video, defaultTitle, variantId, brush, onVideoClick, cmp, updateChangedFlags(changed or 1)) }
            }
        }

        /**
         * Lays the colour scheme's surfaceTint over surface with an alpha that grows with the
         * logarithm of the elevation in dp, so higher surfaces look more tinted. alpha = (4.5 *
         * ln(elevation + 1) + 2) / 100: elevation 1 gives about 0.051, 3 about 0.082 and 6 about
         * 0.108.
         */
        @JvmStatic
        fun surfaceColorAt(colorScheme: ColorScheme, elevation: Float): Color {
            // Exactly zero returns surface untouched rather than the 0.02 alpha the formula would
            // give at zero, so flat surfaces keep the plain surface colour.
            val isZero = androidx.compose.ui.unit.Dp(elevation) == androidx.compose.ui.unit.Dp(0f)
            val surface = colorScheme.surface
            if (isZero) {
                return surface
            }
            val alpha = (Math.log((elevation + 1).toDouble()).toFloat() * 4.5f + 2.0f) / 100.0f
            return colorScheme.surfaceTint.copy(alpha = alpha).compositeOver(surface)
        }

        /**
         * Shows a small badge with the number of quiz questions for the chosen filter, with a
         * placeholder effect while the loaded output belongs to a different filter. The text, the
         * container colour and the placeholder all come from comparing filter with the
         * quizQuestionsFilter inside the Result's data.
         */
        @JvmStatic
        fun QuestionCountBadge(modifier: Modifier?, quizQuestionsOutputResource: Result<*>, filter: QuizFilter, composer: Composer, changed: Int) {
            composer.startRestartGroup(94405003)
            // Only the result, by instance, and the filter, by ordinal, are compared. The
            // modifier's slot at bit 1 is read straight from changed, so skipping needs callers to
            // report it as same or static. With both compared values unchanged and the modifier
            // reported same, the masked value is 2|16|128 = 146 and the body is skipped.
            if (((changed or (if (composer.changedInstance(quizQuestionsOutputResource)) 32 else 16) or
                    (if (composer.changed(filter.ordinal)) 256 else 128)) and 0x93) == 146 && composer.skipping
            ) {
                composer.skipToGroupEnd()
            } else {
                // dataOrNull gives null for a Result without data, so loadedFilter is then null,
                // never equals the non-null filter, and the first branch runs.
                val loaded = quizQuestionsOutputResource.dataOrNull() as QuizQuestionsOutput?
                val loadedFilter = loaded?.quizQuestionsFilter
                val label: Pair<String, Any?>
                // On a mismatch the badge shows the general count string formatted with 0 and has
                // no special colour; the real count appears only once data for this filter
                // arrives.
                if (loadedFilter != filter) {
                    composer.startReplaceGroup(528910952)
                    val text = composer.compose { stringResource(2132017518, 0) }
                    label = Pair(text, null)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-783523247)
                    val current = quizQuestionsOutputResource.dataOrNull() as QuizQuestionsOutput?
                    val count = current?.questions?.size ?: 0
                    val text: String
                    // Picks the wording by filter and count. All always uses its own count string.
                    // Unattempted with 0 questions and Incorrect with 0 questions each get a
                    // string without a number, and every other case uses the general count string.
                    // For example Incorrect with 3 questions fails the first two tests and passes
                    // count > 0, so it shows the general string with 3.
                    if (filter == QuizFilter.All) {
                        composer.startReplaceGroup(528923254)
                        text = composer.compose { stringResource(2132017492, count) }
                        composer.endReplaceGroup()
                    } else if (count <= 0 && filter == QuizFilter.Unattempted) {
                        text = composer.run { startReplaceGroup(528928482); val text = compose { stringResource(2132017480) }; endReplaceGroup(); text }
                    } else if (count > 0 || filter != QuizFilter.Incorrect) {
                        composer.startReplaceGroup(528937745)
                        text = composer.compose { stringResource(2132017518, count) }
                        composer.endReplaceGroup()
                    } else {
                        text = composer.run { startReplaceGroup(528933024); val text = compose { stringResource(2132017478) }; endReplaceGroup(); text }
                    }
                    // A count of 0 switches the container to tertiaryContainer; a null colour here
                    // means the secondaryContainer default chosen below.
                    val color: Color?
                    if (count <= 0) {
                        color = composer.compose { MaterialTheme.colorScheme }.tertiaryContainer
                    } else {
                        color = null
                    }
                    label = Pair(text, color)
                    composer.endReplaceGroup()
                }
                val text = label.first as String
                val color = label.second as Color?
                val shape = composer.compose { MaterialTheme.shapes }.small
                composer.startReplaceGroup(528949386)
                // The caller-independent fallback is read inside its own replace group, so the
                // theme lookup only happens when no colour was chosen above.
                val containerColor = if (color == null) composer.compose { MaterialTheme.colorScheme }.secondaryContainer else color
                composer.endReplaceGroup()
                val latest = quizQuestionsOutputResource.dataOrNull() as QuizQuestionsOutput?
                composer.compose {
                    // The placeholder flag repeats the condition of the first branch on the same
                    // Result, so it is on when the mismatch text is shown. The content is a
                    // composable lambda with a fixed key built around TextContent and the chosen
                    // text.
                    Surface(
                        (modifier ?: Modifier).placeholder(latest?.quizQuestionsFilter != filter), shape = shape, color = containerColor,
                        content = composableLambda(composer, 712987228, true, TextContent(text, 2)) as @Composable () -> Unit
                    )
                }
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // DeferredComposable receives changed, the modifier, the result and the filter so
                // the badge can be rerun when its scope is invalidated.
                scope.updateScope(DeferredComposable(changed, 6, modifier, quizQuestionsOutputResource, filter))
            }
        }

        /**
         * Renders one of four Material 3 button kinds chosen by the ButtonType ordinal, with an
         * optional icon and icon position, and hands the inside of the button to ButtonContent.
         * The defaults word marks which arguments the caller left out: bit 0 type, bit 2 modifier,
         * bit 3 enabled, bit 4 colors, bit 5 iconPosition and bit 6 icon. onClick and content have
         * no default.
         */
        @JvmStatic
        fun TypedButton(
            type: ButtonType?,
            onClick: Function0<Unit>,
            modifier: Modifier?,
            enabled: Boolean,
            colors: ButtonColors?,
            iconPosition: IconPosition?,
            icon: Function3<Any?, Any?, Any?, Unit>?,
            content: ComposableLambda,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) {
            composer.startRestartGroup(-1935288142)
            val typeDefault = defaults and 1
            var dirty: Int
            // A defaulted argument's slot is set straight to static (6 here, 0x180 for the
            // modifier and so on) without comparing, because the value drawn will be the default,
            // not the argument.
            if (typeDefault != 0) {
                dirty = changed or 6
            } else if ((changed and 6) == 0) {
                // ButtonType is compared through its ordinal, with -1 standing for null;
                // iconPosition is handled the same way further down.
                dirty = (if (composer.changed(if (type == null) -1 else type.ordinal)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(onClick)) 32 else 16)
            }
            val modifierDefault = defaults and 4
            var mod = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 256 else 128)
            }
            val enabledDefault = defaults and 8
            var isEnabled = enabled
            if (enabledDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changed(enabled)) 2048 else 1024)
            }
            val colorsDefault = defaults and 0x10
            var buttonColors = colors
            if (colorsDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changed(colors)) 16384 else 8192)
            }
            val positionDefault = defaults and 0x20
            if (positionDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.changed(if (iconPosition != null) iconPosition.ordinal else -1)) 131072 else 65536)
            }
            val iconDefault = defaults and 0x40
            var buttonIcon = icon
            if (iconDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(icon)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(content)) 8388608 else 4194304)
            }
            // The mask 0x492493 holds the force bit and the low bit of each of the eight parameter
            // slots, and 4793490 is the same pattern with the force bit clear. When all eight
            // report same or static, a skipping composer jumps to the group end and the caller's
            // type and position go to the restart lambda.
            val buttonType: ButtonType?
            val position: IconPosition?
            if ((dirty and 0x492493) == 4793490 && composer.skipping) {
                composer.skipToGroupEnd()
                buttonType = type
                position = iconPosition
            } else {
                // Defaults applied on a full pass are type Button, modifier Modifier, enabled
                // true, colors null (resolved per button kind below), icon position ContentStart
                // and no icon.
                buttonType = if (typeDefault != 0) ButtonType.Button else type
                if (modifierDefault != 0) {
                    mod = Modifier
                }
                if (enabledDefault != 0) {
                    isEnabled = true
                }
                if (colorsDefault != 0) {
                    buttonColors = null
                }
                position = if (positionDefault != 0) IconPosition.ContentStart else iconPosition
                if (iconDefault != 0) {
                    buttonIcon = null
                }
                var padding: PaddingValues
                // Without an icon the standard content padding is used, and with one the icon
                // variant of it. For position ordinals 2 and 3 the padding is rebuilt from its
                // left-to-right start, top, end and bottom values. Any ordinal above 3 throws
                // NoWhenBranchMatchedException.
                if (buttonIcon == null) {
                    padding = ButtonDefaults.ContentPadding
                } else {
                    padding = ButtonDefaults.ButtonWithIconContentPadding
                    // position must be non-null whenever an icon is given; with the position
                    // default bit it is ContentStart, but an explicit null position together with
                    // an icon throws here.
                    val positionOrdinal = position!!.ordinal
                    if (positionOrdinal != 0 && positionOrdinal != 1) {
                        if (positionOrdinal != 2 && positionOrdinal != 3) {
                            throw NoWhenBranchMatchedException()
                        }
                        val ltr = LayoutDirection.Ltr
                        val start = padding.calculateStartPadding(ltr)
                        val end = padding.calculateEndPadding(ltr)
                        padding = PaddingValues(start, padding.calculateTopPadding(), end, padding.calculateBottomPadding())
                    }
                }
                val shifted = dirty shr 3
                val buttonFlags = (shifted and 0xe) or 0x30000000 or (shifted and 0x70) or (shifted and 0x380)
                // buttonType must be non-null here; with bit 0 of defaults it is Button. Ordinals
                // 0 to 3 pick Button, FilledTonalButton, OutlinedButton and TextButton in that
                // order. Each sits in its own replace group, so switching type replaces the
                // previous button's slots instead of reusing them.
                val typeOrdinal = buttonType!!.ordinal
                if (typeOrdinal == 0) {
                    composer.startReplaceGroup(1475447734)
                    composer.startReplaceGroup(-90947655)
                    // Caller colours win; null falls back to the ButtonDefaults colours that match
                    // this button kind, read inside their own replace group.
                    val resolvedColors = buttonColors ?: composer.compose { ButtonDefaults.buttonColors() }
                    composer.endReplaceGroup()
                    // ButtonContent receives the icon, position, modifier and content plus a
                    // number that differs per button kind (1 here, then 2, 3 and 0 in the other
                    // branches). The modifier handed to ButtonContent is also the one applied to
                    // the button itself.
                    val buttonContent = composableLambda(composer, 1935105921, true, ButtonContent(buttonIcon, position, mod, content, 1))
                    composer.compose { Button(onClick, modifier = mod ?: Modifier, enabled = isEnabled, colors = resolvedColors, contentPadding = padding, content = { buttonContent(this, currentComposer, 0) }) }
                    composer.endReplaceGroup()
                } else if (typeOrdinal == 1) {
                    composer.startReplaceGroup(1475872000)
                    composer.startReplaceGroup(-90933628)
                    val resolvedColors = buttonColors ?: composer.compose { ButtonDefaults.filledTonalButtonColors() }
                    composer.endReplaceGroup()
                    val buttonContent = composableLambda(composer, -935973792, true, ButtonContent(buttonIcon, position, mod, content, 2))
                    composer.compose { FilledTonalButton(onClick, modifier = mod ?: Modifier, enabled = isEnabled, colors = resolvedColors, contentPadding = padding, content = { buttonContent(this, currentComposer, 0) }) }
                    composer.endReplaceGroup()
                } else if (typeOrdinal == 2) {
                    composer.startReplaceGroup(1476314246)
                    composer.startReplaceGroup(-90919455)
                    val resolvedColors = buttonColors ?: composer.compose { ButtonDefaults.outlinedButtonColors() }
                    composer.endReplaceGroup()
                    val buttonContent = composableLambda(composer, 1333650369, true, ButtonContent(buttonIcon, position, mod, content, 3))
                    composer.compose { OutlinedButton(onClick, modifier = mod ?: Modifier, enabled = isEnabled, colors = resolvedColors, contentPadding = padding, content = { buttonContent(this, currentComposer, 0) }) }
                    composer.endReplaceGroup()
                } else if (typeOrdinal == 3) {
                    composer.startReplaceGroup(1475026413)
                    composer.startReplaceGroup(-90961123)
                    val resolvedColors = buttonColors ?: composer.compose { ButtonDefaults.textButtonColors() }
                    composer.endReplaceGroup()
                    val buttonContent = composableLambda(composer, 1560408349, true, ButtonContent(buttonIcon, position, mod, content, 0))
                    composer.compose { TextButton(onClick, modifier = mod ?: Modifier, enabled = isEnabled, colors = resolvedColors, contentPadding = padding, content = { buttonContent(this, currentComposer, 0) }) }
                    composer.endReplaceGroup()
                } else {
                    // An ordinal outside 0 to 3 opens and closes an empty group before throwing,
                    // so the group structure is balanced when the exception leaves.
                    throw composer.run { startReplaceGroup(-90966167); endReplaceGroup(); NoWhenBranchMatchedException() }
                }
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // DispatchComposable captures the values as they stand after the defaults step,
                // together with the original changed and defaults, to rerun the button on
                // invalidation.
                scope.updateScope(DispatchComposable(
                    buttonType, onClick, mod, isEnabled, buttonColors, position, buttonIcon, content, changed, defaults
                ))
            }
        }

        /**
         * Fills the available space with a centered, round-capped circular progress indicator in
         * the scheme's secondary colour, padded 32 dp on every side.
         */
        @JvmStatic
        fun FullScreenLoading(changed: Int, composer: Composer) {
            composer.startRestartGroup(996054253)
            // With no parameters besides changed, the only skip is a changed word of exactly 0 on
            // a skipping composer; the restart lambda passes changed or 1, which always makes the
            // rerun draw.
            if (changed == 0 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val modifierCompanion = Modifier
                val fillMaxSize = Modifier.fillMaxSize()
                composer.compose {
                    Box(fillMaxSize, contentAlignment = Alignment.Center) {
                        composer.compose {
                            CircularProgressIndicator(
                                modifierCompanion.padding(32f.dp), color = MaterialTheme.colorScheme.secondary,
                                strokeCap = StrokeCap.Round
                            )
                        }
                    }
                }
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope { cmp, _ -> FullScreenLoading(updateChangedFlags(changed or 1), cmp) }
            }
        }

        /**
         * Shows an outlined link button only when the link string resource is non-empty; tapping
         * it opens that link through the current UriHandler via LinkOpener. The label defaults to
         * another string resource and is drawn by a TextLambda content block.
         */
        @JvmStatic
        fun ShopButton(label: String?, composer: Composer, changed: Int) {
            composer.startRestartGroup(835309597)
            var buttonLabel = label
            // OR-ing 2 marks the label slot as same, so the test depends only on the force bit:
            // bit 0 clear and a skipping composer skip the body.
            if (((changed or 2) and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                composer.startDefaults()
                // Unless changed bit 0 is set and composer.defaultsInvalid returns false, label is replaced by
                // a fixed resource string.
                if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                    composer.skipToGroupEnd()
                } else {
                    buttonLabel = composer.compose { stringResource(2132017208) }
                }
                composer.endDefaults()
                // An empty link resource gives null, and then nothing is drawn at all, not even
                // the label, and no UriHandler is read.
                val linkText = composer.compose { stringResource(2132017789) }
                val link: String? = if (linkText.length <= 0) null else linkText
                if (link != null) {
                    val uriHandler = composer.consume(LocalUriHandler) as UriHandler
                    val buttonType = ButtonType.OutlinedButton
                    composer.startReplaceGroup(-1633490746)
                    // The click handler is rebuilt when the UriHandler instance or the link text
                    // changes; the non-short-circuit or runs both checks on every pass so the
                    // slot-table reads stay the same from pass to pass.
                    val invalid = composer.changedInstance(uriHandler) or composer.changed(link)
                    var remembered = composer.rememberedValue()
                    if (invalid || remembered === Composer.Empty) {
                        remembered = { LinkOpener.open(uriHandler, link) }
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<Unit>
                    composer.endReplaceGroup()
                    // defaults 60 sets bits 2 to 5. The null modifier, false enabled, null colors
                    // and null position are replaced by TypedButton's defaults, so enabled becomes true and
                    // the icon sits at ContentStart.
                    TypedButton(
                        buttonType, onClick, null, false, null, null, ComponentSingletons.linkButtonIcon,
                        composableLambda(composer, -951649673, true, TextLambda(buttonLabel!!, 4)), composer, 14155782, 60
                    )
                }
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // ModeComposable receives the label as resolved, so a rerun after a full pass
                // carries the resource string rather than the original argument; the trailing 0
                // differs from the 1 in LoadingText and the 2 in ShareButton, which use the same
                // class.
                scope.updateScope(ModeComposable(buttonLabel, changed, 0))
            }
        }

        /**
         * Draws a Material 3 HorizontalDivider with an optional modifier, a thickness in dp and a
         * colour packed into a Long. Defaults bits are 1 modifier, 2 thickness and 4 colour; the
         * defaulted values are DividerDefaults.Thickness and onSurface at 12 percent alpha.
         */
        @JvmStatic
        fun Divider(modifier: Modifier?, thickness: Float, color: Long, composer: Composer, changed: Int, defaults: Int) {
            composer.startRestartGroup(1293833429)
            val modifierDefault = defaults and 1
            val dirty: Int
            if (modifierDefault != 0) {
                dirty = changed or 6
            } else if ((changed and 6) == 0) {
                dirty = (if (composer.changed(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            // Thickness is compared only when its slot is empty and it is not defaulted. Colour is
            // compared on every pass unless defaulted, whatever changed already holds for it. A
            // defaulted value reads as same (16 or 128).
            var flags = (if ((changed and 0x30) == 0) {
                dirty or (if ((defaults and 2) == 0 && composer.changed(thickness)) 32 else 16)
            } else {
                dirty
            }) or (if ((defaults and 4) == 0 && composer.changed(color)) 256 else 128)
            var mod = modifier
            var lineThickness = thickness
            var lineColor = color
            // Three slots decide skipping: 0x93 keeps the force bit plus the low bits of modifier,
            // thickness and colour, and 146 means all three reported same or static with no force
            // bit.
            val finalModifier: Modifier?
            if ((flags and 0x93) == 146 && composer.skipping) {
                composer.skipToGroupEnd()
                finalModifier = mod
            } else {
                composer.startDefaults()
                // On a forced restart with defaults still valid, the default block is skipped and
                // the incoming values are used as they are; on a restart these are the values
                // already resolved on the previous pass. Otherwise defaults are computed fresh.
                if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                    composer.skipToGroupEnd()
                    if ((defaults and 2) != 0) {
                        // Clearing a defaulted argument's slot resets it to uncertain, because the
                        // argument passed in is not the value that will be drawn.
                        flags = flags and 0x70.inv()
                    }
                    if ((defaults and 4) != 0) {
                        flags = flags and 0x380.inv()
                    }
                } else {
                    if (modifierDefault != 0) {
                        mod = Modifier
                    }
                    if ((defaults and 2) != 0) {
                        lineThickness = DividerDefaults.Thickness.value
                        flags = flags and 0x70.inv()
                    }
                    if ((defaults and 4) != 0) {
                        // The theme colour is stored as its packed 64-bit value in a Long;
                        // Color(lineColor.toULong()) below turns it back, so the bits round-trip
                        // unchanged.
                        lineColor = (composer.compose { MaterialTheme.colorScheme }.onSurface).copy(alpha = 0.12f).value.toLong()
                        flags = flags and 0x380.inv()
                    }
                }
                finalModifier = mod
                composer.endDefaults()
                composer.compose { HorizontalDivider(finalModifier ?: Modifier, thickness = lineThickness.dp, color = Color(lineColor.toULong())) }
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // EffectComposable receives the resolved modifier, thickness and colour with the
                // original changed and defaults.
                scope.updateScope(EffectComposable(finalModifier, lineThickness, lineColor, changed, defaults))
            }
        }

        /**
         * Draws a non-clickable, full-width surface in the theme's extraLarge shape, with
         * onSurface at 12 percent alpha for the container and 38 percent for the content, at least
         * 56 dp tall with 16 dp side margins, and the disabledExtendedFab content inside.
         */
        @JvmStatic
        fun DisabledGenerateButton(changed: Int, composer: Composer) {
            val headerContent = QuizComposables.LambdaSecond
            composer.startRestartGroup(1126986066)
            // Has no real parameters, so it skips when the force bit is clear, bit 1 is set and
            // the composer is skipping; the restart lambda sets the force bit, so reruns always
            // draw.
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val shape = composer.compose { MaterialTheme.shapes.extraLarge }
                val containerColor = (composer.compose { MaterialTheme.colorScheme }.onSurface).copy(alpha = 0.12f)
                val contentColor = (composer.compose { MaterialTheme.colorScheme }.onSurface).copy(alpha = 0.38f)
                composer.compose {
                    Surface(
                        Modifier.fillMaxWidth(1.0f).padding(horizontal = 16f.dp).defaultMinSize(minHeight = 56f.dp),
                        shape = shape, color = containerColor, contentColor = contentColor,
                        content = { QuizButtonContent.disabledExtendedFab.Content() }
                    )
                }
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope { cmp, _ -> DisabledGenerateButton(updateChangedFlags(changed or 1), cmp) }
            }
        }

        /**
         * Fills the screen with a centered message and, 32 dp below it, a filled tonal retry
         * button. A click hands the current Context to a MappingFunction that is remembered once
         * for this position.
         */
        @JvmStatic
        fun EmptyState(message: String?, onAction: Function1<Any?, Unit>?, composer: Composer, changed: Int) {
            composer.startRestartGroup(83491684)
            val shownMessage: String?
            var action: Function1<Any?, Unit>? = onAction
            // OR-ing 0x36 reports both slots as static, so only the force bit matters: it must be
            // clear, with a skipping composer, for the skip.
            if (((changed or 0x36) and 0x13) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
                shownMessage = message
                action = onAction
            } else {
                val empty = Composer.Empty
                composer.startReplaceGroup(1849434622)
                var rememberedAction = composer.rememberedValue()
                if (rememberedAction === empty) {
                    // MappingFunction(20) is created on the first composition only and read back
                    // from the slot table afterwards; nothing keys it, so it is reused for as long
                    // as this call site stays composed.
                    rememberedAction = MappingFunction(20)
                    composer.updateRememberedValue(rememberedAction)
                }
                val defaultAction = rememberedAction as Function1<Any?, Unit>
                composer.endReplaceGroup()
                // Reading LocalContext ties this function to the current Context; a new Context
                // instance rebuilds the click lambda below.
                val context = composer.consume(LocalContext) as Context
                val modifierCompanion = Modifier
                val columnModifier = Modifier.fillMaxSize().padding(horizontal = 16f.dp)
                val centerHorizontally = Alignment.CenterHorizontally
                composer.compose {
                    // The column fills the screen with 16 dp side padding and centres its children
                    // both ways; the message uses bodyMedium with onSurface at 56 percent alpha.
                    Column(columnModifier, verticalArrangement = Arrangement.Center, horizontalAlignment = centerHorizontally) {
                        composer.startReplaceGroup(-1648575535)
                        val text = if ("".length == 0) stringResource(2132017337) else ""
                        composer.endReplaceGroup()
                        composer.compose {
                            Text(
                                text, color = (MaterialTheme.colorScheme.onSurface).copy(alpha = 0.56f),
                                style = MaterialTheme.typography.bodyMedium
                            )
                        }
                        composer.compose { Spacer(modifierCompanion.height(32f.dp)) }
                        composer.startReplaceGroup(-1633490746)
                        val contextChanged = composer.changedInstance(context)
                        var click = composer.rememberedValue()
                        // With the same context and a stored handler, the stored one is reused;
                        // otherwise a new lambda captures defaultAction and this context. Both
                        // paths record defaultAction as the action handed to the restart lambda.
                        if (!contextChanged && click !== empty) {
                            action = defaultAction
                        } else {
                            action = defaultAction
                            click = { defaultAction(context) }
                            composer.updateRememberedValue(click)
                        }
                        val onClick = click as Function0<Unit>
                        composer.endReplaceGroup()
                        composer.compose { FilledTonalButton(onClick) { ComponentSingletons.retryButtonLabel(this, currentComposer, 0) } }
                    }
                }
                shownMessage = ""
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // SwitchBiFunction receives the message, changed, the number 2 and the action to
                // rerun this screen.
                scope.updateScope(SwitchBiFunction(shownMessage, changed, 2, action))
            }
        }

        // foundation's Image(painter, ...) for explicit-composer callers; the alignment is always
        // Center (the decompiled body is kept out in bParts).
        @JvmStatic
        fun PainterImage(
            painter: androidx.compose.ui.graphics.painter.Painter,
            contentDescription: String?,
            modifier: Modifier?,
            alignment: Alignment?,
            contentScale: ContentScale?,
            alpha: Float,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) {
            // contentScale becomes Fit when its default bit 0x10 is set or when it is null;
            // otherwise the caller's scale is used.
            composer.compose {
                androidx.compose.foundation.Image(
                    painter, contentDescription, modifier ?: Modifier, Alignment.Center,
                    if ((defaults and 0x10) != 0) ContentScale.Fit else contentScale ?: ContentScale.Fit, 1.0f
                )
            }
        }

        /**
         * Loads imageUrl with Coil at original size and shows it full width on a background tinted
         * for the current tonal elevation, with loading and error content sized by
         * placeholderHeight. An empty URL skips loading and draws only a placeholder box. Defaults
         * bits are 8 elevation, 0x10 placeholder height, 0x20 width, 0x40 height, 0x100 content
         * scale and 0x200 error placeholder; bit 0x80 belongs to a slot compared against null.
         */
        @JvmStatic
        fun NetworkImage(
            imageUrl: String,
            description: String,
            modifier: Modifier?,
            elevation: Float,
            placeholderHeight: Float,
            imageWidth: Float,
            imageHeight: Float,
            contentScale: ContentScale?,
            showErrorPlaceholder: Boolean,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) {
            composer.startRestartGroup(-1520319554)
            var dirty: Int
            // The URL, description and modifier have no default, so each is compared whenever the
            // caller left its slot empty.
            if ((changed and 6) == 0) {
                dirty = (if (composer.changed(imageUrl)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(description)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 256 else 128)
            }
            val elevationDefault = defaults and 8
            if (elevationDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changed(elevation)) 2048 else 1024)
            }
            val heightDefault = 0x10 and defaults
            if (heightDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changed(placeholderHeight)) 16384 else 8192)
            }
            val widthDefault = 0x20 and defaults
            if (widthDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composer.changed(imageWidth)) 131072 else 65536)
            }
            val imageHeightDefault = defaults and 0x40
            if (imageHeightDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composer.changed(imageHeight)) 1048576 else 524288)
            }
            // This eighth slot has no matching parameter; when its slot is empty and not
            // defaulted, composer.changed(null) still runs so the slot-table reads keep the same
            // count from pass to pass.
            if ((0x80 and defaults) != 0) {
                dirty = dirty or 0xc00000
            } else if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composer.changed(null)) 8388608 else 4194304)
            }
            val scaleDefault = defaults and 0x100
            var scale = contentScale
            if (scaleDefault != 0) {
                dirty = dirty or 0x6000000
            } else if ((0x6000000 and changed) == 0) {
                dirty = dirty or (if (composer.changed(contentScale)) 67108864 else 33554432)
            }
            val errorDefault = defaults and 0x200
            if (errorDefault != 0) {
                dirty = dirty or 0x30000000
            } else if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composer.changed(showErrorPlaceholder)) 536870912 else 268435456)
            }
            var elev = elevation
            var phHeight = placeholderHeight
            var width = imageWidth
            var height = imageHeight
            var showError = showErrorPlaceholder
            // Ten slots plus the force bit are checked: 0x12492493 holds the low bit of every slot
            // from imageUrl to showErrorPlaceholder, and 306783378 is that pattern with the force
            // bit clear.
            if ((dirty and 0x12492493) == 306783378 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The defaults are elevation 0, placeholder height 200, width and height NaN,
                // scale ContentScale.Fit, and the error placeholder shown.
                if (elevationDefault != 0) {
                    elev = 0f
                }
                if (heightDefault != 0) {
                    phHeight = 200f
                }
                if (widthDefault != 0) {
                    width = Float.NaN
                }
                if (imageHeightDefault != 0) {
                    height = Float.NaN
                }
                if (scaleDefault != 0) {
                    scale = ContentScale.Fit
                }
                if (errorDefault != 0) {
                    showError = true
                }
                // The tint uses the inherited elevation plus this one. Because MutableState<*> grows with
                // elevation, nested surfaces get stronger tints.
                val totalElevation = composer.compose { LocalAbsoluteTonalElevation.current }.value + elev
                composer.startReplaceGroup(-738195563)
                // The background is surface tinted for totalElevation. With no inherited elevation
                // and the default 0, surfaceColorAt returns surface unchanged. For example an
                // inherited 1 dp plus an elevation of 2 gives 3, about an 8 percent tint.
                val background = surfaceColorAt(composer.compose { MaterialTheme.colorScheme }, totalElevation)
                composer.endReplaceGroup()
                // An empty URL draws ImagePlaceholder with changed 0, which turns its placeholder
                // effect on; the modifier is passed through as it is.
                if (imageUrl.length == 0) {
                    composer.startReplaceGroup(-1408752756)
                    ImagePlaceholder(modifier, phHeight, background, composer, 0)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-1408557890)
                    // The request uses the current LocalContext and Size.ORIGINAL, so Coil loads
                    // the image at its own full dimensions instead of sizing it to the layout.
                    val requestBuilder = coil.request.ImageRequest.Builder(composer.consume(LocalContext) as Context)
                    requestBuilder.data(imageUrl)
                    val originalSize = coil.size.Size.ORIGINAL
                    requestBuilder.size(originalSize)
                    val request = requestBuilder.build()
                    // modifier must be non-null on this path; the image fills the width and has
                    // the tinted background drawn behind it with a rectangle shape.
                    val imageModifier = modifier!!.fillMaxWidth(1.0f).background(background, RectangleShape)
                    val isCrop = scale == ContentScale.Crop
                    composer.startReplaceGroup(5004770)
                    // widthFlags is width's slot, and 131072 means it reported different. The
                    // width function is rebuilt only then or on the first pass, so a stable width
                    // keeps the same Function1 instance across recompositions.
                    val widthFlags = 0x70000 and dirty
                    val widthChanged = widthFlags == 131072
                    var rememberedWidth = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (widthChanged || rememberedWidth === empty) {
                        rememberedWidth = WidthModifier(0, width)
                        composer.updateRememberedValue(rememberedWidth)
                    }
                    val whenCropped = rememberedWidth as Function1<Any?, Modifier>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1633490746)
                    // The size function depends on both width and height, so either slot reading
                    // different (131072 for width, 1048576 for height) rebuilds it; the NaN
                    // defaults reach SizeModifier as they are.
                    val sizeChanged = (widthFlags == 131072) or ((0x380000 and dirty) == 1048576)
                    var rememberedSize = composer.rememberedValue()
                    if (sizeChanged || rememberedSize === empty) {
                        rememberedSize = SizeModifier(width, height)
                        composer.updateRememberedValue(rememberedSize)
                    }
                    val otherwise = rememberedSize as Function1<Any?, Modifier>
                    composer.endReplaceGroup()
                    // ConditionalModifier.F receives the base modifier, whether the scale is Crop,
                    // and both remembered functions. The loading slot builds ImageLoadingContent
                    // from the placeholder height; the error slot builds ImageErrorContent from
                    // showError, the modifier, that height and the tinted background.
                    composer.compose { SubcomposeAsyncImage(
                        request, description, ConditionalModifier.F(imageModifier, isCrop, whenCropped, otherwise),
                        loading = { state -> ImageLoadingContent(phHeight).invoke(this, state, currentComposer, 0) },
                        error = { state -> ImageErrorContent(showError, modifier, phHeight, background).invoke(this, state, currentComposer, 0) },
                        contentScale = scale ?: ContentScale.Fit
                    ) }
                    composer.endReplaceGroup()
                }
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // TextComposable receives every resolved value plus the original changed and
                // defaults for the restart.
                scope.updateScope(TextComposable(
                    imageUrl, description, modifier, elev, phHeight, width, height, scale, showError, changed, defaults
                ))
            }
        }

        /**
         * Shows a content Image at the URL chosen by sizeKey through NetworkImage, optionally with
         * an overlay composable in a row under it. The flags span two words. changed holds image
         * through imageHeight plus a tenth slot forced static, and changed1 holds contentScale and
         * a slot compared against null. Defaults bits are 2 sizeKey, 4 description, 8 overlay,
         * 0x10 modifier, 0x20 elevation, 0x40 placeholder height, 0x80 width, 0x100 height, 0x400
         * scale and 0x800 the extra slot.
         */
        @JvmStatic
        fun ContentImage(
            image: Image?,
            sizeKey: String?,
            description: String?,
            overlay: ComposableLambda?,
            modifier: Modifier?,
            elevation: Float,
            placeholderHeight: Float,
            imageWidth: Float,
            imageHeight: Float,
            contentScale: ContentScale?,
            composer: Composer,
            changed: Int,
            changed1: Int,
            defaults: Int,
        ) {
            composer.startRestartGroup(25276127)
            // image is compared by instance on every pass and OR'd over changed without checking
            // its slot first. sizeKey, description, modifier and imageWidth are compared the same
            // way unless defaulted. The other parameters are compared only when their slot is
            // empty.
            val imageFlags = (if (composer.changedInstance(image)) 4 else 2) or changed
            val sizeKeyDefault = defaults and 2
            val keyFlags: Int
            var key = sizeKey
            if (sizeKeyDefault != 0) {
                keyFlags = imageFlags or 0x30
            } else {
                keyFlags = imageFlags or (if (composer.changed(sizeKey)) 32 else 16)
            }
            var desc = description
            val descriptionFlag: Int
            if ((defaults and 4) == 0) {
                descriptionFlag = if (composer.changed(description)) 256 else 128
            } else {
                descriptionFlag = 128
            }
            var dirty = keyFlags or descriptionFlag
            val overlayDefault = defaults and 8
            var content = overlay
            if (overlayDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changedInstance(overlay)) 2048 else 1024)
            }
            val modifierDefault = defaults and 0x10
            var mod = modifier
            var sizeFlags = if (modifierDefault != 0) {
                dirty or 0x6000
            } else {
                dirty or (if (composer.changed(modifier)) 16384 else 8192)
            }
            val elevationDefault = defaults and 0x20
            if (elevationDefault != 0) {
                sizeFlags = sizeFlags or 0x30000
            } else if ((changed and 0x30000) == 0) {
                sizeFlags = sizeFlags or (if (composer.changed(elevation)) 131072 else 65536)
            }
            val heightDefault = defaults and 0x40
            if (heightDefault != 0) {
                sizeFlags = sizeFlags or 0x180000
            } else if ((changed and 0x180000) == 0) {
                sizeFlags = sizeFlags or (if (composer.changed(placeholderHeight)) 1048576 else 524288)
            }
            val widthDefault = defaults and 0x80
            var imageFlagsAll = if (widthDefault != 0) {
                sizeFlags or 0xc00000
            } else {
                sizeFlags or (if (composer.changed(imageWidth)) 8388608 else 4194304)
            }
            val imageHeightDefault = defaults and 0x100
            if (imageHeightDefault != 0) {
                imageFlagsAll = imageFlagsAll or 0x6000000
            } else if ((changed and 0x6000000) == 0) {
                imageFlagsAll = imageFlagsAll or (if (composer.changed(imageHeight)) 67108864 else 33554432)
            }
            // The tenth slot, bits 28 and 29, is forced to static; it matches no parameter of this
            // function.
            var all = imageFlagsAll or 0x30000000
            val scaleDefault = defaults and 0x400
            // changed1 holds contentScale in its first slot and a second slot compared against
            // null, each set to static when defaulted.
            var scaleFlags = if (scaleDefault != 0) {
                changed1 or 6
            } else {
                changed1 or (if (composer.changed(contentScale)) 4 else 2)
            }
            if ((defaults and 0x800) != 0) {
                scaleFlags = scaleFlags or 0x30
            } else if ((changed1 and 0x30) == 0) {
                scaleFlags = scaleFlags or (if (composer.changedInstance(null)) 32 else 16)
            }
            var elev = elevation
            var phHeight = placeholderHeight
            var width = imageWidth
            var height = imageHeight
            // Both words must pass: the first gives 306783378 under mask 0x12492493, and changed1
            // gives 18 under 0x13. That means every slot reported same or static and neither word
            // carries a force bit.
            val scale: ContentScale?
            if ((all and 0x12492493) == 306783378 && (scaleFlags and 0x13) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
                scale = contentScale
            } else {
                composer.startDefaults()
                val modifierCompanion = Modifier
                if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                    composer.skipToGroupEnd()
                    scale = contentScale
                    all = if ((defaults and 4) != 0) all and 0x380.inv() else all
                    content = overlay
                } else {
                    // Defaults on a full pass are an empty sizeKey, the image's description or
                    // empty, no overlay, plain Modifier, elevation 0, placeholder height 200, NaN
                    // width and height, and ContentScale.Fit. A defaulted description also clears
                    // its slot because the drawn text differs from the argument.
                    if (sizeKeyDefault != 0) {
                        key = ""
                    }
                    if ((defaults and 4) != 0) {
                        desc = image?.description ?: ""
                        all = all and 0x380.inv()
                    }
                    content = if (overlayDefault != 0) null else overlay
                    mod = if (modifierDefault != 0) modifierCompanion else mod
                    elev = if (elevationDefault != 0) 0f else elev
                    phHeight = if (heightDefault != 0) 200f else phHeight
                    width = if (widthDefault != 0) Float.NaN else width
                    height = if (imageHeightDefault == 0) height else Float.NaN
                    scale = if (scaleDefault != 0) ContentScale.Fit else contentScale
                }
                composer.endDefaults()
                // The overlay decides the layout. With one, the image and a row holding the
                // overlay are stacked in a Column. Without one, NetworkImage is drawn alone.
                val hasOverlay = content != null
                // A null image, or a null URL for the key, gives an empty URL. NetworkImage then draws only
                // its placeholder.
                val url = image?.urlForVariant(key ?: "") ?: ""
                if (hasOverlay) {
                    composer.startReplaceGroup(1382696611)
                    composer.compose {
                        Column(modifierCompanion) {
                            val shifted = all shr 6
                            // Slots are remapped to NetworkImage's parameter order. Description moves from 0x180 to
                            // 0x30 via shr 3. Modifier, elevation, placeholder height, width and height
                            // move via shr 6, so 0x6000 becomes 0x180. contentScale comes from the second
                            // flags word via shl 24 into 0x6000000. defaults 512 sets NetworkImage's bit 9, so the
                            // false passed for the error flag is replaced by true.
                            NetworkImage(
                                url, desc!!, mod, elev, phHeight, width, height, scale, false, composer,
                                ((all shr 3) and 0x70) or (shifted and 0x380) or (shifted and 0x1c00) or (0xe000 and shifted) or
                                    (0x70000 and shifted) or (shifted and 0x380000) or 0xc00000 or ((scaleFlags shl 24) and 0xe000000),
                                512
                            )
                            // Inside this branch hasOverlay is true, so the row always gets 4 dp
                            // of top padding.
                            val rowModifier = modifierCompanion.fillMaxWidth(1.0f).padding(top = (if (hasOverlay) 4f else 2f).dp)
                            composer.compose {
                                Row(rowModifier, horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                                    if (!(1.0f > 0.0)) {
                                        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                                    }
                                    val weight = Modifier.weight(1.0f)
                                    composer.compose {
                                        Box(weight, contentAlignment = Alignment.CenterStart) {
                                            composer.startReplaceGroup(-590299406)
                                            if (content != null) {
                                                // all shr 9 moves the overlay's slot (bits 10 to 12)
                                                // down to bits 1 to 3, so the overlay receives its
                                                // own changed state in its first slot.
                                                content.invoke(composer, (all shr 9) and 0xe)
                                            }
                                            composer.endReplaceGroup()
                                        }
                                    }
                                    composer.startReplaceGroup(-1489847392)
                                    composer.endReplaceGroup()
                                }
                            }
                        }
                    }
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(1384246704)
                    val fallbackDescription = image?.description ?: ""
                    // The flags are remapped by one shift. all shr 6 moves modifier's slot from
                    // bits 13 to 15 onto NetworkImage's modifier slot at 7 to 9. Elevation,
                    // placeholder height, width, height and the static tenth slot land on bits 10
                    // to 24. Mask 0x1ffff80 drops whatever lands in the URL and description slots,
                    // so NetworkImage compares those itself, and contentScale moves from changed1
                    // bits 1 to 3 up to 25 to 27 by shl 24.
                    NetworkImage(
                        url, fallbackDescription, mod, elev, phHeight, width, height, scale, false, composer,
                        ((all shr 6) and 0x1ffff80) or ((scaleFlags shl 24) and 0xe000000), 512
                    )
                    composer.endReplaceGroup()
                }
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // ButtonComposable receives the resolved key, description, overlay, modifier,
                // sizes and scale with both changed words and defaults.
                scope.updateScope(ButtonComposable(
                    image, key, desc, content, mod, elev, phHeight, width, height, scale, changed, changed1, defaults
                ))
            }
        }

        /**
         * Draws a full-width box of the given height in dp filled with color, with the placeholder
         * effect on when bit 0 of changed is clear. It opens a replace group rather than a restart
         * group, so it never skips or restarts on its own and recomposes with its caller; modifier
         * must be non-null.
         */
        @JvmStatic
        fun ImagePlaceholder(modifier: Modifier?, height: Float, color: Color, composer: Composer, changed: Int) {
            composer.startReplaceGroup(-1406294576)
            val showPlaceholder = (changed and 1) == 0
            composer.compose { Box((modifier!!.fillMaxWidth(1.0f).height(height.dp).background(color, RectangleShape)).placeholder(showPlaceholder)) }
            composer.endReplaceGroup()
        }

        /**
         * Shows a 40 dp tall, full-width box holding one centered line of labelLarge text covered
         * by a placeholder effect.
         */
        @JvmStatic
        fun LoadingText(text: String?, composer: Composer, changed: Int) {
            composer.startRestartGroup(-212825499)
            var shownText: String? = text
            // OR-ing 6 marks the text slot static, so only the force bit decides: clear, with a
            // skipping composer, means skip.
            if (((changed or 6) and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
                shownText = text
            } else {
                val modifierCompanion = Modifier
                val boxModifier = modifierCompanion.fillMaxWidth(1.0f).height(40f.dp)
                composer.compose {
                    Box(boxModifier, contentAlignment = Alignment.Center) {
                        val textStyle = MaterialTheme.typography.labelLarge
                        composer.compose {
                            Text(
                                "Loading", modifier = modifierCompanion.fillMaxWidth(1.0f).placeholder(true),
                                maxLines = 1, style = textStyle
                            )
                        }
                        shownText = "Loading"
                    }
                }
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(ModeComposable(shownText, changed, 1))
            }
        }

        // ColorDot for Java callers, the colour packed as in MaterialBridge.
        @JvmStatic
        fun ColorDot(color: Long, size: Float, padding: PaddingValues, composer: Composer, changed: Int) =
            ColorDot(Color(color.toULong()), size, padding, composer, changed)

        /**
         * Draws a circle filled with color inside the given padding.
         */
        @JvmStatic
        fun ColorDot(color: Color, size: Float, padding: PaddingValues, composer: Composer, changed: Int) {
            composer.startRestartGroup(1718748433)
            var boxSize = size
            // Only color is compared. size's slot is forced to 0x30 and padding's slot comes from
            // changed. Skipping needs color unchanged, padding reported same or static and no
            // force bit: 2|16|128 under mask 0x93 gives 146.
            if ((((if (composer.changed(color)) 4 else 2) or changed or 0x30) and 0x93) == 146 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                boxSize = 12f
                composer.compose { Box(Modifier.padding(padding).size(boxSize.dp).background(color, androidx.compose.foundation.shape.CircleShape)) }
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope { cmp, _ -> ColorDot(color, boxSize, padding, cmp, updateChangedFlags(changed or 1)) }
            }
        }

        /**
         * Compares title, items and onSelect against the previous pass, each by value or instance,
         * and registers DeferredAction with them and changed for restarts.
         */
        @JvmStatic
        fun FeaturePicker(changed: Int, composer: Composer, title: String?, items: List<*>?, onSelect: Function1<Any?, Unit>?) {
            composer.startRestartGroup(2058623898)
            if ((((if (composer.changed(title)) 4 else 2) or changed or (if (composer.changedInstance(items)) 32 else 16) or
                    (if (composer.changedInstance(onSelect)) 256 else 128)) and 0x93) == 146 && composer.skipping
            ) {
                composer.skipToGroupEnd()
            } else {
                val defaultSections = ClientMappings.byId
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(DeferredAction(title, items, onSelect, changed))
            }
        }

        /**
         * Shows an outlined action button that runs ShareTextAction with the text and the current
         * Context when tapped; the label and icon come from ComponentSingletons.
         */
        @JvmStatic
        fun ShareButton(text: String, composer: Composer, changed: Int) {
            composer.startRestartGroup(918586206)
            // The text is compared on every pass and OR'd over changed; the skip then needs the
            // text unchanged and the force bit clear.
            val dirty = (if (composer.changed(text)) 4 else 2) or changed
            if ((dirty and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val context = composer.consume(LocalContext) as Context
                val buttonType = ButtonType.OutlinedButton
                composer.startReplaceGroup(-1633490746)
                // The handler is rebuilt when the text slot reads exactly different (4) or the
                // Context instance changes; otherwise the stored ShareTextAction keeps its
                // captured text and context.
                val invalid = ((dirty and 0xe) == 4) or composer.changedInstance(context)
                var remembered = composer.rememberedValue()
                if (invalid || remembered === Composer.Empty) {
                    remembered = ShareTextAction(text, context)
                    composer.updateRememberedValue(remembered)
                }
                val onClick = remembered as Function0<Unit>
                composer.endReplaceGroup()
                // Same call shape as ShopButton. changed 14155782, which is 0xD80006, marks type,
                // icon and content static and leaves onClick for TypedButton to compare. defaults
                // 60 lets TypedButton fill in modifier, enabled, colours and icon position.
                TypedButton(
                    buttonType, onClick, null, false, null, null, ComponentSingletons.actionButtonIcon,
                    ComponentSingletons.actionButtonLabel, composer, 14155782, 60
                )
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(ModeComposable(text, changed, 2))
            }
        }

        /**
         * Draws an optional small title line above a Material 3 Surface that holds content.
         * Defaults bits are 1 title, 2 modifier, 4 tonal elevation and 0x10 shape. The defaulted
         * values are an empty title, Modifier, 1 dp tonal elevation and the theme's medium shape.
         */
        @JvmStatic
        fun TitledSurface(
            title: String?,
            modifier: Modifier?,
            tonalElevation: Float,
            shadowElevation: Float,
            shape: androidx.compose.foundation.shape.CornerBasedShape?,
            content: ComposableLambda,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) {
            composer.startRestartGroup(696796954)
            val titleDefault = defaults and 1
            var dirty: Int
            var heading = title
            if (titleDefault != 0) {
                dirty = changed or 6
            } else if ((changed and 6) == 0) {
                dirty = (if (composer.changed(title)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            val modifierDefault = defaults and 2
            var mod = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
            }
            val elevationDefault = defaults and 4
            if (elevationDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(tonalElevation)) 256 else 128)
            }
            // The shadow slot is forced static. Content, slot six at bits 16 to 18, is compared by
            // instance when the caller left it empty. The shape slot at bits 13 to 15 is not
            // compared here.
            var flags = dirty or 0xc00
            if ((0x30000 and changed) == 0) {
                flags = flags or (if (composer.changedInstance(content)) 131072 else 65536)
            }
            var tonal = tonalElevation
            var shadow = shadowElevation
            // Skipping needs title, modifier, tonal elevation, the forced shadow slot and content
            // all reported same or static with no force bit: mask 0x10493 against 66706.
            val surfaceShape: androidx.compose.foundation.shape.CornerBasedShape?
            if ((0x10493 and flags) == 66706 && composer.skipping) {
                composer.skipToGroupEnd()
                surfaceShape = shape
            } else {
                composer.startDefaults()
                val modifierCompanion = Modifier
                // On a forced restart with valid defaults the incoming shape is kept, and its slot
                // is cleared when the shape was defaulted.
                if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                    composer.skipToGroupEnd()
                    if ((defaults and 0x10) != 0) {
                        flags = flags and 0xe000.inv()
                    }
                    surfaceShape = shape
                } else {
                    if (titleDefault != 0) {
                        heading = ""
                    }
                    if (modifierDefault != 0) {
                        mod = modifierCompanion
                    }
                    if (elevationDefault != 0) {
                        tonal = 1f
                    }
                    shadow = 0f
                    if ((defaults and 0x10) != 0) {
                        surfaceShape = composer.compose { MaterialTheme.shapes }.medium
                        flags = flags and 0xe000.inv()
                    } else {
                        surfaceShape = shape
                    }
                }
                composer.endDefaults()
                composer.startReplaceGroup(-393018021)
                // heading must be non-null; an empty heading, the default, draws no title. A
                // non-empty one uses bodySmall in onSurface at 56 percent alpha, full width with
                // 16 dp start and 4 dp bottom padding.
                if (heading!!.length > 0) {
                    val titleModifier = modifierCompanion.fillMaxWidth(1.0f).padding(start = 16f.dp, bottom = 4f.dp)
                    val textStyle = composer.compose { MaterialTheme.typography }.bodySmall
                    composer.compose {
                        Text(
                            heading, modifier = titleModifier,
                            color = (MaterialTheme.colorScheme.onSurface).copy(alpha = 0.56f), style = textStyle
                        )
                    }
                }
                composer.endReplaceGroup()
                // A null shape reaching this point falls back to the theme's medium shape, which
                // also covers a caller passing null without the shape default bit.
                val cardShape = surfaceShape ?: composer.compose { MaterialTheme.shapes }.medium
                val shifted = flags shl 6
                composer.compose {
                    Surface(
                        mod ?: Modifier, shape = cardShape, tonalElevation = tonal.dp, shadowElevation = shadow.dp,
                        content = content as @Composable () -> Unit
                    )
                }
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(StyledTextComposable(heading, mod, tonal, shadow, surfaceShape, content, changed, defaults))
            }
        }

        /**
         * Draws a small single-line tag: text on a background in the theme's medium shape, padded
         * 8 dp horizontally and 2 dp vertically. Font size and colours travel as packed Longs.
         * Defaults bits are 2 modifier, 8 font size, 0x10 text colour, 0x20 background and 0x80
         * overflow. The defaulted values are Modifier, 12 sp, onSecondaryContainer at 56 percent
         * alpha and secondaryContainer.
         */
        @JvmStatic
        fun TagText(
            text: String,
            modifier: Modifier?,
            style: TextStyle?,
            fontSize: Long,
            textColor: Long,
            backgroundColor: Long,
            maxLines: Int,
            overflow: Int,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) {
            composer.startRestartGroup(2114925489)
            val textFlags = (if (composer.changed(text)) 4 else 2) or changed
            val modifierDefault = defaults and 2
            var mod = modifier
            val modifierFlags = if (modifierDefault != 0) {
                textFlags or 0x30
            } else {
                textFlags or (if (composer.changed(modifier)) 32 else 16)
            }
            // The style slot is set to 0x80, which reads as same, without comparing style; the
            // maxLines slot is set to 0x180000, static, a few lines below.
            var sizeFlags = modifierFlags or 0x80
            val fontSizeDefault = defaults and 8
            if (fontSizeDefault != 0) {
                sizeFlags = modifierFlags or 0xc80
            } else if ((changed and 0xc00) == 0) {
                sizeFlags = sizeFlags or (if (composer.changed(fontSize)) 2048 else 1024)
            }
            // Text colour and background are compared whenever not defaulted, ignoring what
            // changed already holds for them; a defaulted one reads as same.
            val colorFlags = (if ((defaults and 0x10) == 0 && composer.changed(textColor)) 16384 else 8192) or sizeFlags or
                (if ((defaults and 0x20) == 0 && composer.changed(backgroundColor)) 131072 else 65536)
            var overflowFlags = 0x180000 or colorFlags
            val overflowDefault = defaults and 0x80
            if (overflowDefault != 0) {
                overflowFlags = 0xd80000 or colorFlags
            } else if ((0xc00000 and changed) == 0) {
                overflowFlags = overflowFlags or (if (composer.changed(overflow)) 8388608 else 4194304)
            }
            var size = fontSize
            var color = textColor
            var background = backgroundColor
            var lines = maxLines
            var textOverflow = overflow
            // Skipping uses the same eight-slot mask as TypedButton, 0x492493 against 4793490,
            // which needs every slot same or static and the force bit clear.
            val textStyle: TextStyle?
            if ((overflowFlags and 0x492493) == 4793490 && composer.skipping) {
                composer.skipToGroupEnd()
                textStyle = style
            } else {
                composer.startDefaults()
                val dirty: Int
                // On a forced restart with valid defaults the incoming values, resolved on an
                // earlier pass, are kept. The style slot is always cleared, and the colour slots
                // are cleared when defaulted.
                if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                    composer.skipToGroupEnd()
                    var masked = overflowFlags and 0x380.inv()
                    if ((defaults and 0x10) != 0) {
                        masked = overflowFlags and 0xe380.inv()
                    }
                    textStyle = style
                    dirty = if ((defaults and 0x20) != 0) masked and 0x70000.inv() else masked
                } else {
                    if (modifierDefault != 0) {
                        mod = Modifier
                    }
                    textStyle = composer.compose { MaterialTheme.typography }.labelSmall
                    var masked = overflowFlags and 0x380.inv()
                    if (fontSizeDefault != 0) {
                        // 12.sp.packedValue stores the unit and the value in one Long, which
                        // TextUnit(size) unpacks at the Text call.
                        size = 12.sp.packedValue
                    }
                    if ((defaults and 0x10) != 0) {
                        color = (composer.compose { MaterialTheme.colorScheme }.onSecondaryContainer).copy(alpha = 0.56f).value.toLong()
                        masked = overflowFlags and 0xe380.inv()
                    }
                    if ((defaults and 0x20) != 0) {
                        background = composer.compose { MaterialTheme.colorScheme }.secondaryContainer.value.toLong()
                        masked = masked and 0x70000.inv()
                    }
                    dirty = masked
                    lines = 1
                    if (overflowDefault != 0) {
                        textOverflow = 2
                    }
                }
                composer.endDefaults()
                // An empty text draws nothing, not even the background; modifier must be non-null
                // whenever the text is non-empty.
                if (text.length > 0) {
                    composer.compose {
                        Text(
                            text,
                            modifier = (mod!!.background(Color(background.toULong()), MaterialTheme.shapes.medium)).padding(horizontal = 8f.dp, vertical = 2f.dp),
                            color = Color(color.toULong()), fontSize = androidx.compose.ui.unit.TextUnit(size), overflow = TextOverflow(textOverflow), maxLines = lines,
                            style = textStyle!!
                        )
                    }
                }
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(StyledSpanComposable(text, mod, textStyle, size, color, background, lines, textOverflow, changed, defaults))
            }
        }

        /**
         * Draws a line that fills the available height through HorizontalDivider, with width and
         * vertical padding taken from lineWidth and padding, coloured onSurface at 12 percent
         * alpha.
         */
        @JvmStatic
        fun VerticalDivider(width: Float, verticalPadding: Float, composer: Composer, changed: Int) {
            composer.startRestartGroup(1293162766)
            var lineWidth = width
            var padding = verticalPadding
            // OR-ing 0x36 marks both parameters static, so only the force bit decides the skip.
            if (((changed or 0x36) and 0x13) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                lineWidth = 1f
                padding = 8f
                composer.compose {
                    HorizontalDivider(
                        Modifier.fillMaxHeight(1.0f).width(lineWidth.dp).padding(vertical = padding.dp),
                        color = (MaterialTheme.colorScheme.onSurface).copy(alpha = 0.12f)
                    )
                }
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(SizedComposable(lineWidth, padding, changed))
            }
        }

        /**
         * Lays out a button's inside in a row: the icon before or after the content, an 8 dp
         * spacer for ContentStart and ContentEnd, and the content in a box. It uses replace groups
         * only, so it recomposes with its caller. The icon receives only the first slot of changed
         * (mask 0xe), and content is always invoked with 6, which marks its first slot static.
         */
        @JvmStatic
        fun IconAndContent(
            rowScope: RowScope,
            icon: Function3<Any?, Any?, Any?, Unit>?,
            position: IconPosition,
            modifier: Modifier?,
            content: ComposableLambda,
            composer: Composer,
            changed: Int,
        ) {
            composer.startReplaceGroup(-1051556256)
            composer.startReplaceGroup(-1228245773)
            // The icon goes first for Start and ContentStart; the trailing icon != null test makes
            // the ContentStart case need an icon too, so a null icon draws nothing here.
            if (((icon != null && position == IconPosition.Start) || position == IconPosition.ContentStart) && icon != null) {
                icon.invoke(rowScope, composer, changed and 0xe)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1228238716)
            val modifierCompanion = Modifier
            // Only ContentStart adds the 8 dp gap after a leading icon; Start places the icon
            // directly against the content box.
            if (icon != null && position == IconPosition.ContentStart) {
                composer.compose { Spacer(modifierCompanion.width(8f.dp)) }
            }
            composer.endReplaceGroup()
            val topStart = Alignment.TopStart
            if (icon != null) {
                composer.startReplaceGroup(579559236)
                val positionOrdinal = position.ordinal
                // For ordinals 0 and 3 the content box is built from rowScope.a(modifier) and
                // aligned with Alignment.Center. Every other case uses a top-start box without the modifier.
                if (positionOrdinal != 0 && positionOrdinal != 3) {
                    composer.startReplaceGroup(579919828)
                    composer.compose {
                        Box(modifierCompanion, contentAlignment = topStart) {
                            content.invoke(rowScope, composer, 6)
                        }
                    }
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(579662900)
                    // weight(1f) gives the content box all the row width left after the icon and
                    // spacers; modifier must be non-null on this path.
                    val weighted = with(rowScope) { modifier!!.weight(1f) }
                    composer.compose {
                        Box(weighted, contentAlignment = Alignment.Center) {
                            content.invoke(rowScope, composer, 6)
                        }
                    }
                    composer.endReplaceGroup()
                }
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(580055732)
                composer.compose {
                    Box(modifierCompanion, contentAlignment = topStart) {
                        content.invoke(rowScope, composer, 6)
                    }
                }
                composer.endReplaceGroup()
            }
            composer.startReplaceGroup(-1228211614)
            if (icon != null && position == IconPosition.ContentEnd) {
                composer.compose { Spacer(modifierCompanion.width(8f.dp)) }
            }
            composer.endReplaceGroup()
            // Mirrors the leading case: End and ContentEnd place the icon after the content,
            // ContentEnd after an 8 dp gap. For example ContentEnd with an icon yields content,
            // spacer, icon.
            if (((icon != null && position == IconPosition.End) || position == IconPosition.ContentEnd) && icon != null) {
                icon.invoke(rowScope, composer, changed and 0xe)
            }
            composer.endReplaceGroup()
        }

        /**
         * Cancels every notification this app has posted, through the NotificationManager system
         * service. Any Throwable, including a failed cast when the lookup returns something else,
         * is caught and turned into a logged error, so the call does not rethrow.
         */
        @JvmStatic
        fun cancelNotifications(context: Context) {
            var result: Any?
            try {
                // Any Throwable from the lookup or from cancelAll is caught and turned into a
                // result value. A failure is logged with Logger.error().
                val systemService = context.getSystemService("notification")
                (systemService as NotificationManager).cancelAll()
                result = Unit
            } catch (e: Throwable) {
                result = e
            }
            if (result is Throwable) {
                Logger.error()
            }
        }

        /**
         * Builds the quiz customisation screen as a Scaffold driven by QuizScreenViewModel state.
         * It has a pinned top bar whose title starts with the first named feature for the selected
         * key, a snackbar host, a centered floating action button and a list body. Two values are
         * derived and remembered, the section map and the title prefix; the view model's state
         * holders are handed to the content lambdas.
         */
        @JvmStatic
        fun QuizCustomizationScreen(state: QuizScreenViewModel, composer: Composer, changed: Int) {
            composer.startRestartGroup(1851490349)
            // Only the view model instance is compared; the screen skips when it is the same
            // object, changed has no force bit and the composer is skipping.
            if ((((if (composer.changedInstance(state)) 4 else 2) or changed) and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The list state and top bar state are remembered, so scroll position and bar
                // state survive recomposition; the pinned scroll behaviour is tied to the bar
                // state, and its nestedScrollConnection is attached to the Scaffold below.
                val listState: LazyListState = composer.compose { rememberLazyListState() }
                val appBarState = composer.compose { rememberTopAppBarState() }
                val scrollBehavior = composer.compose { TopAppBarDefaults.pinnedScrollBehavior(appBarState) }
                // featuresResourceState is read as a Result, and classIdState's value must be a
                // non-null String; both are State reads, so a change to either recomposes this
                // function.
                val sections = state.featuresResourceState.value as Result<*>
                val selectedKey: State<*> = state.classIdState
                val selectedValue = selectedKey.value as String
                composer.startReplaceGroup(5004770)
                val keyChanged = composer.changed(selectedValue)
                var rememberedMap = composer.rememberedValue()
                val empty = Composer.Empty
                if (keyChanged || rememberedMap === empty) {
                    // A selected key with no entry in CatalogData.sectionsByKey gives the empty
                    // map emptyMap<Any?, Any?>().
                    val byKey = ClientMappings.byId.get(selectedKey.value as String) as Map<*, *>?
                    rememberedMap = byKey ?: emptyMap<Any?, Any?>()
                    composer.updateRememberedValue(rememberedMap)
                }
                // The section map is recomputed only when the selected string changes, keyed on
                // that value rather than on the State object.
                val sectionMap = rememberedMap as Map<*, *>
                composer.endReplaceGroup()
                composer.startReplaceGroup(-1633490746)
                // The prefix depends on the map and the loaded features, so a change to either
                // rebuilds it; both changed calls always run because of the non-short-circuit or.
                val titleChanged = composer.changed(sectionMap) or composer.changed(sections)
                var rememberedTitle = composer.rememberedValue()
                if (titleChanged || rememberedTitle === empty) {
                    rememberedTitle = ""
                    // Uses the first non-empty category title as the prefix.
                    for (sectionKey in sectionMap.keys as Set<String>) {
                        // sections.dataOrNull() is read again for each key; while it is null every
                        // name is empty and the loop ends with an empty prefix. For example keys
                        // k1 and k2 with titles "" and "Quiz" give "Quiz " with a trailing space.
                        val loaded = sections.dataOrNull() as Map<*, *>?
                        val name = (loaded?.get(sectionKey) as Feature?)?.title ?: ""
                        val found: Boolean
                        if (name.length > 0) {
                            rememberedTitle = name + " "
                            found = true
                        } else {
                            found = false
                        }
                        if (found) {
                            break
                        }
                    }
                    composer.updateRememberedValue(rememberedTitle)
                }
                val titlePrefix = rememberedTitle as String
                composer.endReplaceGroup()
                val expandedState = state.outputState
                val dialogState = state.currentFeaturePreferences
                val queryState = state.getQuizQuestionsState
                val refreshState = state.premiumState
                val filterState = state.freeQuizLeftState
                // The list content is a composable lambda with a fixed key that captures the
                // Result, the list state, the section map and every state holder the list reads;
                // the Scaffold invokes it with its inner padding as it.
                val listContent = composableLambda(composer, 1913697212, true, QuizScreenContent2(sections, listState, refreshState, sectionMap, selectedKey, filterState, expandedState, state, state.currentFeatureQuizSubtopicsByTopics, state.currentFeatureSelectableCategories, dialogState, queryState))
                // The top bar receives the scroll behaviour, the title prefix and the view model;
                // the floating action button receives the loading, selection and quota states and
                // is centered horizontally.
                composer.compose {
                    Scaffold(
                        Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
                        topBar = { QuizTopBar(scrollBehavior, titlePrefix, state) },
                        snackbarHost = { QuizScreenContent(state, 1)() },
                        floatingActionButton = { QuizStatusContent(state, state.quizLoadingState, sections, expandedState, dialogState, queryState, refreshState, filterState)() },
                        floatingActionButtonPosition = FabPosition.Center,
                        content = { (listContent as ComposableLambda)(it, currentComposer, 0) }
                    )
                }
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // QuizFeatureFilter reruns this screen with the same view model and changed when
                // its scope is invalidated.
                scope.updateScope(QuizFeatureFilter(state, changed))
            }
        }
    }
}
