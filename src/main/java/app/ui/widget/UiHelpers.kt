/*
 * Collects unrelated helpers around an abstract barcode writer: subclasses supply the module
 * pattern through toBarPattern, and encode scales and centres it into a 200-pixel-high BitMatrix.
 * The companion object holds stateless helpers for colours, ellipsized text layout, flat key/value
 * arrays, query filter matching, scheduling delays, text constraints, emoji font discovery, image
 * loader setup and navigation controllers. It also holds a few mutable pieces: the linkIconCache
 * and iconCache slots, and the shared NavigatorRegistry.annotationNames map that getNavigatorName
 * fills on first lookup. The Compose part is layered: LabeledProgressBar wraps ProgressBar, and
 * FeatureRow and TopicProgressRow both feed ProgressRow with fixed arguments.
 */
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
import app.home.QuizTopicProgressParameters
import quiz.QuizTopicProgress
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
 * Base for one-dimensional barcode writers: a subclass only maps text to modules in toBarPattern,
 * and encode does the margin, scaling and centring.
 */
abstract class UiHelpers : BarcodeWriter {

    /** Turns [contents] into the pattern of bars, one entry per module. */
    abstract fun toBarPattern(contents: String): BooleanArray

    /**
     * Margin in modules, added to the pattern width before scaling; used only when the hints carry
     * no MARGIN entry, and open so a subclass can change it.
     */
    open val defaultMargin: Int
        get() = 10

    /**
     * Scales each module to the same integer pixel width and centres the row. Example: 95 modules
     * with margin 10 give originalWidth 105, outputWidth 200, barWidth 200/105 = 1 and left (200 -
     * 95)/2 = 52; 30 modules with margin 10 give 40, barWidth 5 and left (200 - 150)/2 = 25.
     */
    override fun encode(contents: String, format: Int, hints: EnumMap<EncodeHintType, Any>): BitMatrix {

        // Empty text is rejected before toBarPattern runs, so subclasses never see it.
        if (contents.isEmpty()) {
            throw IllegalArgumentException("Found empty contents")
        }

        // The hint is read through toString().toInt(), so either an Integer or a numeric String
        // works; any other value throws NumberFormatException.
        val margin = if (hints.containsKey(EncodeHintType.MARGIN)) hints[EncodeHintType.MARGIN].toString().toInt() else defaultMargin
        val barsPattern = toBarPattern(contents)

        val inputWidth = barsPattern.size
        val originalWidth = inputWidth + margin
        // The output is always at least 200 wide and exactly 200 high.
        val outputWidth = Math.max(200, originalWidth)
        val outputHeight = Math.max(1, 200)
        // Integer division, so the pixels that don't divide evenly go into the side padding rather
        // than widening bars; with a positive originalWidth this is at least 1 because outputWidth
        // is never smaller.
        val barWidth = outputWidth / originalWidth
        val output = BitMatrix(outputWidth, outputHeight)

        // Half of the unused width goes on each side; the margin itself is never drawn, it only
        // lowers barWidth and so widens that padding.
        var left = (outputWidth - inputWidth * barWidth) / 2
        val top = 0

        for (i in barsPattern.indices) {

            // True means a dark module: a barWidth-wide column is filled over the full height.
            // False modules leave their pixels unset but still advance left.
            if (barsPattern[i]) {

                output.setRegion(left, top, barWidth, outputHeight)
            }
            left += barWidth
        }
        return output
    }

    /**
     * Left to subclasses; nothing in encode calls it.
     */
    abstract fun setTypeface(typeface: Typeface, isItalic: Boolean)
    abstract fun setProgress(progress: Int)

