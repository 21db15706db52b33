// Library internals and older uncalled home composables copied into ShopUtils by the decompiler, called by nothing; kept out of the build.
@file:OptIn(InternalComposeApi::class)

package app.shop

import androidx.compose.runtime.InternalComposeApi
import app.compose.compose
import app.result.dataOrNull
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import B.F0_2
import E.j0_2
import R4.h0_2
import T4.M_2
import T4.N_2
import U4.z_2
import Z4.y0_2
import ad.q_2
import ad.s_2
import ad.y_2
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.ParcelFileDescriptor
import android.os.Parcelable
import android.os.Trace
import android.text.Html
import android.text.Spanned
import android.util.Log
import android.util.TypedValue
import android.webkit.URLUtil
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zalvovik.testapp.data.ShopSetupContent
import com.zalvovik.testapp.ui.dialogs.VideoPlayerDialog
import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.LoggingBehavior
import com.facebook.internal.Logger
import com.google.android.gms.common.internal.safeparcel.SafeParcelable
import kotlin.Pair
import nc.n
import org.json.JSONException
import org.json.JSONObject
import app.home.K_2
import app.home.L_2
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.Serializable
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.ArrayDeque
import java.util.Arrays
import java.util.HashMap
import java.util.concurrent.ExecutionException
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Typography
import androidx.compose.material3.Icon
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Box
import androidx.compose.animation.AnimatedVisibility
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.minus
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.gestures.TargetedFlingBehavior
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.TextStyle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavType
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding

object ShopUtilsLibraryParts {

        /**
         * 构建带空格填充的数字格式
         */
        @JvmStatic
        fun paddedSignedNumber(
            minDigits: Int?,
            maxDigits: Int?,
            spacePadding: Int?,
            setter: ad.a_2,
            name: String,
            withPlusSign: Boolean
        ): q_2 {
            // Turning on the sign adds one character of width to both the minimum and the maximum
            // length.
            val signWidth = if (withPlusSign) 1 else 0
            // This is a var because the loop below raises it by one per step. With minDigits null
            // and withPlusSign true it starts at 1 + 1 = 2.
            var minLength = (minDigits ?: 1) + signWidth
            // With no maxDigits the length is unbounded, so padding alone sets the limit.
            val maxLength = if (maxDigits != null) maxDigits + signWidth else Int.MAX_VALUE
            // A null spacePadding becomes 0, so limit is 0 for any positive maxLength and the
            // single-span return below is taken. For example, maxDigits 4 with no padding gives
            // one span of lengths 1..4.
            val padding = spacePadding ?: 0
            // Lengths between minLength and limit are built one step at a time. For example,
            // minDigits 1, maxDigits 3, no sign and spacePadding 5 gives minLength 1, maxLength 3
            // and limit 3.
            val limit = Math.min(maxLength, padding)
            // When no padding reaches past the minimum, one span covering minLength..maxLength is
            // enough.
            if (minLength >= limit && padding <= maxLength) {
                // In the example from the comment above the loop, minLength 1 is below limit 3, so
                // this return is not taken and the alternatives are built step by step instead.
                return signedNumberSpan(withPlusSign, setter, name, minLength, maxLength)
            }
            // The starting span covers exactly minLength. Each loop pass nests the previous format
            // inside a new q_2 rather than replacing it.
            var format = signedNumberSpan(withPlusSign, setter, name, minLength, minLength)
            // One empty list is reused for every empty argument of the q_2 values built below.
            val empty = emptyList<Any?>()
            // 每一步多接受一位数字，或一个前导空格
            while (minLength < limit) {
                // Tracing the example with limit 3, the first pass raises minLength to 2 and pairs
                // a span of exactly 2 with the old format behind one space. The second pass does
                // the same for 3, and the loop ends at minLength 3.
                minLength++
                format = q_2(
                    empty,
                    n.d0(
                        signedNumberSpan(withPlusSign, setter, name, minLength, minLength),
                        Bc.a_2.l(n.d0(q_2(listOf(s_2(" ")), empty), format))
                    )
                )
            }
            // Padding wider than any number is met by fixed leading spaces. In the example above,
            // padding 5 minus maxLength 3 gives 2 spaces in front.
            if (padding > maxLength) {
                // padding exceeds maxLength here, so the count is positive. With padding 7 and
                // maxLength 4, three spaces form one s_2 string.
                val spaces = s_2(" ".repeat(padding - maxLength))
                return Bc.a_2.l(n.d0(q_2(listOf(spaces), empty), format))
            }
            // When padding equals maxLength, the loop has already covered every length up to the
            // maximum.
            if (padding == maxLength) {
                // With padding below maxLength, for example maxDigits 5 and spacePadding 3, the
                // loop stops at 3 and control reaches the last return, whose extra span covers
                // lengths 4..5.
                return format
            }
            // When padding is shorter than maxLength, lengths padding+1..maxLength are accepted
            // without spaces, as one extra alternative.
            return q_2(empty, n.d0(signedNumberSpan(withPlusSign, setter, name, padding + 1, maxLength), format))
        }

        /**
         * 构建固定位数范围的数字格式
         */
        @JvmStatic
        fun signedNumberSpan(withPlusSign: Boolean, setter: ad.a_2, name: String, minLength: Int, maxLength: Int): q_2 {
            // This uses the same sign width as paddedSignedNumber, so both functions agree on how
            // many characters the sign takes.
            val signWidth = if (withPlusSign) 1 else 0
            // At least one digit must remain after the sign is taken out. Otherwise check throws
            // IllegalStateException.
            check(maxLength >= signWidth + 1)
            // For example, withPlusSign true with maxLength 1 fails the check above, since 1 is
            // less than 1 + 1. Without a sign, maxLength 1 passes.
            val parts = buildList {
                if (withPlusSign) {
                    // The "-" part is added only when withPlusSign is true. Digit bounds passed on
                    // below exclude the sign width.
                    add(s_2("-"))
                }
                // With withPlusSign true and lengths 3..3, y_2 receives digit bounds 2..2, plus
                // the setter, the name and the sign flag.
                add(ad.i_2(listOf(y_2(minLength - signWidth, maxLength - signWidth, setter, name, withPlusSign))))
            }
            // The sign and digit parts go in the first list and the second list is left empty, the
            // reverse of how paddedSignedNumber nests its alternatives.
            return q_2(parts, emptyList<Any?>())
        }

