// traceAsync runs WorkManager's own launchOperation, which the library keeps internal
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import coil.dispose
import androidx.activity.OnBackPressedDispatcherOwner
import android.os.Build
import android.view.View
import android.view.Window
import androidx.activity.ComponentActivity
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.TextGranularity
import androidx.compose.ui.text.TextInclusionStrategy
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.google.accompanist.placeholder.PlaceholderDefaults
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.shimmer
import app.constraints.ClickResult
import app.constraints.HazardClickScorer
import app.content.HazardPerceptionTest
import app.di.ActivityComponentImpl
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import app.di.ServiceComponent
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.android.gms.common.internal.Preconditions
import app.result.AuthErrorCode
import app.result.AuthException
import filters.FilterMode
import androidx.compose.material.icons.Icons
import java.math.RoundingMode
import java.util.concurrent.Executor
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.max
import kotlin.random.Random
import kotlin.random.nextInt
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.AbstractPolymorphicSerializer
import math.MathChecks
import androidx.media3.common.util.ParsableBitArray
import quiz.QuizFilter
import serializers.SerializerErrors
import text.TextFieldLayoutState
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.work.Operation
import androidx.work.launchOperation
import androidx.core.view.WindowCompat
import androidx.work.Tracer

object AppUtils {
    // A list column of the old app's database: JSON text such as ["a","b"]; NULL gives null.
    @JvmStatic
    fun fromJsonList(json: String?): List<String>? =
        json?.let { org.json.JSONArray(it) }?.let { array -> List(array.length()) { array.getString(it) } }

    // Loads url into the view, cropped to fill it; a null url leaves it empty.
    @JvmStatic
    fun loadCenterCropImage(view: android.widget.ImageView, url: String?) {
        // The scale type is set before the request is enqueued, so whatever Coil later delivers to
        // this view is drawn centre-cropped.
        view.scaleType = android.widget.ImageView.ScaleType.CENTER_CROP
        // The view itself is the target, so Coil sets the drawable on it when the load finishes. A
        // null url is passed on as the request data unchanged.
        val request = coil.request.ImageRequest.Builder(view.context).data(url).target(view).build()
        // enqueue returns at once, and the load runs asynchronously on the image loader that Coil
        // keeps for this context.
        coil.Coil.imageLoader(view.context).enqueue(request)
    }

    // The image slot of a binding with no url bound (art_image_item, progress_item): any load
    // still running is cancelled, so the layout's own drawable stays.
    @JvmStatic
    fun loadPlaceholderImage(view: android.widget.ImageView) {
        view.dispose()
    }

    /**
     * Alias of loadPlaceholderImage, so binding code can call either name and get the same effect.
     */
    @JvmStatic
    fun updateImage(view: android.widget.ImageView) = loadPlaceholderImage(view)

    // After the hazard clip's start, pause or reset (ViewActionLambda): the window's insets reach
    // the screen's view again.
    @JvmStatic
    fun configureWindow(view: View) = view.requestApplyInsets()

    // NavHost as the Java screens call it: the graph from builder, opened on startDestination; the
    // other slots (alignment and transitions) are passed as null and not used.
    @JvmStatic
    @Composable
    fun NavHostRoute(
        navController: androidx.navigation.NavHostController,
        startDestination: String,
        modifier: Modifier?,
        contentAlignment: Any?,
        route: String?,
        enterTransition: Any?,
        exitTransition: Any?,
        sizeTransform: Any?,
        builder: androidx.navigation.NavGraphBuilder.() -> Unit,
    ) {
        // The elvis lets Java pass null in the modifier slot and falls back to the empty Modifier.
        // The arguments are passed positionally to the NavHost overload that takes a route and a
        // graph builder.
        androidx.navigation.compose.NavHost(navController, startDestination, modifier ?: Modifier, route, builder)
    }

    // The all-results screen of the statistics tab, as QuizResultsFragment's Java lambda calls it.
    @JvmStatic
    @Composable
    fun NestedScrollScreen(
        viewModel: app.main.tasks.CombinedViewModel,
        onQuizResultClick: (app.progress2.QuizResult) -> Unit,
        onBackClick: () -> Unit,
    ) {
        // Pure delegation: the screen gets the view model and both callbacks exactly as given.
        app.progress.QuizResultsScreen(viewModel, onQuizResultClick, onBackClick)
    }