    companion object {

        const val zeroFlags = 0
        const val zeroMode = 0
        const val zeroOffset = 0

        var iconCache: ImageVector? = null

        // Filled by the first read of linkIcon and returned by later reads. It is a plain var, so
        // two first reads at the same time can each build an icon and the last write stays.
        var linkIconCache: ImageVector? = null

        /** The string resource [id], read through [composer]. */
        fun stringResource(id: Int, composer: androidx.compose.runtime.Composer): String =
            composer.compose { androidx.compose.ui.res.stringResource(id) }

        // A colour of 0 is reported as not light before luminance is computed.
        // ColorUtils.calculateLuminance uses only the RGB channels. Example: opaque white gives
        // 1.0 and is light; opaque 0x808080 gives about 0.216 and is not.
        fun isColorLight(color: Int): Boolean {
            if (color == 0) return false
            val l = ColorUtils.calculateLuminance(color)
            if (l > 0.5) return true

            return false
        }

        // Resolves the attribute against the view's theme and throws, with the view's class name
        // in the message, when it is missing. A referenced colour resource is loaded through
        // ContextCompat; otherwise the attribute holds the colour int directly.
        fun resolveThemeColor(view: View, @AttrRes attr: Int): Int {
            val context = view.context
            val typedValue = ThemeAttributes.resolveOrThrow(attr, view.context, view.javaClass.canonicalName)

            return if (typedValue.resourceId != 0) {
                ContextCompat.getColor(context, typedValue.resourceId)
            } else {
                typedValue.data
            }
        }

        // For an ellipsized left-to-right line whose layout left lies before 0, returns how far to
        // move it so that the text up to and including the ellipsis ends at the right edge, or
        // sits centred. Example: left -20, ellipsis starting at x 80, width 200 and an ellipsis
        // glyph 10 wide give ellipWidth 110 and a shift of 20 + 90 = 110, or 20 + 45 = 65 when
        // centred. Every other line gets 0.
        fun ellipsisShiftLeft(layout: Layout, line: Int, paint: Paint): Float {
            val left = layout.getLineLeft(line)
            val hasEllipsis = layout.getEllipsisCount(line) > 0
            val isLtrLine = layout.getParagraphDirection(line) == Layout.DIR_LEFT_TO_RIGHT
            if (hasEllipsis && isLtrLine && left < 0) {
                val start = layout.getLineStart(line)
                // Measured from the line's own left, so hPos is the width of the kept text before
                // the ellipsis.
                val hPos = layout.getPrimaryHorizontal(start + layout.getEllipsisStart(line)) - left
                val ellipWidth = hPos + paint.measureText("\u2026")
                val shift: Float

                shift = if (layout.getParagraphAlignment(line) == Layout.Alignment.ALIGN_CENTER) {
                    Math.abs(left) + (layout.width - ellipWidth) / 2
                } else {
                    Math.abs(left) + (layout.width - ellipWidth)
                }
                return shift
            } else {
                return 0f
            }
        }

        // Right-to-left mirror of ellipsisShiftLeft: it acts only when the line runs past the
        // layout width and usually returns a negative shift. Example: width 200, line right 250,
        // ellipsis starting at x 150 and a glyph 10 wide give ellipWidth 110 and a shift of 200 -
        // 250 - 90 = -140, or -50 - 45 = -95 when centred.
        fun ellipsisShiftRight(layout: Layout, line: Int, paint: Paint): Float {
            val hasEllipsis = layout.getEllipsisCount(line) > 0
            val isRtlLine = layout.getParagraphDirection(line) == Layout.DIR_RIGHT_TO_LEFT
            if (!hasEllipsis || !isRtlLine || layout.width >= layout.getLineRight(line)) {
                return 0f
            }
            val start = layout.getLineStart(line)
            val position = layout.getPrimaryHorizontal(start + layout.getEllipsisStart(line))
            val ellipWidth = layout.getLineRight(line) - position + paint.measureText("\u2026")

            val shift: Float
            if (layout.getParagraphAlignment(line) == Layout.Alignment.ALIGN_CENTER) {
                shift = layout.width - layout.getLineRight(line) - (layout.width - ellipWidth) / 2
            } else {
                shift = layout.width - layout.getLineRight(line) - (layout.width - ellipWidth)
            }
            return shift
        }

        // Built once on a 24 by 24 viewport from three closed subpaths filled black, then cached
        // in linkIconCache; later reads return the same ImageVector.
        val linkIcon: ImageVector
            get() {
                linkIconCache?.let { return it }
                return ImageVector.Builder(
                    name = "Filled.Link",
                    defaultWidth = 24.0f.dp,
                    defaultHeight = 24.0f.dp,
                    viewportWidth = 24.0f,
                    viewportHeight = 24.0f,
                    autoMirror = false
                ).apply {
                    path(
                        fill = SolidColor(ComposeColor.Black)
                    ) {
                        moveTo(3.9f, 12.0f)
                        curveToRelative(0.0f, -1.71f, 1.39f, -3.1f, 3.1f, -3.1f)
                        horizontalLineToRelative(4.0f)
                        lineTo(11.0f, 7.0f)
                        lineTo(7.0f, 7.0f)
                        curveToRelative(-2.76f, 0.0f, -5.0f, 2.24f, -5.0f, 5.0f)
                        reflectiveCurveToRelative(2.24f, 5.0f, 5.0f, 5.0f)
                        horizontalLineToRelative(4.0f)
                        verticalLineToRelative(-1.9f)
                        lineTo(7.0f, 15.1f)
                        curveToRelative(-1.71f, 0.0f, -3.1f, -1.39f, -3.1f, -3.1f)
                        close()
                        moveTo(8.0f, 13.0f)
                        horizontalLineToRelative(8.0f)
                        verticalLineToRelative(-2.0f)
                        lineTo(8.0f, 11.0f)
                        verticalLineToRelative(2.0f)
                        close()
                        moveTo(17.0f, 7.0f)
                        horizontalLineToRelative(-4.0f)
                        verticalLineToRelative(1.9f)
                        horizontalLineToRelative(4.0f)
                        curveToRelative(1.71f, 0.0f, 3.1f, 1.39f, 3.1f, 3.1f)
                        reflectiveCurveToRelative(-1.39f, 3.1f, -3.1f, 3.1f)
                        horizontalLineToRelative(-4.0f)
                        lineTo(13.0f, 17.0f)
                        horizontalLineToRelative(4.0f)
                        curveToRelative(2.76f, 0.0f, 5.0f, -2.24f, 5.0f, -5.0f)
                        reflectiveCurveToRelative(-2.24f, -5.0f, -5.0f, -5.0f)
                        close()
                    }
                }.build().also { linkIconCache = it }
            }

        // Looks in the shared registry map first. On a miss it reads the @Navigator.Name
        // annotation by reflection, throws IllegalArgumentException when that is missing or empty,
        // and stores the name so later calls skip reflection. The map is read and written with no
        // locking.
        fun getNavigatorName(navigatorClass: Class<*>): String {
            val names = NavigatorRegistry.annotationNames
            var name = names[navigatorClass]
            if (name == null) {
                val annotation = navigatorClass.getAnnotation(Name::class.java)
                name = annotation?.value
                require(!name.isNullOrEmpty()) { "No @Navigator.Name annotation found for " + navigatorClass.simpleName }
                names[navigatorClass] = name
            }
            return name
        }

        // Shifts right, then keeps the low five bits, so the result is always 0 to 31. Example:
        // value 0x3E0 with shift 5 gives 31.
        fun extractBits(value: Int, shift: Int): Int =
            value shr shift and 0x1f

        // Runs its body only while the proxy_notification_initialized flag is false in the
        // messaging shared preferences. Delegation defaults to on, and a boolean under the
        // manifest meta-data key can turn it off. On Android Q and later a
        // NotificationDelegateTask is run with a TaskCompletionSource; earlier versions get an
        // already completed Task.
        fun initNotificationDelegation(context: Context) {
            val sharedPrefs = context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)
            val proxyNotificationsInitialized =
                sharedPrefs.getBoolean(PROXY_NOTIFICATION_INITIALIZED, false)
            if (!proxyNotificationsInitialized) {
                // proxy notifications by default
                var notificationDelegationEnabled = true
                // If the package lookup throws NameNotFoundException, the exception is swallowed
                // and delegation keeps its default of true.
                try {
                    val appContext = context.applicationContext
                    val packageManager = appContext.packageManager
                    val applicationInfo =
                        packageManager?.getApplicationInfo(appContext.packageName, PackageManager.GET_META_DATA)
                    // metaData is null when the manifest declares no meta-data, and the
                    // containsKey test keeps an absent key from being read as false.
                    if (applicationInfo != null && (applicationInfo.metaData?.containsKey(NOTIFICATION_DELEGATION_ENABLED_METADATA_KEY) == true)) {
                        notificationDelegationEnabled =
                            applicationInfo.metaData.getBoolean(
                                NOTIFICATION_DELEGATION_ENABLED_METADATA_KEY
                            )
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val completion = TaskCompletionSource<Void?>()
                    NotificationDelegateTask(
                        context, notificationDelegationEnabled, completion
                    ).run()
                    completion.task
                } else {
                    Tasks.forResult<Void>(null)
                }
            }
        }

        // Multiplies the overlay's alpha by alphaFactor, rounds it, and composites the result over
        // the background. Example: alpha 200 with factor 0.5 gives 100. A product outside 0 to 255
        // makes setAlphaComponent throw IllegalArgumentException.
        fun scaleColorAlpha(alphaFactor: Float, backgroundColor: Int, @ColorInt overlayColor: Int): Int {
            val calculatedAlpha =
                Math.round(Color.alpha(overlayColor) * alphaFactor)
            return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(overlayColor, calculatedAlpha), backgroundColor)
        }

