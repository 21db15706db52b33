package android.support.v4.media.session

import C.c0_2
import C.d0_2
import C0.B_2
import C0.I_2
import C0.f_2
import G.g_2
import G.k
import H.n0_2
import H8.u0_2
import I0.z_2
import K5.t_2
import Z.E1_2
import Z.E2_2
import Z.G2_2
import Z.H2_2
import Z.I0_2
import Z.J1_2
import Z.K1_2
import Z.W
import Z.Y_2
import Z.k0_2
import Z.m2_2
import Z.o1_2
import Z.u1_2
import Z.y2_2
import Z8.y_2
import actions.ClickAction
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.q0_2
import c0.P_2
import c0.V
import c0.d_2
import c0.l_2
import c0.p_2
import callbacks.DefaultCallback
import catalog.CatalogData
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.A_2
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
import course.ContentType
import d1.j_2
import app.wrap.C_2
import java.math.RoundingMode
import java.util.Locale
import java.util.concurrent.CancellationException
import loading.LoadingRestart
import media.ImageAsset
import media.VideoItem
import media.VideoVariant
import util.collections.n
import p0.o_2
import p4.s_2
import quiz.QuestionFilter
import quiz.QuizQuestions
import resource.Resource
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
import util.ResourceUtils
import w0.F_2
import w0.N_2
import w0.q_2
import w0.v_2
import widgets.LabelContent
import widgets.QuestionCountRestart
import widgets.VideoItemRestart
import zc.e_2

/**
 * All members are static helpers in the companion; the class itself has no instance state.
 */
abstract class b {
    companion object {
        @JvmField
        var a_3: f_2? = null

        @JvmField
        var b_2: f_2? = null

        const val c_3: Int = 0

        @JvmStatic
        fun A(index: Int, size: Int) {
            // This checks element access: valid indexes run from 0 until size, so index == size
            // throws.
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException(t_2.m("index: ", index, size, ", size: "))
            }
        }