        /**
         * 首页的商店卡片与通知卡片
         */
        @JvmStatic
        fun homeShopCards(
            viewModel: z_2,
            onCardButtonClick: Function1<*, *>,
            onCardDismissClick: Function1<*, *>,
            composer: Composer,
            changed: Int
        ) {
            // Worked skip test for the condition below: with changed 0 and both viewModel and
            // onCardDismissClick unchanged, the sum is 0 | 2 | 128 = 130, and 130 & 0x83 = 130, so
            // a skipping composer keeps the last output. A new viewModel puts 4 in place of 2 and
            // the body runs. onCardButtonClick is not part of this test.
            composer.startRestartGroup(-911884808)
            // 输入未变化时跳过重组
            if (((changed or (if (composer.changedInstance(viewModel)) 4 else 2) or (if (composer.changedInstance(onCardDismissClick)) 256 else 128)) and 0x83) == 130 &&
                composer.skipping
            ) {
                composer.skipToGroupEnd()
            } else {
                // preferences supplies both the shop setup flow and the user data flow read below.
                val preferences = viewModel.f
                // collectAsState without an initial value is the StateFlow form, so shopSetup
                // starts from that flow's current value with no Loading stage.
                val shopSetup = composer.compose { preferences.v0().collectAsState() }
                val loading = app.result.Loading
                // Until the card flow first emits, cards holds the Loading value passed here.
                val cards = composer.compose { viewModel.n.collectAsState(loading) }
                // The shop card is shown only when showInHome is set and title, button and url are
                // all non-empty.
                val showShop = (shopSetup.value as ShopSetupContent).showInHome &&
                    (shopSetup.value as ShopSetupContent).title.isNotEmpty() &&
                    (shopSetup.value as ShopSetupContent).button.isNotEmpty() &&
                    (shopSetup.value as ShopSetupContent).url.isNotEmpty()
                // A missing card list is treated as empty, so the loop below never sees null.
                var cardList = (cards.value as app.result.Result<*>).dataOrNull() as List<*>?
                if (cardList == null) {
                    cardList = emptyList<Any?>()
                }
                // userData also starts at Loading, and only a Success value lets the condition
                // below lay anything out. A slow user load therefore hides both the shop card and
                // the card list.
                val userData = composer.compose { preferences.R().collectAsState(loading) }
                // Nothing is laid out until user data has loaded, even when there are cards to
                // show.
                if ((showShop || !cardList.isEmpty()) && userData.value is app.result.Success<*>) {
                    val modifier = Modifier
                    composer.compose {
                        // The shop card comes first, then the cards in list order, stacked in one
                        // Column with the default arrangement.
                        Column(modifier) {
                            // Each conditional part sits in its own replace group with a fixed
                            // key, so toggling showShop or changing the list size does not shift
                            // the slots of the other part.
                            composer.startReplaceGroup(715169582)
                            if (showShop) {
                                // settings comes from the same userData state already checked to
                                // be Success. Its e field is passed, with the key and a false
                                // default, to c4.t_2.W.
                                val settings = (userData.value as app.result.Result<*>).dataOrNull() as app.config4.B_2?
                                val visible = if (settings != null) {
                                    // The shop card stays hidden while the user setting
                                    // hide_home_shop_notification is true. It is also hidden when no
                                    // settings exist.
                                    !(c4.t_2.W(settings.e, "hide_home_shop_notification", false) as Boolean)
                                } else {
                                    false
                                }
                                // The shop card body is built as a tracked composable lambda over
                                // onCardDismissClick and shopSetup and placed in
                                // AnimatedVisibility, so a change of visible animates it in or out
                                // rather than dropping it at once.
                                val visibilityContent = composableLambda(composer, -149106217, true, Ca.n(9, onCardDismissClick, shopSetup))
                                composer.compose { AnimatedVisibility(visible) { visibilityContent.invoke(this, composer, 0) } }
                            }
                            composer.endReplaceGroup()
                            composer.startReplaceGroup(715203204)
                            // The unchecked cast makes each element be read as ra.z_2; an element
                            // of another type fails with ClassCastException when its fields are
                            // read.
                            for (card in cardList as List<ra.z_2>) {
                                // Each card gets its own replace group, entered even for skipped
                                // cards, so every position in the list keeps a group of its own.
                                composer.startReplaceGroup(715204487)
                                // Cards with an empty c field are skipped entirely.
                                if (card.c.isNotEmpty()) {
                                    composer.startReplaceGroup(5004770)
                                    val cardId = card.a
                                    // changed compares cardId with the value stored in this slot
                                    // at the last composition, so the key string is built once per
                                    // id and not on every pass.
                                    val idChanged = composer.changed(cardId)
                                    var remembered = composer.rememberedValue()
                                    // The hide key is rebuilt only when the card id changes, giving
                                    // "hide_home_card_id_" followed by the id.
                                    if (idChanged || remembered === Composer.Empty) {
                                        // For a card whose a field is 42, this stores
                                        // hide_home_card_id_42.
                                        remembered = "hide_home_card_id_" + cardId
                                        composer.updateRememberedValue(remembered)
                                    }
                                    val hideKey = remembered as String
                                    composer.endReplaceGroup()
                                    val visible: Boolean
                                    // Cards with b set are always visible. For the rest, the per-card hide
                                    // setting decides.
                                    if (!card.b) {
                                        // The remembered hideKey is passed both to c4.t_2.W here
                                        // and to the card content through y0_2 below, so both
                                        // sides use one string.
                                        val settings = (userData.value as app.result.Result<*>).dataOrNull() as app.config4.B_2?
                                        visible = if (settings != null) {
                                            !(c4.t_2.W(settings.e, hideKey, false) as Boolean)
                                        } else {
                                            false
                                        }
                                    } else {
                                        visible = true
                                    }
                                    // Each card's body is its own tracked lambda over the card,
                                    // hideKey and onCardDismissClick.
                                    val visibilityContent2 = composableLambda(composer, -843940001, true, y0_2(card, hideKey, onCardDismissClick, 1))
                                    composer.compose { AnimatedVisibility(visible) { visibilityContent2.invoke(this, composer, 0) } }
                                }
                                composer.endReplaceGroup()
                            }
                            composer.endReplaceGroup()
                        }
                    }
                }
            }
            // endRestartGroup returns a scope only when something in the group can invalidate it,
            // and only then is a restart lambda registered.
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                // The restart lambda recalls this function with the same arguments when the scope
                // is invalidated.
                restartScope.updateScope(V4.l_2(changed, 4, viewModel, onCardButtonClick, onCardDismissClick))
            }
        }

        /**
         * 处理返回键
         */
        @JvmStatic
        fun backPressHandler(enabled: Boolean, onBack: Function0<*>, composer: Composer, changed: Int, defaults: Int) {
            // This is a var because a defaulted call replaces it with true before use. The
            // resolved value, not the argument, goes to the restart lambda.
            var isEnabled = enabled
            composer.startRestartGroup(-361453782)
            // When bit 1 of defaults is set, enabled is treated as the default true, whatever was
            // passed.
            val enabledDefault = defaults and 1
            // Worked example: defaults 1, changed 0 and the same onBack give 6 | 16 = 22, and 22 &
            // 0x13 = 18, so the test below lets a skipping composer skip. A new onBack gives 32
            // instead of 16 and the body runs.
            val dirty = (if (enabledDefault != 0) {
                changed or 6
            } else if ((changed and 6) == 0) {
                (if (composer.changed(isEnabled)) 4 else 2) or changed
            } else {
                changed
            }) or (if (composer.changedInstance(onBack)) 32 else 16)
            if ((dirty and 0x13) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (enabledDefault != 0) {
                    isEnabled = true
                }
                // Wrapping onBack in rememberUpdatedState lets the callback, which is created only
                // once below, still reach the latest onBack passed on each recomposition.
                val currentOnBack = composer.compose { rememberUpdatedState(onBack) }
                var remembered = composer.rememberedValue()
                val empty = Composer.Empty
                if (remembered === empty) {
                    // The callback object is created once and kept across recompositions, so the
                    // dispatcher always holds the same instance.
                    remembered = h.d_2(currentOnBack, isEnabled)
                    composer.updateRememberedValue(remembered)
                }
                val backCallback = remembered as h.d_2
                // The enabled-state effect is rebuilt only when enabled actually changed.
                val enabledChanged = (dirty and 0xe) == 4
                var effect = composer.rememberedValue()
                if (enabledChanged || effect === empty) {
                    // The effect gets backCallback and the resolved isEnabled. SideEffect below
                    // runs it after every successful composition.
                    effect = D.o_2(2, backCallback, isEnabled)
                    composer.updateRememberedValue(effect)
                }
                composer.compose { SideEffect(effect as () -> Unit) }
                // A missing OnBackPressedDispatcherOwner is a setup error and throws at once.
                val dispatcherOwner = h.g_2.a(composer)
                    ?: throw IllegalStateException("No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner")
                val dispatcher = dispatcherOwner.a()
                // lifecycleOwner comes from LocalLifecycleOwner, and backCallback is registered
                // against this owner below.
                val lifecycleOwner = composer.consume(LocalLifecycleOwner) as LifecycleOwner
                val ownersChanged = composer.changedInstance(dispatcher) or composer.changedInstance(lifecycleOwner)
                var disposable = composer.rememberedValue()
                // Registration is redone when the dispatcher or lifecycle owner changes; the
                // disposable effect handles removal.
                if (ownersChanged || disposable === empty) {
                    // This lambda registers backCallback with the dispatcher for lifecycleOwner
                    // and removes it in onDispose. onDispose runs when the composable leaves or
                    // when either key of the effect below changes.
                    val register: DisposableEffectScope.() -> DisposableEffectResult = {
                        dispatcher.addCallback(lifecycleOwner, backCallback)
                        onDispose { backCallback.remove() }
                    }
                    disposable = register
                    composer.updateRememberedValue(disposable)
                }
                // The effect is keyed on lifecycleOwner and dispatcher, so a change to either
                // disposes the old registration before the new lambda runs.
                composer.compose { DisposableEffect(lifecycleOwner, dispatcher, disposable as DisposableEffectScope.() -> DisposableEffectResult) }
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                // The restart lambda gets the resolved isEnabled together with the original
                // defaults.
                restartScope.updateScope(h.c_2(isEnabled, onBack, changed, defaults))
            }
        }

        /**
         * 订阅商店设置状态
         */
        @JvmStatic
        fun shopSetupObserver(viewModel: z_2, composer: Composer, changed: Int) {
            // Worked skip test: an unchanged viewModel gives 2, so with changed 0 the value is 2
            // and 2 & 3 = 2, and a skipping composer skips. A new viewModel gives 4, 4 & 3 = 0,
            // and the state is read again.
            composer.startRestartGroup(742040433)
            // Skips when viewModel is unchanged. Otherwise the state is only read, which
            // subscribes this scope to it.
            if ((((if (composer.changedInstance(viewModel)) 4 else 2) or changed) and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The read value is cast to x5.c_2 and then dropped. A value of any other type
                // throws ClassCastException here.
                val state = composer.compose { viewModel.f.c().collectAsState() }.value as x5.c_2
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                // Hc.u_2 also builds dailyStatBanner's restart lambda; its last argument is 4
                // there and 10 here.
                restartScope.updateScope(Hc.u_2(viewModel, changed, 10))
            }
        }

        /**
         * 可关闭的卡片
         */
        @JvmStatic
        fun ShowDismissibleCard(
            hidePreferenceKey: String,
            title: String?,
            description: String?,
            highlighted: Boolean,
            imageUrl: String?,
            imageSize: Float,
            buttonText: String?,
            buttonUrl: String?,
            onButtonClick: Function1<*, *>?,
            onDismissClick: Function1<*, *>,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            // Both are var because a full composition overwrites them, and the restart lambda then
            // carries the overwritten values.
            var isHighlighted = highlighted
            var size = imageSize
            composer.startRestartGroup(1187916433)
            // Slot 0 (bits 1 to 3) is hidePreferenceKey, slot 1 is title and slot 2 is
            // description. Each adds 2, 16 or 128 when unchanged and 4, 32 or 256 when changed.
            val dirty = (if ((changed and 6) == 0) changed or (if (composer.changed(hidePreferenceKey)) 4 else 2) else changed) or
                (if (composer.changed(title)) 32 else 16) or
                (if (composer.changed(description)) 256 else 128)
            // Bit 3 of defaults marks highlighted as defaulted. In that case 0xc00 sets both bits
            // of slot 3, so highlighted never forces a run, and the body below resets it to false.
            val highlightedDefault = defaults and 8
            val dirtyWithFlag = if (highlightedDefault != 0) {
                dirty or 0xc00
            } else {
                dirty or (if (composer.changed(isHighlighted)) 2048 else 1024)
            }
            // In the skip test below, 0x12492493 picks bit 0 and the lowest bit of each slot, and
            // 306783378 (0x12492492) requires all of those except bit 0. The constants 0x30000 and
            // 0x6000000 fill the slots of imageSize and onButtonClick, so those two arguments
            // never force a full run.
            val onClick: Function1<*, *>?
            if (((dirtyWithFlag or (if (composer.changed(imageUrl)) 16384 else 8192) or 0x30000 or
                    (if (composer.changed(buttonText)) 1048576 else 524288) or (if (composer.changed(buttonUrl)) 8388608 else 4194304) or
                    0x6000000 or (if (composer.changedInstance(onDismissClick)) 536870912 else 268435456)) and 0x12492493) == 306783378 &&
                composer.skipping
            ) {
                composer.skipToGroupEnd()
                // On a skip no remembered handler is read, so the caller's onButtonClick is what
                // the restart lambda receives.
                onClick = onButtonClick
            } else {
                if (highlightedDefault != 0) {
                    isHighlighted = false
                }
                // The image size is reset to 156 on every full composition, so the imageSize
                // argument is not used here.
                size = 156f
                composer.startReplaceGroup(1849434622)
                var remembered = composer.rememberedValue()
                if (remembered === Composer.Empty) {
                    // The click handler is remembered once. onButtonClick is only passed on when
                    // recomposition is skipped.
                    remembered = Ca.m_2(25)
                    composer.updateRememberedValue(remembered)
                }
                val rememberedClick = remembered as Function1<*, *>
                composer.endReplaceGroup()
                onClick = rememberedClick
                // The card body receives the resolved values, including the remembered onClick and
                // the size 156, through a tracked composable lambda.
                android.support.v4.media.session.b.TitledSurface(
                    null, null, 0f, 0f, null,
                    composableLambda(composer, 1983026052, true, app.home.ui.C_2(
                            isHighlighted, description, imageUrl, size, buttonText, buttonUrl, onClick,
                            hidePreferenceKey, title, onDismissClick
                        )),
                    composer, 196608, 31
                )
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                // The restart lambda carries the resolved isHighlighted, size and onClick, so a
                // restart after a full composition passes 156 and the remembered handler.
                restartScope.updateScope(app.home.ui.B_2(
                    hidePreferenceKey, title, description, isHighlighted, imageUrl, size, buttonText, buttonUrl,
                    onClick, onDismissClick, changed, defaults
                ))
            }
        }

        /**
         * 首页顶部信息与错误提示
         */
        @JvmStatic
        fun homeHeader(viewModel: z_2, onClick: Function0<*>, composer: Composer, changed: Int) {
            // Worked skip test: with changed 0 and both viewModel and onClick unchanged, the value
            // is 2 | 16 = 18, and 18 & 0x13 = 18, so a skipping composer skips. A new onClick
            // gives 2 | 32 = 34, and 34 & 0x13 = 2, so the body runs.
            composer.startRestartGroup(-379675878)
            if (((changed or (if (composer.changedInstance(viewModel)) 4 else 2) or (if (composer.changedInstance(onClick)) 32 else 16)) and 0x13) == 18 &&
                composer.skipping
            ) {
                composer.skipToGroupEnd()
            } else {
                val liveData = viewModel.e.P()
                // The error flow starts from liveData.d() as its initial value, so the error row
                // below can appear on the first frame without waiting for an emission.
                val errorState = composer.compose { liveData.collectAsState(liveData.d()) }
                val alignment = Alignment.CenterHorizontally
                val arrangement = Arrangement.Center
                val modifier = Modifier
                composer.compose {
                    Column(modifier, verticalArrangement = arrangement, horizontalAlignment = alignment) {
                        // The label part sits in its own replace group, so the condition below can
                        // change without shifting the slots of the error part.
                        composer.startReplaceGroup(-1566547752)
                        val preferences = viewModel.f
                        // The label row is added only when t0 holds and the label text is not empty.
                        if (preferences.t0()) {
                            val userState = composer.compose { preferences.G().collectAsState() }
                            // label starts as the empty string, so the clickable row stays out
                            // until the flow emits non-empty text.
                            val label = composer.compose { preferences.d0().collectAsState("") }
                            (userState.value as app.result.Result<*>).toString()
                            app.logging.Logger.debug(*arrayOfNulls<Any>(0))
                            if ((label.value as String).isNotEmpty()) {
                                // The click target covers the whole row, text and icon together,
                                // and calls onClick with no argument.
                                val clickable = modifier.clickable(onClick = onClick)
                                val verticalAlignment = Alignment.Bottom
                                composer.compose {
                                    Row(clickable, verticalAlignment = verticalAlignment) {
                                        // user is cast as a nullable ra.k, so a null result passes
                                        // straight through to the text call.
                                        val user = (userState.value as app.result.Result<*>).dataOrNull() as ra.k?
                                        val text = label.value as String
                                        val textStyle = MaterialTheme.typography.labelLarge
                                        // The text and the icon share the same onSurface color at
                                        // 72% opacity.
                                        val color = (MaterialTheme.colorScheme.onSurface).copy(alpha = 0.72f)
                                        N5.e_2.M(user, text, null, false, 20.sp, null, color, 0L, textStyle, null, composer, 24576, 342)
                                        composer.compose {
                                            // The icon has an empty content description and a
                                            // fixed size of 20 dp.
                                            Icon(
                                                v2.c_2.o(), contentDescription = "", modifier = modifier.size(20f.dp),
                                                tint = (MaterialTheme.colorScheme.onSurface).copy(alpha = 0.72f)
                                            )
                                        }
                                    }
                                }
                            }
                        }
                        composer.endReplaceGroup()
                        // A null error state means no message. Otherwise the message is resolved
                        // with the resources of LocalContext.
                        val error = errorState.value as h0_2?
                        composer.startReplaceGroup(-1566487309)
                        var message: String?
                        if (error == null) {
                            message = null
                        } else {
                            val resources = (composer.consume(LocalContext) as Context).resources
                            message = error.a(resources)
                        }
                        composer.endReplaceGroup()
                        // An empty message is treated like none, so no empty text row is shown.
                        if (message == null || message.length <= 0) {
                            message = null
                        }
                        composer.startReplaceGroup(-1566484202)
                        if (message != null) {
                            // When present, the message is drawn as tag text at 12 sp, below the
                            // label row.
                            android.support.v4.media.session.b.TagText(message, null, null, 12.sp, 0L, 0L, 0, 0, composer, 3072, 246)
                        }
                        composer.endReplaceGroup()
                    }
                }
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateScope(S4.n(viewModel, onClick, changed, 4))
            }
        }

        /**
         * 水平分页
         */
        @JvmStatic
        fun pager(
            pageSpacing: Float,
            beyondViewportPageCount: Int,
            changed: Int,
            defaults: Int,
            flingBehavior: TargetedFlingBehavior,
            snapPosition: androidx.compose.foundation.gestures.snapping.SnapPosition,
            contentPadding: PaddingValues,
            nestedScrollConnection: NestedScrollConnection,
            state: PagerState,
            pageSize: PageSize,
            composer: Composer,
            pageContent: ComposableLambda,
            verticalAlignment: Alignment.Vertical,
            modifier: Modifier,
            key: Function1<*, *>?,
            userScrollEnabled: Boolean
        ) {
            // These three are var because defaults can replace them, and the replaced values are
            // what HorizontalPager and the restart lambda receive.
            var spacing = pageSpacing
            var pagesBeyond = beyondViewportPageCount
            var scrollEnabled = userScrollEnabled
            composer.startRestartGroup(1870896258)
            // Slot 0 (bits 1 to 3) is state. The later slots follow the order of HorizontalPager's
            // arguments below, three bits each.
            var dirty = if ((changed and 6) == 0) (if (composer.changed(state)) 4 else 2) or changed else changed
            // Each defaults bit marks one argument as defaulted: 2 modifier, 4 contentPadding,
            // 0x10 beyondViewportPageCount, 0x20 pageSpacing, 0x40 verticalAlignment, 0x100
            // userScrollEnabled and 0x400 key. A defaulted argument gets both bits of its slot
            // set.
            val modifierDefault = defaults and 2
            var currentModifier = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
            }
            val paddingDefault = defaults and 4
            var currentPadding = contentPadding
            if (paddingDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(contentPadding)) 256 else 128)
            }
            // 0xc00 fills slot 3, pageSize, so that argument never forces a run.
            var dirtyMore = dirty or 0xc00
            val pagesBeyondDefault = defaults and 0x10
            if (pagesBeyondDefault != 0) {
                // This is built from dirty rather than dirtyMore, but 0x6c00 includes the 0xc00 of
                // slot 3, so nothing is lost.
                dirtyMore = dirty or 0x6c00
            } else if ((changed and 0x6000) == 0) {
                dirtyMore = dirtyMore or (if (composer.changed(pagesBeyond)) 16384 else 8192)
            }
            val spacingDefault = defaults and 0x20
            if (spacingDefault != 0) {
                dirtyMore = dirtyMore or 0x30000
            } else if ((changed and 0x30000) == 0) {
                dirtyMore = dirtyMore or (if (composer.changed(spacing)) 131072 else 65536)
            }
            val alignmentDefault = defaults and 0x40
            var currentAlignment = verticalAlignment
            if (alignmentDefault != 0) {
                dirtyMore = dirtyMore or 0x180000
            } else if ((changed and 0x180000) == 0) {
                dirtyMore = dirtyMore or (if (composer.changed(verticalAlignment)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                // Slot 7, flingBehavior, is never compared. When the caller leaves it open,
                // 0x400000 marks it as unchanged.
                dirtyMore = dirtyMore or 0x400000
            }
            val scrollDefault = 0x100 and defaults
            if (scrollDefault != 0) {
                dirtyMore = dirtyMore or 0x6000000
            } else if ((changed and 0x6000000) == 0) {
                dirtyMore = dirtyMore or (if (composer.changed(scrollEnabled)) 67108864 else 33554432)
            }
            // Slot 9 lines up with HorizontalPager's fixed false reverseLayout and is always
            // filled.
            val dirtyAll = dirtyMore or 0x30000000
            val keyDefault = defaults and 0x400
            // key is the only parameter in the second dirty word. keyDefault marks it as using its
            // default.
            val dirtyExtra = (if (keyDefault != 0) 3078 else 0xc00 or (if (composer.changedInstance(key)) 4 else 2)) or 0x190
            val connection: NestedScrollConnection
            val currentPageSize: PageSize
            val fling: TargetedFlingBehavior
            val snap: androidx.compose.foundation.gestures.snapping.SnapPosition
            val pageKey: Function1<*, *>?
            if ((dirtyAll and 0x12492493) == 306783378 && (dirtyExtra and 0x493) == 1170 && composer.skipping) {
                // Skipping keeps the last pager and hands the incoming pageSize, fling, snap,
                // connection and key to the restart lambda unchanged.
                composer.skipToGroupEnd()
                connection = nestedScrollConnection
                currentPageSize = pageSize
                fling = flingBehavior
                snap = snapPosition
                pageKey = key
            } else {
                // startDefaults and endDefaults bracket the default-value work, so a restart can
                // tell through defaultsInvalid whether it may reuse what was resolved.
                composer.startDefaults()
                val finalDirty: Int
                val finalDirtyExtra: Int
                // A restarted call with defaults already resolved keeps the incoming objects
                // instead of recomputing them.
                if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                    composer.skipToGroupEnd()
                    // 0x1c00000 clears slot 7, the fling slot, and 0x70 clears the connection slot
                    // of the second word; both values are computed in the defaults block.
                    finalDirty = dirtyAll and 0x1c00000.inv()
                    finalDirtyExtra = dirtyExtra and 0x70.inv()
                    fling = flingBehavior
                    snap = snapPosition
                    connection = nestedScrollConnection
                    currentPageSize = pageSize
                    pageKey = key
                } else {
                    // Defaults: no modifier, zero padding, zero pages beyond the viewport, zero
                    // spacing, alignment Alignment.CenterVertically and scrolling enabled.
                    currentModifier = if (modifierDefault != 0) Modifier else currentModifier
                    if (paddingDefault != 0) {
                        val zero = 0f
                        currentPadding = PaddingValues(zero.dp, zero.dp, zero.dp, zero.dp)
                    }
                    // On this path pageSize is always replaced by PageSize.Fill, and snap below by
                    // SnapPosition.Start. The values passed in reach only the skip and restart
                    // paths.
                    currentPageSize = PageSize.Fill
                    if (pagesBeyondDefault != 0) {
                        pagesBeyond = 0
                    }
                    spacing = if (spacingDefault != 0) 0f else spacing
                    if (alignmentDefault != 0) {
                        currentAlignment = Alignment.CenterVertically
                    }
                    // Default pager fling: snap one page at most, spline decay, spring snap animation.
                    val pagerFling: TargetedFlingBehavior = composer.compose { PagerDefaults.flingBehavior(state) }
                    fling = pagerFling as TargetedFlingBehavior
                    finalDirty = dirtyAll and 0x1c00000.inv()
                    if (scrollDefault != 0) {
                        scrollEnabled = true
                    }
                    pageKey = if (keyDefault != 0) null else key
                    val connectionDirty = (dirtyAll and 0xe) or 0x1b0
                    // Worked cases for slot 0: value 4 (changed) rebuilds the connection, since 4
                    // & 6 = 4. Value 2 (same) keeps it, since 2 xor 6 = 4 is not above 4 and 2 & 6
                    // = 2. Value 0 gives 6 > 4 and asks composer.changed(state).
                    val stateChanged = ((connectionDirty and 0xe) xor 6) > 4 && composer.changed(state) || (connectionDirty and 6) == 4
                    var rememberedConnection = composer.rememberedValue()
                    // The nested-scroll connection is tied to state and is rebuilt only when state
                    // changes.
                    if (stateChanged || rememberedConnection === empty) {
                        // The connection is built for Orientation.Horizontal, matching the
                        // HorizontalPager it is passed to.
                        rememberedConnection = PagerDefaults.pageNestedScrollConnection(state, Orientation.Horizontal)
                        composer.updateRememberedValue(rememberedConnection)
                    }
                    connection = rememberedConnection as NestedScrollConnection
                    snap = androidx.compose.foundation.gestures.snapping.SnapPosition.Start
                    finalDirtyExtra = dirtyExtra and 0x70.inv()
                }
                composer.endDefaults()
                val shifted = finalDirty shl 9
                // reverseLayout is passed as a fixed false. pageKey and pageContent are cast to
                // the function types that HorizontalPager takes.
                composer.compose { androidx.compose.foundation.pager.HorizontalPager(
                    state, currentModifier, currentPadding, currentPageSize, pagesBeyond, spacing.dp, currentAlignment,
                    fling, scrollEnabled, false, pageKey as ((Int) -> Any)?, connection, snap,
                    pageContent as @Composable androidx.compose.foundation.pager.PagerScope.(Int) -> Unit
                ) }
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                // The restart lambda carries the resolved defaults, so a restart reuses the same
                // modifier, padding, fling, connection and snap objects.
                restartScope.updateScope(K.e_2(
                    state, currentModifier, currentPadding, currentPageSize, pagesBeyond, spacing, currentAlignment,
                    fling, scrollEnabled, pageKey, connection, snap, pageContent, changed, defaults
                ))
            }
        }

        /**
         * 为内容提供生命周期相关的 CompositionLocal
         */
        @JvmStatic
        fun provideEntryOwners(owner: NavBackStackEntry, holder: androidx.compose.runtime.saveable.SaveableStateHolder, content: ComposableLambda, composer: Composer, changed: Int) {
            // Worked skip test: an unchanged owner gives 2 and an unchanged holder 16, so with
            // changed 0 the value is 18, and 18 & 0x93 = 18, not 146. content is compared only
            // through the caller's changed bits, and skipping needs them to add 128.
            composer.startRestartGroup(-1579360880)
            if ((((if (composer.changedInstance(owner)) 4 else 2) or changed or (if (composer.changedInstance(holder)) 32 else 16)) and 0x93) == 146 &&
                composer.skipping
            ) {
                composer.skipToGroupEnd()
            } else {
                // Gives the content this owner as the ViewModelStore owner, the saved-state owner
                // and the lifecycle owner in one scope.
                val entryContent = composableLambda(composer, -52928304, true, C.x_2(7, holder, content))
                composer.compose {
                    // All three provided values are built from the same owner and apply only to
                    // the content.
                    CompositionLocalProvider(
                        p2.b.a.a(owner), n2.h_2.a.a(owner), AndroidCompositionLocals_androidKt.e.a(owner),
                        content = entryContent as @Composable () -> Unit
                    )
                }
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateScope(j0_2(owner, holder, content, changed, 1))
            }
        }

        /**
         * 为内容提供颜色与文字样式
         */
        @JvmStatic
        fun provideContentStyle(color: Long, textStyle: TextStyle, content: Function2<*, *, *>, composer: Composer, changed: Int) {
            composer.startRestartGroup(-716124955)
            // Slots 0, 1 and 2 are color, textStyle and content. Each is compared only when the
            // caller's changed leaves its slot open.
            var dirty = if ((changed and 6) == 0) (if (composer.changed(color)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(textStyle)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(content)) 256 else 128)
            }
            // Worked example: with all three unchanged, the value is 2 | 16 | 128 = 146, and 146 &
            // 0x93 = 146, so a skipping composer skips.
            if ((dirty and 0x93) == 146 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val localTextStyle = LocalTextStyle
                // The given style is merged onto the current local style, so fields it leaves
                // unset are inherited.
                val merged = (composer.consume(localTextStyle) as TextStyle).d(textStyle)
                // localTextStyle is the same LocalTextStyle the current style was read from, so
                // the merged style replaces it for the content.
                val values = arrayOf(LocalContentColor.a(color), localTextStyle.a(merged))
                // The new color and merged text style are provided to the content for this subtree
                // only.
                composer.compose { CompositionLocalProvider(*values, content = content as @Composable () -> Unit) }
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateScope(a0.A_2(color, textStyle, content, changed, 0))
            }
        }

        /**
         * 带标题、操作与底部区域的卡片
         */
        @JvmStatic
        fun CardLayout(
            width: Int,
            height: Int,
            headerHeight: Int,
            footerHeight: Int,
            spacing: Float,
            highlighted: Boolean,
            contentPadding: PaddingValues,
            header: Function3<Any?, Any?, Any?, *>,
            actions: ComposableLambda?,
            footer: ComposableLambda,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            // These are var because the defaults, and after composition the fixed sizes, overwrite
            // them before the restart lambda receives them.
            var cardWidth = width
            var cardHeight = height
            var cardHeaderHeight = headerHeight
            var cardFooterHeight = footerHeight
            var cardSpacing = spacing
            var isHighlighted = highlighted
            composer.startRestartGroup(-293485357)
            // The defaults bits are 1 width, 0x10 spacing, 0x20 highlighted, 0x40 contentPadding
            // and 0x100 actions. height, headerHeight and footerHeight have none.
            val widthDefault = defaults and 1
            val dirty = if (widthDefault != 0) {
                changed or 6
            } else if ((changed and 6) == 0) {
                changed or (if (composer.changed(cardWidth)) 4 else 2)
            } else {
                changed
            }
            // 0xdb0 fills slots 1, 2 and 3, so height, headerHeight and footerHeight never force a
            // run.
            val dirtyFixed = dirty or 0xdb0
            val highlightDefault = defaults and 0x20
            var dirtyAll = if (highlightDefault != 0) {
                dirty or 0x30db0
            } else {
                dirtyFixed or (if (composer.changed(isHighlighted)) 131072 else 65536)
            }
            val paddingDefault = defaults and 0x40
            var padding = contentPadding
            if (paddingDefault != 0) {
                dirtyAll = dirtyAll or 0x180000
            } else if ((changed and 0x180000) == 0) {
                dirtyAll = dirtyAll or (if (composer.changed(contentPadding)) 1048576 else 524288)
            }
            val actionsDefault = defaults and 0x100
            var currentActions = actions
            if (actionsDefault != 0) {
                dirtyAll = dirtyAll or 0x6000000
            } else if ((changed and 0x6000000) == 0) {
                dirtyAll = dirtyAll or (if (composer.changedInstance(actions)) 67108864 else 33554432)
            }
            // The mask 0x12490493 leaves out bit 13, slot 4, so spacing takes no part in the test.
            // header in slot 7 and footer in slot 9 are never compared here, and they count as
            // unchanged only when the caller's changed bits say so.
            if ((0x12490493 and dirtyAll) == 306775186 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Defaults: width 224, spacing 16, not highlighted, 16 padding on each side, and
                // no actions.
                if (widthDefault != 0) {
                    cardWidth = 224
                }
                if ((defaults and 0x10) != 0) {
                    // cardSpacing only reaches the restart lambda. The column below always spaces
                    // its children 16 dp apart.
                    cardSpacing = 16f
                }
                if (highlightDefault != 0) {
                    isHighlighted = false
                }
                if (paddingDefault != 0) {
                    val inset = 16f
                    padding = PaddingValues(inset.dp, inset.dp, inset.dp, inset.dp)
                }
                if (actionsDefault != 0) {
                    currentActions = null
                }
                val modifier = Modifier
                // The Int width becomes dp, so with the default 224 the column is 224 dp wide.
                val widthModifier = modifier.width((cardWidth.toFloat()).dp)
                val direction = j1.k.Ltr
                // Only start and end padding are applied here, resolved for a fixed left-to-right
                // direction. Top padding goes on the header and bottom padding on the footer.
                val paddedModifier = widthModifier.padding(start = padding.calculateStartPadding(direction), end = padding.calculateEndPadding(direction))
                val arrangement = Arrangement.spacedBy(16f.dp)
                val alignment = Alignment.Start
                composer.compose {
                    Column(paddedModifier, verticalArrangement = arrangement, horizontalAlignment = alignment) {
                        // The header modifier differs depending on whether an actions block exists.
                        val noActions = currentActions == null
                        composer.startReplaceGroup(-1633490746)
                        // Each remembered block is created once per slot by Ca.m_2, with its own
                        // number from 13 to 16, and is reused on later compositions.
                        var remembered = composer.rememberedValue()
                        val empty = Composer.Empty
                        if (remembered === empty) {
                            remembered = Ca.m_2(13)
                            composer.updateRememberedValue(remembered)
                        }
                        val headerModifierBlock = remembered as Function1<*, *>
                        var rememberedFallback = composer.run { startReplaceGroup(5004770); rememberedValue() }
                        if (rememberedFallback === empty) {
                            rememberedFallback = Ca.m_2(14)
                            composer.updateRememberedValue(rememberedFallback)
                        }
                        val headerModifierFallback = rememberedFallback as Function1<*, *>
                        composer.endReplaceGroup()
                        // c4.t_2.F receives noActions and the two remembered blocks, and top
                        // padding is then added to its result.
                        val headerModifier = c4.t_2.F(modifier, noActions, headerModifierBlock, headerModifierFallback).padding(top = padding.calculateTopPadding())
                        composer.compose {
                            Box(headerModifier) {
                                header.invoke(this, composer, 54)
                            }
                        }
                        composer.startReplaceGroup(193154588)
                        // columnScope is the outer Column's scope. Both actions and footer receive
                        // this scope, not the scopes of the inner columns.
                        val columnScope = this
                        if (currentActions != null) {
                            composer.startReplaceGroup(5004770)
                            var rememberedActions = composer.rememberedValue()
                            if (rememberedActions === empty) {
                                rememberedActions = Ca.m_2(15)
                                composer.updateRememberedValue(rememberedActions)
                            }
                            val actionsModifierBlock = rememberedActions as Function1<*, *>
                            var rememberedActionsFallback = composer.run { startReplaceGroup(5004770); rememberedValue() }
                            if (rememberedActionsFallback === empty) {
                                rememberedActionsFallback = Ca.m_2(16)
                                composer.updateRememberedValue(rememberedActionsFallback)
                            }
                            val actionsModifierFallback = rememberedActionsFallback as Function1<*, *>
                            composer.endReplaceGroup()
                            // The modifier of the actions column depends on isHighlighted, while
                            // the header's depends on noActions.
                            val actionsModifier = c4.t_2.F(modifier, isHighlighted, actionsModifierBlock, actionsModifierFallback)
                            composer.compose {
                                Column(actionsModifier, verticalArrangement = Arrangement.Bottom, horizontalAlignment = alignment) {
                                    // This moves slot 8 of dirtyAll into slot 1 of the actions
                                    // call and fills slot 0 with 6. For unchanged actions, bit 25
                                    // becomes 16, so the call gets 16 | 6 = 22.
                                    currentActions.e(columnScope, composer, ((dirtyAll shr 21) and 0x70) or 6)
                                }
                            }
                        }
                        composer.endReplaceGroup()
                        // The footer is at least 56 dp tall and carries the bottom padding, with
                        // its content aligned to the bottom.
                        val footerModifier = modifier.defaultMinSize(minHeight = 56f.dp).padding(bottom = padding.calculateBottomPadding())
                        composer.compose {
                            Column(footerModifier, verticalArrangement = Arrangement.Bottom, horizontalAlignment = alignment) {
                                footer.e(columnScope, composer, 54)
                            }
                        }
                    }
                }
                // These fixed sizes replace the arguments after composition, and they are what the
                // restart lambda passes on.
                cardFooterHeight = 56
                cardHeaderHeight = 94
                cardHeight = 128
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                // M_2 receives the fixed sizes and the resolved defaults, along with the original
                // changed and defaults.
                restartScope.updateScope(M_2(
                    cardWidth, cardHeight, cardHeaderHeight, cardFooterHeight, cardSpacing, isHighlighted, padding,
                    header, currentActions, footer, changed, defaults
                ))
            }
        }

        /**
         * 每日统计提示
         */
        @JvmStatic
        fun dailyStatBanner(state: T4.m0_2, composer: Composer, changed: Int) {
            // The statistics window is 7 days before today. If the stats map turns out to be
            // empty, no days are taken off.
            var maxDays: Int? = 7
            composer.startRestartGroup(-2126374613)
            // Worked skip test: an unchanged state gives 2, and 2 & 3 = 2, so a skipping composer
            // skips. A new state gives 4, 4 & 3 = 0, and the body runs.
            if ((((if (composer.changedInstance(state)) 4 else 2) or changed) and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val stats = state.h
                val getDailyStatDate = stats.b
                val viewModel = state.e
                val tracker = state.c
                val errorHandler = state.d
                composer.startReplaceGroup(1680003847)
                val context = composer.consume(LocalContext) as Context
                val empty = Composer.Empty
                // The coroutine scope is created once and then reused from the composition.
                val coroutineScope = composer.compose { rememberCoroutineScope() }
                composer.startReplaceGroup(1849434622)
                var rememberedController = composer.rememberedValue()
                // The controller is created once per composition slot, so later changes to context
                // or state do not replace it.
                if (rememberedController === empty) {
                    val created = S4.B_2(context, coroutineScope, viewModel, getDailyStatDate, tracker, errorHandler)
                    composer.updateRememberedValue(created)
                    rememberedController = created
                }
                val controller = rememberedController as S4.B_2
                composer.endReplaceGroup()
                composer.endReplaceGroup()
                // controller.g is read without an initial value, which is the StateFlow form.
                // collectAsStateWithLifecycle collects it only while the lifecycle is at least
                // STARTED.
                val loading = composer.compose { controller.g.collectAsStateWithLifecycle() }
                val loadingValue = loading.value as Boolean
                composer.startReplaceGroup(5004770)
                // changed(loading) compares the State object itself, not its Boolean, so N_2 is
                // rebuilt only if a different State instance comes back.
                val loadingChanged = composer.changed(loading)
                var rememberedLoadingEffect = composer.rememberedValue()
                if (loadingChanged || rememberedLoadingEffect === empty) {
                    rememberedLoadingEffect = N_2(loading, null)
                    composer.updateRememberedValue(rememberedLoadingEffect)
                }
                val loadingEffect = rememberedLoadingEffect as Function2<*, *, *>
                composer.endReplaceGroup()
                // The effect is keyed on the Boolean, so each flip of loading cancels the running
                // effect and starts it again.
                composer.compose { LaunchedEffect(loadingValue, loadingEffect as suspend CoroutineScope.() -> Unit) }
                composer.startReplaceGroup(958462689)
                val dateText = state.j
                // Today's date is observed only when a date is selected.
                val today = if ((dateText.value as String).isNotEmpty()) {
                    composer.compose { stats.d.collectAsStateWithLifecycle() }
                } else {
                    null
                }
                composer.endReplaceGroup()
                val statsByDay = composer.compose { stats.c.collectAsStateWithLifecycle() }
                val date = dateText.value as String
                val todayDate = if (today != null) today.value as LocalDate else null
                val statsMap = statsByDay.value as Map<*, *>
                composer.startReplaceGroup(-1746271574)
                // The three changed calls are joined with or, not ||, so every call runs and the
                // stored value of each slot is updated.
                val inputsChanged = composer.changed(date) or composer.changed(todayDate) or composer.changed(statsMap)
                var rememberedVisible = composer.rememberedValue()
                // Visibility is recomputed only when the selected date, today or the stats map
                // changes.
                if (inputsChanged || rememberedVisible === empty) {
                    val inRange: Boolean
                    // Without today, or with no stats, the banner is hidden.
                    if (today != null && (today.value as LocalDate?) != null && !(statsByDay.value as Map<*, *>).isEmpty()) {
                        val map = statsByDay.value as Map<*, *>
                        val iterator = (map.entries as Iterable<*>).iterator()
                        if (!iterator.hasNext()) {
                            maxDays = null
                        } else {
                            iterator.next()
                            while (iterator.hasNext()) {
                                iterator.next()
                                maxDays.compareTo(maxDays)
                            }
                        }
                        // With a non-empty map the loop leaves maxDays at 7, so days is 7 and
                        // firstDate is the text of the date seven days before today.
                        val days = maxDays ?: 0
                        val todayValue = today.value as LocalDate
                        // firstDate and today are kotlinx LocalDate strings in ISO form. dateText
                        // is compared with them as plain strings, so it must use the same form for
                        // string order to match date order.
                        val firstDate = todayValue.minus(days, DateTimeUnit.DAY).toString()
                        // 所选日期位于统计窗口之内、今天之前
                        inRange = (dateText.value as String).compareTo(firstDate) >= 0 &&
                            (dateText.value as String).compareTo((today.value as LocalDate).toString()) < 0
                    } else {
                        inRange = false
                    }
                    // The result is kept until one of the three inputs changes. With days 7, a
                    // selected date exactly seven days back is inside the window, and today itself
                    // is outside it.
                    rememberedVisible = inRange
                    composer.updateRememberedValue(rememberedVisible)
                }
                val visibleBox = rememberedVisible as Boolean
                val visible: Boolean = visibleBox
                composer.endReplaceGroup()
                composer.startReplaceGroup(5004770)
                val visibleChanged = composer.changed(visible)
                var rememberedVisibleEffect = composer.rememberedValue()
                if (visibleChanged || rememberedVisibleEffect === empty) {
                    // T4.O_2 is rebuilt only when visible flips, and the LaunchedEffect below
                    // restarts on the same change.
                    rememberedVisibleEffect = T4.O_2(visible, null)
                    composer.updateRememberedValue(rememberedVisibleEffect)
                }
                val visibleEffect = rememberedVisibleEffect as Function2<*, *, *>
                composer.endReplaceGroup()
                composer.compose { LaunchedEffect(visibleBox, visibleEffect as suspend CoroutineScope.() -> Unit) }
                val visibilityContent3 = composableLambda(composer, -948824061, true, T4.W(visible, stats, loading, state, statsByDay, state.g, controller))
                // The banner stays shown while loading is true, even when the date falls outside
                // the window.
                composer.compose { AnimatedVisibility(visible || (loading.value as Boolean)) { visibilityContent3.invoke(this, composer, 0) } }
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateScope(Hc.u_2(state, changed, 4))
            }
        }

        /**
         * 将状态持有者绑定到 ViewModel
         */
        @JvmStatic
        fun stateHolderScope(holder: androidx.compose.runtime.saveable.SaveableStateHolder, content: ComposableLambda, composer: Composer, changed: Int) {
            composer.startRestartGroup(1211832233)
            // Slot 0 is holder and slot 1 is content, each compared only when the caller's changed
            // leaves its slot open. With both unchanged the value is 2 | 16 = 18, which passes the
            // test below.
            var dirty = if ((changed and 6) == 0) (if (composer.changedInstance(holder)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(content)) 32 else 16)
            }
            if ((dirty and 0x13) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                composer.startReplaceableGroup(1729797275)
                val owner = p2.b.a(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                // Default extras are used when the owner supplies none.
                val extras: androidx.lifecycle.viewmodel.CreationExtras = if (owner is androidx.lifecycle.HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else androidx.lifecycle.viewmodel.CreationExtras.Empty
                // Q7.b.R gets the class E3.a_2, the owner and the extras. The cast below throws
                // ClassCastException if it returns any other type.
                val viewModel = Q7.b.R(E3.a_2::class, owner, extras, composer)
                composer.endReplaceableGroup()
                val holderViewModel = viewModel as E3.a_2
                // Only a weak reference is held, so the ViewModel does not keep the holder alive.
                holderViewModel.c = WeakReference(holder)
                // SaveableStateProvider keys the content's saved state by holderViewModel.b, so
                // content provided again under the same key gets its saved state back.
                composer.compose { holder.SaveableStateProvider(holderViewModel.b, content as @Composable () -> Unit) }
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateScope(F0_2(holder, changed, 1, content))
            }
        }

        /**
         * 等待 future 完成并返回结果；未完成时挂起
         */
        @JvmStatic
        fun <V> awaitFuture(future: g8.b<V>, continuation: kotlin.coroutines.Continuation<in V>): Any? {
            // The isDone check and the read share one try, so an ExecutionException from reading a
            // failed future is rethrown as its cause. A future that is still running goes on to
            // the suspending path.
            try {
                // A completed future returns at once, without suspending.
                if (future.isDone) {
                    return o1.h_2.g(future)
                }
            } catch (e: ExecutionException) {
                // The ExecutionException is unwrapped, so callers see the original failure. A null
                // cause would throw NullPointerException.
                throw e.cause!!
            }
            val cancellable = Kc.n(1, continuation.intercepted())
            future.a(c4.k(future, cancellable, 1), o1.m_2.INSTANCE)
            // Cancelling the continuation is passed on to the future.
            cancellable.u(U0.g_2(future, 17))
            return cancellable.r()
        }

        /**
         * 显示小消息
         */
        @JvmStatic
        fun showInfoDialog(
            lifecycleOwner: androidx.lifecycle.LifecycleCoroutineScope,
            fm: androidx.fragment.app.FragmentActivity?,
            tag: String?,
            title: String = "",
            text: String?,
            btnText: String? = null,
            onButtonClick: (() -> Unit)?
        ) {
            // The dialog is shown from a coroutine in the owner's lifecycle scope.
            lifecycleOwner.launch(block = L_2(
                fm, tag, title, text, btnText, onButtonClick, null
            ))
        }
}