        // The controller survives recreation through a Bundle: save stores its state, and restore
        // builds a fresh controller from the current context before restoring into it. The
        // navigators are the remember keys, so passing different ones creates a new controller.
        // They are added to the provider again on every recomposition.
        @Composable
        fun rememberNavigator(vararg navigators: Navigator<*>): NavHostController {
            val platformContext = LocalContext.current

            val saver = Saver<NavHostController, Bundle>(
                save = { it.saveState() },
                restore = { createNavigator(platformContext).apply { restoreState(it) } },
            )

            val result = rememberSaveable(*navigators, saver = saver) {
                createNavigator(platformContext)
            }
            for (navigator in navigators) {
                result.navigatorProvider.addNavigator(navigator)
            }
            return result
        }

        // Registers the graph, dialog and composable navigators. NavGraphNavigator is given the
        // provider so it can find the navigators for the destinations inside a graph.
        fun createNavigator(context: Context): NavHostController {
            val controller = NavHostController(context)
            val registry = controller.navigatorProvider
            registry.addNavigator(NavGraphNavigator(registry))
            controller.navigatorProvider.addNavigator(DialogNavigator())
            controller.navigatorProvider.addNavigator(ComposeNavigator())
            return controller
        }

        fun requireNonNull(ref: Any?, errorMessage: String) {
            if (ref == null) {
                throw NullPointerException(errorMessage)
            }
        }

        // factor works on a 0 to 255 scale, and the integer division truncates. Example: alpha 200
        // with factor 128 gives 25600/255 = 100.
        fun multiplyAlpha(@ColorInt color: Int, factor: Int): Int {
            val alpha = Color.alpha(color) * factor / 255
            return ColorUtils.setAlphaComponent(color, alpha)
        }

        // Locale.US keeps a '.' decimal separator on every device. Example: 0x80FF0000 becomes
        // rgba(255,0,0,0.502).
        fun toRgbaString(@ColorInt color: Int): String =
            String.format(
                Locale.US,
                "rgba(%d,%d,%d,%.3f)",
                Color.red(color),
                Color.green(color),
                Color.blue(color),
                Color.alpha(color) / 255.0
            )