    @JvmField
    var cachedFlag: Boolean? = null

    @JvmField
    var cachedIcon: ImageVector? = null

    @JvmField
    var cachedInfoIcon: ImageVector? = null

    @JvmField
    var cachedMoreIcon: ImageVector? = null

    @JvmField
    var cachedSearchIcon: ImageVector? = null

    const val ZERO = 0

    @JvmStatic
    fun View.setBackDispatcherOwner(owner: OnBackPressedDispatcherOwner?) {
        // Stores owner in the view's tag slot under a fixed resource id; passing null clears that
        // slot.
        setTag(2131362550, owner)
    }

    @JvmStatic
    fun setDecorFits(window: Window, decorFits: Boolean) {
        // Two SDK thresholds are checked. Both of them hand the decision to WindowCompat, and only
        // releases below 30 fall through to editing the flags by hand.
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= 35) {
            WindowCompat.setDecorFitsSystemWindows(window, decorFits)
            return
        }
        if (sdk >= 30) {
            WindowCompat.setDecorFitsSystemWindows(window, decorFits)
            return
        }
        val decorView = window.decorView
        val systemUiVisibility = decorView.systemUiVisibility
        // decorFits true clears every bit covered by the 0x700 mask, and false sets all of them;
        // bits outside the mask are kept. For example, visibility 0x701 with decorFits true
        // becomes 0x001.
        decorView.systemUiVisibility =
            if (decorFits) systemUiVisibility and 0x700.inv() else systemUiVisibility or 0x700
    }

    @Composable
    @JvmStatic
    fun rememberAnimationSpec(): PlaceholderHighlight {
        // The default shimmer timing of the placeholder library is used unchanged.
        val animationSpec = PlaceholderDefaults.shimmerAnimationSpec
        // Reads MaterialTheme, so this must run inside composition. The shimmer colour follows the
        // theme surface at 75% alpha.
        val strokeColor = MaterialTheme.colorScheme.surface.copy(alpha = 0.75f)
        return PlaceholderHighlight.shimmer(strokeColor, animationSpec)
    }

    @JvmStatic
    fun readOptionalFlags(reader: ParsableBitArray) {
        // Eleven bits are always skipped first. After that come two single-bit flags that decide
        // how many more bits belong to this block.
        reader.skipBits(3)
        reader.skipBits(8)
        val last = reader.readBit()
        val cipherMissing = reader.readBit()
        // The total consumed is 13 bits with neither flag set, 18 with only the first, 19 with
        // only the second and 24 with both. Nothing is returned; only the reader position moves.
        if (last) {
            reader.skipBits(5)
        }
        if (cipherMissing) {
            reader.skipBits(6)
        }
    }

    @JvmStatic
    fun readRotationCode(reader: ParsableBitArray) {
        // A 2-bit code picks the layout. Code 0 consumes 8 bits in all, code 1 consumes a counted
        // run of 7-bit entries, code 2 runs the entry loop below, and code 3 reads only the count.
        val rotation = reader.readBits(2)
        if (rotation == 0) {
            reader.skipBits(6)
            return
        }
        // readVarLengthInt returns -1 when bits run short, which makes the count 0. In that case
        // code 1 skips nothing and the code 2 loop does not run.
        val exifCount = readVarLengthInt(reader, 5, 8, 16) + 1
        if (rotation == 1) {
            reader.skipBits(exifCount * 7)
            return
        }
        if (rotation == 2) {
            val usingWiderUnits = reader.readBit()
            // The flag chooses between two unit schemes: multiplier 1 with 7- and 8-bit fields, or
            // multiplier 5 with 5- and 6-bit fields.
            val unitsMultiplier = if (usingWiderUnits) 1 else 5
            val subUnitWidth = if (usingWiderUnits) 7 else 5
            val subUnitCount = if (usingWiderUnits) 8 else 6
            var index = 0
            while (index < exifCount) {
                val angle: Int
                // A set lead bit marks a short entry of 7 more bits, which is treated as angle 0.
                if (reader.readBit()) {
                    reader.skipBits(7)
                    angle = 0
                } else {
                    // Because && short-circuits, the subUnitWidth field is read only when the
                    // 2-bit value is 3. The reader is byte-aligned only when that scaled field is
                    // non-zero.
                    if (reader.readBits(2) == 3 && reader.readBits(subUnitWidth) * unitsMultiplier != 0) {
                        reader.byteAlign()
                    }
                    // For example, with the narrow scheme a 6-bit value of 36 gives 36 × 5 = 180.
                    angle = reader.readBits(subUnitCount) * unitsMultiplier
                    if (angle != 0 && angle != 180) {
                        reader.byteAlign()
                    }
                    // This alignment runs for every entry that takes this branch, after any
                    // conditional alignment above it.
                    reader.byteAlign()
                }
                // Entries with an angle other than 0 or 180 may cover the following entry as well
                if (angle != 0 && angle != 180 && reader.readBit()) {
                    // Counting the covered entry here can push index past exifCount, and the <
                    // test in the loop condition still ends the loop.
                    index++
                }
                index++
            }
        }
    }

    @JvmStatic
    fun toLowerCaseAscii(string: String): String {
        // The string is scanned until the first ASCII capital. If there is none, the same instance
        // is returned with no copy made.
        val length = string.length
        var i = 0
        while (i < length) {
            val charAt = string[i]
            if (charAt >= 'A' && charAt <= 'Z') {
                // The copy is made only once, at the first capital, and the inner loop goes on
                // from that same index, so earlier characters are not checked again.
                val chars = string.toCharArray()
                while (i < length) {
                    val c = chars[i]
                    if (c >= 'A' && c <= 'Z') {
                        // XOR with 0x20 flips the case bit of an ASCII letter. For example, in
                        // "aBc" the 'B' (0x42) becomes 0x62, which is 'b', giving "abc". Non-ASCII
                        // characters are never touched.
                        chars[i] = (c.code xor 0x20).toChar()
                    }
                    i++
                }
                return String(chars)
            }
            i++
        }
        return string
    }

    @JvmStatic
    fun toQuizFilter(mode: FilterMode): QuizFilter {
        // The mapping goes by declaration position, not by name. Reordering the FilterMode
        // constants changes the result, and any ordinal above 2 throws.
        return when (mode.ordinal) {
            0 -> QuizFilter.All
            1 -> QuizFilter.Unattempted
            2 -> QuizFilter.Incorrect
            else -> throw NoWhenBranchMatchedException()
        }
    }

    @JvmStatic
    fun toUpperCaseAscii(string: String): String {
        val length = string.length
        var i = 0
        while (i < length) {
            val charAt = string[i]
            // This mirrors toLowerCaseAscii with the range 'a'..'z'. For example, 'q' (0x71) XOR
            // 0x20 gives 0x51, which is 'Q'; a string with no lowercase ASCII comes back as the
            // same instance.
            if (charAt >= 'a' && charAt <= 'z') {
                val chars = string.toCharArray()
                while (i < length) {
                    val c = chars[i]
                    if (c >= 'a' && c <= 'z') {
                        chars[i] = (c.code xor 0x20).toChar()
                    }
                    i++
                }
                return String(chars)
            }
            i++
        }
        return string
    }

    @Composable
    @JvmStatic
    fun Accordion(
        modifier: Modifier = Modifier,
        header: @Composable (Boolean) -> Unit,
        content: @Composable (Boolean) -> Unit = {},
        contentMarker: @Composable (Boolean) -> Unit = {},
        headerPadding: PaddingValues = PaddingValues(start = 16.dp),
        contentPadding: PaddingValues = PaddingValues(vertical = 16.dp),
        icon: @Composable ColumnScope.() -> Unit = {},
        expanded: @Composable () -> Unit
    ) {
        Column(modifier = modifier) {
            // rememberSaveable keeps the open or closed state across configuration changes and
            // process recreation. Each accordion starts closed.
            val expandedState = rememberSaveable { mutableStateOf(false) }
            // content is composed above the header row and receives the same expanded flag, so
            // callers can draw something that reacts to it.
            content(expandedState.value)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { expandedState.value = !expandedState.value }
                    .padding(headerPadding),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight makes the header take all the row width that the arrow does not use.
                Box(modifier = Modifier.weight(1f).padding(contentPadding)) {
                    header(expandedState.value)
                }
                // The arrow animates from 0° when closed to 90° when open.
                val rotation by animateFloatAsState(if (expandedState.value) 90f else 0f)
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = "Expand",
                    modifier = Modifier.rotate(rotation).padding(horizontal = 8.dp),
                    tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f)
                )
            }
            // contentMarker sits between the header row and the body. ExpandableTreeContent uses
            // it for the divider under a branch.
            contentMarker(expandedState.value)
            // Opening and closing cross-fade the body. When the state is closed, nothing is
            // composed, so the body leaves composition.
            AnimatedContent(
                targetState = expandedState.value,
                transitionSpec = { fadeIn() togetherWith fadeOut() },
                label = "compose-accordion"
            ) { isExpanded ->
                if (isExpanded) {
                    Column { expanded() }
                }
            }
            // icon is composed last in the column, below the body, with ColumnScope as its
            // receiver.
            icon()
        }
    }

    @Composable
    @JvmStatic
    fun ExpandableTree(
        getChildKeys: (List<Any?>) -> Collection<Any?>,
        childKeysCount: (List<Any?>) -> Int,
        content: @Composable (List<Any?>, Boolean, Boolean, Boolean) -> Unit
    ) {
        // The tree starts from the empty path, and that root node is the only one marked as root
        // level.
        ExpandableTreeContent(
            getChildKeys = getChildKeys,
            childCount = childKeysCount,
            content = content,
            items = emptyList(),
            isRootLevel = true
        )
    }

    @Composable
    @JvmStatic
    fun ExpandableTreeContent(
        getChildKeys: (List<Any?>) -> Collection<Any?>,
        childCount: (List<Any?>) -> Int,
        content: @Composable (List<Any?>, Boolean, Boolean, Boolean) -> Unit,
        items: List<Any?>,
        isRootLevel: Boolean
    ) {
        // Both results are keyed only on the path. If the lambdas change but the path stays the
        // same, the old child keys and indent are kept.
        val childKeys = remember(items) { getChildKeys.invoke(items) }
        val count = remember(items) { childCount.invoke(items) }

        // A leaf has no child keys. It is drawn directly, indented by count dp, with expanded
        // false and has-children false; only non-root leaves get a divider below them.
        if (childKeys.isEmpty()) {
            Column(modifier = Modifier.padding(start = count.dp)) {
                content.invoke(items, false, isRootLevel, false)
                if (!isRootLevel) {
                    HorizontalDivider()
                }
            }
        } else {
            // A branch becomes an Accordion whose header calls content with the live expanded flag
            // and has-children true. Its indent comes from count through headerPadding.
            Accordion(
                header = { isExpanded ->
                    content.invoke(items, isExpanded, isRootLevel, true)
                },
                contentMarker = {
                    if (!isRootLevel) {
                        HorizontalDivider(modifier = Modifier.padding(start = count.dp))
                    }
                },
                headerPadding = PaddingValues(start = count.dp),
                contentPadding = PaddingValues(0.dp),
                expanded = {
                    childKeys.forEach { key ->
                        ExpandableTreeContent(
                            getChildKeys = getChildKeys,
                            childCount = childCount,
                            content = content,
                            items = items + key,
                            isRootLevel = false
                        )
                    }
                }
            )
        }
    }

    @JvmStatic
    fun rangeForRects(
        state: TextFieldLayoutState,
        startRect: Rect,
        endRect: Rect,
        granularity: TextGranularity
    ): TextRange {
        // Returns an empty range when either rectangle hits no text. Otherwise the result spans
        // both ranges, from the smaller start to the larger end.
        val first = rangeForRect(state, startRect, granularity)
        if (first.collapsed) {
            return TextRange.Zero
        }
        // The second rectangle is looked up only after the first one has hit text.
        val second = rangeForRect(state, endRect, granularity)
        if (second.collapsed) {
            return TextRange.Zero
        }
        // For example, ranges 3..7 and 5..12 merge into 3..12. The order of the two rectangles
        // does not matter.
        return TextRange(minOf(first.start, second.start), maxOf(first.end, second.end))
    }

    @JvmStatic
    fun isBidiBoundary(layout: TextLayoutResult, offset: Int): Boolean {
        // getLineEnd with false counts trailing whitespace as part of the line. Only offsets
        // strictly inside the line compare two neighbouring runs.
        val line = layout.getLineForOffset(offset)
        return if (offset != layout.getLineStart(line) && offset != layout.getLineEnd(line, false)) {
            layout.getBidiRunDirection(offset) != layout.getBidiRunDirection(offset - 1)
        } else {
            // At a line start or end there is no neighbour on the same line, so the run at offset
            // is compared with the paragraph direction instead.
            layout.getParagraphDirection(offset) != layout.getBidiRunDirection(offset)
        }
    }

    @JvmStatic
    @Throws(AuthException::class)
    fun calculateClickResult(hazardPerceptionTest: HazardPerceptionTest, clickMillis: Long): ClickResult {
        val size = hazardPerceptionTest.hazardRanges.size
        var score = 1
        if (size == 1) {
            val frames = hazardPerceptionTest.hazardRanges.single()
            // offset is measured from the hazard start, so it is negative for an early click. It
            // is returned whatever the score turns out to be.
            val offset = clickMillis - frames.first
            val start = frames.first
            val end = frames.second
            if (start <= clickMillis && clickMillis <= end) {
                // Five scoring bands across the hazard window, the earliest band scoring highest
                val band = 5 - floor((clickMillis - start) / ((end - start).toFloat() / 5)).toInt()
                if (band != 0) {
                    score = band
                }
            } else {
                // A click outside the window scores 0.
                score = 0
            }
            return ClickResult(0, score, offset)
        }
        // This is reached only when the size is not 1, so it throws only for an empty range list.
        if (hazardPerceptionTest.hazardRanges.size <= 1) {
            throw AuthException(
                "Hazard test id ${hazardPerceptionTest.id} did not have hazardFrameMillis. Make sure test has atleast one set of hazard frames",
                AuthErrorCode.NULL_DATA
            )
        }
        // With several ranges, neighbouring index pairs (0,1), (1,2), and so on go to
        // HazardClickScorer. The sequence is lazy, so scoring stops at the first pair that gives a
        // non-null result.
        val result = (0 until hazardPerceptionTest.hazardRanges.size).asSequence()
            .zipWithNext(HazardClickScorer(hazardPerceptionTest, clickMillis))
            .filterNotNull()
            .firstOrNull()
        // Every pair gave null, so no result could be found for this click.
        if (result == null) {
            throw AuthException("Unable to get a click result with input $clickMillis", AuthErrorCode.CALCULATION_ERROR)
        }
        return result
    }

    @JvmStatic
    fun checkedAdd(first: Int, second: Int): Int {
        // The sum of two Ints always fits in a Long. Narrowing it back and comparing shows whether
        // the Int sum wrapped around.
        val sum = first.toLong() + second
        val result = sum.toInt()
        // For example, Int.MAX_VALUE + 1 gives 2147483648 as a Long but −2147483648 as an Int, so
        // the call throws.
        if (sum != result.toLong()) {
            throw ArithmeticException("overflow: checkedAdd($first, $second)")
        }
        return result
    }

    @JvmStatic
    fun <T : Comparable<T>> compareNullsFirst(first: T?, second: T?): Int {
        // The identity check also returns 0 when both values are null. After it, a null value
        // sorts before any non-null one.
        if (first === second) {
            return 0
        }
        if (first == null) {
            return -1
        }
        if (second == null) {
            return 1
        }
        return first.compareTo(second)
    }

    @JvmStatic
    fun ceilDiv(dividend: Int, divisor: Int): Int {
        // The mode is fixed to CEILING, so the when below picks its CEILING branch every time.
        val mode = RoundingMode.CEILING
        if (divisor == 0) {
            throw ArithmeticException("/ by zero")
        }
        // Integer division truncates toward zero, and the remainder keeps the dividend's sign.
        var quotient = dividend / divisor
        val remainder = dividend - divisor * quotient
        if (remainder != 0) {
            // The arithmetic shift of the XOR sign bit gives 0 or −1, and OR 1 turns that into +1
            // when the signs agree or −1 when they differ.
            val signum = (dividend xor divisor) shr 31 or 1
            val increment: Boolean = when (mode) {
                RoundingMode.UNNECESSARY -> {
                    MathChecks.checkRoundingUnnecessary(remainder == 0)
                    false
                }
                RoundingMode.DOWN -> false
                RoundingMode.FLOOR -> signum < 0
                RoundingMode.UP -> true
                // Worked examples: 7/2 gives q 3, r 1 and signum +1, so the result is 4. For −7/2,
                // q is −3 and signum is −1, so the quotient stays −3, the ceiling of −3.5.
                RoundingMode.CEILING -> signum > 0
                RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
                    val absRemainder = abs(remainder)
                    // halfComparison is the sign of |r| minus the distance to the next multiple; a
                    // tie gives false.
                    val halfComparison = absRemainder - (abs(divisor) - absRemainder)
                    if (halfComparison == 0) {
                        false
                    } else {
                        halfComparison > 0
                    }
                }
                else -> throw AssertionError()
            }
            if (increment) {
                quotient += signum
            }
        }
        return quotient
    }

    @JvmStatic
    fun equalsIgnoreCaseAscii(first: String, second: String): Boolean {
        val length = first.length
        // The same instance counts as equal, and strings of different lengths are rejected before
        // any character is compared.
        if (first !== second) {
            if (length == second.length) {
                for (i in 0 until length) {
                    val charAt = first[i]
                    val charAt1 = second[i]
                    if (charAt != charAt1) {
                        // OR 0x20 lowercases an ASCII letter, and subtracting 'a' maps letters to
                        // 0..25. Char is unsigned, so anything below 'a' wraps to a large value.
                        // For example, 'A' and 'a' both give 0, while '@' gives 0xFFFF and fails
                        // the < 26 test.
                        val alphaIndex = ((charAt.code or 0x20) - 97).toChar()
                        // Two characters that differ match only when both are the same ASCII
                        // letter; any other difference returns false.
                        if (alphaIndex >= '\u001a' || alphaIndex != ((charAt1.code or 0x20) - 97).toChar()) {
                            return false
                        }
                    }
                }
                return true
            }
            return false
        }
        return true
    }

    @JvmStatic
    @OptIn(InternalSerializationApi::class)
    fun <T : Any> AbstractPolymorphicSerializer<T>.findDeserializer(
        decoder: CompositeDecoder,
        klassName: String?
    ): DeserializationStrategy<T> {
        // The subtype is looked up by class name; klassName may be null. When the lookup finds
        // nothing, the error helper is called, and it does not return.
        return findPolymorphicSerializerOrNull(decoder, klassName)
            ?: SerializerErrors.throwSubtypeNotRegistered(klassName, baseClass)
    }

    @JvmStatic
    @OptIn(InternalSerializationApi::class)
    fun <T : Any> AbstractPolymorphicSerializer<T>.findSerializer(
        encoder: Encoder,
        value: T
    ): SerializationStrategy<T> {
        // Unlike the name-based lookup, this one starts from the runtime value's class.
        val serializationStrategy = findPolymorphicSerializerOrNull(encoder, value)
        if (serializationStrategy == null) {
            val subClass = value::class
            val baseClass = baseClass
            // The simple name is used when there is one; classes without one, such as anonymous
            // ones, fall back to toString.
            SerializerErrors.throwSubtypeNotRegistered(subClass.simpleName ?: subClass.toString(), baseClass)
        }
        return serializationStrategy
    }

    @JvmStatic
    fun createViewModelFromActivity(
        activity: ComponentActivity,
        delegateFactory: ViewModelProvider.Factory
    ): ViewModelProvider.Factory {
        // The activity factory comes from Hilt, with delegateFactory as the fallback it wraps.
        return DefaultViewModelFactories.getActivityFactory(activity, delegateFactory)
    }

    @JvmStatic
    fun createViewModelFromFragment(fragment: Fragment, creationExtras: ViewModelProvider.Factory): ViewModelProvider.Factory {
        // The same wrapping as above for a fragment; the creationExtras parameter is the delegate
        // factory.
        return DefaultViewModelFactories.getFragmentFactory(fragment, creationExtras)
    }

    @JvmStatic
    fun roundedInfoIcon(): ImageVector {
        // The first call builds the icon and stores it in cachedInfoIcon, and later calls return
        // that same instance.
        val cached = cachedInfoIcon
        if (cached != null) {
            return cached
        }
        val builder = ImageVector.Builder(
            name = "Rounded.Info",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = false
        )
        val fill = SolidColor(Color.Black)
        val path = PathBuilder()
        // A circle of radius 10 centred on the 24×24 viewport.
        path.moveTo(12.0f, 2.0f)
        path.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
        path.reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f)
        path.reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f)
        path.reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f)
        path.close()
        // A bar with rounded ends, x 11..13, y 11..17.
        path.moveTo(12.0f, 17.0f)
        path.curveToRelative(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f)
        path.verticalLineToRelative(-4.0f)
        path.curveToRelative(0.0f, -0.55f, 0.45f, -1.0f, 1.0f, -1.0f)
        path.reflectiveCurveToRelative(1.0f, 0.45f, 1.0f, 1.0f)
        path.verticalLineToRelative(4.0f)
        path.curveToRelative(0.0f, 0.55f, -0.45f, 1.0f, -1.0f, 1.0f)
        path.close()
        // A 2×2 square at y 7..9, above the bar.
        path.moveTo(13.0f, 9.0f)
        path.horizontalLineToRelative(-2.0f)
        path.lineTo(11.0f, 7.0f)
        path.horizontalLineToRelative(2.0f)
        path.verticalLineToRelative(2.0f)
        path.close()
        builder.addPath(pathData = path.nodes, fill = fill)
        val icon = builder.build()
        cachedInfoIcon = icon
        return icon
    }

    @JvmStatic
    fun lineForGesture(paragraph: MultiParagraph, position: Offset, viewConfiguration: ViewConfiguration?): Int {
        // With no configuration the margin is 0, so only exact line bounds and the paragraph width
        // count.
        val margin: Float = viewConfiguration?.handwritingGestureLineMargin ?: 0.0f
        val line = paragraph.getLineForVerticalPosition(position.y)
        // The line is picked from y alone, then checked against its top and bottom widened by the
        // margin. x must lie in −margin..width+margin; for example, margin 16 and width 300 accept
        // x −10 but reject x 320. A miss returns −1.
        if (!(position.y < paragraph.getLineTop(line) - margin) &&
            !(position.y > paragraph.getLineBottom(line) + margin) &&
            !(position.x < -margin) &&
            !(position.x > paragraph.width + margin)
        ) {
            return line
        }
        return -1
    }

    @JvmStatic
    fun rangeForRect(state: TextFieldLayoutState, rect: Rect, granularity: TextGranularity): TextRange {
        // With no layout result or coordinates yet, the result is the empty range.
        val paragraph = state.layoutResult?.value?.multiParagraph
        val coordinates = state.layoutCoordinates
        val inclusionStrategy = TextInclusionStrategy.ContainsCenter
        if (paragraph != null && coordinates != null) {
            // screenToLocal of the screen origin gives the offset that moves screen coordinates
            // into the field's local space, and the rect is translated by it. Under
            // ContainsCenter, text counts when the rect contains its bounding-box centre.
            return paragraph.getRangeForRect(
                rect.translate(coordinates.screenToLocal(Offset.Zero)),
                granularity,
                inclusionStrategy
            )
        }
        return TextRange.Zero
    }

    @JvmStatic
    fun isPunctuation(codePoint: Int): Boolean {
        val type = Character.getType(codePoint)
        // Tests the code point's Character.getType category against a fixed set of seven category
        // values.
        return type == 23 || type == 20 || type == 22 || type == 30 || type == 29 || type == 24 || type == 21
    }

    @Composable
    @JvmStatic
    fun isNightMode(): Boolean {
        // Reading LocalConfiguration makes callers recompose when the configuration changes. The
        // answer comes from masking uiMode with 0x30 and comparing the result to 32.
        return (LocalConfiguration.current.uiMode and 0x30) == 32
    }

    @JvmStatic
    fun isWhitespace(codePoint: Int): Boolean {
        // Extends the JDK whitespace test with one extra code point, 160.
        return Character.isWhitespace(codePoint) || codePoint == 160
    }

    @JvmStatic
    fun isWhitespaceExceptNewline(codePoint: Int): Boolean {
        if (isWhitespace(codePoint)) {
            val type = Character.getType(codePoint)
            // Two more category values and code point 10 are taken out of what isWhitespace
            // accepts.
            if (type != 14 && type != 13 && codePoint != 10) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun traceAsync(tracer: Tracer, label: String, executor: Executor, item: () -> Unit): Operation {
        // Returns the Operation that launchOperation creates from the same four arguments.
        return launchOperation(tracer, label, executor, item)
    }

    @JvmStatic
    fun log2Exact(value: Int): Int {
        // The mode is fixed to UNNECESSARY, so the input is checked to be a power of two, and then
        // the result falls through to the floor formula at the end.
        val mode = RoundingMode.UNNECESSARY
        // Zero and negative values are rejected before any rounding logic runs.
        if (value <= 0) {
            throw IllegalArgumentException("x ($value) must be > 0")
        }
        when (mode) {
            RoundingMode.UNNECESSARY ->
                MathChecks.checkRoundingUnnecessary((value > 0) and ((value - 1 and value) == 0))
            RoundingMode.DOWN, RoundingMode.FLOOR -> {}
            RoundingMode.UP, RoundingMode.CEILING -> return 32 - Integer.numberOfLeadingZeros(value - 1)
            RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
                val leadingZeros = Integer.numberOfLeadingZeros(value)
                return 31 - leadingZeros + (((-1257966797 ushr leadingZeros) - value).inv().inv() ushr 31)
            }
            else -> throw AssertionError()
        }
        // The floor of log2 is the highest set bit. For example, 8 has 28 leading zeros, giving 31
        // − 28 = 3.
        return 31 - Integer.numberOfLeadingZeros(value)
    }

    @JvmStatic
    fun randomIn(range: IntRange): Int {
        // Both ends of the range can be returned, and an empty range throws
        // IllegalArgumentException.
        return Random.nextInt(range)
    }

    @Composable
    @JvmStatic
    fun <T> observeAsState(liveData: MutableLiveData<T>, initial: T): MutableState<T> {
        val lifecycleOwner = LocalLifecycleOwner.current
        // remember has no keys, so the first value is taken once. It is the LiveData's current
        // value if one has been set, even null, and otherwise initial.
        val state = remember {
            @Suppress("UNCHECKED_CAST")
            mutableStateOf(if (liveData.isInitialized) liveData.value as T else initial)
        }
        // Keyed on both the LiveData and the lifecycle owner: a new pair removes the old observer
        // and adds a new one. LiveData delivers only while the owner is at least started.
        DisposableEffect(liveData, lifecycleOwner) {
            val observer = Observer<T> { state.value = it }
            liveData.observe(lifecycleOwner, observer)
            onDispose { liveData.removeObserver(observer) }
        }
        // The returned state can be written, but writes go only to this Compose state and never
        // back to the LiveData.
        return state
    }

    @JvmStatic
    fun readVarLengthInt(reader: ParsableBitArray, firstBits: Int, secondBits: Int, thirdBits: Int): Int {
        // Widths are capped at 31 so that every 1 shl below stays within a positive Int.
        Preconditions.checkArgument(max(max(firstBits, secondBits), thirdBits) <= 31)
        // The first and second fields act as escapes: a field that is all ones means the next
        // field follows.
        val firstMax = (1 shl firstBits) - 1
        val secondMax = (1 shl secondBits) - 1
        // Fails when the combined field maxima do not fit into an int
        checkedAdd(checkedAdd(firstMax, secondMax), 1 shl thirdBits)
        // Worked example with widths 5, 8, 16: a first value of 7 returns 7. Values 31, 255 and
        // then 10 return 31 + 255 + 10 = 296. Whenever too few bits remain, the result is −1.
        if (reader.bitsLeft() >= firstBits) {
            var value = reader.readBits(firstBits)
            if (value == firstMax) {
                if (reader.bitsLeft() < secondBits) {
                    return -1
                }
                val second = reader.readBits(secondBits)
                value += second
                if (second == secondMax) {
                    if (reader.bitsLeft() < thirdBits) {
                        return -1
                    }
                    return reader.readBits(thirdBits) + value
                }
            }
            return value
        }
        return -1
    }

    /** Fails with [failAssertion] when [condition] is false. */
    @JvmStatic
    fun checkArgument(condition: Boolean, format: String, vararg args: Any?) {
        // The message is formatted only on the failure path, so args cost nothing when the
        // condition holds.
        if (!condition) failAssertion(format, *args)
    }

    /** Always throws an AssertionError with the formatted message. */
    @JvmStatic
    fun failAssertion(format: String, vararg args: Any?): Nothing =
        throw AssertionError("INTERNAL ASSERTION FAILED: " + String.format(format, *args))
}