        @JvmStatic
        fun B(index: Int, size: Int) {
            // This checks a position: index == size is allowed, since a position may sit after the
            // last element.
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(t_2.m("index: ", index, size, ", size: "))
            }
        }

        @JvmStatic
        fun C(fromIndex: Int, toIndex: Int, size: Int) {
            // Bounds are checked before order. A negative fromIndex or an oversized toIndex
            // reports IndexOutOfBoundsException even when fromIndex > toIndex too. An empty range
            // with fromIndex == toIndex passes.
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException(
                    A.a_2.r("fromIndex: ", fromIndex, ", toIndex: ", toIndex, ", size: ").append(size).toString()
                )
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException(t_2.m("fromIndex: ", fromIndex, toIndex, " > toIndex: "))
            }
        }

        // Adds two longs and throws when the sum overflows.
        @JvmStatic
        fun D(first: Long, second: Long): Long {
            val sum = first + second
            // Overflow is only possible when both operands share a sign and the sum's sign differs
            // from theirs. The first test rules out mixed signs, and the second accepts a sum that
            // kept first's sign. Example: Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE, both tests
            // fail, and it throws.
            if (!(((first xor second) < 0L) or ((first xor sum) >= 0L))) {
                throw ArithmeticException(y_2.j(second, ")", j_2.l(first, "overflow: checkedAdd(", ", ")))
            }
            return sum
        }

        @JvmStatic
        fun E(interactionSource: k, composer: p_2, changed: Int): V {
            var remembered = composer.G()
            val empty = l_2.a
            // The state is created with false only when the stored slot holds l_2.a, so later
            // calls reuse the same object.
            if (remembered === empty) {
                remembered = d_2.M(false, P_2.f)
                composer.a0(remembered)
            }
            val pressedState = remembered as V
            // The argument is compared only when its slot bits in changed are zero or bit 3 is
            // set. A slot value of 4 counts as changed without comparing.
            val sourceChanged = (((changed and 0xe) xor 6) > 4 && composer.f(interactionSource)) || (changed and 6) == 4
            var effect = composer.G()
            if (sourceChanged || effect === empty) {
                effect = g_2(interactionSource, pressedState, null)
                composer.a0(effect)
            }
            d_2.f(composer, interactionSource, effect as e_2)
            return pressedState
        }

        @JvmStatic
        fun F(rect: v0.d_2, x: Float, y: Float): Boolean {
            val left = rect.a
            // All four edges are inclusive. x must lie in [a, c] and y in [b, d], so a point on
            // the border counts as inside. If a > c or b > d, no point passes.
            return x <= rect.c && left <= x && y <= rect.d && rect.b <= y
        }

        @JvmStatic
        fun G(modelClass: Class<*>): q0_2 {
            try {
                // A no-argument constructor is required. An exception thrown by the constructor
                // itself arrives as InvocationTargetException and is not caught here. The cast
                // throws for classes that are not q0_2.
                val instance = modelClass.getDeclaredConstructor().newInstance()
                return instance as q0_2
            } catch (e: NoSuchMethodException) {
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
            // Division truncates toward zero, so every mode below only decides whether to step one
            // further from zero. A divisor of 0 throws ArithmeticException here.
            val quotient = dividend / divisor
            val remainder = dividend - divisor * quotient
            // An exact division returns before any mode is consulted. UNNECESSARY therefore only
            // reaches its branch with a non-zero remainder.
            if (remainder == 0L) {
                return quotient
            }
            // signum is 1 when dividend and divisor share a sign and -1 otherwise. The xor's sign
            // bit shifted down is 0 or -1, and "or 1" turns that into 1 or -1. Rounding away from
            // the truncated quotient moves in this direction.
            val signum = ((dividend xor divisor) shr 63).toInt() or 1
            val increment: Boolean = when (mode) {
                RoundingMode.UNNECESSARY -> {
                    c.a_2.u(remainder == 0L)
                    false
                }
                RoundingMode.DOWN -> false
                // Example: -7 / 2 gives quotient -3, remainder -1 and signum -1. FLOOR steps to
                // -4, while CEILING keeps -3.
                RoundingMode.FLOOR -> signum < 0
                RoundingMode.UP -> true
                RoundingMode.CEILING -> signum > 0
                RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
                    val absRemainder = Math.abs(remainder)
                    // toHalf compares |remainder| with what is left of |divisor| instead of
                    // doubling the remainder, which could overflow. It is 0 on an exact tie and
                    // positive above half. Example: 7 / 2 gives remainder 1 and toHalf 1 - (2 - 1)
                    // = 0. HALF_UP gives 4, HALF_EVEN gives 4 because quotient 3 is odd, and
                    // HALF_DOWN gives 3.
                    val toHalf = absRemainder - (Math.abs(divisor) - absRemainder)
                    if (toHalf == 0L) {
                        mode == RoundingMode.HALF_UP || (mode == RoundingMode.HALF_EVEN && (1L and quotient) != 0L)
                    } else {
                        toHalf > 0L
                    }
                }
                else -> throw AssertionError()
            }
            return if (increment) quotient + signum.toLong() else quotient
        }

        @JvmStatic
        fun I(separator: String, items: List<*>): String {
            // Joins items with separator between neighbours and nothing before or after. Nulls
            // print as "null", chars are appended directly, and other objects go through
            // toString(). Example: I(", ", listOf("a", 'b', 3, null)) gives "a, b, 3, null". An
            // empty list gives an empty string.
            val builder = StringBuilder()
            builder.append("" as CharSequence)
            val size = items.size
            var count = 0
            for (index in 0 until size) {
                val element = items[index]
                var isText = true
                // count is pre-incremented, so the separator precedes every element except the
                // first.
                if (++count > 1) {
                    builder.append(separator as CharSequence)
                }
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
            // A zero operand returns the other one unchanged, so J(0, 0) is 0.
            if (first == 0L) {
                return second
            }
            if (second == 0L) {
                return first
            }
            // Common factors of two are stripped here and restored at the end, using the smaller
            // of the two shift counts.
            val firstTwos = java.lang.Long.numberOfTrailingZeros(first)
            var x = first shr firstTwos
            val secondTwos = java.lang.Long.numberOfTrailingZeros(second)
            var y = second shr secondTwos
            while (x != y) {
                // Both x and y are odd at this point, so their difference is even and non-zero
                // until they meet.
                val delta = x - y
                // Without a branch, minDeltaOrZero is delta when delta is negative and 0
                // otherwise. The arithmetic shift yields all ones or all zeros.
                val minDeltaOrZero = (delta shr 63) and delta
                val absDelta = delta - minDeltaOrZero - minDeltaOrZero
                // y becomes min(x, y), while x takes |x - y| with its factors of two removed,
                // which keeps both odd.
                y += minDeltaOrZero
                x = absDelta shr java.lang.Long.numberOfTrailingZeros(absDelta)
            }
            // Example: J(12, 18) strips to x = 3, y = 9 with shifts 2 and 1. One pass gives x = 3,
            // y = 3, and 3 shl 1 returns 6.
            return x shl Math.min(firstTwos, secondTwos)
        }

        @JvmStatic
        fun K(type: ContentType, itemType: ItemType?): ScoringMode {
            // Quizzes always score with FixedScore. A course does so only when itemType is Quiz,
            // so a course with a null itemType gets Default.
            if (type == ContentType.Quiz) {
                return ScoringMode.FixedScore
            }
            if (type == ContentType.Course && itemType == ItemType.Quiz) {
                return ScoringMode.FixedScore
            }
            return ScoringMode.Default
        }

        @JvmStatic
        fun L(): f_2 {
            // The icon is built on the first call and kept in b_2. Later calls return that same
            // instance.
            val cached = b_2
            if (cached != null) {
                return cached
            }
            val builder = C0.e_2("Rounded.Refresh", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val defaultFillType = I_2.a
            val fill = w0.V(v_2.b)
            val path = C0.g_2(0)
            path.k(17.65f, 6.35f)
            path.f(-1.63f, -1.63f, -3.94f, -2.57f, -6.48f, -2.31f)
            path.f(-3.67f, 0.37f, -6.69f, 3.35f, -7.1f, 7.02f)
            path.e(3.52f, 15.91f, 7.27f, 20.0f, 12.0f, 20.0f)
            path.f(3.19f, 0.0f, 5.93f, -1.87f, 7.21f, -4.56f)
            path.f(0.32f, -0.67f, -0.16f, -1.44f, -0.9f, -1.44f)
            path.f(-0.37f, 0.0f, -0.72f, 0.2f, -0.88f, 0.53f)
            path.f(-1.13f, 2.43f, -3.84f, 3.97f, -6.8f, 3.31f)
            path.f(-2.22f, -0.49f, -4.01f, -2.3f, -4.48f, -4.52f)
            path.e(5.31f, 9.44f, 8.26f, 6.0f, 12.0f, 6.0f)
            path.f(1.66f, 0.0f, 3.14f, 0.69f, 4.22f, 1.78f)
            path.j(-1.51f, 1.51f)
            path.f(-0.63f, 0.63f, -0.19f, 1.71f, 0.7f, 1.71f)
            path.g(19.0f)
            path.f(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
            val nodes = path.b
            nodes.add(B_2(6.41f))
            path.f(0.0f, -0.89f, -1.08f, -1.34f, -1.71f, -0.71f)
            path.j(-0.64f, 0.65f)
            path.d()
            C0.e_2.a(builder, nodes, fill)
            val icon = builder.b()
            b_2 = icon
            return icon
        }

        @JvmStatic
        fun M(intent: Intent?): Task<GoogleSignInAccount> {
            val signInLogger = J6.g_2.a
            val defaultStatus = Status.u
            val result: I6.c_2
            // A null intent yields a failed result carrying the default status.
            if (intent == null) {
                result = I6.c_2(null, defaultStatus)
            } else {
                val status = intent.getParcelableExtra<Status>("googleSignInStatus")
                val account = intent.getParcelableExtra<GoogleSignInAccount>("googleSignInAccount")
                // Without an account, the status extra is used, falling back to the default
                // status. With an account, Status.e is used and any status extra is ignored.
                if (account == null) {
                    result = I6.c_2(null, status ?: defaultStatus)
                } else {
                    result = I6.c_2(account, Status.e)
                }
            }
            val resultStatus = result.a
            // A successful task needs both g() on the status and a non-null account. Every other
            // case fails with an exception built from the status.
            if (resultStatus.g()) {
                val signedInAccount = result.b
                if (signedInAccount != null) {
                    return Tasks.forResult(signedInAccount)
                }
            }
            return Tasks.forException(A_2.l(resultStatus))
        }

        @JvmStatic
        fun N(statusCode: Int): String {
            // Codes 1, 9, 11 and 12, and anything outside -1 to 22, have no name here and go to
            // the fallback text with the number.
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
                else -> r.D_2.f(statusCode, "unknown status code: ")
            }
        }

        // Maps a single type bit to its index.
        @JvmStatic
        fun O(type: Int): Int {
            // Only single bits from 1 to 256 are accepted; values such as 0 or 3 throw. Example:
            // 16 maps to 4.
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
                else -> throw IllegalArgumentException(r.D_2.f(type, "type needs to be >= FIRST and <= LAST, type="))
            }
        }

        @JvmStatic
        fun P(value: Int, shift: Int): Int {
            // Extracts the 5-bit field starting at shift. Example: P(352, 5) is (352 shr 5) and 31
            // = 11.
            return (value shr shift) and 0x1f
        }

        @JvmStatic
        fun Q(resId: Int?, composer: p_2): String {
            val text: String?
            if (resId == null) {
                text = null
            } else {
                text = v2.c_2.Q(resId, composer)
            }
            // A null resId gives an empty string without a lookup, and so does a null lookup
            // result.
            return text ?: ""
        }

        // Reads the program clock reference from a transport stream packet.
        @JvmStatic
        fun R(packet: x2.p_2, startPosition: Int, pcrPid: Int): Long {
            // Every rejection below returns the same sentinel, -9223372036854775807, so a caller
            // cannot tell which check failed.
            packet.F(startPosition)
            if (packet.a() < 5) {
                return -9223372036854775807L
            }
            val header = packet.g()
            // In the MPEG transport stream header layout, 0x800000 is the transport error
            // indicator. Packets flagged with it are rejected.
            if ((0x800000 and header) != 0) {
                return -9223372036854775807L
            }
            // Bits 8 to 20 hold the 13-bit PID. Only packets on pcrPid are read for the clock.
            if (((0x1fff00 and header) shr 8) != pcrPid) {
                return -9223372036854775807L
            }
            // Per the transport stream layout, 0x20 marks an adaptation field. Its length must be
            // at least 7 to hold the flags byte plus six PCR bytes, and flag 0x10 marks a PCR as
            // present.
            if ((header and 0x20) != 0 && packet.t() >= 7 && packet.a() >= 7 && (packet.t() and 0x10) == 16) {
                val pcrBytes = ByteArray(6)
                packet.e(pcrBytes, 0, 6)
                // Only the 33-bit PCR base is assembled; the 6 reserved bits and the 9-bit
                // extension are dropped. Masking each byte with 0xff stops bytes of 0x80 and above
                // from sign-extending. Example: bytes 00 00 00 01 80 give (1 shl 1) or (0x80 shr
                // 7) = 3.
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
            // The four leading-zero counts add up to the free bits of both operands. Above 65 the
            // product always fits in 64 bits and is returned unchecked. Example: 3 * 5 gives 62 +
            // 0 + 61 + 0 = 123.
            val leadingZeros = java.lang.Long.numberOfLeadingZeros(first) +
                java.lang.Long.numberOfLeadingZeros(first.inv()) +
                java.lang.Long.numberOfLeadingZeros(second) +
                java.lang.Long.numberOfLeadingZeros(second.inv())
            if (leadingZeros > 65) {
                return first * second
            }
            // limit is Long.MAX_VALUE when the signs agree. When they differ, the added 1 wraps it
            // to Long.MIN_VALUE, so the saturated value keeps the sign the true product would
            // have.
            val limit = ((first xor second) ushr 63) + Long.MAX_VALUE
            // A sum below 64 always overflows. The pair (negative first, second == Long.MIN_VALUE)
            // goes to the limit too, because -1 * Long.MIN_VALUE wraps back to Long.MIN_VALUE and
            // would pass the division check below. Example: Long.MAX_VALUE * 2 gives 1 + 0 + 62 +
            // 0 = 63 and returns Long.MAX_VALUE.
            if (!(leadingZeros < 64 || (second == Long.MIN_VALUE && first < 0L))) {
                val product = first * second
                // Only the 64 and 65 band reaches here. The result is verified by dividing back,
                // and first == 0 is tested first so that division never divides by zero.
                if (first == 0L || product / first == second) {
                    return product
                }
            }
            return limit
        }

        @JvmStatic
        fun T(
            videoUrl: String,
            thumbnailUrl: String,
            title: String,
            borderBrush: F_2?,
            onVideoClick: zc.c_2,
            composer: p_2,
            changed: Int,
        ) {
            composer.S(-1437809497)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.f(videoUrl)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(thumbnailUrl)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.f(title)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.f(borderBrush)) 2048 else 1024)
            }
            val flags = if ((changed and 0x6000) == 0) dirty or (if (composer.h(onVideoClick)) 16384 else 8192) else dirty
            // Each argument has a three-bit slot in the flags. It holds 2/16/128/1024/8192 when
            // the value compared equal and 4/32/256/2048/16384 when it differed. The body is
            // skipped only when bit 0 is clear and every slot holds its equal bit. All five equal
            // gives 2 + 16 + 128 + 1024 + 8192 = 9362.
            if ((flags and 0x2493) == 9362 && composer.x()) {
                composer.K()
            } else {
                composer.Q(1849434622)
                var rememberedBrush = composer.G()
                val empty = l_2.a
                // The border brush is stored only on the first pass. A different borderBrush on
                // later passes keeps the first one.
                if (rememberedBrush === empty) {
                    composer.a0(borderBrush)
                    rememberedBrush = borderBrush
                }
                val brush = rememberedBrush as q_2?
                composer.p(false)
                val centerHorizontally = p0.b.B
                val modifierCompanion = p0.l_2.a
                val columnPolicy = H.v_2.a(H.k.c, centerHorizontally, composer, 48)
                val columnHash = composer.P
                val columnLocals = composer.m()
                val columnModifier = p0.a_2.c(composer, modifierCompanion)
                val factory = O0.j_2.b
                composer.U()
                if (composer.O) composer.l(factory) else composer.d0()
                val setMeasurePolicy = O0.j_2.f
                d_2.T(composer, columnPolicy, setMeasurePolicy)
                val setLocals = O0.j_2.e
                d_2.T(composer, columnLocals, setLocals)
                val setHash = O0.j_2.g
                if (composer.O || composer.G() != columnHash) {
                    A.a_2.t(columnHash, composer, columnHash, setHash)
                }
                val setModifier = O0.j_2.d
                d_2.T(composer, columnModifier, setModifier)
                val thumbnailWidth = androidx.compose.foundation.layout.d_2.k(modifierCompanion, 80f)
                val cornerShape = N.e_2.a
                val clipped = k4.e_2.g(thumbnailWidth, cornerShape)
                composer.Q(-1633490746)
                val clickFlags = flags and 0xe000
                // The thumbnail action is rebuilt when onVideoClick's slot is 16384 or videoUrl
                // compares different, so it always captures the current URL and callback.
                val thumbnailClickChanged = (clickFlags == 16384) or composer.f(videoUrl)
                var thumbnailClick = composer.G()
                if (thumbnailClickChanged || thumbnailClick === empty) {
                    thumbnailClick = VideoClickAction(1, videoUrl, onVideoClick)
                    composer.a0(thumbnailClick)
                }
                val onThumbnailClick = thumbnailClick as zc.a_2
                composer.p(false)
                val clickable = androidx.compose.foundation.a_2.e(clipped, false, null, onThumbnailClick, 7)
                val smallSpace = 2f
                val bordered = N5.e_2.S(clickable, smallSpace, brush, cornerShape)
                val boxPolicy = H.p_2.e(p0.b.e, false)
                val boxHash = composer.P
                val boxLocals = composer.m()
                val boxModifier = p0.a_2.c(composer, bordered)
                composer.U()
                if (composer.O) composer.l(factory) else composer.d0()
                d_2.T(composer, boxPolicy, setMeasurePolicy)
                d_2.T(composer, boxLocals, setLocals)
                if (composer.O || composer.G() != boxHash) {
                    A.a_2.t(boxHash, composer, boxHash, setHash)
                }
                d_2.T(composer, boxModifier, setModifier)
                val imageModifier = k4.e_2.g(androidx.compose.foundation.layout.a_2.j(modifierCompanion, 4f), cornerShape)
                val crop = M0.i_2.a
                // (flags shr 3) and 0x70 moves title's slot from 0x180 to 0x30.
                s_2.d(
                    thumbnailUrl, title, imageModifier, ComponentSingletons.thumbnailLoading,
                    ComponentSingletons.thumbnailError, crop, composer, ((flags shr 3) and 0x70) or 0x186000, 48, 128936
                )
                composer.p(true)
                H.c_2.b(composer, androidx.compose.foundation.layout.d_2.e(modifierCompanion, smallSpace))
                val textStyle = (composer.k(H2_2.a) as G2_2).l
                val fontSize = B5.m_2.A(12)
                val textColor = v_2.b(0.56f, (composer.k(Y_2.a) as W).i)
                composer.Q(-1633490746)
                val titleClickChanged = (clickFlags == 16384) or composer.f(videoUrl)
                var titleClick = composer.G()
                if (titleClickChanged || titleClick === empty) {
                    titleClick = VideoClickAction(0, videoUrl, onVideoClick)
                    composer.a0(titleClick)
                }
                val onTitleClick = titleClick as zc.a_2
                composer.p(false)
                // (flags shr 6) and 0xe moves title's slot from 0x180 to the first slot.
                y2_2.b(
                    title,
                    androidx.compose.foundation.layout.d_2.o(
                        androidx.compose.foundation.a_2.e(modifierCompanion, false, null, onTitleClick, 7), 96f
                    ),
                    textColor, fontSize, null, 0L, null, i1.g_2(3), 0L, 2, false, 2, 0, null, textStyle, composer,
                    ((flags shr 6) and 0xe) or 0xc00, 3120, 54768
                )
                composer.p(true)
            }
            val scope = composer.r()
            if (scope != null) {
                // The restart keeps the caller's original changed bits, not the computed flags.
                scope.d = VideoCardRestart(videoUrl, thumbnailUrl, title, borderBrush, onVideoClick, changed)
            }
        }

        @JvmStatic
        fun U(
            video: VideoItem,
            defaultTitle: String,
            variantId: String,
            borderBrush: F_2?,
            onVideoClick: zc.c_2,
            composer: p_2,
            changed: Int,
        ) {
            composer.S(1327299301)
            // 0xc00 marks borderBrush as unchanged without comparing it. On this path a fixed
            // two-colour gradient replaces it.
            val dirty = changed or (if (composer.h(video)) 4 else 2) or (if (composer.f(defaultTitle)) 32 else 16) or
                (if (composer.f(variantId)) 256 else 128) or 0xc00 or (if (composer.h(onVideoClick)) 16384 else 8192)
            val brush: F_2?
            if ((dirty and 0x2493) == 9362 && composer.x()) {
                composer.K()
                brush = borderBrush
            } else {
                val colors = arrayOfNulls<v_2>(2)
                colors[0] = v_2(N_2.d(4286470082L))
                colors[1] = v_2(N_2.d(4286634239L))
                val colorList = n.d0(colors)
                brush = F_2(colorList, null, 0L, 9187343241974906880L)
                val variants = video.variants
                val fallbackVideoUrl = video.videoUrl
                var videoUrl: String
                // An empty variantId, a missing variant, or a variant with an empty video URL all
                // fall back to the item's own videoUrl.
                if (variantId.length != 0) {
                    val variant = variants.get(variantId) as VideoVariant?
                    videoUrl = variant?.video?.url ?: ""
                    if (videoUrl.length == 0) {
                        videoUrl = fallbackVideoUrl
                    }
                } else {
                    videoUrl = fallbackVideoUrl
                }
                var thumbnailUrl = video.thumbnailUrl
                // The thumbnail follows the same fallback rule independently of the URL, so a
                // variant may supply one and not the other.
                if (variantId.length != 0) {
                    var variantThumbnail = ""
                    val variant = variants.get(variantId) as VideoVariant?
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
                // An empty item title is replaced by defaultTitle.
                val title = video.title
                // Only the slots of borderBrush and onVideoClick (mask 0xfc00) are passed on. The
                // first three arguments to T are derived values, so their slots are left zero and
                // T compares them itself.
                T(
                    videoUrl, thumbnailUrl, if (title.length == 0) defaultTitle else title, brush, onVideoClick,
                    composer, dirty and 0xfc00
                )
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = VideoItemRestart(video, defaultTitle, variantId, brush, onVideoClick, changed, 1)
            }
        }

        @JvmStatic
        fun V(colorScheme: W, elevation: Float): Long {
            val isZero = j1.e_2.a(elevation, 0f)
            val surface = colorScheme.p
            if (isZero) {
                return surface
            }
            // The tint grows with the log of elevation. At 1 it is (ln 2 × 4.5 + 2) / 100 ≈ 0.051,
            // and at 6 about 0.108. The zero check above matters because the formula would still
            // give 0.02 at zero elevation.
            val alpha = (Math.log((elevation + 1).toDouble()).toFloat() * 4.5f + 2.0f) / 100.0f
            return N_2.m(v_2.b(alpha, colorScheme.t), surface)
        }

        @JvmStatic
        fun W(value: Any): D2.b {
            return D2.b(value.javaClass.simpleName)
        }

        @JvmStatic
        fun a(modifier: o_2?, quizQuestionsOutputResource: Resource, filter: QuestionFilter, composer: p_2, changed: Int) {
            composer.S(94405003)
            if (((changed or (if (composer.h(quizQuestionsOutputResource)) 32 else 16) or
                    (if (composer.d(filter.ordinal)) 256 else 128)) and 0x93) == 146 && composer.x()
            ) {
                composer.K()
            } else {
                val loaded = ResourceUtils.dataOrNull(quizQuestionsOutputResource) as QuizQuestions?
                val loadedFilter = loaded?.filter
                val label: mc.l_2
                // A loaded result for a different filter is treated as stale and shows the count
                // text with 0.
                if (loadedFilter != filter) {
                    composer.Q(528910952)
                    val text = v2.c_2.R(2132017518, arrayOf<Any?>(0), composer)
                    label = mc.l_2(text, null)
                    composer.p(false)
                } else {
                    composer.Q(-783523247)
                    val current = ResourceUtils.dataOrNull(quizQuestionsOutputResource) as QuizQuestions?
                    val count = current?.questions?.size ?: 0
                    val text: String
                    // All always uses the count text. An empty Unattempted or Incorrect list gets
                    // its own message, and every other case shows the count.
                    if (filter == QuestionFilter.All) {
                        composer.Q(528923254)
                        text = v2.c_2.R(2132017492, arrayOf<Any?>(count), composer)
                        composer.p(false)
                    } else if (count <= 0 && filter == QuestionFilter.Unattempted) {
                        text = t_2.l(composer, 528928482, 2132017480, composer, false)
                    } else if (count > 0 || filter != QuestionFilter.Incorrect) {
                        composer.Q(528937745)
                        text = v2.c_2.R(2132017518, arrayOf<Any?>(count), composer)
                        composer.p(false)
                    } else {
                        text = t_2.l(composer, 528933024, 2132017478, composer, false)
                    }
                    val color: v_2?
                    if (count <= 0) {
                        color = v_2((composer.k(Y_2.a) as W).l)
                    } else {
                        color = null
                    }
                    label = mc.l_2(text, color)
                    composer.p(false)
                }
                val text = label.a as String
                val color = label.b as v_2?
                val shape = (composer.k(K1_2.a) as J1_2).b
                composer.Q(528949386)
                val containerColor = if (color == null) (composer.k(Y_2.a) as W).h else color.a
                composer.p(false)
                val latest = ResourceUtils.dataOrNull(quizQuestionsOutputResource) as QuizQuestions?
                m2_2.a(
                    c4.t_2.P(modifier, latest?.filter != filter), shape, containerColor, 0L, 0.0f, 0.0f, null,
                    k0.b.b(712987228, TextContent(text, 2), composer), composer, 12582912, 120
                )
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = QuestionCountRestart(changed, 6, modifier, quizQuestionsOutputResource, filter)
            }
        }

        @JvmStatic
        fun b(
            type: ButtonType?,
            onClick: zc.a_2,
            modifier: o_2?,
            enabled: Boolean,
            colors: Z.s_2?,
            iconPosition: IconPosition?,
            icon: zc.f_2?,
            content: k0.a_2,
            composer: p_2,
            changed: Int,
            defaults: Int,
        ) {
            composer.S(-1935288142)
            // The defaults bits are: bit 0 type, bit 2 modifier, bit 3 enabled, bit 4 colors, bit
            // 5 iconPosition, bit 6 icon. A set bit turns the passed value into a placeholder and
            // fills its slot with both bits.
            val typeDefault = defaults and 1
            var dirty: Int
            if (typeDefault != 0) {
                dirty = changed or 6
            } else if ((changed and 6) == 0) {
                dirty = (if (composer.d(if (type == null) -1 else type.ordinal)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(onClick)) 32 else 16)
            }
            val modifierDefault = defaults and 4
            var mod = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.f(modifier)) 256 else 128)
            }
            val enabledDefault = defaults and 8
            var isEnabled = enabled
            if (enabledDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.g(enabled)) 2048 else 1024)
            }
            val colorsDefault = defaults and 0x10
            var buttonColors = colors
            if (colorsDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.f(colors)) 16384 else 8192)
            }
            val positionDefault = defaults and 0x20
            if (positionDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.d(if (iconPosition != null) iconPosition.ordinal else -1)) 131072 else 65536)
            }
            val iconDefault = defaults and 0x40
            var buttonIcon = icon
            if (iconDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composer.h(icon)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (composer.h(content)) 8388608 else 4194304)
            }
            val buttonType: ButtonType?
            val position: IconPosition?
            if ((dirty and 0x492493) == 4793490 && composer.x()) {
                composer.K()
                buttonType = type
                position = iconPosition
            } else {
                // The defaults resolve to Button, the empty modifier, enabled, null colors
                // (resolved per type below), ContentStart, and no icon.
                buttonType = if (typeDefault != 0) ButtonType.Button else type
                if (modifierDefault != 0) {
                    mod = p0.l_2.a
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
                var padding: H.i0_2
                if (buttonIcon == null) {
                    padding = Z.t_2.a
                } else {
                    padding = Z.t_2.b
                    // position must be non-null whenever an icon is present. Ordinals above 3
                    // throw.
                    val positionOrdinal = position!!.ordinal
                    if (positionOrdinal != 0 && positionOrdinal != 1) {
                        if (positionOrdinal != 2 && positionOrdinal != 3) {
                            throw D2.N_2()
                        }
                        // For ordinals 2 and 3 the padding is rebuilt from its start and end
                        // values resolved for Ltr, keeping top and bottom.
                        val ltr = j1.k.Ltr
                        val start = androidx.compose.foundation.layout.a_2.d(padding, ltr)
                        val end = androidx.compose.foundation.layout.a_2.e(padding, ltr)
                        padding = H.i0_2(start, padding.b, end, padding.d)
                    }
                }
                // shr 3 moves onClick, modifier and enabled from slots 1 to 3 into slots 0 to 2 of
                // the inner button call.
                val shifted = dirty shr 3
                val buttonFlags = (shifted and 0xe) or 0x30000000 or (shifted and 0x70) or (shifted and 0x380)
                // type must be non-null unless defaults bit 0 is set.
                val typeOrdinal = buttonType!!.ordinal
                if (typeOrdinal == 0) {
                    composer.Q(1475447734)
                    composer.Q(-90947655)
                    // A null colors argument is resolved to the theme colours that match this
                    // button type.
                    val resolvedColors = buttonColors ?: Z.t_2.a(composer)
                    composer.p(false)
                    val buttonContent = k0.b.b(1935105921, ButtonContent(buttonIcon, position, mod, content, 1), composer)
                    I0_2.b(onClick, mod, isEnabled, null, resolvedColors, null, null, padding, buttonContent, composer, buttonFlags, 360)
                    composer.p(false)
                } else if (typeOrdinal == 1) {
                    composer.Q(1475872000)
                    composer.Q(-90933628)
                    val resolvedColors = buttonColors ?: Z.t_2.d(composer.k(Y_2.a) as W)
                    composer.p(false)
                    val buttonContent = k0.b.b(-935973792, ButtonContent(buttonIcon, position, mod, content, 2), composer)
                    I0_2.g(onClick, mod, isEnabled, null, resolvedColors, null, padding, buttonContent, composer, buttonFlags, 360)
                    composer.p(false)
                } else if (typeOrdinal == 2) {
                    composer.Q(1476314246)
                    composer.Q(-90919455)
                    val resolvedColors = buttonColors ?: Z.t_2.f(composer)
                    composer.p(false)
                    val buttonContent = k0.b.b(1333650369, ButtonContent(buttonIcon, position, mod, content, 3), composer)
                    I0_2.k(onClick, mod, isEnabled, null, resolvedColors, null, padding, buttonContent, composer, buttonFlags, 360)
                    composer.p(false)
                } else if (typeOrdinal == 3) {
                    composer.Q(1475026413)
                    composer.Q(-90961123)
                    val resolvedColors = buttonColors ?: Z.t_2.e(composer.k(Y_2.a) as W)
                    composer.p(false)
                    val buttonContent = k0.b.b(1560408349, ButtonContent(buttonIcon, position, mod, content, 0), composer)
                    I0_2.m(onClick, mod, isEnabled, null, resolvedColors, padding, buttonContent, composer, buttonFlags, 360)
                    composer.p(false)
                } else {
                    throw t_2.i(-90966167, composer, false)
                }
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = AppButtonRestart(
                    buttonType, onClick, mod, isEnabled, buttonColors, position, buttonIcon, content, changed, defaults
                )
            }
        }

        @JvmStatic
        fun c(changed: Int, composer: p_2) {
            composer.S(996054253)
            if (changed == 0 && composer.x()) {
                composer.K()
            } else {
                val modifierCompanion = p0.l_2.a
                val fillMaxSize = androidx.compose.foundation.layout.d_2.c
                val boxPolicy = H.p_2.e(p0.b.e, false)
                val hash = composer.P
                val locals = composer.m()
                val boxModifier = p0.a_2.c(composer, fillMaxSize)
                val factory = O0.j_2.b
                composer.U()
                if (composer.O) composer.l(factory) else composer.d0()
                d_2.T(composer, boxPolicy, O0.j_2.f)
                d_2.T(composer, locals, O0.j_2.e)
                val setHash = O0.j_2.g
                if (composer.O || composer.G() != hash) {
                    A.a_2.t(hash, composer, hash, setHash)
                }
                d_2.T(composer, boxModifier, O0.j_2.d)
                u1_2.b(
                    androidx.compose.foundation.layout.a_2.j(modifierCompanion, 32f), (composer.k(Y_2.a) as W).f,
                    0.0f, 0L, 1, composer, 6, 12
                )
                composer.p(true)
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = LoadingRestart(changed, 9)
            }
        }

        @JvmStatic
        fun d(label: String?, composer: p_2, changed: Int) {
            composer.S(835309597)
            var buttonLabel = label
            if (((changed or 2) and 3) == 2 && composer.x()) {
                composer.K()
            } else {
                composer.M()
                // Unless changed bit 0 is set and composer.w() returns false, label is replaced by
                // a fixed resource string.
                if ((changed and 1) != 0 && !composer.w()) {
                    composer.K()
                } else {
                    buttonLabel = v2.c_2.Q(2132017208, composer)
                }
                composer.q()
                val linkText = v2.c_2.Q(2132017789, composer)
                // An empty link string hides the button completely.
                val link: String? = if (linkText.length <= 0) null else linkText
                if (link != null) {
                    val uriHandler = composer.k(P0.q0_2.p) as P0.g0_2
                    val buttonType = ButtonType.OutlinedButton
                    composer.Q(-1633490746)
                    // The click action is rebuilt when the uriHandler or the link changes.
                    val invalid = composer.h(uriHandler) or composer.f(link)
                    var remembered = composer.G()
                    if (invalid || remembered === l_2.a) {
                        remembered = ClickAction(4, uriHandler, link)
                        composer.a0(remembered)
                    }
                    val onClick = remembered as zc.a_2
                    composer.p(false)
                    // defaults 60 sets bits 2 to 5. The null modifier, false enabled, null colors
                    // and null position are replaced by b's defaults, so enabled becomes true and
                    // the icon sits at ContentStart.
                    b(
                        buttonType, onClick, null, false, null, null, ComponentSingletons.linkButtonIcon,
                        k0.b.b(-951649673, LabelContent(buttonLabel, 4), composer), composer, 14155782, 60
                    )
                }
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = TextRestart(buttonLabel, changed, 0)
            }
        }

        @JvmStatic
        fun e(pageState: D.n, onRetry: zc.a_2, modifier: o_2?, content: zc.c_2, composer: p_2, changed: Int) {
            composer.S(645832757)
            val dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.f(pageState)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            var flags = (if ((changed and 0x30) == 0) dirty or (if (composer.h(onRetry)) 32 else 16) else dirty) or 0x180
            if ((changed and 0xc00) == 0) {
                flags = flags or (if (composer.h(content)) 2048 else 1024)
            }
            var mod = modifier
            if ((flags and 0x493) == 1170 && composer.x()) {
                composer.K()
            } else {
                // The modifier argument is not read. The empty modifier is always used and is the
                // one stored in the restart.
                mod = p0.l_2.a
                val value = pageState.a.getValue() as D.m_2
                // For any other page value nothing is drawn, and a different restart, D.a_2, is
                // stored before returning.
                if (value !is D.l_2) {
                    val earlyScope = composer.r()
                    if (earlyScope != null) {
                        earlyScope.d = D.a_2(pageState, onRetry, content, changed)
                        return
                    }
                    return
                }
                val valueChanged = composer.f(value)
                var remembered = composer.G()
                if (valueChanged || remembered === l_2.a) {
                    // The derived D.h_2 is rebuilt only when value compares different.
                    remembered = D.h_2(v2.c_2.H(value.a))
                    composer.a0(remembered)
                }
                D.q_2.d(remembered as D.h_2, onRetry, content, composer, flags and 0x1ff0)
            }
            val finalModifier = mod
            val scope = composer.r()
            if (scope != null) {
                scope.d = D.b(pageState, onRetry, finalModifier, content, changed)
            }
        }

        @JvmStatic
        fun f(
            pageState: D.n,
            onRetry: zc.a_2,
            content: zc.c_2,
            modifier: p0.l_2?,
            enabled: Boolean,
            body: k0.a_2,
            composer: p_2,
            changed: Int,
            defaults: Int,
        ) {
            composer.S(-84584070)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.f(pageState)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(onRetry)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.h(content)) 256 else 128)
            }
            var flags = dirty or 0xc00
            val enabledDefault = defaults and 0x10
            if (enabledDefault != 0) {
                flags = dirty or 0x6c00
            } else if ((changed and 0x6000) == 0) {
                flags = flags or (if (composer.g(enabled)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                flags = flags or (if (composer.h(body)) 131072 else 65536)
            }
            val mod: p0.l_2?
            var isEnabled = enabled
            if ((0x12493 and flags) == 74898 && composer.x()) {
                composer.K()
                mod = modifier
            } else {
                mod = p0.l_2.a
                if (enabledDefault != 0) {
                    isEnabled = true
                }
                // The pointer wrapper from z_2.a is added only while enabled. A disabled box uses
                // the plain modifier.
                val boxModifier: o_2 = if (isEnabled) z_2.a(mod, D.g_2.a, D.e_2(pageState, null)) else mod
                val boxPolicy = H.p_2.e(p0.b.a, true)
                val hash = composer.P
                val locals = composer.m()
                val materialized = p0.a_2.c(composer, boxModifier)
                val factory = O0.j_2.b
                composer.U()
                if (composer.O) composer.l(factory) else composer.d0()
                d_2.T(composer, boxPolicy, O0.j_2.f)
                d_2.T(composer, locals, O0.j_2.e)
                val setHash = O0.j_2.g
                if (composer.O || composer.G() != hash) {
                    A.a_2.t(hash, composer, hash, setHash)
                }
                d_2.T(composer, materialized, O0.j_2.d)
                // (flags shr 15) and 0xe moves body's slot from 0x30000 to the first slot.
                body.invoke(composer, (flags shr 15) and 0xe)
                // pageState and onRetry keep their slots (0x7e). content's slot moves from 0x180
                // to 0x1c00 because content is e's fourth parameter, after the null modifier.
                e(pageState, onRetry, null, content, composer, ((flags shl 3) and 0x1c00) or (flags and 0x7e))
                composer.p(true)
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = A.E_2(pageState, onRetry, content, mod, isEnabled, body, changed, defaults)
            }
        }

        @JvmStatic
        fun g(modifier: o_2?, thickness: Float, color: Long, composer: p_2, changed: Int, defaults: Int) {
            composer.S(1293833429)
            val modifierDefault = defaults and 1
            val dirty: Int
            if (modifierDefault != 0) {
                dirty = changed or 6
            } else if ((changed and 6) == 0) {
                dirty = (if (composer.f(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            var flags = (if ((changed and 0x30) == 0) {
                dirty or (if ((defaults and 2) == 0 && composer.c(thickness)) 32 else 16)
            } else {
                dirty
            }) or (if ((defaults and 4) == 0 && composer.e(color)) 256 else 128)
            var mod = modifier
            var lineThickness = thickness
            var lineColor = color
            val finalModifier: o_2?
            if ((flags and 0x93) == 146 && composer.x()) {
                composer.K()
                finalModifier = mod
            } else {
                composer.M()
                if ((changed and 1) != 0 && !composer.w()) {
                    composer.K()
                    if ((defaults and 2) != 0) {
                        // Defaulted thickness and colour have their slots cleared, so the divider
                        // call compares the resolved values itself.
                        flags = flags and 0x70.inv()
                    }
                    if ((defaults and 4) != 0) {
                        flags = flags and 0x380.inv()
                    }
                } else {
                    if (modifierDefault != 0) {
                        mod = p0.l_2.a
                    }
                    if ((defaults and 2) != 0) {
                        lineThickness = k0_2.a
                        flags = flags and 0x70.inv()
                    }
                    if ((defaults and 4) != 0) {
                        lineColor = v_2.b(0.12f, (composer.k(Y_2.a) as W).q)
                        flags = flags and 0x380.inv()
                    }
                }
                finalModifier = mod
                composer.q()
                I0_2.h(finalModifier, lineThickness, lineColor, composer, flags and 0x3fe)
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = DividerRestart(finalModifier, lineThickness, lineColor, changed, defaults)
            }
        }

        @JvmStatic
        fun h(changed: Int, composer: p_2) {
            val headerContent = ScreenSingletons.headerContent
            composer.S(1126986066)
            if ((changed and 3) == 2 && composer.x()) {
                composer.K()
            } else {
                val surfaceLevel = Z.q0_2.a
                val shape = K1_2.a(b0.h_2.a, composer)
                val colorSchemeLocal = Y_2.a
                val containerColor = v_2.b(0.12f, (composer.k(colorSchemeLocal) as W).q)
                val contentColor = v_2.b(0.38f, (composer.k(colorSchemeLocal) as W).q)
                m2_2.a(
                    androidx.compose.foundation.layout.d_2.b(
                        androidx.compose.foundation.layout.a_2.l(
                            androidx.compose.foundation.layout.d_2.d(p0.l_2.a, 1.0f), 16f, 0.0f, 2
                        ),
                        0.0f, 56f, 1
                    ),
                    shape, containerColor, contentColor, 0.0f, 0.0f, null,
                    k0.b.b(1451690221, StaticContent(9), composer), composer, 12582918, 112
                )
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = LoadingRestart(changed)
            }
        }

        @JvmStatic
        fun i(modifier: p0.l_2?, thickness: Float, label: String, composer: p_2, changed: Int) {
            composer.S(-1468524922)
            val mod: p0.l_2?
            var lineThickness = thickness
            if (((changed or 0x16 or (if (composer.f(label)) 256 else 128)) and 0x93) == 146 && composer.x()) {
                composer.K()
                mod = modifier
            } else {
                composer.M()
                val modifierCompanion = p0.l_2.a
                if ((changed and 1) != 0 && !composer.w()) {
                    composer.K()
                    mod = modifier
                } else {
                    // On this path thickness is replaced by k0_2.a and modifier by the empty
                    // modifier.
                    lineThickness = k0_2.a
                    mod = modifierCompanion
                }
                composer.q()
                val rowModifier = androidx.compose.foundation.layout.d_2.d(mod, 1.0f)
                val centerVertically = p0.b.y
                val rowPolicy = n0_2.b(H.k.g, centerVertically, composer, 54)
                val hash = composer.P
                val locals = composer.m()
                val materialized = p0.a_2.c(composer, rowModifier)
                val factory = O0.j_2.b
                composer.U()
                if (composer.O) composer.l(factory) else composer.d0()
                d_2.T(composer, rowPolicy, O0.j_2.f)
                d_2.T(composer, locals, O0.j_2.e)
                val setHash = O0.j_2.g
                if (composer.O || composer.G() != hash) {
                    A.a_2.t(hash, composer, hash, setHash)
                }
                d_2.T(composer, materialized, O0.j_2.d)
                composer.Q(-1564481805)
                val lineHeight: Float
                if (j1.e_2.a(lineThickness, 0.0f)) {
                    // A zero thickness means one physical pixel.
                    lineHeight = 1.0f / (composer.k(P0.q0_2.f) as j1.b).a()
                } else {
                    lineHeight = lineThickness
                }
                composer.p(false)
                if (!(1.0f > 0.0)) {
                    throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                }
                // Both lines get weight 1 with fill, so they split the space left by the label
                // equally and keep it centred.
                val leftLine = androidx.compose.foundation.layout.d_2.e(LayoutWeightElement(1.0f, true), lineHeight)
                val colorSchemeLocal = Y_2.a
                val leftColor = v_2.b(0.12f, (composer.k(colorSchemeLocal) as W).q)
                val rectangle = N_2.a
                H.p_2.a(androidx.compose.foundation.a_2.b(leftLine, leftColor, rectangle), composer, 0)
                // Locale.ROOT keeps the upper-casing the same whatever the device language.
                val upperLabel = label.uppercase(Locale.ROOT)
                val textModifier = androidx.compose.foundation.layout.a_2.l(modifierCompanion, 8f, 0.0f, 2)
                val fontSize = B5.m_2.A(12)
                val textStyle = (composer.k(H2_2.a) as G2_2).l
                y2_2.b(
                    upperLabel, textModifier, v_2.b(0.56f, (composer.k(colorSchemeLocal) as W).q), fontSize, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 3120, 0, 65520
                )
                if (!(1.0f > 0.0)) {
                    throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                }
                H.p_2.a(
                    androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.d_2.e(LayoutWeightElement(1.0f, true), lineHeight),
                        v_2.b(0.12f, (composer.k(colorSchemeLocal) as W).q), rectangle
                    ),
                    composer, 0
                )
                composer.p(true)
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = LabeledDividerRestart(mod, lineThickness, label, changed)
            }
        }

        @JvmStatic
        fun j(message: String?, onAction: zc.c_2?, composer: p_2, changed: Int) {
            composer.S(83491684)
            val shownMessage: String?
            val action: zc.c_2?
            if (((changed or 0x36) and 0x13) == 18 && composer.x()) {
                composer.K()
                shownMessage = message
                action = onAction
            } else {
                val empty = l_2.a
                composer.Q(1849434622)
                var rememberedAction = composer.G()
                if (rememberedAction === empty) {
                    rememberedAction = DefaultCallback(20)
                    composer.a0(rememberedAction)
                }
                val defaultAction = rememberedAction as zc.c_2
                composer.p(false)
                val context = composer.k(AndroidCompositionLocals_androidKt.b_2) as Context
                val modifierCompanion = p0.l_2.a
                val columnModifier = androidx.compose.foundation.layout.a_2.l(
                    androidx.compose.foundation.layout.d_2.c, 16f, 0.0f, 2
                )
                val centerHorizontally = p0.b.B
                val columnPolicy = H.v_2.a(H.k.e, centerHorizontally, composer, 54)
                val hash = composer.P
                val locals = composer.m()
                val materialized = p0.a_2.c(composer, columnModifier)
                val factory = O0.j_2.b
                composer.U()
                if (composer.O) composer.l(factory) else composer.d0()
                d_2.T(composer, columnPolicy, O0.j_2.f)
                d_2.T(composer, locals, O0.j_2.e)
                val setHash = O0.j_2.g
                if (composer.O || composer.G() != hash) {
                    A.a_2.t(hash, composer, hash, setHash)
                }
                d_2.T(composer, materialized, O0.j_2.d)
                composer.Q(-1648575535)
                val text = if ("".length == 0) v2.c_2.Q(2132017337, composer) else ""
                composer.p(false)
                y2_2.b(
                    text, null, v_2.b(0.56f, (composer.k(Y_2.a) as W).q), 0L, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, (composer.k(H2_2.a) as G2_2).k, composer, 0, 0, 65530
                )
                H.c_2.b(composer, androidx.compose.foundation.layout.d_2.e(modifierCompanion, 32f))
                composer.Q(-1633490746)
                val contextChanged = composer.h(context)
                var click = composer.G()
                if (!contextChanged && click !== empty) {
                    action = defaultAction
                } else {
                    action = defaultAction
                    click = ClickAction(5, defaultAction, context)
                    composer.a0(click)
                }
                val onClick = click as zc.a_2
                composer.p(false)
                I0_2.g(onClick, null, false, null, null, null, null, ComponentSingletons.retryButtonLabel, composer, 805306368, 510)
                composer.p(true)
                shownMessage = ""
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = EmptyStateRestart(shownMessage, changed, 2, action)
            }
        }

        @JvmStatic
        fun k(
            painter: B0.c_2,
            contentDescription: String?,
            modifier: o_2?,
            alignment: p0.g_2?,
            contentScale: M0.j_2?,
            alpha: Float,
            composer: p_2,
            changed: Int,
            defaults: Int,
        ) {
            composer.S(1142754848)
            var dirty = (if (composer.h(painter)) 4 else 2) or changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(contentDescription)) 32 else 16)
            }
            val modifierDefault = defaults and 4
            var mod = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.f(modifier)) 256 else 128)
            }
            var flags = dirty or 0xc00
            val scaleDefault = defaults and 0x10
            var scale = contentScale
            if (scaleDefault != 0) {
                flags = dirty or 0x6c00
            } else if ((changed and 0x6000) == 0) {
                flags = flags or (if (composer.f(contentScale)) 16384 else 8192)
            }
            val allFlags = flags or 0x1b0000
            val align: p0.g_2?
            var imageAlpha = alpha
            if ((0x92493 and allFlags) == 599186 && composer.x()) {
                composer.K()
                align = alignment
            } else {
                var semantics: o_2 = p0.l_2.a
                if (modifierDefault != 0) {
                    mod = semantics
                }
                // Alignment is always p0.b.e and the restart records alpha 1.0. The alignment and
                // alpha arguments are not read here.
                align = p0.b.e
                if (scaleDefault != 0) {
                    scale = M0.i_2.b
                }
                if (contentDescription != null) {
                    composer.Q(1040258775)
                    // The semantics lambda captures contentDescription. It is rebuilt only when
                    // the description slot reads 32, meaning it compared different.
                    val descriptionChanged = (allFlags and 0x70) == 32
                    var remembered = composer.G()
                    if (descriptionChanged || remembered === l_2.a) {
                        remembered = d0_2(contentDescription, 0)
                        composer.a0(remembered)
                    }
                    semantics = V0.k.a(semantics, false, remembered as zc.c_2)
                    composer.p(false)
                } else {
                    composer.Q(1040398089)
                    composer.p(false)
                }
                val imageModifier = androidx.compose.ui.draw.a_2.d(
                    k4.e_2.h(mod!!.g(semantics)), painter, scale, 1.0f, null, 2
                )
                val imagePolicy = C.b0_2.a
                val hash = composer.P
                val materialized = p0.a_2.c(composer, imageModifier)
                val locals = composer.m()
                val factory = O0.j_2.b
                composer.U()
                if (composer.O) composer.l(factory) else composer.d0()
                d_2.T(composer, imagePolicy, O0.j_2.f)
                d_2.T(composer, locals, O0.j_2.e)
                d_2.T(composer, materialized, O0.j_2.d)
                val setHash = O0.j_2.g
                if (composer.O || composer.G() != hash) {
                    A.a_2.t(hash, composer, hash, setHash)
                }
                composer.p(true)
                imageAlpha = 1.0f
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = c0_2(painter, contentDescription, mod, align, scale, imageAlpha, changed, defaults)
            }
        }

        @JvmStatic
        fun l(
            imageUrl: String,
            description: String,
            modifier: o_2?,
            elevation: Float,
            placeholderHeight: Float,
            imageWidth: Float,
            imageHeight: Float,
            contentScale: M0.j_2?,
            showErrorPlaceholder: Boolean,
            composer: p_2,
            changed: Int,
            defaults: Int,
        ) {
            composer.S(-1520319554)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.f(imageUrl)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(description)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.f(modifier)) 256 else 128)
            }
            val elevationDefault = defaults and 8
            if (elevationDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.c(elevation)) 2048 else 1024)
            }
            val heightDefault = 0x10 and defaults
            if (heightDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.c(placeholderHeight)) 16384 else 8192)
            }
            val widthDefault = 0x20 and defaults
            if (widthDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composer.c(imageWidth)) 131072 else 65536)
            }
            val imageHeightDefault = defaults and 0x40
            if (imageHeightDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composer.c(imageHeight)) 1048576 else 524288)
            }
            if ((0x80 and defaults) != 0) {
                dirty = dirty or 0xc00000
            } else if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composer.f(null)) 8388608 else 4194304)
            }
            val scaleDefault = defaults and 0x100
            var scale = contentScale
            if (scaleDefault != 0) {
                dirty = dirty or 0x6000000
            } else if ((0x6000000 and changed) == 0) {
                dirty = dirty or (if (composer.f(contentScale)) 67108864 else 33554432)
            }
            val errorDefault = defaults and 0x200
            if (errorDefault != 0) {
                dirty = dirty or 0x30000000
            } else if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composer.g(showErrorPlaceholder)) 536870912 else 268435456)
            }
            var elev = elevation
            var phHeight = placeholderHeight
            var width = imageWidth
            var height = imageHeight
            var showError = showErrorPlaceholder
            if ((dirty and 0x12492493) == 306783378 && composer.x()) {
                composer.K()
            } else {
                // The defaults are elevation 0, placeholder height 200, width and height NaN,
                // scale M0.i_2.b, and the error placeholder shown.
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
                    scale = M0.i_2.b
                }
                if (errorDefault != 0) {
                    showError = true
                }
                // The tint uses the inherited elevation plus this one. Because V grows with
                // elevation, nested surfaces get stronger tints.
                val totalElevation = (composer.k(m2_2.a) as j1.e_2).a + elev
                composer.Q(-738195563)
                val background = V(composer.k(Y_2.a) as W, totalElevation)
                composer.p(false)
                // An empty URL skips the request and draws only the placeholder box, sized by
                // phHeight.
                if (imageUrl.length == 0) {
                    composer.Q(-1408752756)
                    n(modifier, phHeight, background, composer, 0)
                    composer.p(false)
                } else {
                    composer.Q(-1408557890)
                    val requestBuilder = y4.h_2(composer.k(AndroidCompositionLocals_androidKt.b_2) as Context)
                    requestBuilder.c = imageUrl
                    val originalSize = z4.h_2.c
                    requestBuilder.o = z4.e_2()
                    requestBuilder.b()
                    val request = requestBuilder.a()
                    val imageModifier = androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.d_2.d(modifier, 1.0f), background, N_2.a
                    )
                    // The crop scale uses the width-only modifier; every other scale uses the
                    // width-and-height one.
                    val isCrop = scale == M0.i_2.a
                    composer.Q(5004770)
                    val widthFlags = 0x70000 and dirty
                    val widthChanged = widthFlags == 131072
                    var rememberedWidth = composer.G()
                    val empty = l_2.a
                    if (widthChanged || rememberedWidth === empty) {
                        rememberedWidth = WidthModifier(0, width)
                        composer.a0(rememberedWidth)
                    }
                    val whenCropped = rememberedWidth as zc.c_2
                    composer.p(false)
                    composer.Q(-1633490746)
                    // The size modifier is rebuilt when either the width slot (131072) or the
                    // height slot (1048576) reports a change.
                    val sizeChanged = (widthFlags == 131072) or ((0x380000 and dirty) == 1048576)
                    var rememberedSize = composer.G()
                    if (sizeChanged || rememberedSize === empty) {
                        rememberedSize = SizeModifier(width, height)
                        composer.a0(rememberedSize)
                    }
                    val otherwise = rememberedSize as zc.c_2
                    composer.p(false)
                    // (dirty and 0x70) passes description's slot through unchanged. (dirty shr 21)
                    // and 0x70 moves contentScale's slot from 0xe000000 down to 0x70.
                    s_2.d(
                        request, description, c4.t_2.F(imageModifier, isCrop, whenCropped, otherwise),
                        k0.b.b(100673769, ImageLoadingContent(phHeight), composer),
                        k0.b.b(-168668001, ImageErrorContent(showError, modifier, phHeight, background), composer),
                        scale, composer, (dirty and 0x70) or 0x186000, (dirty shr 21) and 0x70, 128936
                    )
                    composer.p(false)
                }
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = RemoteImageRestart(
                    imageUrl, description, modifier, elev, phHeight, width, height, scale, showError, changed, defaults
                )
            }
        }

        @JvmStatic
        fun m(
            image: ImageAsset?,
            sizeKey: String?,
            description: String?,
            overlay: k0.a_2?,
            modifier: o_2?,
            elevation: Float,
            placeholderHeight: Float,
            imageWidth: Float,
            imageHeight: Float,
            contentScale: M0.j_2?,
            composer: p_2,
            changed: Int,
            changed1: Int,
            defaults: Int,
        ) {
            composer.S(25276127)
            val imageFlags = (if (composer.h(image)) 4 else 2) or changed
            val sizeKeyDefault = defaults and 2
            val keyFlags: Int
            var key = sizeKey
            if (sizeKeyDefault != 0) {
                keyFlags = imageFlags or 0x30
            } else {
                keyFlags = imageFlags or (if (composer.f(sizeKey)) 32 else 16)
            }
            var desc = description
            val descriptionFlag: Int
            if ((defaults and 4) == 0) {
                descriptionFlag = if (composer.f(description)) 256 else 128
            } else {
                descriptionFlag = 128
            }
            var dirty = keyFlags or descriptionFlag
            val overlayDefault = defaults and 8
            var content = overlay
            if (overlayDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.h(overlay)) 2048 else 1024)
            }
            val modifierDefault = defaults and 0x10
            var mod = modifier
            var sizeFlags = if (modifierDefault != 0) {
                dirty or 0x6000
            } else {
                dirty or (if (composer.f(modifier)) 16384 else 8192)
            }
            val elevationDefault = defaults and 0x20
            if (elevationDefault != 0) {
                sizeFlags = sizeFlags or 0x30000
            } else if ((changed and 0x30000) == 0) {
                sizeFlags = sizeFlags or (if (composer.c(elevation)) 131072 else 65536)
            }
            val heightDefault = defaults and 0x40
            if (heightDefault != 0) {
                sizeFlags = sizeFlags or 0x180000
            } else if ((changed and 0x180000) == 0) {
                sizeFlags = sizeFlags or (if (composer.c(placeholderHeight)) 1048576 else 524288)
            }
            val widthDefault = defaults and 0x80
            var imageFlagsAll = if (widthDefault != 0) {
                sizeFlags or 0xc00000
            } else {
                sizeFlags or (if (composer.c(imageWidth)) 8388608 else 4194304)
            }
            val imageHeightDefault = defaults and 0x100
            if (imageHeightDefault != 0) {
                imageFlagsAll = imageFlagsAll or 0x6000000
            } else if ((changed and 0x6000000) == 0) {
                imageFlagsAll = imageFlagsAll or (if (composer.c(imageHeight)) 67108864 else 33554432)
            }
            var all = imageFlagsAll or 0x30000000
            val scaleDefault = defaults and 0x400
            var scaleFlags = if (scaleDefault != 0) {
                changed1 or 6
            } else {
                changed1 or (if (composer.f(contentScale)) 4 else 2)
            }
            if ((defaults and 0x800) != 0) {
                scaleFlags = scaleFlags or 0x30
            } else if ((changed1 and 0x30) == 0) {
                scaleFlags = scaleFlags or (if (composer.h(null)) 32 else 16)
            }
            var elev = elevation
            var phHeight = placeholderHeight
            var width = imageWidth
            var height = imageHeight
            val scale: M0.j_2?
            if ((all and 0x12492493) == 306783378 && (scaleFlags and 0x13) == 18 && composer.x()) {
                composer.K()
                scale = contentScale
            } else {
                composer.M()
                val modifierCompanion = p0.l_2.a
                if ((changed and 1) != 0 && !composer.w()) {
                    composer.K()
                    scale = contentScale
                    all = if ((defaults and 4) != 0) all and 0x380.inv() else all
                    content = overlay
                } else {
                    if (sizeKeyDefault != 0) {
                        // The default size key is empty. The default description is the image's
                        // own description, or an empty string when there is none.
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
                    scale = if (scaleDefault != 0) M0.i_2.b else contentScale
                }
                composer.q()
                val hasOverlay = content != null
                // A null image, or a null URL for the key, gives an empty URL. l then draws only
                // its placeholder.
                val url = image?.urlFor(key) ?: ""
                if (hasOverlay) {
                    composer.Q(1382696611)
                    val columnPolicy = H.v_2.a(H.k.c, p0.b.A, composer, 0)
                    val columnHash = composer.P
                    val columnLocals = composer.m()
                    val columnModifier = p0.a_2.c(composer, modifierCompanion)
                    val factory = O0.j_2.b
                    composer.U()
                    if (composer.O) composer.l(factory) else composer.d0()
                    val setMeasurePolicy = O0.j_2.f
                    d_2.T(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = O0.j_2.e
                    d_2.T(composer, columnLocals, setLocals)
                    val setHash = O0.j_2.g
                    if (composer.O || composer.G() != columnHash) {
                        A.a_2.t(columnHash, composer, columnHash, setHash)
                    }
                    val setModifier = O0.j_2.d
                    d_2.T(composer, columnModifier, setModifier)
                    val shifted = all shr 6
                    // Slots are remapped to l's parameter order. Description moves from 0x180 to
                    // 0x30 via shr 3. Modifier, elevation, placeholder height, width and height
                    // move via shr 6, so 0x6000 becomes 0x180. contentScale comes from the second
                    // flags word via shl 24 into 0x6000000. defaults 512 sets l's bit 9, so the
                    // false passed for the error flag is replaced by true.
                    l(
                        url, desc!!, mod, elev, phHeight, width, height, scale, false, composer,
                        ((all shr 3) and 0x70) or (shifted and 0x380) or (shifted and 0x1c00) or (0xe000 and shifted) or
                            (0x70000 and shifted) or (shifted and 0x380000) or 0xc00000 or ((scaleFlags shl 24) and 0xe000000),
                        512
                    )
                    val rowModifier = androidx.compose.foundation.layout.a_2.n(
                        androidx.compose.foundation.layout.d_2.d(modifierCompanion, 1.0f),
                        0.0f, if (hasOverlay) 4f else 2f, 0.0f, 0.0f, 13
                    )
                    val rowPolicy = n0_2.b(H.k.g, p0.b.y, composer, 54)
                    val rowHash = composer.P
                    val rowLocals = composer.m()
                    val rowMaterialized = p0.a_2.c(composer, rowModifier)
                    composer.U()
                    if (composer.O) composer.l(factory) else composer.d0()
                    d_2.T(composer, rowPolicy, setMeasurePolicy)
                    d_2.T(composer, rowLocals, setLocals)
                    if (composer.O || composer.G() != rowHash) {
                        A.a_2.t(rowHash, composer, rowHash, setHash)
                    }
                    d_2.T(composer, rowMaterialized, setModifier)
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                    }
                    val weight = LayoutWeightElement(1.0f, true)
                    val boxPolicy = H.p_2.e(p0.b.d, false)
                    val boxHash = composer.P
                    val boxLocals = composer.m()
                    val boxMaterialized = p0.a_2.c(composer, weight)
                    composer.U()
                    if (composer.O) composer.l(factory) else composer.d0()
                    d_2.T(composer, boxPolicy, setMeasurePolicy)
                    d_2.T(composer, boxLocals, setLocals)
                    if (composer.O || composer.G() != boxHash) {
                        A.a_2.t(boxHash, composer, boxHash, setHash)
                    }
                    d_2.T(composer, boxMaterialized, setModifier)
                    composer.Q(-590299406)
                    // (all shr 9) and 0xe moves overlay's slot from 0xc00 to the first slot.
                    if (content != null) {
                        content.invoke(composer, (all shr 9) and 0xe)
                    }
                    composer.p(false)
                    composer.p(true)
                    composer.Q(-1489847392)
                    composer.p(false)
                    j_2.t(composer, true, true, false)
                } else {
                    composer.Q(1384246704)
                    val fallbackDescription = image?.description ?: ""
                    // This branch passes the image's own description, not desc. (all shr 6) and
                    // 0x1ffff80 moves every slot from modifier upward in one shift, for example
                    // modifier from 0x6000 to 0x180.
                    l(
                        url, fallbackDescription, mod, elev, phHeight, width, height, scale, false, composer,
                        ((all shr 6) and 0x1ffff80) or ((scaleFlags shl 24) and 0xe000000), 512
                    )
                    composer.p(false)
                }
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = ImageAssetRestart(
                    image, key, desc, content, mod, elev, phHeight, width, height, scale, changed, changed1, defaults
                )
            }
        }

        @JvmStatic
        fun n(modifier: o_2?, height: Float, color: Long, composer: p_2, changed: Int) {
            composer.Q(-1406294576)
            val showPlaceholder = (changed and 1) == 0
            H.p_2.a(
                c4.t_2.P(
                    androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.d_2.e(
                            androidx.compose.foundation.layout.d_2.d(modifier, 1.0f), height
                        ),
                        color, N_2.a
                    ),
                    showPlaceholder
                ),
                composer, 0
            )
            composer.p(false)
        }

        @JvmStatic
        fun o(changed: Int, composer: p_2) {
            composer.S(-1710939069)
            if (changed == 0 && composer.x()) {
                composer.K()
            } else {
                val tonalElevation = 1f
                m2_2.a(
                    null, (composer.k(K1_2.a) as J1_2).c, 0L, 0L, tonalElevation, 0.0f, null,
                    ScreenSingletons.cardContent, composer, 12607488, 109
                )
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = LoadingRestart(changed, 12)
            }
        }

        @JvmStatic
        fun p(text: String?, composer: p_2, changed: Int) {
            composer.S(-212825499)
            val shownText: String?
            if (((changed or 6) and 3) == 2 && composer.x()) {
                composer.K()
                shownText = text
            } else {
                val modifierCompanion = p0.l_2.a
                val boxModifier = androidx.compose.foundation.layout.d_2.e(
                    androidx.compose.foundation.layout.d_2.d(modifierCompanion, 1.0f), 40f
                )
                val boxPolicy = H.p_2.e(p0.b.e, false)
                val hash = composer.P
                val locals = composer.m()
                val materialized = p0.a_2.c(composer, boxModifier)
                val factory = O0.j_2.b
                composer.U()
                if (composer.O) composer.l(factory) else composer.d0()
                d_2.T(composer, boxPolicy, O0.j_2.f)
                d_2.T(composer, locals, O0.j_2.e)
                val setHash = O0.j_2.g
                if (composer.O || composer.G() != hash) {
                    A.a_2.t(hash, composer, hash, setHash)
                }
                d_2.T(composer, materialized, O0.j_2.d)
                val textStyle = (composer.k(H2_2.a) as G2_2).m
                y2_2.b(
                    "Loading", c4.t_2.P(androidx.compose.foundation.layout.d_2.d(modifierCompanion, 1.0f), true), 0L,
                    0L, null, 0L, null, null, 0L, 0, false, 1, 0, null, textStyle, composer, 6, 3072, 57340
                )
                // The text argument is not read. "Loading" is always shown and is what the restart
                // stores.
                shownText = "Loading"
                composer.p(true)
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = TextRestart(shownText, changed, 1)
            }
        }

        @JvmStatic
        fun q(color: Long, size: Float, padding: H.i0_2, composer: p_2, changed: Int) {
            composer.S(1718748433)
            var boxSize = size
            if ((((if (composer.e(color)) 4 else 2) or changed or 0x30) and 0x93) == 146 && composer.x()) {
                composer.K()
            } else {
                // size is always replaced by 12 on this path.
                boxSize = 12f
                H.p_2.a(
                    androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.d_2.k(
                            androidx.compose.foundation.layout.a_2.i(p0.l_2.a, padding), boxSize
                        ),
                        color, N.e_2.a
                    ),
                    composer, 0
                )
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = PaddedBoxRestart(color, boxSize, padding, changed)
            }
        }

        @JvmStatic
        fun r(state: ScreenState, composer: p_2, changed: Int) {
            composer.S(1851490349)
            if ((((if (composer.h(state)) 4 else 2) or changed) and 3) == 2 && composer.x()) {
                composer.K()
            } else {
                val listState = I.D_2.a(composer)
                val appBarState = Z.o_2.d(composer)
                val appBarDefault = E2_2.a
                val scrollBehavior = k4.j_2(appBarState)
                val sections = state.sectionsResource.a() as Resource
                val selectedKey: V = state.selectedKey
                val selectedValue = selectedKey.getValue() as String
                composer.Q(5004770)
                val keyChanged = composer.f(selectedValue)
                var rememberedMap = composer.G()
                val empty = l_2.a
                if (keyChanged || rememberedMap === empty) {
                    // A selected key with no entry in CatalogData.sectionsByKey gives the empty
                    // map nc.v_2.a.
                    val byKey = CatalogData.sectionsByKey.get(selectedKey.getValue() as String) as Map<*, *>?
                    rememberedMap = byKey ?: nc.v_2.a
                    composer.a0(rememberedMap)
                }
                val sectionMap = rememberedMap as Map<*, *>
                composer.p(false)
                composer.Q(-1633490746)
                // The title prefix is recomputed when either the section map or the loaded
                // sections change.
                val titleChanged = composer.f(sectionMap) or composer.f(sections)
                var rememberedTitle = composer.G()
                if (titleChanged || rememberedTitle === empty) {
                    rememberedTitle = ""
                    // Uses the first non-empty category title as the prefix.
                    for (sectionKey in sectionMap.keys as Set<String>) {
                        val loaded = ResourceUtils.dataOrNull(sections) as Map<*, *>?
                        val name = (loaded?.get(sectionKey) as Category?)?.title ?: ""
                        val found: Boolean
                        // An empty or missing title moves on to the next key. The first match gets
                        // a trailing space, and with no match the prefix stays empty.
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
                    composer.a0(rememberedTitle)
                }
                val titlePrefix = rememberedTitle as String
                composer.p(false)
                val expandedState = state.expandedState
                val dialogState = state.dialogState
                val queryState = state.queryState
                val refreshState = state.refreshState
                val filterState = state.filterState
                E1_2.a(
                    androidx.compose.ui.input.nestedscroll.a_2.a(p0.l_2.a, scrollBehavior.c as o1_2, null),
                    k0.b.b(1837487345, TopBarContent(scrollBehavior, titlePrefix, state, 5), composer),
                    null,
                    k0.b.b(-560500493, SnackbarContent(state, 1), composer),
                    k0.b.b(
                        387989236,
                        FloatingButtonContent(
                            state, state.fabState, sections, expandedState, dialogState, queryState, refreshState, filterState
                        ),
                        composer
                    ),
                    1, 0L, 0L, null,
                    k0.b.b(
                        1913697212,
                        ScreenBody(
                            sections, listState, refreshState, sectionMap, selectedKey, filterState, expandedState, state,
                            state.selectionState, state.pagingState, dialogState, queryState
                        ),
                        composer
                    ),
                    composer, 805334064, 452
                )
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = ScreenRestart(state, changed)
            }
        }

        @JvmStatic
        fun s(changed: Int, composer: p_2, title: String?, items: List<*>?, onSelect: zc.c_2?) {
            composer.S(2058623898)
            if ((((if (composer.f(title)) 4 else 2) or changed or (if (composer.h(items)) 32 else 16) or
                    (if (composer.h(onSelect)) 256 else 128)) and 0x93) == 146 && composer.x()
            ) {
                composer.K()
            } else {
                val defaultSections = CatalogData.sections
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = SectionListRestart(title, items, onSelect, changed)
            }
        }

        @JvmStatic
        fun t(text: String, composer: p_2, changed: Int) {
            composer.S(918586206)
            val dirty = (if (composer.f(text)) 4 else 2) or changed
            if ((dirty and 3) == 2 && composer.x()) {
                composer.K()
            } else {
                val context = composer.k(AndroidCompositionLocals_androidKt.b_2) as Context
                val buttonType = ButtonType.OutlinedButton
                composer.Q(-1633490746)
                // (dirty and 0xe) == 4 means text compared different. A new context also rebuilds
                // the action.
                val invalid = ((dirty and 0xe) == 4) or composer.h(context)
                var remembered = composer.G()
                if (invalid || remembered === l_2.a) {
                    remembered = TextActionClick(text, context)
                    composer.a0(remembered)
                }
                val onClick = remembered as zc.a_2
                composer.p(false)
                // defaults 60 again replaces the placeholders, so this button is also enabled.
                b(
                    buttonType, onClick, null, false, null, null, ComponentSingletons.actionButtonIcon,
                    ComponentSingletons.actionButtonLabel, composer, 14155782, 60
                )
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = TextRestart(text, changed, 2)
            }
        }

        @JvmStatic
        fun u(
            title: String?,
            modifier: o_2?,
            tonalElevation: Float,
            shadowElevation: Float,
            shape: N.d_2?,
            content: k0.a_2,
            composer: p_2,
            changed: Int,
            defaults: Int,
        ) {
            composer.S(696796954)
            val titleDefault = defaults and 1
            var dirty: Int
            var heading = title
            if (titleDefault != 0) {
                dirty = changed or 6
            } else if ((changed and 6) == 0) {
                dirty = (if (composer.f(title)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            val modifierDefault = defaults and 2
            var mod = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(modifier)) 32 else 16)
            }
            val elevationDefault = defaults and 4
            if (elevationDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.c(tonalElevation)) 256 else 128)
            }
            var flags = dirty or 0xc00
            if ((0x30000 and changed) == 0) {
                flags = flags or (if (composer.h(content)) 131072 else 65536)
            }
            var tonal = tonalElevation
            var shadow = shadowElevation
            val surfaceShape: N.d_2?
            if ((0x10493 and flags) == 66706 && composer.x()) {
                composer.K()
                surfaceShape = shape
            } else {
                composer.M()
                val modifierCompanion = p0.l_2.a
                if ((changed and 1) != 0 && !composer.w()) {
                    composer.K()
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
                    // shadow is always 0 on this path, whatever was passed.
                    shadow = 0f
                    if ((defaults and 0x10) != 0) {
                        surfaceShape = (composer.k(K1_2.a) as J1_2).c
                        flags = flags and 0xe000.inv()
                    } else {
                        surfaceShape = shape
                    }
                }
                composer.q()
                composer.Q(-393018021)
                // The heading is drawn only when non-empty. title must be non-null unless defaults
                // bit 0 is set.
                if (heading!!.length > 0) {
                    val titleModifier = androidx.compose.foundation.layout.a_2.n(
                        androidx.compose.foundation.layout.d_2.d(modifierCompanion, 1.0f), 16f, 0.0f, 0.0f, 4f, 6
                    )
                    val textStyle = (composer.k(H2_2.a) as G2_2).l
                    y2_2.b(
                        heading, titleModifier, v_2.b(0.56f, (composer.k(Y_2.a) as W).q), 0L, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, textStyle, composer, (flags and 0xe) or 0x30, 0, 65528
                    )
                }
                composer.p(false)
                val cardShape = (composer.k(K1_2.a) as J1_2).c
                val shifted = flags shl 6
                // modifier's slot moves to the first position via shr 3. shl 6 then moves
                // tonalElevation's slot from 0x180 into 0xe000, shadowElevation's from 0xc00 into
                // 0x70000, and content's from 0x30000 into 0x1c00000.
                m2_2.a(
                    mod, cardShape, 0L, 0L, tonal, shadow, null, content, composer,
                    ((flags shr 3) and 0xe) or (0xe000 and shifted) or (0x70000 and shifted) or (shifted and 0x1c00000),
                    76
                )
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = TitledSurfaceRestart(heading, mod, tonal, shadow, surfaceShape, content, changed, defaults)
            }
        }

        @JvmStatic
        fun v(
            text: String,
            modifier: o_2?,
            style: X0.H_2?,
            fontSize: Long,
            textColor: Long,
            backgroundColor: Long,
            maxLines: Int,
            overflow: Int,
            composer: p_2,
            changed: Int,
            defaults: Int,
        ) {
            composer.S(2114925489)
            val textFlags = (if (composer.f(text)) 4 else 2) or changed
            val modifierDefault = defaults and 2
            var mod = modifier
            val modifierFlags = if (modifierDefault != 0) {
                textFlags or 0x30
            } else {
                textFlags or (if (composer.f(modifier)) 32 else 16)
            }
            var sizeFlags = modifierFlags or 0x80
            val fontSizeDefault = defaults and 8
            if (fontSizeDefault != 0) {
                sizeFlags = modifierFlags or 0xc80
            } else if ((changed and 0xc00) == 0) {
                sizeFlags = sizeFlags or (if (composer.e(fontSize)) 2048 else 1024)
            }
            val colorFlags = (if ((defaults and 0x10) == 0 && composer.e(textColor)) 16384 else 8192) or sizeFlags or
                (if ((defaults and 0x20) == 0 && composer.e(backgroundColor)) 131072 else 65536)
            var overflowFlags = 0x180000 or colorFlags
            val overflowDefault = defaults and 0x80
            if (overflowDefault != 0) {
                overflowFlags = 0xd80000 or colorFlags
            } else if ((0xc00000 and changed) == 0) {
                overflowFlags = overflowFlags or (if (composer.d(overflow)) 8388608 else 4194304)
            }
            var size = fontSize
            var color = textColor
            var background = backgroundColor
            var lines = maxLines
            var textOverflow = overflow
            val textStyle: X0.H_2?
            if ((overflowFlags and 0x492493) == 4793490 && composer.x()) {
                composer.K()
                textStyle = style
            } else {
                composer.M()
                val dirty: Int
                if ((changed and 1) != 0 && !composer.w()) {
                    composer.K()
                    var masked = overflowFlags and 0x380.inv()
                    if ((defaults and 0x10) != 0) {
                        masked = overflowFlags and 0xe380.inv()
                    }
                    textStyle = style
                    dirty = if ((defaults and 0x20) != 0) masked and 0x70000.inv() else masked
                } else {
                    if (modifierDefault != 0) {
                        mod = p0.l_2.a
                    }
                    textStyle = (composer.k(H2_2.a) as G2_2).o
                    var masked = overflowFlags and 0x380.inv()
                    if (fontSizeDefault != 0) {
                        size = B5.m_2.A(12)
                    }
                    if ((defaults and 0x10) != 0) {
                        color = v_2.b(0.56f, (composer.k(Y_2.a) as W).i)
                        masked = overflowFlags and 0xe380.inv()
                    }
                    if ((defaults and 0x20) != 0) {
                        background = (composer.k(Y_2.a) as W).h
                        masked = masked and 0x70000.inv()
                    }
                    dirty = masked
                    // maxLines is forced to 1 on this path. The default overflow is 2.
                    lines = 1
                    if (overflowDefault != 0) {
                        textOverflow = 2
                    }
                }
                composer.q()
                // Empty text draws nothing, not even the background.
                if (text.length > 0) {
                    y2_2.b(
                        text,
                        androidx.compose.foundation.layout.a_2.k(
                            androidx.compose.foundation.a_2.b(mod, background, (composer.k(K1_2.a) as J1_2).c), 8f, 2f
                        ),
                        color, size, null, 0L, null, null, 0L, textOverflow, false, lines, 0, null, textStyle, composer,
                        (dirty and 0xe) or ((dirty shr 6) and 0x380) or (dirty and 0x1c00),
                        ((dirty shr 18) and 0x70) or 0xc00, 55280
                    )
                }
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = TagTextRestart(text, mod, textStyle, size, color, background, lines, textOverflow, changed, defaults)
            }
        }

        @JvmStatic
        fun w(width: Float, verticalPadding: Float, composer: p_2, changed: Int) {
            composer.S(1293162766)
            var lineWidth = width
            var padding = verticalPadding
            if (((changed or 0x36) and 0x13) == 18 && composer.x()) {
                composer.K()
            } else {
                // width and verticalPadding are always replaced by 1 and 8 on this path.
                lineWidth = 1f
                padding = 8f
                I0_2.d(
                    androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.d_2.o(
                            androidx.compose.foundation.layout.d_2.c(p0.l_2.a, 1.0f), lineWidth
                        ),
                        0.0f, padding, 1
                    ),
                    0.0f, v_2.b(0.12f, (composer.k(Y_2.a) as W).q), composer, 0, 2
                )
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = VerticalDividerRestart(lineWidth, padding, changed)
            }
        }

        @JvmStatic
        fun x(
            rowScope: H.q0_2,
            icon: zc.f_2?,
            position: IconPosition,
            modifier: o_2?,
            content: k0.a_2,
            composer: p_2,
            changed: Int,
        ) {
            composer.Q(-1051556256)
            composer.Q(-1228245773)
            // A leading icon is drawn for Start and ContentStart, a trailing one for End and
            // ContentEnd. Only the Content variants add the 8-unit spacer next to the content.
            if (((icon != null && position == IconPosition.Start) || position == IconPosition.ContentStart) && icon != null) {
                icon.e(rowScope, composer, changed and 0xe)
            }
            composer.p(false)
            composer.Q(-1228238716)
            val modifierCompanion = p0.l_2.a
            if (icon != null && position == IconPosition.ContentStart) {
                H.c_2.b(composer, androidx.compose.foundation.layout.d_2.o(modifierCompanion, 8f))
            }
            composer.p(false)
            val topStart = p0.b.a
            val boxScope = androidx.compose.foundation.layout.b.a
            if (icon != null) {
                composer.Q(579559236)
                val positionOrdinal = position.ordinal
                // For ordinals 0 and 3 the content box is built from rowScope.a(modifier) and
                // aligned with p0.b.e. Every other case uses a top-start box without the modifier.
                if (positionOrdinal != 0 && positionOrdinal != 3) {
                    composer.Q(579919828)
                    val boxPolicy = H.p_2.e(topStart, false)
                    val hash = composer.P
                    val locals = composer.m()
                    val materialized = p0.a_2.c(composer, modifierCompanion)
                    val factory = O0.j_2.b
                    composer.U()
                    if (composer.O) composer.l(factory) else composer.d0()
                    d_2.T(composer, boxPolicy, O0.j_2.f)
                    d_2.T(composer, locals, O0.j_2.e)
                    val setHash = O0.j_2.g
                    if (composer.O || composer.G() != hash) {
                        A.a_2.t(hash, composer, hash, setHash)
                    }
                    d_2.T(composer, materialized, O0.j_2.d)
                    content.e(boxScope, composer, 6)
                    composer.p(true)
                    composer.p(false)
                } else {
                    composer.Q(579662900)
                    val weighted = rowScope.a(modifier)
                    val boxPolicy = H.p_2.e(p0.b.e, false)
                    val hash = composer.P
                    val locals = composer.m()
                    val materialized = p0.a_2.c(composer, weighted)
                    val factory = O0.j_2.b
                    composer.U()
                    if (composer.O) composer.l(factory) else composer.d0()
                    d_2.T(composer, boxPolicy, O0.j_2.f)
                    d_2.T(composer, locals, O0.j_2.e)
                    val setHash = O0.j_2.g
                    if (composer.O || composer.G() != hash) {
                        A.a_2.t(hash, composer, hash, setHash)
                    }
                    d_2.T(composer, materialized, O0.j_2.d)
                    content.e(boxScope, composer, 6)
                    composer.p(true)
                    composer.p(false)
                }
                composer.p(false)
            } else {
                composer.Q(580055732)
                val boxPolicy = H.p_2.e(topStart, false)
                val hash = composer.P
                val locals = composer.m()
                val materialized = p0.a_2.c(composer, modifierCompanion)
                val factory = O0.j_2.b
                composer.U()
                if (composer.O) composer.l(factory) else composer.d0()
                d_2.T(composer, boxPolicy, O0.j_2.f)
                d_2.T(composer, locals, O0.j_2.e)
                val setHash = O0.j_2.g
                if (composer.O || composer.G() != hash) {
                    A.a_2.t(hash, composer, hash, setHash)
                }
                d_2.T(composer, materialized, O0.j_2.d)
                content.e(boxScope, composer, 6)
                composer.p(true)
                composer.p(false)
            }
            composer.Q(-1228211614)
            if (icon != null && position == IconPosition.ContentEnd) {
                H.c_2.b(composer, androidx.compose.foundation.layout.d_2.o(modifierCompanion, 8f))
            }
            composer.p(false)
            if (((icon != null && position == IconPosition.End) || position == IconPosition.ContentEnd) && icon != null) {
                icon.e(rowScope, composer, changed and 0xe)
            }
            composer.p(false)
        }

        @JvmStatic
        fun y(task: Task<*>, continuation: sc.c_2): Any? {
            // A completed task is answered without suspending. Its exception is rethrown first,
            // then a cancellation becomes CancellationException, and otherwise the result is
            // returned.
            if (task.isComplete) {
                val exception = task.exception
                if (exception != null) {
                    throw exception
                }
                if (task.isCanceled) {
                    throw CancellationException("Task $task was cancelled normally.")
                }
                return task.result
            }
            val cancellable = Kc.n(1, u0_2.t(continuation))
            cancellable.s()
            // Otherwise a completion listener wrapping the continuation is attached, and the value
            // of cancellable.r() is returned to the caller.
            task.addOnCompleteListener(Uc.a_2.a, U7.d_2(cancellable))
            val result = cancellable.r()
            val suspended = rc.a_2.COROUTINE_SUSPENDED
            return result
        }

        @JvmStatic
        fun z(context: Context) {
            var result: Any?
            try {
                // Any Throwable from the lookup or from cancelAll is caught and turned into a
                // result value. C_2.h() runs only when mc.o_2.a returns non-null for it.
                val systemService = context.getSystemService("notification")
                (systemService as NotificationManager).cancelAll()
                result = mc.D_2.a
            } catch (e: Throwable) {
                result = u0_2.l(e)
            }
            if (mc.o_2.a(result) != null) {
                C_2.h()
            }
        }
    }
}