        fun requireCondition(message: String, condition: Boolean) {
            if (!condition) {
                throw IllegalArgumentException(message)
            }
        }

        // Throws with no message, so stack traces show only the caller.
        fun requireNonNegative(value: Int) {
            if (value < 0) throw IllegalArgumentException()
        }

        // True only when the order field equals the segment path and the codes pair up: segment
        // kind 1 with direction 1, or kind 2 with direction 2. A segment of any other kind, such
        // as 3, never matches an order clause.
        fun matchesFilter(orderBy: OrderClause, segment: FieldDescriptor): Boolean =
            orderBy.field == segment.fieldPath && (segment.kind == 1 && orderBy.direction == 1 || segment.kind == 2 && orderBy.direction == 2)

        // Null filters and filters on another field never match. Otherwise a kind 3 segment
        // matches only array-contains or array-contains-any filters, and any other kind matches
        // only the remaining operators.
        fun matchesArrayContainsFilter(filter: FilterCondition?, segment: FieldDescriptor): Boolean {
            if (filter == null) {
                return false
            }
            if (filter.field != segment.fieldPath) {
                return false
            }

            val arrayOp = filter.operator == FilterOperator.ARRAY_CONTAINS ||
                    filter.operator == FilterOperator.ARRAY_CONTAINS_ANY
            return (segment.kind == 3) == arrayOp
        }

        // The array stores key/value pairs in adjacent slots, and index is a slot position. The
        // prefix is copied, the rest moves two slots right, and the pair fills the gap. Example:
        // [a,1,c,3] with index 2, key b and value 2 gives [a,1,b,2,c,3]. An index beyond the size
        // throws IndexOutOfBoundsException.
        fun insertEntryAtIndex(keys: Array<Any?>, index: Int, key: Any?, value: Any?): Array<Any?> {
            val newKeys = arrayOfNulls<Any>(keys.size + 2)
            keys.copyInto(newKeys, endIndex = index)
            keys.copyInto(newKeys, index + 2, index, keys.size)
            newKeys[index] = key
            newKeys[index + 1] = value
            return newKeys
        }

        // Drops the pair at slots index and index+1 and closes the gap. Example: [a,1,b,2,c,3]
        // with index 2 gives [a,1,c,3]. The array needs at least two slots.
        fun removeEntryAtIndex(index: Int, keys: Array<Any?>): Array<Any?> {
            val newKeys = arrayOfNulls<Any>(keys.size - 2)
            keys.copyInto(newKeys, endIndex = index)
            keys.copyInto(newKeys, index, index + 2, keys.size)
            return newKeys
        }

        // Single-slot version of removeEntryAtIndex: every later cell moves one slot left.
        fun removeCellAtIndex(index: Int, cells: Array<Any?>): Array<Any?> {
            val newCells = arrayOfNulls<Any>(cells.size - 1)
            cells.copyInto(newCells, endIndex = index)
            cells.copyInto(newCells, index, index + 1, cells.size)
            return newCells
        }

        // Writes run lengths into target starting at position, with colours alternating from
        // startColor, and returns the total written. Example: pattern [2,1,3] from 0 with true
        // writes T,T,F,T,T,T and returns 6. target must have room for every run, or an
        // ArrayIndexOutOfBoundsException is thrown part-way through.
        fun appendPattern(target: BooleanArray, position: Int, pattern: IntArray, startColor: Boolean): Int {
            var pos = position
            var color = startColor
            var numAdded = 0
            for (len in pattern) {
                var j = 0
                while (j < len) {
                    target[pos] = color
                    j++
                    pos++
                }
                numAdded += len
                color = color xor true
            }
            return numAdded
        }

        /** Suspends until [scope] is closed, then runs [onClose]; also runs it when cancelled. */
        suspend fun awaitProducerClose(scope: ProducerScope<*>, onClose: () -> Unit) {
            // The current Job must be the producer scope itself, so calling this from a child
            // coroutine throws IllegalStateException instead of waiting on the wrong channel.
            check(coroutineContext[Job] === scope) { "awaitClose() can only be invoked from the producer context" }
            try {
                // invokeOnClose accepts one handler per channel, so a second registration on the
                // same producer throws IllegalStateException.
                suspendCancellableCoroutine<Unit> { continuation ->
                    scope.invokeOnClose { continuation.resume(Unit) }
                }
            } finally {
                // The finally block also runs when waiting ends through cancellation; the
                // CancellationException then propagates after onClose.
                onClose()
            }
        }

