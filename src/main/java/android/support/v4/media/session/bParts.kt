// Library internals and unused helpers that the decompiler merged into b, kept out of the build: called by nothing, except k, foundation's Image, whose built b.PainterImage calls the served Image.
@file:OptIn(InternalComposeApi::class, ExperimentalMaterial3Api::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package android.support.v4.media.session

import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.material3.FabPosition
import androidx.compose.material3.rememberTopAppBarState

import androidx.compose.runtime.Composable
import androidx.compose.runtime.InternalComposeApi
import app.compose.compose
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import C.c0_2
import C.d0_2

import G.g_2
import G.k
import I0.z_2
import actions.ClickAction
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModel
import callbacks.DefaultCallback
import catalog.CatalogData
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.ApiExceptionUtil
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import components.AppButtonRestart
import app.ui.components.ButtonContent
import components.ButtonType
import components.ComponentSingletons
import components.DividerRestart
import components.IconPosition
import components.ImageAssetRestart
import components.ImageErrorContent
import components.ImageLoadingContent
import components.LabeledDividerRestart
import components.PaddedBoxRestart
import components.RemoteImageRestart
import components.SizeModifier
import components.StaticContent
import components.TagTextRestart
import components.TextActionClick
import components.TextContent
import components.TextRestart
import components.TitledSurfaceRestart
import components.VerticalDividerRestart
import components.VideoCardRestart
import components.VideoClickAction
import components.WidthModifier
import course.Category
import app.config4.ContentKind
import app.wrap.C_2
import java.math.RoundingMode
import java.util.Locale
import java.util.concurrent.CancellationException
import loading.LoadingRestart
import media.ImageAsset
import media.VideoItem
import media.VideoVariant
import util.collections.n

import coil.compose.SubcomposeAsyncImage
import quiz.QuestionFilter
import quiz.QuizQuestions
import app.result.Result
import scoring.ItemType
import scoring.ScoringMode
import screen.FloatingButtonContent
import screen.ScreenBody
import screen.ScreenRestart
import screen.ScreenSingletons
import screen.ScreenState
import screen.SectionListRestart
import screen.SnackbarContent
import states.EmptyStateRestart
import toolbar.TopBarContent
import app.result.dataOrNull


import widgets.LabelContent
import widgets.QuestionCountRestart
import widgets.VideoItemRestart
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
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.border
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FabPosition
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
import androidx.compose.material3.rememberTopAppBarState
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

abstract class bParts {
    companion object {
        /**
         * Checks an element index: the valid range is 0 until size. With size 3, indexes 0, 1 and
         * 2 pass, while 3 or -1 throw IndexOutOfBoundsException naming both values.
         */
        @JvmStatic
        fun A(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        /**
         * Checks a position index, which may equal size, so an insertion point just past the last
         * element is allowed. With size 3, index 3 passes and 4 throws.
         */
        @JvmStatic
        fun B(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        /**
         * Checks a range from fromIndex up to but not including toIndex. Bounds are tested before
         * order, so (-1, -2, 5) throws IndexOutOfBoundsException rather than
         * IllegalArgumentException. An empty range such as (2, 2, 4) passes.
         */
        @JvmStatic
        fun C(fromIndex: Int, toIndex: Int, size: Int) {
            // Only the outer ends are compared with size; a toIndex below fromIndex is caught by
            // the next test instead.
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException(
                    StringBuilder("fromIndex: ").append(fromIndex).append(", toIndex: ").append(toIndex).append(", size: ").append(size).toString()
                )
            }
            // Example: (3, 2, 4) passes the bounds test and then fails here with
            // IllegalArgumentException.
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        // Adds two longs and throws when the sum overflows.
        @JvmStatic
        fun D(first: Long, second: Long): Long {
            val sum = first + second
            // Overflow is possible only when both operands have the same sign and the sum's sign
            // differs from theirs. Example: Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE, first xor
            // sum is negative, so it throws. Operands of opposite signs never overflow.
            if (!(((first xor second) < 0L) or ((first xor sum) >= 0L))) {
                throw ArithmeticException("overflow: checkedAdd($first, $second)")
            }
            // The sum is computed with wrapping arithmetic first and returned only after the sign
            // test shows no wrap occurred.
            return sum
        }

        /**
         * Returns a remembered MutableState that starts at false, together with a remembered
         * effect built by g_2 from the source and that state, run through LaunchedEffect. The two
         * rememberedValue reads use consecutive slots, so this must be called in the same position
         * on every composition.
         */
        @JvmStatic
        fun E(interactionSource: k, composer: Composer, changed: Int): MutableState<*> {
            var remembered = composer.rememberedValue()
            val empty = Composer.Empty
            // The state is created with false only when the stored slot holds Composer.Empty, so later
            // calls reuse the same object.
            if (remembered === empty) {
                // Created once, on the first composition; every later call returns this same state
                // object.
                remembered = mutableStateOf(false, structuralEqualityPolicy())
                composer.updateRememberedValue(remembered)
            }
            val pressedState = remembered as MutableState<Any?>
            // The effect is rebuilt when the caller's flag bits mark the source as changed, or
            // when the flag test lets composer.changed run and it reports a new source. Because of
            // short-circuiting, composer.changed is not called when the xor test fails.
            val sourceChanged = (((changed and 0xe) xor 6) > 4 && composer.changed(interactionSource)) || (changed and 6) == 4
            var effect = composer.rememberedValue()
            // A new effect is built on first use or after a source change. The state object stays
            // the same, so readers keep observing one state.
            if (sourceChanged || effect === empty) {
                effect = g_2(interactionSource, pressedState, null)
                composer.updateRememberedValue(effect)
            }
            // LaunchedEffect is keyed on interactionSource, so the running coroutine is cancelled
            // and restarted only when the source changes, which matches when the effect is
            // rebuilt.
            composer.compose { LaunchedEffect(interactionSource, effect as suspend CoroutineScope.() -> Unit) }
            return pressedState
        }

        /**
         * Example: for a rect from (0, 0) to (10, 5), the point (10, 5) is inside, while (10.1, 5)
         * and (-0.1, 0) are outside.
         */
        @JvmStatic
        fun F(rect: androidx.compose.ui.geometry.Rect, x: Float, y: Float): Boolean {
            val left = rect.left
            // All four edges are inclusive. x must lie in [left, right] and y in [top, bottom], so a point on
            // the border counts as inside. If left > right or top > bottom, no point passes.
            return x <= rect.right && left <= x && y <= rect.bottom && rect.top <= y
        }

        /**
         * Builds a fresh instance reflectively on every call; nothing here caches the result.
         */
        @JvmStatic
        fun G(modelClass: Class<*>): ViewModel {
            try {
                // A no-argument constructor is required. An exception thrown by the constructor
                // itself arrives as InvocationTargetException and is not caught here. The cast
                // throws for classes that are not ViewModel.
                val instance = modelClass.getDeclaredConstructor().newInstance()
                return instance as ViewModel
            } catch (e: NoSuchMethodException) {
                // Each of the three reflective failures is rethrown as a RuntimeException with the
                // same message, keeping the original as its cause.
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: InstantiationException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: IllegalAccessException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            }
        }

        // Divides with the given rounding mode.
        @JvmStatic
        fun H(dividend: Long, divisor: Long, mode: RoundingMode): Long {
            // Kotlin division truncates toward zero and the remainder takes the dividend's sign; a
            // zero divisor throws ArithmeticException here before any rounding. Example: -7 / 2
            // gives quotient -3 and remainder -1.
            val quotient = dividend / divisor
            val remainder = dividend - divisor * quotient
            // An exact division needs no rounding, so every mode returns the plain quotient.
            // Example: 8 / 2 returns 4 for any mode.
            if (remainder == 0L) {
                return quotient
            }
            // signum is -1 when dividend and divisor have opposite signs and 1 otherwise. Adding
            // it moves the truncated quotient one step away from zero. Example: -7 / 2 gives
            // signum -1, so an increment turns -3 into -4.
            val signum = ((dividend xor divisor) shr 63).toInt() or 1
            val increment: Boolean = when (mode) {
                RoundingMode.UNNECESSARY -> {
                    c.a_2.u(remainder == 0L)
                    false
                }
                RoundingMode.DOWN -> false
                // FLOOR moves away from zero only for negative results: 7 / 2 stays 3, while -7 /
                // 2 becomes -4.
                RoundingMode.FLOOR -> signum < 0
                RoundingMode.UP -> true
                // CEILING moves away from zero only for positive results: 7 / 2 becomes 4, while
                // -7 / 2 stays -3.
                RoundingMode.CEILING -> signum > 0
                RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
                    val absRemainder = Math.abs(remainder)
                    // toHalf compares |remainder| with the distance to the next multiple. It is
                    // negative below the halfway point, positive above it and zero on an exact
                    // tie. Example: 7 / 2 gives |remainder| 1 and |divisor| 2, so toHalf = 1 - 1 =
                    // 0.
                    val toHalf = absRemainder - (Math.abs(divisor) - absRemainder)
                    if (toHalf == 0L) {
                        // On a tie, HALF_UP increments, HALF_DOWN does not, and HALF_EVEN
                        // increments only an odd quotient. 7 / 2 gives quotient 3, so HALF_EVEN
                        // returns 4, while 5 / 2 gives quotient 2, which stays 2.
                        mode == RoundingMode.HALF_UP || (mode == RoundingMode.HALF_EVEN && (1L and quotient) != 0L)
                    } else {
                        // Past the tie, every half mode rounds to nearest. Example: 8 / 3 gives
                        // quotient 2 and remainder 2, so toHalf = 2 - 1 = 1 > 0 and the result is
                        // 3.
                        toHalf > 0L
                    }
                }
                else -> throw AssertionError()
            }
            // The result moves at most one step from the truncated quotient, in the direction
            // given by signum.
            return if (increment) quotient + signum.toLong() else quotient
        }

        /**
         * Joins the list's elements with the separator. CharSequences are appended as they are,
         * Chars as single characters and anything else through toString. Example: ["a", 'b', 3]
         * with ", " gives "a, b, 3", and an empty list gives the empty result of the builder.
         */
        @JvmStatic
        fun I(separator: String, items: List<*>): String {
            val builder = StringBuilder()
            builder.append("" as CharSequence)
            val size = items.size
            var count = 0
            for (index in 0 until size) {
                val element = items[index]
                var isText = true
                // count is incremented before the test, so the separator goes before every element
                // except the first.
                if (++count > 1) {
                    builder.append(separator as CharSequence)
                }
                // isText starts as true, so a null element takes the CharSequence branch and is
                // appended as a null CharSequence.
                if (element != null) {
                    isText = element is CharSequence
                }
                if (isText) {
                    builder.append(element as CharSequence?)
                } else if (element is Char) {
                    builder.append(element)
                } else {
                    builder.append(element.toString() as CharSequence)
                }
            }
            builder.append("" as CharSequence)
            return builder.toString()
        }

        // Binary greatest common divisor.
        @JvmStatic
        fun J(first: Long, second: Long): Long {
            c.a_2.t("a", first)
            c.a_2.t("b", second)
            // A zero operand returns the other one, so (0, 12) gives 12 and (0, 0) gives 0. This
            // also keeps numberOfTrailingZeros from seeing zero below.
            if (first == 0L) {
                return second
            }
            if (second == 0L) {
                return first
            }
            // Shared factors of two are stripped now and restored at the end using the smaller of
            // the two counts. Both working values become odd.
            val firstTwos = java.lang.Long.numberOfTrailingZeros(first)
            var x = first shr firstTwos
            val secondTwos = java.lang.Long.numberOfTrailingZeros(second)
            var y = second shr secondTwos
            while (x != y) {
                val delta = x - y
                // Without branching, minDeltaOrZero is delta when it is negative and 0 otherwise,
                // and absDelta becomes |x - y|. Example: x = 3 and y = 9 give delta -6, so y
                // becomes 3 and x becomes 6 >> 1 = 3, and the loop ends.
                val minDeltaOrZero = (delta shr 63) and delta
                val absDelta = delta - minDeltaOrZero - minDeltaOrZero
                y += minDeltaOrZero
                // The difference of two odd numbers is even, so shifting out its trailing zeros
                // keeps x odd for the next pass.
                x = absDelta shr java.lang.Long.numberOfTrailingZeros(absDelta)
            }
            // Example: (12, 18) has 2 and 1 trailing zeros, leaving 3 and 9. These reduce to 3,
            // and shifting left by min(2, 1) = 1 gives 6.
            return x shl Math.min(firstTwos, secondTwos)
        }

        /**
         * Turns the intent's extras into a Task that has either already succeeded with the account
         * or already failed with an exception built from the status. The Task is complete when it
         * is returned.
         */
        @JvmStatic
        fun M(intent: Intent?): Task<GoogleSignInAccount> {
            val signInLogger = J6.g_2.a
            val defaultStatus = Status.RESULT_INTERNAL_ERROR
            val result: com.google.android.gms.auth.api.signin.GoogleSignInResult
            // A null intent produces a result with no account and the internal-error status, so
            // the Task fails.
            if (intent == null) {
                result = com.google.android.gms.auth.api.signin.GoogleSignInResult(null, defaultStatus)
            } else {
                val status = intent.getParcelableExtra<Status>("googleSignInStatus")
                val account = intent.getParcelableExtra<GoogleSignInAccount>("googleSignInAccount")
                // Without an account, the status extra is used, falling back to the default
                // status. With an account, Status.RESULT_SUCCESS is used and any status extra is ignored.
                if (account == null) {
                    result = com.google.android.gms.auth.api.signin.GoogleSignInResult(null, status ?: defaultStatus)
                } else {
                    result = com.google.android.gms.auth.api.signin.GoogleSignInResult(account, Status.RESULT_SUCCESS)
                }
            }
            val resultStatus = result.status
            // The Task succeeds only when the status is a success and an account is present.
            // Because an account extra always forces RESULT_SUCCESS, a result with a success
            // status and no account still fails.
            if (resultStatus.isSuccess) {
                val signedInAccount = result.signInAccount
                if (signedInAccount != null) {
                    return Tasks.forResult(signedInAccount)
                }
            }
            // The failing status becomes an ApiException through ApiExceptionUtil, so callers see
            // the status code on the exception.
            return Tasks.forException(ApiExceptionUtil.fromStatus(resultStatus))
        }

        /**
         * Maps a status code to a fixed name. Codes missing from the table, such as 1, 9, 11 or
         * 12, fall through to the text "unknown status code: 1" and so on.
         */
        @JvmStatic
        fun N(statusCode: Int): String {
            return when (statusCode) {
                -1 -> "SUCCESS_CACHE"
                0 -> "SUCCESS"
                2 -> "SERVICE_VERSION_UPDATE_REQUIRED"
                3 -> "SERVICE_DISABLED"
                4 -> "SIGN_IN_REQUIRED"
                5 -> "INVALID_ACCOUNT"
                6 -> "RESOLUTION_REQUIRED"
                7 -> "NETWORK_ERROR"
                8 -> "INTERNAL_ERROR"
                10 -> "DEVELOPER_ERROR"
                13 -> "ERROR"
                14 -> "INTERRUPTED"
                15 -> "TIMEOUT"
                16 -> "CANCELED"
                17 -> "API_NOT_CONNECTED"
                18 -> "DEAD_CLIENT"
                19 -> "REMOTE_EXCEPTION"
                20 -> "CONNECTION_SUSPENDED_DURING_CALL"
                21 -> "RECONNECTION_TIMED_OUT_DURING_UPDATE"
                22 -> "RECONNECTION_TIMED_OUT"
                else -> "unknown status code: $statusCode"
            }
        }

        // Maps a single type bit to its index.
        @JvmStatic
        fun O(type: Int): Int {
            // Accepts only the single powers of two from 1 through 256 and returns their bit
            // position from 0 through 8. Example: 16 gives 4. A value with more than one bit set,
            // such as 3, or 0, throws.
            return when (type) {
                1 -> 0
                2 -> 1
                4 -> 2
                8 -> 3
                16 -> 4
                32 -> 5
                64 -> 6
                128 -> 7
                256 -> 8
                else -> throw IllegalArgumentException("type needs to be >= FIRST and <= LAST, type=$type")
            }
        }

        /**
         * Extracts the 5-bit field starting at bit shift, so the result always lies from 0 to 31.
         * Example: value 992 (31 shifted left by 5) with shift 5 gives 31. Sign bits brought in by
         * shr are removed by the mask.
         */
        @JvmStatic
        fun P(value: Int, shift: Int): Int {
            return (value shr shift) and 0x1f
        }

        /**
         * Must run inside a composition because the lookup goes through stringResource. A null id
         * skips the lookup and yields the empty string.
         */
        @JvmStatic
        fun Q(resId: Int?, composer: Composer): String {
            val text: String?
            if (resId == null) {
                text = null
            } else {
                text = composer.compose { stringResource(resId) }
            }
            return text ?: ""
        }

        // Reads the program clock reference from a transport stream packet.
        @JvmStatic
        fun R(packet: androidx.media3.common.util.ParsableByteArray, startPosition: Int, pcrPid: Int): Long {
            // Parses the 4-byte transport stream packet header found at startPosition. On every
            // rejected case it returns the same sentinel value instead of a clock value.
            packet.setPosition(startPosition)
            // Fewer than 5 bytes cannot hold the header plus the adaptation-field length byte.
            if (packet.bytesLeft() < 5) {
                return -9223372036854775807L
            }
            val header = packet.readInt()
            // Packets with the transport error indicator bit set are rejected.
            if ((0x800000 and header) != 0) {
                return -9223372036854775807L
            }
            // The 13-bit packet identifier sits in bits 8 to 20 of the header read, and it must
            // equal pcrPid.
            if (((0x1fff00 and header) shr 8) != pcrPid) {
                return -9223372036854775807L
            }
            // This requires an adaptation field, a field length of at least 7, at least 7 bytes
            // remaining, and the PCR flag in the flags byte. Each readUnsignedByte advances the
            // position, so the test order fixes which byte is read.
            if ((header and 0x20) != 0 && packet.readUnsignedByte() >= 7 && packet.bytesLeft() >= 7 && (packet.readUnsignedByte() and 0x10) == 16) {
                val pcrBytes = ByteArray(6)
                packet.readBytes(pcrBytes, 0, 6)
                // Assembles the 33-bit clock base from four whole bytes and the top bit of the
                // fifth, giving a value from 0 to 2^33 - 1. The low 7 bits of the fifth byte and
                // the whole sixth byte are ignored.
                return ((pcrBytes[0].toLong() and 0xffL) shl 25) or
                    ((pcrBytes[1].toLong() and 0xffL) shl 17) or
                    ((pcrBytes[2].toLong() and 0xffL) shl 9) or
                    ((pcrBytes[3].toLong() and 0xffL) shl 1) or
                    ((pcrBytes[4].toLong() and 0xffL) shr 7)
            }
            return -9223372036854775807L
        }

        // Multiplies two longs, saturating at the long range on overflow.
        @JvmStatic
        fun S(first: Long, second: Long): Long {
            // Counting leading zeros of each value and of its complement measures the magnitudes
            // regardless of sign. Example: 3 * 5 gives 62 + 0 + 61 + 0 = 123, well above 65, so
            // the product is computed directly.
            val leadingZeros = java.lang.Long.numberOfLeadingZeros(first) +
                java.lang.Long.numberOfLeadingZeros(first.inv()) +
                java.lang.Long.numberOfLeadingZeros(second) +
                java.lang.Long.numberOfLeadingZeros(second.inv())
            if (leadingZeros > 65) {
                return first * second
            }
            // limit is Long.MAX_VALUE when the signs match. When they differ, MAX_VALUE + 1 wraps
            // to Long.MIN_VALUE. Example: MAX_VALUE * 2 saturates to MAX_VALUE, while MAX_VALUE *
            // -2 saturates to MIN_VALUE.
            val limit = ((first xor second) ushr 63) + Long.MAX_VALUE
            // A total below 64 surely overflows, and so does a negative first times
            // Long.MIN_VALUE. Only the borderline totals of 64 and 65 reach the trial
            // multiplication.
            if (!(leadingZeros < 64 || (second == Long.MIN_VALUE && first < 0L))) {
                val product = first * second
                // The trial product is kept only if dividing it back by first recovers second. The
                // first == 0 test both accepts zero and avoids dividing by it.
                if (first == 0L || product / first == second) {
                    return product
                }
            }
            return limit
        }

        @JvmStatic
        fun W(value: Any): D2.b {
            // Only the runtime class's simple name is passed along, without the package.
            return D2.b(value.javaClass.simpleName)
        }

        /**
         * Draws content only while pageState.a holds a D.l_2. It caches a D.h_2 built from that
         * value's a field and hands it to D.q_2.d together with onRetry and content. The modifier
         * argument is replaced by the empty Modifier.
         */
        @JvmStatic
        fun e(pageState: D.n, onRetry: Function0<Unit>, modifier: Modifier?, content: Function1<Any?, Unit>, composer: Composer, changed: Int) {
            composer.startRestartGroup(645832757)
            val dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.changed(pageState)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            var flags = (if ((changed and 0x30) == 0) dirty or (if (composer.changedInstance(onRetry)) 32 else 16) else dirty) or 0x180
            if ((changed and 0xc00) == 0) {
                flags = flags or (if (composer.changedInstance(content)) 2048 else 1024)
            }
            var mod = modifier
            // The whole body is skipped only when the flags show no changed parameters and the
            // composer allows skipping. The modifier is then kept as passed.
            if ((flags and 0x493) == 1170 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                mod = Modifier
                val value = pageState.a.getValue() as D.m_2
                // Any other page value draws nothing. The restart group is closed before
                // returning, because every startRestartGroup must be matched by an
                // endRestartGroup, and the restart recorded here carries no modifier.
                if (value !is D.l_2) {
                    val earlyScope = composer.endRestartGroup()
                    if (earlyScope != null) {
                        earlyScope.updateScope(D.a_2(pageState, onRetry, content, changed))
                        return
                    }
                    return
                }
                val valueChanged = composer.changed(value)
                var remembered = composer.rememberedValue()
                // The cached D.h_2 is rebuilt when the page value changes or on first composition.
                // Otherwise the same object is passed down.
                if (valueChanged || remembered === Composer.Empty) {
                    remembered = D.h_2(v2.c_2.H(value.a))
                    composer.updateRememberedValue(remembered)
                }
                D.q_2.d(remembered as D.h_2, onRetry, content, composer, flags and 0x1ff0)
            }
            val finalModifier = mod
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart lambda re-invokes with the modifier resolved in this pass and with
                // the original changed bits.
                scope.updateScope(D.b(pageState, onRetry, finalModifier, content, changed))
            }
        }

        /**
         * Wraps body and the page content drawn by e in a Box that passes its minimum constraints
         * on to its children. body is drawn first, so e's output is placed above it.
         */
        @JvmStatic
        fun f(
            pageState: D.n,
            onRetry: Function0<Unit>,
            content: Function1<Any?, Unit>,
            modifier: Modifier?,
            enabled: Boolean,
            body: ComposableLambda,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) {
            composer.startRestartGroup(-84584070)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.changed(pageState)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(onRetry)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(content)) 256 else 128)
            }
            var flags = dirty or 0xc00
            val enabledDefault = defaults and 0x10
            // When bit 0x10 of defaults is set, enabled is treated as defaulted and its flag bits
            // are fixed instead of being compared.
            if (enabledDefault != 0) {
                flags = dirty or 0x6c00
            } else if ((changed and 0x6000) == 0) {
                flags = flags or (if (composer.changed(enabled)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                flags = flags or (if (composer.changedInstance(body)) 131072 else 65536)
            }
            val mod: Modifier?
            var isEnabled = enabled
            if ((0x12493 and flags) == 74898 && composer.skipping) {
                composer.skipToGroupEnd()
                mod = modifier
            } else {
                mod = Modifier
                // A defaulted enabled becomes true, so callers that omit it get the z_2.a
                // modifier.
                if (enabledDefault != 0) {
                    isEnabled = true
                }
                // Only the enabled path adds the z_2.a modifier built from D.g_2.a and D.e_2 over
                // pageState. When disabled, the Box gets the plain empty Modifier.
                val boxModifier: Modifier = if (isEnabled) z_2.a(mod, D.g_2.a, D.e_2(pageState, null)) else mod
                composer.compose {
                    Box(boxModifier, propagateMinConstraints = true) {
                        body.invoke(composer, (flags shr 15) and 0xe)
                        // e receives a null modifier and the flag bits shifted to match its own
                        // parameter order.
                        e(pageState, onRetry, null, content, composer, ((flags shl 3) and 0x1c00) or (flags and 0x7e))
                    }
                }
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart captures mod and isEnabled as resolved in this pass, so a
                // recomposition repeats the same choices.
                scope.updateScope { c, _ -> f(pageState, onRetry, content, mod, isEnabled, body, c, changed or 1, defaults) }
            }
        }

        /**
         * Lays out a full-width row with a line, the label in upper case, and a second line. The
         * two lines take equal weight and split the space left beside the text.
         */
        @JvmStatic
        fun i(modifier: Modifier?, thickness: Float, label: String, composer: Composer, changed: Int) {
            composer.startRestartGroup(-1468524922)
            val mod: Modifier?
            var lineThickness = thickness
            // Skipping happens only when the flag test passes and the composer is skipping; the
            // label's change check is part of that test.
            if (((changed or 0x16 or (if (composer.changed(label)) 256 else 128)) and 0x93) == 146 && composer.skipping) {
                composer.skipToGroupEnd()
                mod = modifier
            } else {
                composer.startDefaults()
                val modifierCompanion = Modifier
                // When the caller's bit 1 is set and defaults are still valid, the earlier
                // modifier and thickness are kept instead of being reset.
                if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                    composer.skipToGroupEnd()
                    mod = modifier
                } else {
                    // On this path thickness is replaced by DividerDefaults.Thickness and modifier by the empty
                    // modifier.
                    lineThickness = DividerDefaults.Thickness.value
                    mod = modifierCompanion
                }
                composer.endDefaults()
                val rowModifier = mod!!.fillMaxWidth(1.0f)
                val centerVertically = Alignment.CenterVertically
                composer.compose {
                    Row(rowModifier, horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = centerVertically) {
                        composer.startReplaceGroup(-1564481805)
                        val lineHeight: Float
                        // Dp values are compared, so only an exact 0 selects the one-pixel height
                        // below.
                        if (androidx.compose.ui.unit.Dp(lineThickness) == androidx.compose.ui.unit.Dp(0.0f)) {
                            // A zero thickness means one physical pixel.
                            lineHeight = 1.0f / (composer.consume(LocalDensity) as j1.b).a()
                        } else {
                            lineHeight = lineThickness
                        }
                        composer.endReplaceGroup()
                        if (!(1.0f > 0.0)) {
                            throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                        }
                        val leftLine = Modifier.weight(1.0f).height(lineHeight.dp)
                        // Both lines use onSurface at 12% alpha, while the label text uses
                        // onSurface at 56% alpha in 12 sp bodySmall.
                        val leftColor = (MaterialTheme.colorScheme.onSurface).copy(alpha = 0.12f)
                        val rectangle = RectangleShape
                        composer.compose { Box(leftLine.background(leftColor, rectangle)) }
                        // Locale.ROOT makes the upper-casing independent of the device locale, so
                        // letters such as "i" map the same way everywhere.
                        val upperLabel = label.uppercase(Locale.ROOT)
                        val textModifier = modifierCompanion.padding(horizontal = 8f.dp)
                        val fontSize = 12.sp
                        val textStyle = MaterialTheme.typography.bodySmall
                        composer.compose {
                            Text(
                                upperLabel, modifier = textModifier,
                                color = (MaterialTheme.colorScheme.onSurface).copy(alpha = 0.56f),
                                fontSize = fontSize, style = textStyle
                            )
                        }
                        if (!(1.0f > 0.0)) {
                            throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                        }
                        composer.compose { Box(Modifier.weight(1.0f).height(lineHeight.dp).background((MaterialTheme.colorScheme.onSurface).copy(alpha = 0.12f), rectangle)) }
                    }
                }
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart stores the resolved modifier and thickness, so a restart after the
                // defaults path reuses DividerDefaults.Thickness.
                scope.updateScope(LabeledDividerRestart(mod, lineThickness, label, changed))
            }
        }

        /**
         * Draws a Surface with the theme's medium shape and 1 dp tonal elevation around
         * ScreenSingletons.cardContent. It skips only when changed is 0 and the composer is
         * skipping.
         */
        @JvmStatic
        fun o(changed: Int, composer: Composer) {
            composer.startRestartGroup(-1710939069)
            if (changed == 0 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val tonalElevation = 1f
                composer.compose {
                    Surface(
                        shape = MaterialTheme.shapes.medium, tonalElevation = tonalElevation.dp,
                        content = ScreenSingletons.cardContent as @Composable () -> Unit
                    )
                }
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart hands the same changed value back, so the skip decision is repeated
                // on recomposition.
                scope.updateScope(LoadingRestart(changed, 12))
            }
        }

        /**
         * Returns a completed task's outcome at once. Otherwise it wraps the intercepted
         * continuation in Kc.n, registers U7.d_2 over it as a completion listener on Uc.a_2.a, and
         * returns whatever cancellable.r() gives.
         */
        @JvmStatic
        fun y(task: Task<*>, continuation: kotlin.coroutines.Continuation<Any?>): Any? {
            if (task.isComplete) {
                // The exception is checked before cancellation, so a task that has an exception
                // throws it even if it is also marked cancelled.
                val exception = task.exception
                if (exception != null) {
                    throw exception
                }
                if (task.isCanceled) {
                    // A cancelled task without an exception surfaces as CancellationException,
                    // naming the task.
                    throw CancellationException("Task $task was cancelled normally.")
                }
                return task.result
            }
            val cancellable = Kc.n(1, continuation.intercepted())
            // s() is called before the listener is added, so the wrapper is prepared before
            // completion can be reported to it.
            cancellable.s()
            task.addOnCompleteListener(Uc.a_2.a, U7.d_2(cancellable))
            val result = cancellable.r()
            val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
            return result
        }

        /**
         * Draws painter into a childless Layout and attaches a semantics modifier only when a
         * description is given. The caller's modifier comes first, then the semantics, then
         * clipping, then the painter's drawing.
         */
        @JvmStatic
        fun k(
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
            composer.startRestartGroup(1142754848)
            var dirty = (if (composer.changedInstance(painter)) 4 else 2) or changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(contentDescription)) 32 else 16)
            }
            val modifierDefault = defaults and 4
            var mod = modifier
            // Bit 4 of defaults marks the modifier as defaulted; it then becomes the empty
            // Modifier and its flag bits are fixed.
            if (modifierDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 256 else 128)
            }
            var flags = dirty or 0xc00
            val scaleDefault = defaults and 0x10
            var scale = contentScale
            if (scaleDefault != 0) {
                flags = dirty or 0x6c00
            } else if ((changed and 0x6000) == 0) {
                flags = flags or (if (composer.changed(contentScale)) 16384 else 8192)
            }
            val allFlags = flags or 0x1b0000
            val align: Alignment?
            var imageAlpha = alpha
            if ((0x92493 and allFlags) == 599186 && composer.skipping) {
                composer.skipToGroupEnd()
                align = alignment
            } else {
                var semantics: Modifier = Modifier
                if (modifierDefault != 0) {
                    mod = semantics
                }
                // Alignment is always Alignment.Center and the restart records alpha 1.0. The alignment and
                // alpha arguments are not read here.
                align = Alignment.Center
                if (scaleDefault != 0) {
                    // A defaulted content scale becomes ContentScale.Fit.
                    scale = ContentScale.Fit
                }
                if (contentDescription != null) {
                    composer.startReplaceGroup(1040258775)
                    // The remembered d0_2 lambda is rebuilt when the flags mark the description as
                    // changed or on first use. Otherwise it is reused.
                    val descriptionChanged = (allFlags and 0x70) == 32
                    var remembered = composer.rememberedValue()
                    if (descriptionChanged || remembered === Composer.Empty) {
                        remembered = d0_2(contentDescription, 0)
                        composer.updateRememberedValue(remembered)
                    }
                    semantics = V0.k.a(semantics, false, remembered as Function1<Any?, Unit>)
                    composer.endReplaceGroup()
                } else {
                    // The null branch opens and closes its own group under a different key, so
                    // switching between a description and none changes which group is present at
                    // this spot.
                    composer.startReplaceGroup(1040398089)
                    composer.endReplaceGroup()
                }
                // clipToBounds comes before the painter modifier, so drawing is clipped to the
                // layout's bounds. Alpha is fixed at 1.0 regardless of the argument.
                val imageModifier = androidx.compose.ui.draw.a_2.d(
                    mod!!.then(semantics).clipToBounds(), painter, scale, 1.0f, null, 2
                )
                // Image's own layout: no children, sized by the incoming minimum constraints.
                composer.compose { Layout(modifier = imageModifier, measurePolicy = MeasurePolicy { _, constraints -> layout(constraints.minWidth, constraints.minHeight) {} }) }
                imageAlpha = 1.0f
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart records the resolved modifier, scale, Center alignment and alpha
                // 1.0, together with the original changed and defaults bits.
                scope.updateScope(c0_2(painter, contentDescription, mod, align, scale, imageAlpha, changed, defaults))
            }
        }



    }
}