        // Bytes 7 to 13, the two quote characters and the backslash get C-style escapes. Other
        // bytes in 32 to 126 are copied as characters, and every remaining byte becomes a
        // backslash with three octal digits.
        fun escapeBytes(input: ByteString): String {
            val builder = StringBuilder(input.size())
            for (index in 0 until input.size()) {
                // Always use 3 digit octal escapes for non-ASCII characters.
                val b1 = input.byteAt(index).toInt()
                when (b1) {
                    7 -> builder.append("\\a")
                    8 -> builder.append("\\b")
                    9 -> builder.append("\\t")
                    10 -> builder.append("\\n")
                    11 -> builder.append("\\v")
                    12 -> builder.append("\\f")
                    13 -> builder.append("\\r")
                    34 -> builder.append("\\\"")
                    39 -> builder.append("\\'")
                    92 -> builder.append("\\\\")
                    else -> if (b1 in 32..126) {
                        builder.append(b1.toChar())
                    } else {
                        // byteAt sign-extends, so bytes of 128 or more arrive negative; masking
                        // each group of bits still gives the right digits. Example: 0xC8 gives 3,
                        // 1 and 0, so it is written as \310, and byte 0 is written as \000.
                        builder.append('\\')
                        builder.append(('0' + (b1.ushr(6) and 3)))
                        builder.append(('0' + (b1.ushr(3) and 7)))
                        builder.append(('0' + (b1 and 7)))
                    }
                }
            }
            return builder.toString()
        }

        // Returns the absolute time in milliseconds of the next run. The cases are checked in
        // order: override for periodic work, then backoff, then the periodic schedule, then
        // one-time delay. Because backoff is checked before the periodic case, backed-off periodic
        // work follows the backoff rule.
        fun calculateBackoffDelay(
            isBackedOff: Boolean,
            runAttemptCount: Int,
            backoffPolicy: Int,
            backoffDelayDuration: Long,
            lastEnqueueTime: Long,
            periodCount: Int,
            isPeriodic: Boolean,
            initialDelay: Long,
            flexDuration: Long,
            intervalDuration: Long,
            nextScheduleTimeOverride: Long,
        ): Long {
            // Long.MAX_VALUE means no override, and one-time work ignores the override entirely.
            if (nextScheduleTimeOverride != Long.MAX_VALUE && isPeriodic) {
                if (periodCount != 0) {
                    // never earlier than 15 minutes after the last enqueue
                    val minNextRunTime = lastEnqueueTime + 900000L
                    if (nextScheduleTimeOverride < minNextRunTime) {
                        return minNextRunTime
                    }
                }
                return nextScheduleTimeOverride
            }
            if (isBackedOff) {
                // Policy 2 grows the delay linearly; any other value doubles it on each attempt.
                // Example: 30000 ms on attempt 3 gives 90000 ms linear, or scalb(30000, 2) =
                // 120000 ms exponential.
                val delay = if (backoffPolicy == 2) {
                    backoffDelayDuration * runAttemptCount
                } else {
                    Math.scalb(backoffDelayDuration.toFloat(), runAttemptCount - 1).toLong()
                }
                // the backoff is capped at five hours
                return lastEnqueueTime + (if (delay > 18000000L) 18000000L else delay)
            }
            if (isPeriodic) {
                // The first period waits initialDelay; later periods wait one intervalDuration
                // after the last enqueue.
                val scheduledTime = if (periodCount == 0) {
                    lastEnqueueTime + initialDelay
                } else {
                    lastEnqueueTime + intervalDuration
                }
                // offset the window length of flexInterval if it doesn't match periodInterval.
                if (flexDuration != intervalDuration && periodCount == 0) {
                    // Moves the first run to the start of the flex window. Example: interval
                    // 3600000, flex 900000, initialDelay 0 and enqueue time T give T + 2700000.
                    return intervalDuration - flexDuration + scheduledTime
                }
                return scheduledTime
            }
            // -1 marks work that was never enqueued, which is reported as never runnable.
            if (lastEnqueueTime == -1L) {
                return Long.MAX_VALUE
            }
            return lastEnqueueTime + initialDelay
        }

        // Derives the width bound used for laying out text. The parent's max width counts only
        // when the text wraps or ellipsizes and that width is bounded; otherwise width is
        // unbounded. When min and max differ, width becomes the intrinsic width rounded up and
        // clamped between them. Example: bounds 0 to 300 with intrinsic width 120.4 give 121.
        fun computeTextConstraints(
            constraints: Constraints,
            softWrap: Boolean,
            overflow: TextOverflow,
            maxIntrinsicWidth: Float,
        ): Constraints {
            var maxWidth = if ((softWrap || overflow == TextOverflow.Ellipsis) && constraints.hasBoundedWidth) {
                constraints.maxWidth
            } else {
                Int.MAX_VALUE
            }
            if (constraints.minWidth != maxWidth) {
                maxWidth = ceilToIntPx(maxIntrinsicWidth).coerceIn(constraints.minWidth, maxWidth)
            }
            val maxHeight = constraints.maxHeight
            val minWidth = Math.min(0, 262142)
            // Finite widths are capped at 262142, and an unbounded width stays Int.MAX_VALUE.
            val cappedWidth = if (maxWidth == Int.MAX_VALUE) Int.MAX_VALUE else Math.min(maxWidth, 262142)
            // The height limit comes from maxAllowedForSize for the capped width, or for minWidth
            // when the width is unbounded. A bounded parent height is then lowered to that limit.
            val maxAllowed = maxAllowedForSize(if (cappedWidth == Int.MAX_VALUE) minWidth else cappedWidth)
            val cappedHeight = if (maxHeight != Int.MAX_VALUE) Math.min(maxAllowed, maxHeight) else Int.MAX_VALUE
            return Constraints(minWidth, cappedWidth, Math.min(maxAllowed, 0), cappedHeight)
        }

        // Looks for a content provider that answers the emoji font action. The first one belonging
        // to a system app is used, and its signing certificates go into a FontRequest. Returns
        // null when no such provider exists or its package can't be found.
        fun createDefaultEmojiConfig(context: Context): FontRequestEmojiCompatConfig? {
            // From API 28 on, SignatureHelperApi28 reads the signatures; older versions use
            // SignatureHelper.
            val signatureHelper = if (Build.VERSION.SDK_INT >= 28) {
                SignatureHelperApi28(28)
            } else {
                SignatureHelper(28)
            }
            val pm = context.packageManager
            // Throws NullPointerException with this message when there is no PackageManager.
            requireNonNull(pm, "Package manager required to locate emoji font provider")
            val queryIntent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
            val resolveInfos = pm.queryIntentContentProviders(queryIntent, 0)
            var providerInfo: ProviderInfo? = null
            for (resolveInfo in resolveInfos) {
                val info = resolveInfo.providerInfo ?: continue
                val applicationInfo = info.applicationInfo
                // FLAG_SYSTEM is the lowest bit, so comparing the masked flags to 1 tests whether
                // it is set. Providers from non-system apps are skipped.
                if (applicationInfo != null && (applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == 1) {
                    providerInfo = info
                    break
                }
            }

            val request: FontRequest? = if (providerInfo != null) {
                try {
                    val authority = providerInfo.authority
                    val packageName = providerInfo.packageName
                    val fontProviderSignatures: Array<Signature> = signatureHelper.getSigningSignatures(pm, packageName)
                    val certificates: MutableList<ByteArray> = ArrayList()
                    for (signature in fontProviderSignatures) {
                        certificates.add(signature.toByteArray())
                    }
                    // FontRequest takes a list of certificate sets; here the provider's
                    // certificates form that list's only set.
                    val signatures = Collections.singletonList(certificates)
                    FontRequest(authority, packageName, "emojicompat-emoji-font", signatures)
                } catch (e: PackageManager.NameNotFoundException) {
                    // A missing provider package is logged and gives a null request, so the method
                    // returns null instead of throwing.
                    Log.wtf("emoji2.text.DefaultEmojiConfig", e)
                    null
                }
            } else {
                null
            }

            return if (request != null) {
                FontRequestEmojiCompatConfig(context, request)
            } else null
        }

        const val NOTIFICATION_DELEGATION_ENABLED_METADATA_KEY =
            "firebase_messaging_notification_delegation_enabled"

        const val PROXY_NOTIFICATION_INITIALIZED = "proxy_notification_initialized"

        // The memory cache, disk cache and call factory are wrapped in lazy, so each is created
        // only on first use. The component registry gets five empty lists. Options, context and
        // defaults are read from the builder after it is constructed.
        fun createDependencies(context: Context): ImageLoaderImpl {
            val builder = ImageLoaderBuilder(context)
            val memoryCache = lazy { builder.createMemoryCache() }
            val diskCache = lazy { builder.createDiskCache() }
            val callFactory = lazy { ImageLoaderBuilder.defaultCallFactory() }
            val emptyList = emptyList<Nothing>()
            val components = ImageLoaderComponents(emptyList, emptyList, emptyList, emptyList, emptyList)
            val options = builder.options
            val appContext = builder.context
            val defaults = builder.defaults
            return ImageLoaderImpl(appContext, defaults, memoryCache, diskCache, callFactory, components, options)
        }

        // Same resolution as resolveThemeColor, but a missing attribute yields defaultValue
        // instead of throwing.
        fun resolveColorOrDefault(
            @AttrRes attrRes: Int,
            defaultValue: Int,
            context: Context,
        ): Int {
            return ThemeAttributes.resolve(context, attrRes)?.let {
                if (it.resourceId != 0) ContextCompat.getColor(context, it.resourceId)
                else it.data
            } ?: defaultValue
        }

        /** A bar with a value label; [value] of -1 means the whole of [total]. */
        @JvmStatic
        @Composable
        fun ProgressBar(
            current: Int,
            total: Int,
            modifier: Modifier,
            value: Int,
            showPercent: Boolean,
            isLoading: Boolean,
        ) {
            // Target fill for the bar. value -1 fills it fully; with showPercent, value is a
            // percentage; otherwise value is a count out of total, and a zero total or value gives
            // 0. Examples: value 45 with showPercent gives 0.45, and value 3 of total 12 gives
            // 0.25.
            val targetProgress = if (value == -1) {
                1.0f
            } else if (showPercent) {
                value / 100.0f
            } else if (total == 0 || value == 0) {
                0.0f
            } else {
                value.toFloat() / total
            }
            // value -1 shows the full amount, as "100%" or as the total.
            val valueLabel = if (value == -1 && showPercent) {
                "100%"
            } else if (value == -1) {
                total.toString()
            } else {
                if (showPercent) "$value%" else value.toString()
            }
            val trackColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.1f)
            val barBackground = AppTheme.colors.progressBackground
            Box(modifier = modifier) {
                // While loading, a full bar in the surface colour pulses its alpha from 0.3 to 0
                // and back every 500 ms instead of showing real progress.
                if (isLoading) {
                    val transition = rememberInfiniteTransition(label = "progress_bar_loading")
                    val loadingAlpha = transition.animateFloat(
                        initialValue = 0.3f,
                        targetValue = 0.0f,
                        animationSpec = infiniteRepeatable(tween(500), RepeatMode.Reverse),
                        label = "progress_bar_loading",
                    )
                    val surface = MaterialTheme.colorScheme.surface
                    LabeledLinearProgress(
                        progress = { 1.0f },
                        targetProgress = { targetProgress },
                        label = { valueLabel },
                        color = surface.copy(alpha = loadingAlpha.value),
                        trackColor = trackColor,
                        backgroundColor = barBackground,
                    )
                } else {
                    // Both zero checks come first, so a zero total never reaches the division.
                    val fraction = if (total == 0 || current == 0) 0.0f else current.toFloat() / total
                    val percent = if (!showPercent) {
                        0
                    } else if (value != -1) {
                        (100.0f * fraction).roundToInt()
                    } else {
                        // With value -1 the percentage is capped at 99 until current reaches
                        // total. Example: 199 of 200 rounds to 100 and is shown as 99. With
                        // another value the rounded figure is used uncapped.
                        var rounded = 100
                        if (current < total) {
                            val exact = (100.0f * fraction).roundToInt()
                            // an unfinished bar never shows 100%
                            rounded = if (exact == 100) 99 else exact
                        }
                        rounded
                    }
                    val percentLabel = if (showPercent) "$percent%" else current.toString()
                    val animatedProgress = animateFloatAsState(
                        targetValue = fraction,
                        animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec,
                        label = "progress_bar_anim",
                    )
                    // The colour starts at the theme's default progress colour, and the
                    // LaunchedEffect sets it only when current, value or total changes;
                    // animateColorAsState then fades to the new colour.
                    val colorState = remember {
                        mutableStateOf(AppTheme.defaultColors.progressDefault)
                    }
                    val animatedColor = animateColorAsState(
                        targetValue = colorState.value,
                        label = "progress_bar_color_anim",
                    )
                    val colors = AppTheme.colors
                    LaunchedEffect(current, value, total) {
                        colorState.value = colors.progressColor(value, current, total, percent)
                    }
                    val labelColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.72f)
                    val percentLabelColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.72f)
                    LabeledLinearProgress(
                        progress = { animatedProgress.value },
                        targetProgress = { targetProgress },
                        label = { valueLabel },
                        percentLabel = { percentLabel },
                        color = animatedColor.value,
                        trackColor = trackColor,
                        backgroundColor = barBackground,
                        labelColor = percentLabelColor,
                        percentLabelColor = labelColor,
                    )
                }
            }
        }

        @JvmStatic
        @Composable
        fun LabeledProgressBar(
            current: Int,
            total: Int,
            value: Int = -1,
            showPercent: Boolean = true,
            isLoading: Boolean,
            label: String,
            enabled: Boolean,
        ) {
            // The caption Text is added only for a non-empty label. animateContentSize sits before
            // the padding, so changes in the bar's size animate.
            Column(modifier = Modifier.fillMaxWidth()) {
                if (label.isNotEmpty()) {
                    Text(
                        text = label,
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.72f),
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                ProgressBar(
                    current,
                    total,
                    Modifier.animateContentSize().padding(horizontal = 16.dp),
                    value,
                    showPercent,
                    isLoading,
                )
            }
        }


        /** A row with a title, a percentage, a count line and a circular indicator. */
        @JvmStatic
        @Composable
        fun ProgressRow(
            title: String,
            count: Int,
            current: Int,
            total: Int,
            modifier: Modifier,
            value: Int,
            compact: Boolean,
            emphasized: Boolean,
            titlePlaceholder: Boolean,
            isLoading: Boolean,
        ) {
            Row(
                modifier = modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Any zero in current or total gives 0 without dividing.
                val fraction = if (total != 0 && current != 0) current.toFloat() / total else 0.0f
                // Loading forces 0. With value -1 the figure is capped at 99 until current reaches
                // total, as in ProgressBar; with any other value, such as the 90 used by
                // FeatureRow, the rounded percent is used uncapped.
                val percent = if (isLoading) {
                    0
                } else if (value != -1) {
                    (100.0f * fraction).roundToInt()
                } else {
                    var rounded = 100
                    if (current < total) {
                        val exact = (100.0f * fraction).roundToInt()
                        // an unfinished row never shows 100%
                        rounded = if (exact == 100) 99 else exact
                    }
                    rounded
                }
                val percentText = "$percent%"
                val colors = AppTheme.colors
                // A lambda so that the same colour rule serves both the percentage text and the
                // ring's LaunchedEffect.
                val progressColor: () -> ComposeColor = { colors.progressColor(value, current, total, percent) }
                Column(modifier = Modifier.weight(1.0f)) {
                    val titleStyle = if (emphasized) {
                        MaterialTheme.typography.titleSmall
                    } else {
                        MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Normal)
                    }
                    Text(
                        text = title,
                        modifier = Modifier.padding(bottom = 2.dp).placeholder(titlePlaceholder) { },
                        style = titleStyle,
                    )
                    // While loading, the Text shows a fixed "99%" under the placeholder modifier,
                    // so the forced 0 never appears.
                    val shownPercent = if (isLoading) "99%" else percentText
                    val percentStyle = if (emphasized) {
                        MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.Bold)
                    } else {
                        MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.Medium)
                    }
                    val percentColor = if (isLoading) MaterialTheme.colorScheme.onSurface else progressColor()
                    Text(
                        text = shownPercent,
                        modifier = Modifier.padding(bottom = 2.dp).placeholder(isLoading) { },
                        color = percentColor,
                        style = percentStyle,
                    )
                    // The count serves as both the plural quantity and the format argument.
                    val countText = pluralStringResource(2131886087, count, count)
                    val countStyle = if (emphasized) {
                        MaterialTheme.typography.labelSmall
                    } else {
                        MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.Normal)
                    }
                    val countColor = if (emphasized) {
                        MaterialTheme.colorScheme.onSurface.copy(alpha = 0.56f)
                    } else {
                        MaterialTheme.colorScheme.onSurface.copy(alpha = 0.72f)
                    }
                    Text(
                        text = countText,
                        modifier = Modifier.placeholder(isLoading) { },
                        color = countColor,
                        style = countStyle,
                    )
                }
                val trackColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.1f)
                // While loading, a full ring in the surface colour pulses its alpha like the
                // loading bar in ProgressBar.
                if (isLoading) {
                    val transition = rememberInfiniteTransition(label = "circle_progress_bar_loading")
                    val loadingAlpha = transition.animateFloat(
                        initialValue = 0.3f,
                        targetValue = 0.0f,
                        animationSpec = infiniteRepeatable(tween(500), RepeatMode.Reverse),
                        label = "circle_progress_bar_loading",
                    )
                    val surface = MaterialTheme.colorScheme.surface
                    CircularProgressIndicator(
                        progress = { 1.0f },
                        modifier = Modifier.size(24.dp),
                        color = surface.copy(alpha = loadingAlpha.value),
                        strokeWidth = 4.dp,
                        trackColor = trackColor,
                        strokeCap = StrokeCap.Round,
                    )
                } else {
                    val animatedProgress = animateFloatAsState(
                        targetValue = fraction,
                        animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec,
                        label = "circle_progress_bar_anim",
                    )
                    val colorState = remember {
                        mutableStateOf(AppTheme.defaultColors.progressDefault)
                    }
                    val animatedColor = animateColorAsState(
                        targetValue = colorState.value,
                        label = "circle_progress_bar_color_anim",
                    )
                    // Re-runs only when current, value or total changes; animateColorAsState fades
                    // the ring to the new colour.
                    LaunchedEffect(current, value, total) {
                        colorState.value = progressColor()
                    }
                    CircularProgressIndicator(
                        progress = { animatedProgress.value },
                        modifier = Modifier.size(24.dp),
                        color = animatedColor.value,
                        strokeWidth = 4.dp,
                        trackColor = trackColor,
                        strokeCap = StrokeCap.Round,
                    )
                }
            }
        }

        /**
         * A quiz, topic or subtopic row of the progress tab: its progress over the last questions
         * counted, drawn only when its feature counts that progress ([uiModel]); [fill] emphasizes it.
         */
        @JvmStatic
        @Composable
        fun FeatureRow(
            title: String,
            uiModel: QuizTopicProgressParameters?,
            output: QuizTopicProgress?,
            modifier: Modifier,
            fill: Boolean,
            isLoading: Boolean,
        ) {
            // A row is drawn only when uiModel is non-null; otherwise nothing is composed.
            if (uiModel == null) return
            // The number of last questions counted serves as both the count line and the total,
            // and correct answers are the progress. Example: 18 correct of 20 counted shows 90%.
            // value 90 is not -1, so there is no 99 cap.
            ProgressRow(
                title,
                output?.numberOfLastQuestionsCounted ?: 0,
                output?.totalCorrectLastQuestions ?: 0,
                output?.numberOfLastQuestionsCounted ?: 0,
                modifier,
                90,
                false,
                fill,
                false,
                isLoading,
            )
        }

        @Composable
        fun TopicProgressRow(
            title: String,
            topic: TopicItem,
            progress: TopicProgress?,
            modifier: Modifier,
            emphasized: Boolean,
            isLoading: Boolean,
        ) {
            // A null progress passes zeros, so the row shows 0% and an empty ring; value 90
            // likewise skips the 99 cap.
            ProgressRow(
                title,
                progress?.count ?: 0,
                progress?.completed ?: 0,
                progress?.total ?: 0,
                modifier,
                90,
                false,
                emphasized,
                false,
                isLoading,
            )
        }

        @Composable
        fun ListDivider() {
            // A 1 dp line in onSurface at 12% alpha, indented 16 dp at the start only.
            val color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.12f)
            HorizontalDivider(
                modifier = Modifier.padding(start = 16.dp),
                thickness = 1.dp,
                color = color,
            )
        }
    }
}
