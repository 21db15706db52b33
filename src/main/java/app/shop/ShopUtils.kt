package app.shop

import A.G_2
import A.m0_2
import B.F0_2
import B.Y0_2
import C3.X
import E.j0_2
import H.i0_2
import H.k
import H.n0_2
import H.v_2
import H8.u0_2
import Hc.t_2
import Kc.F_2
import P0.g0_2
import P0.q0_2
import R4.h0_2
import T4.M_2
import T4.N_2
import U4.z_2
import Z.D0_2
import Z.G2_2
import Z.H2_2
import Z.Y_2
import Z.y2_2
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
import androidx.lifecycle.E_2
import androidx.lifecycle.k0_2
import c0.p_2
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
import f7.C_2
import mc.l_2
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

/**
 * Every instance reports 16 here, so the other branches below fall back to the Object behaviour.
 */
abstract class ShopUtils {

    // 只有 16 这一种取值；其它取值沿用 Object 的实现
    @JvmField
    val kind: Int = 16

    override fun hashCode(): Int {
        return when (kind) {
            // Hashes the class-derived string, so all instances of the same concrete class share
            // one hash code.
            16 -> toString().hashCode()
            else -> super.hashCode()
        }
    }

    override fun toString(): String {
        return when (kind) {
            16 -> kotlin.jvm.internal.z_2.a(javaClass).d()!!
            else -> super.toString()
        }
    }

    companion object {

        @JvmField
        var enabled: Boolean = false

        @JvmField
        var cachedSettings: C0.f_2? = null

        @JvmField
        var traceTagApp: Long = 0

        @JvmField
        var isTagEnabledMethod: Method? = null

        @JvmField
        var traceBeginMethod: Method? = null

        @JvmField
        var traceEndMethod: Method? = null

        /**
         * 上传资源时创建图片上传请求
         */
        @JvmStatic
        @Throws(FileNotFoundException::class)
        fun createStagingResourceRequest(
            accessToken: AccessToken?,
            imageUri: Uri,
            callback: GraphRequest.Callback?
        ): GraphRequest {
            val imageFilePath = imageUri.path
            // A file Uri whose path is null skips this branch. It then fails the content check
            // below and throws.
            if ("file".equals(imageUri.scheme, ignoreCase = true) && imageFilePath != null) {
                // The descriptor is opened read-only, and it throws FileNotFoundException when the
                // file is missing.
                val pfd = ParcelFileDescriptor.open(File(imageFilePath), ParcelFileDescriptor.MODE_READ_ONLY)
                val resource = GraphRequest.ParcelableResourceWithMimeType<ParcelFileDescriptor>(pfd)
                val parameters = Bundle(1)
                parameters.putParcelable("file", resource)
                return GraphRequest(accessToken, "me/staging_resources", parameters, HttpMethod.POST, callback)
            }
            if ("content".equals(imageUri.scheme, ignoreCase = true)) {
                val resource = GraphRequest.ParcelableResourceWithMimeType<Uri>(imageUri)
                val parameters = Bundle(1)
                parameters.putParcelable("file", resource)
                return GraphRequest(accessToken, "me/staging_resources", parameters, HttpMethod.POST, callback)
            }
            // Any scheme other than file or content is rejected here, before any request is built.
            throw FacebookException("The image Uri must be either a file:// or content:// Uri")
        }

        /**
         * 执行网址
         */
        @JvmStatic
        fun openUrl(uriHandler: g0_2, urlString: String) {
            // An empty string is never handed to the handler; it is only logged. Failures from the
            // handler are passed to u0_2.l rather than thrown.
            if (urlString.isNotEmpty()) {
                try {
                    uriHandler.a(urlString)
                } catch (t: Throwable) {
                    u0_2.l(t)
                }
                return
            }
            // 记录无法打开的链接
            urlString + " was empty or not network link"
            C_2.i(arrayOfNulls<Any>(0))
        }

        /**
         * 执行网址
         */
        @JvmStatic
        fun openInBrowser(displayContext: Context, urlString: String) {
            // Both empty strings and URLs that are not http or https are refused, so non-network
            // schemes never reach startActivity.
            if (urlString.isNotEmpty() && URLUtil.isNetworkUrl(urlString)) {
                val displayer = Uri.parse(urlString)
                val htmlIntent = Intent(Intent.ACTION_VIEW, displayer)
                try {
                    // startActivity throws when no activity can handle the intent. The catch keeps
                    // that from reaching the caller.
                    displayContext.startActivity(htmlIntent)
                } catch (t: Throwable) {
                    u0_2.l(t)
                }
                return
            }
            // 记录无法打开的链接
            urlString + " was empty or not network"
            C_2.i(arrayOfNulls<Any>(0))
        }

        /**
         * 创建类型适配器
         */
        @JvmStatic
        fun createTypeAdapter(clazz: Class<*>, isArray: Boolean): X? {
            // Parcelable is checked before Serializable, so a class that implements both gets the
            // Parcelable adapter.
            if (Parcelable::class.java.isAssignableFrom(clazz)) {
                return if (isArray) C3.T_2(clazz) else C3.U(clazz)
            }
            // Enum arrays are not caught here. Enums are Serializable, so an enum array falls
            // through to the Serializable array adapter.
            if (Enum::class.java.isAssignableFrom(clazz) && !isArray) {
                return C3.S_2(clazz)
            }
            if (Serializable::class.java.isAssignableFrom(clazz)) {
                return if (isArray) C3.V(clazz) else C3.W(clazz)
            }
            // null means the class has no supported adapter. resolveTypeName turns that into an
            // IllegalArgumentException.
            return null
        }

        /**
         * 记住可保存的状态持有者
         */
        @JvmStatic
        fun rememberStateHolder(composer: p_2): m0.g_2 {
            composer.Q(-796080049)
            val holder = Bc.a_2.C(arrayOfNulls<Any>(0), m0.g_2.d, m0.h_2.b, composer, 3072, 4) as m0.g_2
            holder.c = composer.k(m0.m_2.a) as m0.j_2
            composer.p(false)
            return holder
        }

        /**
         * 解析当前主题的属性
         */
        @JvmStatic
        fun resolveThemeAttribute(context: Context, attrRes: Int): TypedValue? {
            val typedValue = TypedValue()
            // resolveAttribute is called with resolveRefs true, so references are followed to
            // their final value. null means the theme does not define the attribute.
            return if (context.theme.resolveAttribute(attrRes, typedValue, true)) typedValue else null
        }

        /**
         * 解析当前主题的布尔属性
         */
        @JvmStatic
        fun resolveThemeBoolean(context: Context, attrRes: Int, defaultValue: Boolean): Boolean {
            val value = resolveThemeAttribute(context, attrRes)
            // An attribute of any other type, such as a color, falls back to defaultValue instead
            // of being read as a boolean.
            return if (value != null && value.type == TypedValue.TYPE_INT_BOOLEAN) {
                value.data != 0
            } else {
                defaultValue
            }
        }

        /**
         * 主题中缺少该属性时抛出异常
         */
        @JvmStatic
        fun requireThemeAttribute(attrRes: Int, resourceContext: Context, library: String): TypedValue {
            // The message names both the calling library and the resource name of the missing
            // attribute.
            val value = resolveThemeAttribute(resourceContext, attrRes)
                ?: throw IllegalArgumentException(
                    String.format(
                        "%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                        library,
                        resourceContext.resources.getResourceName(attrRes)
                    )
                )
            return value
        }

        /**
         * 保存 Cloudbridge 设置
         */
        @JvmStatic
        fun saveCloudBridgeCredentials(hashMap: HashMap<String, Any?>) {
            val sharedPreferences = FacebookSdk.getApplicationContext()
                .getSharedPreferences("com.facebook.sdk.CloudBridgeSavedCredentials", Context.MODE_PRIVATE)

            // Nothing is written unless all three keys are present and non-null, so a partial set
            // never replaces saved values.
            if (sharedPreferences != null) {
                val datasetID = hashMap["dataset_id"]
                val url = hashMap["endpoint"]
                val accessKey = hashMap["access_key"]

                if (datasetID != null && url != null && accessKey != null) {
                    val editor: SharedPreferences.Editor = sharedPreferences.edit()
                    editor.putString("dataset_id", datasetID.toString())
                    editor.putString("endpoint", url.toString())
                    editor.putString("access_key", accessKey.toString())
                    // apply writes in the background; the values are in memory at once.
                    editor.apply()

                    // 访问密钥不写入日志
                    Logger.log(
                        LoggingBehavior.APP_EVENTS, "D5.b".toString(),
                        " \n\nSaving Cloudbridge settings from saved Prefs: \n================\n " +
                        "DATASETID: %s\n URL: %s \n ACCESSKEY: %s \n\n ",
                        datasetID, url, "****"
                    )
                }
            }
        }

        /**
         * 显示图片选择对话框
         */
        @JvmStatic
        fun showImageSelectDialog(activity: m.i_2, imageUrl: String, copyrightHtml: String) {
            // An empty imageUrl shows nothing.
            if (imageUrl.isNotEmpty()) {
                val imageSelectDialog = e5.c_2()
                val bundle = Bundle()
                bundle.putString("question_number", imageUrl)
                bundle.putInt("image_loader", 1)
                if (Hc.m_2.b1(copyrightHtml).toString().isNotEmpty()) {
                    bundle.putString("image_copyright_html", copyrightHtml)
                }
                imageSelectDialog.Y(bundle)

                val fm = activity.o()
                val ft = i2.a_2(fm)

                // These flags are set before the transaction is added and committed, and the
                // commit result is stored in x0.
                imageSelectDialog.C0 = false
                imageSelectDialog.D0 = true
                ft.i(0, imageSelectDialog, "ImageSelectDialog", 1)
                imageSelectDialog.B0 = false
                imageSelectDialog.x0 = ft.g(false, true)
            }
        }

        /**
         * 显示播放影片对话框
         */
        @JvmStatic
        fun showVideoPlayerDialog(activity: m.i_2, videoUrl: String, b: Boolean = true) {
            val dialog = VideoPlayerDialog()
            val arguments = f8.g_2.y(
                l_2("video_url", videoUrl),
                l_2("close_on_video_end", b)
            )
            // The dialog gets orientation 4 while it is shown and 1 after it is dismissed.
            arguments.putInt("orientation", 4)
            arguments.putInt("orientation_on_dismiss", 1)
            dialog.Y(arguments)

            val fm = activity.o()
            val ft = i2.a_2(fm)

            dialog.C0 = false
            dialog.D0 = true
            ft.i(0, dialog, "video_player_dialog", 1)
            dialog.B0 = false
            dialog.x0 = ft.g(false, true)
        }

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
            var minLength = (minDigits ?: 1) + signWidth
            // With no maxDigits the length is unbounded, so padding alone sets the limit.
            val maxLength = if (maxDigits != null) maxDigits + signWidth else Int.MAX_VALUE
            val padding = spacePadding ?: 0
            // Lengths between minLength and limit are built one step at a time. For example,
            // minDigits 1, maxDigits 3, no sign and spacePadding 5 gives minLength 1, maxLength 3
            // and limit 3.
            val limit = Math.min(maxLength, padding)
            // When no padding reaches past the minimum, one span covering minLength..maxLength is
            // enough.
            if (minLength >= limit) {
                return signedNumberSpan(withPlusSign, setter, name, minLength, maxLength)
            }
            var format = signedNumberSpan(withPlusSign, setter, name, minLength, minLength)
            val empty = nc.u_2.a
            // 每一步多接受一位数字，或一个前导空格
            while (minLength < limit) {
                minLength++
                format = q_2(
                    empty,
                    n.d0(
                        signedNumberSpan(withPlusSign, setter, name, minLength, minLength),
                        Bc.a_2.l(n.d0(q_2(v2.c_2.v(s_2(" ")), empty), format))
                    )
                )
            }
            // Padding wider than any number is met by fixed leading spaces. In the example above,
            // padding 5 minus maxLength 3 gives 2 spaces in front.
            if (padding > maxLength) {
                val spaces = s_2(t_2.p0(padding - maxLength, " "))
                return Bc.a_2.l(n.d0(q_2(v2.c_2.v(spaces), empty), format))
            }
            // When padding equals maxLength, the loop has already covered every length up to the
            // maximum.
            if (padding == maxLength) {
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
            val signWidth = if (withPlusSign) 1 else 0
            // At least one digit must remain after the sign is taken out. Otherwise check throws
            // IllegalStateException.
            check(maxLength >= signWidth + 1)
            val parts = v2.c_2.i()
            if (withPlusSign) {
                // The "-" part is added only when withPlusSign is true. Digit bounds passed on
                // below exclude the sign width.
                parts.add(s_2("-"))
            }
            parts.add(ad.i_2(v2.c_2.v(y_2(minLength - signWidth, maxLength - signWidth, setter, name, withPlusSign))))
            return q_2(v2.c_2.f(parts), nc.u_2.a)
        }

        /**
         * 读取全部 byte[]
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readAllBytes(input: r9.d_2): ByteArray {
            val buf = ArrayDeque<ByteArray>(20)
            var size = 0
            // highestOneBit(0) is 0, so the first chunk is always 128 bytes. Chunks then grow ×4
            // while under 4096 and ×2 after that: 128, 512, 2048, 8192, 16384, and so on.
            var bufSize = minOf(8192, maxOf(128, Integer.highestOneBit(0) * 2))
            while (true) {
                // Total size is capped at Int.MAX_VALUE - 8. The last chunk is shrunk to fit that
                // limit, so no chunk is allocated past it.
                while (size < Int.MAX_VALUE - 8) {
                    val len = minOf(bufSize, Int.MAX_VALUE - 8 - size)
                    val b = ByteArray(len)
                    buf.add(b)
                    var off = 0
                    while (off < len) {
                        // A short read leaves the chunk partly filled. The loop keeps reading into
                        // the same chunk until it is full or the stream ends.
                        val read = input.read(b, off, len - off)
                        if (read == -1) {
                            // At end of stream the last chunk may be only partly filled.
                            // joinChunks receives the true byte count, so it trims the result to
                            // that size.
                            return joinChunks(buf, size)
                        }
                        off += read
                        size += read
                    }
                    // 块大小增长，超出 Int 范围时取边界值
                    val grown = bufSize.toLong() * if (bufSize < 4096) 4 else 2
                    bufSize = if (grown > Int.MAX_VALUE) {
                        Int.MAX_VALUE
                    } else if (grown < Int.MIN_VALUE) {
                        Int.MIN_VALUE
                    } else {
                        grown.toInt()
                    }
                }
                // The cap has been reached, so one extra byte is read to tell an exact fit from an
                // overflow. End of stream returns the capped data; any further byte throws
                // OutOfMemoryError.
                if (input.read() == -1) {
                    return joinChunks(buf, Int.MAX_VALUE - 8)
                } else {
                    throw OutOfMemoryError("input is too large to fit in a byte array")
                }
            }
        }

        /**
         * 键盘类型的名称
         */
        @JvmStatic
        fun keyboardTypeName(type: Int): String {
            // Any value outside 0..9 maps to "Invalid".
            return when (type) {
                0 -> "Unspecified"
                1 -> "Text"
                2 -> "Ascii"
                3 -> "Number"
                4 -> "Phone"
                5 -> "Uri"
                6 -> "Email"
                7 -> "Password"
                8 -> "NumberPassword"
                9 -> "Decimal"
                else -> "Invalid"
            }
        }

        /**
         * 截断到 127 个字符
         */
        @JvmStatic
        fun truncateTo127(name: String): String {
            // Names of 127 characters or fewer come back unchanged. A 200-character name keeps its
            // first 127.
            return if (name.length > 127) name.substring(0, 127) else name
        }

        /**
         * 首页的商店卡片与通知卡片
         */
        @JvmStatic
        fun homeShopCards(
            viewModel: z_2,
            onCardButtonClick: zc.c_2<*, *>,
            onCardDismissClick: zc.c_2<*, *>,
            composer: p_2,
            changed: Int
        ) {
            composer.S(-911884808)
            // 输入未变化时跳过重组
            if (((changed or (if (composer.h(viewModel)) 4 else 2) or (if (composer.h(onCardDismissClick)) 256 else 128)) and 0x83) == 130 &&
                composer.x()
            ) {
                composer.K()
            } else {
                val preferences = viewModel.f
                val shopSetup = c0.d_2.x(preferences.v0(), composer)
                val loading = wa.f_2.a
                val cards = c0.d_2.w(viewModel.n, loading, null, composer, 0, 2)
                // The shop card is shown only when showInHome is set and title, button and url are
                // all non-empty.
                val showShop = (shopSetup.value as ShopSetupContent).showInHome &&
                    (shopSetup.value as ShopSetupContent).title.isNotEmpty() &&
                    (shopSetup.value as ShopSetupContent).button.isNotEmpty() &&
                    (shopSetup.value as ShopSetupContent).url.isNotEmpty()
                // A missing card list is treated as empty, so the loop below never sees null.
                var cardList = h8.b.P(cards.value as wa.h_2) as List<*>?
                if (cardList == null) {
                    cardList = nc.u_2.a
                }
                val userData = c0.d_2.w(preferences.R(), loading, null, composer, 0, 2)
                // Nothing is laid out until user data has loaded, even when there are cards to
                // show.
                if ((showShop || !cardList.isEmpty()) && userData.value is wa.g_2) {
                    val modifier = p0.l_2.a
                    val columnPolicy = v_2.a(k.c, p0.b.A, composer, 0)
                    val compositeKey = composer.P
                    val localMap = composer.m()
                    val materialized = p0.a_2.c(composer, modifier)
                    val constructor = O0.j_2.b
                    composer.U()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    c0.d_2.T(composer, columnPolicy, O0.j_2.f)
                    c0.d_2.T(composer, localMap, O0.j_2.e)
                    val setKey = O0.j_2.g
                    if (composer.O || composer.G() != compositeKey) {
                        A.a_2.t(compositeKey, composer, compositeKey, setKey)
                    }
                    c0.d_2.T(composer, materialized, O0.j_2.d)
                    composer.Q(715169582)
                    if (showShop) {
                        val settings = h8.b.P(userData.value as wa.h_2) as app.config4.B_2?
                        val visible = if (settings != null) {
                            // The shop card stays hidden while the user setting
                            // hide_home_shop_notification is true. It is also hidden when no
                            // settings exist.
                            !(c4.t_2.W(settings.e, "hide_home_shop_notification", false) as Boolean)
                        } else {
                            false
                        }
                        androidx.compose.animation.a_2.d(
                            visible, null, null, null, null,
                            k0.b.b(-149106217, Ca.n(9, onCardDismissClick, shopSetup), composer), composer, 1572870, 30
                        )
                    }
                    composer.p(false)
                    composer.Q(715203204)
                    for (card in cardList as List<ra.z_2>) {
                        composer.Q(715204487)
                        // Cards with an empty c field are skipped entirely.
                        if (card.c.isNotEmpty()) {
                            composer.Q(5004770)
                            val cardId = card.a
                            val idChanged = composer.f(cardId)
                            var remembered = composer.G()
                            // The hide key is rebuilt only when the card id changes, giving
                            // "hide_home_card_id_" followed by the id.
                            if (idChanged || remembered === c0.l_2.a) {
                                remembered = "hide_home_card_id_" + cardId
                                composer.a0(remembered)
                            }
                            val hideKey = remembered as String
                            composer.p(false)
                            val visible: Boolean
                            // Cards with b set are always visible. For the rest, the per-card hide
                            // setting decides.
                            if (!card.b) {
                                val settings = h8.b.P(userData.value as wa.h_2) as app.config4.B_2?
                                visible = if (settings != null) {
                                    !(c4.t_2.W(settings.e, hideKey, false) as Boolean)
                                } else {
                                    false
                                }
                            } else {
                                visible = true
                            }
                            androidx.compose.animation.a_2.d(
                                visible, null, null, null, null,
                                k0.b.b(-843940001, y0_2(card, hideKey, onCardDismissClick, 1), composer), composer,
                                1572870, 30
                            )
                        }
                        composer.p(false)
                    }
                    composer.p(false)
                    composer.p(true)
                }
            }
            val restartScope = composer.r()
            if (restartScope != null) {
                // The restart lambda recalls this function with the same arguments when the scope
                // is invalidated.
                restartScope.d = V4.l_2(changed, 4, viewModel, onCardButtonClick, onCardDismissClick)
            }
        }

        /**
         * 处理返回键
         */
        @JvmStatic
        fun backPressHandler(enabled: Boolean, onBack: zc.a_2<*>, composer: p_2, changed: Int, defaults: Int) {
            var isEnabled = enabled
            composer.S(-361453782)
            // When bit 1 of defaults is set, enabled is treated as the default true, whatever was
            // passed.
            val enabledDefault = defaults and 1
            val dirty = (if (enabledDefault != 0) {
                changed or 6
            } else if ((changed and 6) == 0) {
                (if (composer.g(isEnabled)) 4 else 2) or changed
            } else {
                changed
            }) or (if (composer.h(onBack)) 32 else 16)
            if ((dirty and 0x13) == 18 && composer.x()) {
                composer.K()
            } else {
                if (enabledDefault != 0) {
                    isEnabled = true
                }
                val currentOnBack = c0.d_2.P(onBack, composer)
                var remembered = composer.G()
                val empty = c0.l_2.a
                if (remembered === empty) {
                    // The callback object is created once and kept across recompositions, so the
                    // dispatcher always holds the same instance.
                    remembered = h.d_2(currentOnBack, isEnabled)
                    composer.a0(remembered)
                }
                val backCallback = remembered as h.d_2
                // The enabled-state effect is rebuilt only when enabled actually changed.
                val enabledChanged = (dirty and 0xe) == 4
                var effect = composer.G()
                if (enabledChanged || effect === empty) {
                    effect = D.o_2(2, backCallback, isEnabled)
                    composer.a0(effect)
                }
                c0.d_2.i(effect as zc.a_2<*>, composer)
                // A missing OnBackPressedDispatcherOwner is a setup error and throws at once.
                val dispatcherOwner = h.g_2.a(composer)
                    ?: throw IllegalStateException("No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner")
                val dispatcher = dispatcherOwner.a()
                val lifecycleOwner = composer.k(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner()) as E_2
                val ownersChanged = composer.h(dispatcher) or composer.h(lifecycleOwner)
                var disposable = composer.G()
                // Registration is redone when the dispatcher or lifecycle owner changes; the
                // disposable effect handles removal.
                if (ownersChanged || disposable === empty) {
                    disposable = A.k(dispatcher, lifecycleOwner, backCallback, 17)
                    composer.a0(disposable)
                }
                c0.d_2.c(lifecycleOwner, dispatcher, disposable as zc.c_2<*, *>, composer)
            }
            val restartScope = composer.r()
            if (restartScope != null) {
                restartScope.d = h.c_2(isEnabled, onBack, changed, defaults)
            }
        }

        /**
         * 订阅商店设置状态
         */
        @JvmStatic
        fun shopSetupObserver(viewModel: z_2, composer: p_2, changed: Int) {
            composer.S(742040433)
            // Skips when viewModel is unchanged. Otherwise the state is only read, which
            // subscribes this scope to it.
            if ((((if (composer.h(viewModel)) 4 else 2) or changed) and 3) == 2 && composer.x()) {
                composer.K()
            } else {
                val state = c0.d_2.x(viewModel.f.c(), composer).value as x5.c_2
            }
            val restartScope = composer.r()
            if (restartScope != null) {
                restartScope.d = Hc.u_2(viewModel, changed, 10)
            }
        }

        /**
         * 可关闭的卡片
         */
        @JvmStatic
        fun dismissibleCard(
            hidePreferenceKey: String,
            title: String?,
            description: String?,
            highlighted: Boolean,
            imageUrl: String?,
            imageSize: Float,
            buttonText: String?,
            buttonUrl: String?,
            onButtonClick: zc.c_2<*, *>?,
            onDismissClick: zc.c_2<*, *>,
            composer: p_2,
            changed: Int,
            defaults: Int
        ) {
            var isHighlighted = highlighted
            var size = imageSize
            composer.S(1187916433)
            val dirty = (if ((changed and 6) == 0) changed or (if (composer.f(hidePreferenceKey)) 4 else 2) else changed) or
                (if (composer.f(title)) 32 else 16) or
                (if (composer.f(description)) 256 else 128)
            val highlightedDefault = defaults and 8
            val dirtyWithFlag = if (highlightedDefault != 0) {
                dirty or 0xc00
            } else {
                dirty or (if (composer.g(isHighlighted)) 2048 else 1024)
            }
            val onClick: zc.c_2<*, *>?
            if (((dirtyWithFlag or (if (composer.f(imageUrl)) 16384 else 8192) or 0x30000 or
                    (if (composer.f(buttonText)) 1048576 else 524288) or (if (composer.f(buttonUrl)) 8388608 else 4194304) or
                    0x6000000 or (if (composer.h(onDismissClick)) 536870912 else 268435456)) and 0x12492493) == 306783378 &&
                composer.x()
            ) {
                composer.K()
                onClick = onButtonClick
            } else {
                if (highlightedDefault != 0) {
                    isHighlighted = false
                }
                // The image size is reset to 156 on every full composition, so the imageSize
                // argument is not used here.
                size = 156f
                composer.Q(1849434622)
                var remembered = composer.G()
                if (remembered === c0.l_2.a) {
                    // The click handler is remembered once. onButtonClick is only passed on when
                    // recomposition is skipped.
                    remembered = Ca.m_2(25)
                    composer.a0(remembered)
                }
                val rememberedClick = remembered as zc.c_2<*, *>
                composer.p(false)
                onClick = rememberedClick
                android.support.v4.media.session.b.u(
                    null, null, 0f, 0f, null,
                    k0.b.b(
                        1983026052,
                        app.home.ui.C_2(
                            isHighlighted, description, imageUrl, size, buttonText, buttonUrl, onClick,
                            hidePreferenceKey, title, onDismissClick
                        ),
                        composer
                    ),
                    composer, 196608, 31
                )
            }
            val restartScope = composer.r()
            if (restartScope != null) {
                restartScope.d = app.home.ui.B_2(
                    hidePreferenceKey, title, description, isHighlighted, imageUrl, size, buttonText, buttonUrl,
                    onClick, onDismissClick, changed, defaults
                )
            }
        }

        /**
         * 首页顶部信息与错误提示
         */
        @JvmStatic
        fun homeHeader(viewModel: z_2, onClick: zc.a_2<*>, composer: p_2, changed: Int) {
            composer.S(-379675878)
            if (((changed or (if (composer.h(viewModel)) 4 else 2) or (if (composer.h(onClick)) 32 else 16)) and 0x13) == 18 &&
                composer.x()
            ) {
                composer.K()
            } else {
                val liveData = viewModel.e.P()
                val errorState = a.a_2.y(liveData, liveData.d(), composer, 0)
                val alignment = p0.b.B
                val arrangement = k.e
                val modifier = p0.l_2.a
                val columnPolicy = v_2.a(arrangement, alignment, composer, 54)
                val compositeKey = composer.P
                val localMap = composer.m()
                val materialized = p0.a_2.c(composer, modifier)
                val constructor = O0.j_2.b
                composer.U()
                if (composer.O) {
                    composer.l(constructor)
                } else {
                    composer.d0()
                }
                val setMeasurePolicy = O0.j_2.f
                c0.d_2.T(composer, columnPolicy, setMeasurePolicy)
                val setLocalMap = O0.j_2.e
                c0.d_2.T(composer, localMap, setLocalMap)
                val setKey = O0.j_2.g
                if (composer.O || composer.G() != compositeKey) {
                    A.a_2.t(compositeKey, composer, compositeKey, setKey)
                }
                val setModifier = O0.j_2.d
                c0.d_2.T(composer, materialized, setModifier)
                composer.Q(-1566547752)
                val preferences = viewModel.f
                // The label row is added only when t0 holds and the label text is not empty.
                if (preferences.t0()) {
                    val userState = c0.d_2.x(preferences.G(), composer)
                    val label = c0.d_2.w(preferences.d0(), "", null, composer, 48, 2)
                    (userState.value as wa.h_2).a()
                    C_2.b(arrayOfNulls<Any>(0))
                    if ((label.value as String).isNotEmpty()) {
                        val clickable = androidx.compose.foundation.a_2.e(modifier, false, null, onClick, 7)
                        val verticalAlignment = p0.b.z
                        val rowPolicy = n0_2.b(k.a, verticalAlignment, composer, 48)
                        val rowKey = composer.P
                        val rowLocalMap = composer.m()
                        val rowModifier = p0.a_2.c(composer, clickable)
                        composer.U()
                        if (composer.O) {
                            composer.l(constructor)
                        } else {
                            composer.d0()
                        }
                        c0.d_2.T(composer, rowPolicy, setMeasurePolicy)
                        c0.d_2.T(composer, rowLocalMap, setLocalMap)
                        if (composer.O || composer.G() != rowKey) {
                            A.a_2.t(rowKey, composer, rowKey, setKey)
                        }
                        c0.d_2.T(composer, rowModifier, setModifier)
                        val user = h8.b.P(userState.value as wa.h_2) as ra.k?
                        val text = label.value as String
                        val textStyle = (composer.k(H2_2.a) as G2_2).m
                        val colors = Y_2.a
                        val color = w0.v_2.b(0.72f, (composer.k(colors) as Z.W).q)
                        N5.e_2.M(user, text, null, false, B5.m_2.A(20), null, color, 0L, textStyle, null, composer, 24576, 342)
                        D0_2.b(
                            v2.c_2.o(), "", androidx.compose.foundation.layout.d_2.k(modifier, 20f),
                            w0.v_2.b(0.72f, (composer.k(colors) as Z.W).q), composer, 432, 0
                        )
                        composer.p(true)
                    }
                }
                composer.p(false)
                val error = errorState.value as h0_2?
                composer.Q(-1566487309)
                var message: String?
                if (error == null) {
                    message = null
                } else {
                    val resources = (composer.k(AndroidCompositionLocals_androidKt.b_2) as Context).resources
                    message = error.a(resources)
                }
                composer.p(false)
                // An empty message is treated like none, so no empty text row is shown.
                if (message == null || message.length <= 0) {
                    message = null
                }
                composer.Q(-1566484202)
                if (message != null) {
                    android.support.v4.media.session.b.v(message, null, null, B5.m_2.A(12), 0L, 0L, 0, 0, composer, 3072, 246)
                }
                composer.p(false)
                composer.p(true)
            }
            val restartScope = composer.r()
            if (restartScope != null) {
                restartScope.d = S4.n(viewModel, onClick, changed, 4)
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
            flingBehavior: F.h_2,
            snapPosition: F.m_2,
            contentPadding: i0_2,
            nestedScrollConnection: K.a_2,
            state: K.d_2,
            pageSize: K.k,
            composer: p_2,
            pageContent: k0.a_2,
            verticalAlignment: p0.f_2,
            modifier: p0.o_2,
            key: zc.c_2<*, *>?,
            userScrollEnabled: Boolean
        ) {
            var spacing = pageSpacing
            var pagesBeyond = beyondViewportPageCount
            var scrollEnabled = userScrollEnabled
            composer.S(1870896258)
            var dirty = if ((changed and 6) == 0) (if (composer.f(state)) 4 else 2) or changed else changed
            val modifierDefault = defaults and 2
            var currentModifier = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(modifier)) 32 else 16)
            }
            val paddingDefault = defaults and 4
            var currentPadding = contentPadding
            if (paddingDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.f(contentPadding)) 256 else 128)
            }
            var dirtyMore = dirty or 0xc00
            val pagesBeyondDefault = defaults and 0x10
            if (pagesBeyondDefault != 0) {
                dirtyMore = dirty or 0x6c00
            } else if ((changed and 0x6000) == 0) {
                dirtyMore = dirtyMore or (if (composer.d(pagesBeyond)) 16384 else 8192)
            }
            val spacingDefault = defaults and 0x20
            if (spacingDefault != 0) {
                dirtyMore = dirtyMore or 0x30000
            } else if ((changed and 0x30000) == 0) {
                dirtyMore = dirtyMore or (if (composer.c(spacing)) 131072 else 65536)
            }
            val alignmentDefault = defaults and 0x40
            var currentAlignment = verticalAlignment
            if (alignmentDefault != 0) {
                dirtyMore = dirtyMore or 0x180000
            } else if ((changed and 0x180000) == 0) {
                dirtyMore = dirtyMore or (if (composer.f(verticalAlignment)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirtyMore = dirtyMore or 0x400000
            }
            val scrollDefault = 0x100 and defaults
            if (scrollDefault != 0) {
                dirtyMore = dirtyMore or 0x6000000
            } else if ((changed and 0x6000000) == 0) {
                dirtyMore = dirtyMore or (if (composer.g(scrollEnabled)) 67108864 else 33554432)
            }
            val dirtyAll = dirtyMore or 0x30000000
            val keyDefault = defaults and 0x400
            // key is the only parameter in the second dirty word. keyDefault marks it as using its
            // default.
            val dirtyExtra = (if (keyDefault != 0) 3078 else 0xc00 or (if (composer.h(key)) 4 else 2)) or 0x190
            val connection: K.a_2
            val currentPageSize: K.k
            val fling: F.h_2
            val snap: F.m_2
            val pageKey: zc.c_2<*, *>?
            if ((dirtyAll and 0x12492493) == 306783378 && (dirtyExtra and 0x493) == 1170 && composer.x()) {
                composer.K()
                connection = nestedScrollConnection
                currentPageSize = pageSize
                fling = flingBehavior
                snap = snapPosition
                pageKey = key
            } else {
                composer.M()
                val finalDirty: Int
                val finalDirtyExtra: Int
                // A restarted call with defaults already resolved keeps the incoming objects
                // instead of recomputing them.
                if ((changed and 1) != 0 && !composer.w()) {
                    composer.K()
                    finalDirty = dirtyAll and 0x1c00000.inv()
                    finalDirtyExtra = dirtyExtra and 0x70.inv()
                    fling = flingBehavior
                    snap = snapPosition
                    connection = nestedScrollConnection
                    currentPageSize = pageSize
                    pageKey = key
                } else {
                    // Defaults: no modifier, zero padding, zero pages beyond the viewport, zero
                    // spacing, alignment p0.b.y and scrolling enabled.
                    currentModifier = if (modifierDefault != 0) p0.l_2.a else currentModifier
                    if (paddingDefault != 0) {
                        val zero = 0f
                        currentPadding = i0_2(zero, zero, zero, zero)
                    }
                    currentPageSize = K.k.a
                    if (pagesBeyondDefault != 0) {
                        pagesBeyond = 0
                    }
                    spacing = if (spacingDefault != 0) 0f else spacing
                    if (alignmentDefault != 0) {
                        currentAlignment = p0.b.y
                    }
                    val flingDirty = (dirtyAll and 0xe) or 0x30000
                    val snapDistance = K.x_2()
                    val decay = m0_2.a(composer)
                    val defaultSpec = Y0_2.a
                    val animationSpec = B.f_2.q(1, 1f)
                    val density = composer.k(q0_2.f) as j1.b
                    val layoutDirection = composer.k(q0_2.l) as j1.k
                    val flingInputsChanged =
                        ((((flingDirty and 0xe) xor 6) > 4 && composer.f(state) || (flingDirty and 6) == 4) or
                            composer.f(decay) or composer.f(animationSpec) or composer.f(snapDistance))
                    val inputsChanged = composer.f(density) or flingInputsChanged or composer.f(layoutDirection)
                    var remembered = composer.G()
                    val empty = c0.l_2.a
                    // The fling behaviour is rebuilt when state, decay, the animation spec, snap
                    // distance, density or layout direction change.
                    if (inputsChanged || remembered === empty) {
                        val snapLayout = G_2(4, state, layoutDirection)
                        val provider = Q.t_2(state, snapLayout, snapDistance)
                        val threshold = F.l_2.a
                        remembered = F.h_2(provider, decay, animationSpec)
                        composer.a0(remembered)
                    }
                    fling = remembered as F.h_2
                    finalDirty = dirtyAll and 0x1c00000.inv()
                    if (scrollDefault != 0) {
                        scrollEnabled = true
                    }
                    pageKey = if (keyDefault != 0) null else key
                    val connectionDirty = (dirtyAll and 0xe) or 0x1b0
                    val stateChanged = ((connectionDirty and 0xe) xor 6) > 4 && composer.f(state) || (connectionDirty and 6) == 4
                    var rememberedConnection = composer.G()
                    // The nested-scroll connection is tied to state and is rebuilt only when state
                    // changes.
                    if (stateChanged || rememberedConnection === empty) {
                        rememberedConnection = K.a_2(state)
                        composer.a0(rememberedConnection)
                    }
                    connection = rememberedConnection as K.a_2
                    snap = F.m_2.a
                    finalDirtyExtra = dirtyExtra and 0x70.inv()
                }
                composer.q()
                val shifted = finalDirty shl 9
                Bc.a_2.d(
                    spacing, pagesBeyond,
                    ((finalDirty shr 3) and 0xe) or 0x6000 or ((finalDirty shl 3) and 0x70) or (finalDirty and 0x380) or
                        ((finalDirty shr 18) and 0x1c00) or ((finalDirty shr 6) and 0x380000) or (0x1c00000 and shifted) or
                        (shifted and 0xe000000) or ((finalDirty shl 18) and 0x70000000),
                    ((finalDirtyExtra shl 3) and 0x70) or 0x180 or ((finalDirtyExtra shr 9) and 0x1c00) or 0x36000,
                    fling, snap, currentPadding, connection, state, currentPageSize, composer, pageContent,
                    currentAlignment, currentModifier, pageKey, scrollEnabled
                )
            }
            val restartScope = composer.r()
            if (restartScope != null) {
                restartScope.d = K.e_2(
                    state, currentModifier, currentPadding, currentPageSize, pagesBeyond, spacing, currentAlignment,
                    fling, scrollEnabled, pageKey, connection, snap, pageContent, changed, defaults
                )
            }
        }

        /**
         * 为内容提供生命周期相关的 CompositionLocal
         */
        @JvmStatic
        fun provideEntryOwners(owner: C3.l_2, holder: m0.g_2, content: k0.a_2, composer: p_2, changed: Int) {
            composer.S(-1579360880)
            if ((((if (composer.h(owner)) 4 else 2) or changed or (if (composer.h(holder)) 32 else 16)) and 0x93) == 146 &&
                composer.x()
            ) {
                composer.K()
            } else {
                // Gives the content this owner as the ViewModelStore owner, the saved-state owner
                // and the lifecycle owner in one scope.
                c0.d_2.b(
                    arrayOf(p2.b.a.a(owner), n2.h_2.a.a(owner), AndroidCompositionLocals_androidKt.e.a(owner)),
                    k0.b.b(-52928304, C.x_2(7, holder, content), composer), composer, 56
                )
            }
            val restartScope = composer.r()
            if (restartScope != null) {
                restartScope.d = j0_2(owner, holder, content, changed, 1)
            }
        }

        /**
         * 为内容提供颜色与文字样式
         */
        @JvmStatic
        fun provideContentStyle(color: Long, textStyle: X0.H_2, content: zc.e_2<*, *, *>, composer: p_2, changed: Int) {
            composer.S(-716124955)
            var dirty = if ((changed and 6) == 0) (if (composer.e(color)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(textStyle)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.h(content)) 256 else 128)
            }
            if ((dirty and 0x93) == 146 && composer.x()) {
                composer.K()
            } else {
                val localTextStyle = y2_2.a
                // The given style is merged onto the current local style, so fields it leaves
                // unset are inherited.
                val merged = (composer.k(localTextStyle) as X0.H_2).d(textStyle)
                val values = arrayOf(Z.h0_2.a.a(w0.v_2(color)), localTextStyle.a(merged))
                // The new color and merged text style are provided to the content for this subtree
                // only.
                c0.d_2.b(values, content, composer, ((dirty shr 3) and 0x70) or 8)
            }
            val restartScope = composer.r()
            if (restartScope != null) {
                restartScope.d = a0.A_2(color, textStyle, content, changed, 0)
            }
        }

        /**
         * 带标题、操作与底部区域的卡片
         */
        @JvmStatic
        fun sectionCard(
            width: Int,
            height: Int,
            headerHeight: Int,
            footerHeight: Int,
            spacing: Float,
            highlighted: Boolean,
            contentPadding: H.g0_2,
            header: zc.f_2<Any?, Any?, Any?, *>,
            actions: k0.a_2?,
            footer: k0.a_2,
            composer: p_2,
            changed: Int,
            defaults: Int
        ) {
            var cardWidth = width
            var cardHeight = height
            var cardHeaderHeight = headerHeight
            var cardFooterHeight = footerHeight
            var cardSpacing = spacing
            var isHighlighted = highlighted
            composer.S(-293485357)
            val widthDefault = defaults and 1
            val dirty = if (widthDefault != 0) {
                changed or 6
            } else if ((changed and 6) == 0) {
                changed or (if (composer.d(cardWidth)) 4 else 2)
            } else {
                changed
            }
            val dirtyFixed = dirty or 0xdb0
            val highlightDefault = defaults and 0x20
            var dirtyAll = if (highlightDefault != 0) {
                dirty or 0x30db0
            } else {
                dirtyFixed or (if (composer.g(isHighlighted)) 131072 else 65536)
            }
            val paddingDefault = defaults and 0x40
            var padding = contentPadding
            if (paddingDefault != 0) {
                dirtyAll = dirtyAll or 0x180000
            } else if ((changed and 0x180000) == 0) {
                dirtyAll = dirtyAll or (if (composer.f(contentPadding)) 1048576 else 524288)
            }
            val actionsDefault = defaults and 0x100
            var currentActions = actions
            if (actionsDefault != 0) {
                dirtyAll = dirtyAll or 0x6000000
            } else if ((changed and 0x6000000) == 0) {
                dirtyAll = dirtyAll or (if (composer.h(actions)) 67108864 else 33554432)
            }
            if ((0x12490493 and dirtyAll) == 306775186 && composer.x()) {
                composer.K()
            } else {
                // Defaults: width 224, spacing 16, not highlighted, 16 padding on each side, and
                // no actions.
                if (widthDefault != 0) {
                    cardWidth = 224
                }
                if ((defaults and 0x10) != 0) {
                    cardSpacing = 16f
                }
                if (highlightDefault != 0) {
                    isHighlighted = false
                }
                if (paddingDefault != 0) {
                    val inset = 16f
                    padding = i0_2(inset, inset, inset, inset)
                }
                if (actionsDefault != 0) {
                    currentActions = null
                }
                val modifier = p0.l_2.a
                val widthModifier = androidx.compose.foundation.layout.d_2.o(modifier, cardWidth.toFloat())
                val direction = j1.k.Ltr
                val paddedModifier = androidx.compose.foundation.layout.a_2.n(
                    widthModifier,
                    androidx.compose.foundation.layout.a_2.e(padding, direction), 0f,
                    androidx.compose.foundation.layout.a_2.d(padding, direction), 0f, 10
                )
                val arrangement = k.g(16f)
                val alignment = p0.b.A
                val columnPolicy = v_2.a(arrangement, alignment, composer, 6)
                val compositeKey = composer.P
                val localMap = composer.m()
                val materialized = p0.a_2.c(composer, paddedModifier)
                val constructor = O0.j_2.b
                composer.U()
                if (composer.O) {
                    composer.l(constructor)
                } else {
                    composer.d0()
                }
                val setMeasurePolicy = O0.j_2.f
                c0.d_2.T(composer, columnPolicy, setMeasurePolicy)
                val setLocalMap = O0.j_2.e
                c0.d_2.T(composer, localMap, setLocalMap)
                val setKey = O0.j_2.g
                if (composer.O || composer.G() != compositeKey) {
                    A.a_2.t(compositeKey, composer, compositeKey, setKey)
                }
                val setModifier = O0.j_2.d
                c0.d_2.T(composer, materialized, setModifier)
                // The header modifier differs depending on whether an actions block exists.
                val noActions = currentActions == null
                composer.Q(-1633490746)
                var remembered = composer.G()
                val empty = c0.l_2.a
                if (remembered === empty) {
                    remembered = Ca.m_2(13)
                    composer.a0(remembered)
                }
                val headerModifierBlock = remembered as zc.c_2<*, *>
                var rememberedFallback = K5.t_2.j(5004770, composer, false)
                if (rememberedFallback === empty) {
                    rememberedFallback = Ca.m_2(14)
                    composer.a0(rememberedFallback)
                }
                val headerModifierFallback = rememberedFallback as zc.c_2<*, *>
                composer.p(false)
                val headerModifier = androidx.compose.foundation.layout.a_2.n(
                    c4.t_2.F(modifier, noActions, headerModifierBlock, headerModifierFallback), 0f, padding.d(), 0f, 0f, 13
                )
                val boxPolicy = H.p_2.e(p0.b.a, false)
                val boxKey = composer.P
                val boxLocalMap = composer.m()
                val boxModifier = p0.a_2.c(composer, headerModifier)
                composer.U()
                if (composer.O) {
                    composer.l(constructor)
                } else {
                    composer.d0()
                }
                c0.d_2.T(composer, boxPolicy, setMeasurePolicy)
                c0.d_2.T(composer, boxLocalMap, setLocalMap)
                if (composer.O || composer.G() != boxKey) {
                    A.a_2.t(boxKey, composer, boxKey, setKey)
                }
                c0.d_2.T(composer, boxModifier, setModifier)
                header.e(androidx.compose.foundation.layout.b.a, composer, 54)
                composer.p(true)
                composer.Q(193154588)
                val columnScope = H.y_2.a
                if (currentActions != null) {
                    composer.Q(5004770)
                    var rememberedActions = composer.G()
                    if (rememberedActions === empty) {
                        rememberedActions = Ca.m_2(15)
                        composer.a0(rememberedActions)
                    }
                    val actionsModifierBlock = rememberedActions as zc.c_2<*, *>
                    var rememberedActionsFallback = K5.t_2.j(5004770, composer, false)
                    if (rememberedActionsFallback === empty) {
                        rememberedActionsFallback = Ca.m_2(16)
                        composer.a0(rememberedActionsFallback)
                    }
                    val actionsModifierFallback = rememberedActionsFallback as zc.c_2<*, *>
                    composer.p(false)
                    val actionsModifier = c4.t_2.F(modifier, isHighlighted, actionsModifierBlock, actionsModifierFallback)
                    val actionsPolicy = v_2.a(k.d, alignment, composer, 6)
                    val actionsKey = composer.P
                    val actionsLocalMap = composer.m()
                    val actionsMaterialized = p0.a_2.c(composer, actionsModifier)
                    composer.U()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    c0.d_2.T(composer, actionsPolicy, setMeasurePolicy)
                    c0.d_2.T(composer, actionsLocalMap, setLocalMap)
                    if (composer.O || composer.G() != actionsKey) {
                        A.a_2.t(actionsKey, composer, actionsKey, setKey)
                    }
                    c0.d_2.T(composer, actionsMaterialized, setModifier)
                    currentActions.e(columnScope, composer, ((dirtyAll shr 21) and 0x70) or 6)
                    composer.p(true)
                }
                composer.p(false)
                val footerModifier = androidx.compose.foundation.layout.a_2.n(
                    androidx.compose.foundation.layout.d_2.b(modifier, 0f, 56f, 1), 0f, 0f, 0f, padding.c(), 7
                )
                val footerPolicy = v_2.a(k.d, alignment, composer, 6)
                val footerKey = composer.P
                val footerLocalMap = composer.m()
                val footerMaterialized = p0.a_2.c(composer, footerModifier)
                composer.U()
                if (composer.O) {
                    composer.l(constructor)
                } else {
                    composer.d0()
                }
                c0.d_2.T(composer, footerPolicy, setMeasurePolicy)
                c0.d_2.T(composer, footerLocalMap, setLocalMap)
                if (composer.O || composer.G() != footerKey) {
                    A.a_2.t(footerKey, composer, footerKey, setKey)
                }
                c0.d_2.T(composer, footerMaterialized, setModifier)
                footer.e(columnScope, composer, 54)
                composer.p(true)
                composer.p(true)
                // These fixed sizes replace the arguments after composition, and they are what the
                // restart lambda passes on.
                cardFooterHeight = 56
                cardHeaderHeight = 94
                cardHeight = 128
            }
            val restartScope = composer.r()
            if (restartScope != null) {
                restartScope.d = M_2(
                    cardWidth, cardHeight, cardHeaderHeight, cardFooterHeight, cardSpacing, isHighlighted, padding,
                    header, currentActions, footer, changed, defaults
                )
            }
        }

        /**
         * 每日统计提示
         */
        @JvmStatic
        fun dailyStatBanner(state: T4.m0_2, composer: p_2, changed: Int) {
            // The statistics window is 7 days before today. If the stats map turns out to be
            // empty, no days are taken off.
            var maxDays: Int? = 7
            composer.S(-2126374613)
            if ((((if (composer.h(state)) 4 else 2) or changed) and 3) == 2 && composer.x()) {
                composer.K()
            } else {
                val stats = state.h
                val getDailyStatDate = stats.b
                val viewModel = state.e
                val tracker = state.c
                val errorHandler = state.d
                composer.Q(1680003847)
                val context = composer.k(AndroidCompositionLocals_androidKt.b_2) as Context
                val empty = c0.l_2.a
                val rememberedScope = composer.G()
                // The coroutine scope is created once and then reused from the composition.
                val coroutineScope = ((if (rememberedScope === empty) {
                    d1.j_2.d(c0.d_2.A(composer), composer)
                } else {
                    rememberedScope
                }) as c0.w_2).a
                composer.Q(1849434622)
                var rememberedController = composer.G()
                // The controller is created once per composition slot, so later changes to context
                // or state do not replace it.
                if (rememberedController === empty) {
                    val created = S4.B_2(context, coroutineScope, viewModel, getDailyStatDate, tracker, errorHandler)
                    composer.a0(created)
                    rememberedController = created
                }
                val controller = rememberedController as S4.B_2
                composer.p(false)
                composer.p(false)
                val loading = W6.g_2.j(controller.g, composer, 384, 5)
                val loadingValue = loading.value as Boolean
                composer.Q(5004770)
                val loadingChanged = composer.f(loading)
                var rememberedLoadingEffect = composer.G()
                if (loadingChanged || rememberedLoadingEffect === empty) {
                    rememberedLoadingEffect = N_2(loading, null)
                    composer.a0(rememberedLoadingEffect)
                }
                val loadingEffect = rememberedLoadingEffect as zc.e_2<*, *, *>
                composer.p(false)
                c0.d_2.f(composer, loadingValue, loadingEffect)
                composer.Q(958462689)
                val dateText = state.j
                // Today's date is observed only when a date is selected.
                val today = if ((dateText.value as String).isNotEmpty()) {
                    W6.g_2.j(stats.d, composer, 0, 7)
                } else {
                    null
                }
                composer.p(false)
                val statsByDay = W6.g_2.j(stats.c, composer, 0, 7)
                val date = dateText.value as String
                val todayDate = if (today != null) today.value as Vc.s_2 else null
                val statsMap = statsByDay.value as Map<*, *>
                composer.Q(-1746271574)
                val inputsChanged = composer.f(date) or composer.f(todayDate) or composer.f(statsMap)
                var rememberedVisible = composer.G()
                // Visibility is recomputed only when the selected date, today or the stats map
                // changes.
                if (inputsChanged || rememberedVisible === empty) {
                    val inRange: Boolean
                    // Without today, or with no stats, the banner is hidden.
                    if (today != null && (today.value as Vc.s_2?) != null && !(statsByDay.value as Map<*, *>).isEmpty()) {
                        val map = statsByDay.value as Map<*, *>
                        val iterator = (nc.m_2.q0(map.entries).b as Iterable<*>).iterator()
                        if (!iterator.hasNext()) {
                            maxDays = null
                        } else {
                            iterator.next()
                            while (iterator.hasNext()) {
                                iterator.next()
                                maxDays.compareTo(maxDays)
                            }
                        }
                        val days = maxDays ?: 0
                        val todayValue = today.value as Vc.s_2
                        val firstDate = Vc.t_2.a(todayValue, days, Vc.k.a).toString()
                        // 所选日期位于统计窗口之内、今天之前
                        inRange = (dateText.value as String).compareTo(firstDate) >= 0 &&
                            (dateText.value as String).compareTo((today.value as Vc.s_2).toString()) < 0
                    } else {
                        inRange = false
                    }
                    rememberedVisible = inRange
                    composer.a0(rememberedVisible)
                }
                val visibleBox = rememberedVisible as Boolean
                val visible: Boolean = visibleBox
                composer.p(false)
                composer.Q(5004770)
                val visibleChanged = composer.g(visible)
                var rememberedVisibleEffect = composer.G()
                if (visibleChanged || rememberedVisibleEffect === empty) {
                    rememberedVisibleEffect = T4.O_2(visible, null)
                    composer.a0(rememberedVisibleEffect)
                }
                val visibleEffect = rememberedVisibleEffect as zc.e_2<*, *, *>
                composer.p(false)
                c0.d_2.f(composer, visibleBox, visibleEffect)
                androidx.compose.animation.a_2.c(
                    visible || (loading.value as Boolean),
                    null, null, null, null,
                    k0.b.b(-948824061, T4.W(visible, stats, loading, state, statsByDay, state.g, controller), composer),
                    composer, 196608, 30
                )
            }
            val restartScope = composer.r()
            if (restartScope != null) {
                restartScope.d = Hc.u_2(state, changed, 4)
            }
        }

        /**
         * 将状态持有者绑定到 ViewModel
         */
        @JvmStatic
        fun stateHolderScope(holder: m0.g_2, content: k0.a_2, composer: p_2, changed: Int) {
            composer.S(1211832233)
            var dirty = if ((changed and 6) == 0) (if (composer.h(holder)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(content)) 32 else 16)
            }
            if ((dirty and 0x13) == 18 && composer.x()) {
                composer.K()
            } else {
                composer.R(1729797275)
                val owner = p2.b.a(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                // Default extras are used when the owner supplies none.
                val extras: o2.b = if (owner is androidx.lifecycle.s_2) owner.f() else o2.a_2.b
                val viewModel = Q7.b.R(kotlin.jvm.internal.z_2.a(E3.a_2::class.java), owner, extras, composer)
                composer.p(false)
                val holderViewModel = viewModel as E3.a_2
                // Only a weak reference is held, so the ViewModel does not keep the holder alive.
                holderViewModel.c = WeakReference(holder)
                holder.c(holderViewModel.b, content, composer, ((dirty shl 6) and 0x380) or (dirty and 0x70))
            }
            val restartScope = composer.r()
            if (restartScope != null) {
                restartScope.d = F0_2(holder, changed, 1, content)
            }
        }

        /**
         * 等待 future 完成并返回结果；未完成时挂起
         */
        @JvmStatic
        fun <V> awaitFuture(future: g8.b<V>, continuation: sc.i_2<in V>): Any? {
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
            val cancellable = Kc.n(1, u0_2.t(continuation))
            future.a(c4.k(future, cancellable, 1), o1.m_2.INSTANCE)
            // Cancelling the continuation is passed on to the future.
            cancellable.u(U0.g_2(future, 17))
            return cancellable.r()
        }

        /**
         * 条件不成立时抛出 IllegalStateException
         */
        @JvmStatic
        fun checkState(b: Boolean, errorMessage: String, vararg objects: Any?) {
            if (!b) {
                // The message is formatted only when the check fails.
                throw IllegalStateException(String.format(errorMessage, *objects))
            }
        }

        /**
         * join chunks
         */
        @JvmStatic
        fun joinChunks(bufs: ArrayDeque<ByteArray>, size: Int): ByteArray {
            // An empty chunk list gives an empty array. This is the case when nothing was ever
            // allocated.
            if (bufs.isEmpty()) {
                return ByteArray(0)
            } else {
                val first = bufs.remove()
                // When the first chunk alone holds every byte, it is returned as is, with no copy.
                if (first.size == size) {
                    return first
                } else {
                    var remaining = size - first.size
                    // copyOf both copies the first chunk and grows it to the final size. The later
                    // chunks are then written in order after it.
                    var result2 = Arrays.copyOf(first, size)

                    while (remaining > 0) {
                        val buf = bufs.remove()
                        // The last chunk may be only partly used, so only the bytes still owed are
                        // copied. For example, size 700 with chunks of 128 and 512 leaves 60 bytes
                        // taken from the third chunk.
                        val bytesToCopy = minOf(remaining, buf.size)
                        val startPos = size - remaining
                        System.arraycopy(buf, 0, result2, startPos, bytesToCopy)
                        remaining -= bytesToCopy
                    }

                    return result2
                }
            }
        }

        /**
         * 解析 byteArray -> Parcelable
         */
        @JvmStatic
        fun unmarshallParcelable(data: ByteArray, creator: Parcelable.Creator<*>): SafeParcelable {
            com.google.android.gms.common.internal.A_2.h(creator)
            val obtain = Parcel.obtain()
            obtain.unmarshall(data, 0, data.size)
            // unmarshall leaves the position at the end, so it must be reset before the creator
            // reads.
            obtain.setDataPosition(0)
            val safeParcelableFromParcel = creator.createFromParcel(obtain)
            // The parcel is returned to the pool only after the object is built.
            obtain.recycle()
            return safeParcelableFromParcel as SafeParcelable
        }

        /**
         * 拨打电话
         */
        @JvmStatic
        fun dialPhoneNumber(context: Context, phoneNumber: String) {
            // ACTION_DIAL opens the dialer with the number filled in, and the user still has to
            // place the call.
            val callIntent = Intent(Intent.ACTION_DIAL)
            callIntent.data = Uri.parse("tel:".plus(phoneNumber))
            val result: Any? = try {
                context.startActivity(callIntent)
                mc.D_2.a
            } catch (t: Throwable) {
                u0_2.l(t)
            }
            // 记录拨号失败
            if (mc.o_2.a(result) != null) {
                C_2.h()
            }
        }

        /**
         * 获取 ReflectiveTypeName
         */
        @JvmStatic
        fun resolveTypeName(typeName: String?, packageName: String?): X {
            if ("integer" == typeName) return X.b
            if ("integer[]" == typeName) return X.d
            if ("List<Int>" == typeName) return X.e
            if ("long" == typeName) return X.f
            if ("long[]" == typeName) return X.g
            if ("List<Long>" == typeName) return X.h
            if ("boolean" == typeName) return X.l
            if ("boolean[]" == typeName) return X.m
            if ("List<Boolean>" == typeName) return X.n
            if ("string" == typeName) return X.o
            if ("string[]" == typeName) return X.p
            if ("List<String>" == typeName) return X.q
            if ("float" == typeName) return X.i
            if ("float[]" == typeName) return X.j
            if ("List<Float>" == typeName) return X.k
            if ("reference" == typeName) return X.c

            // A null or empty type name is treated as string.
            if (typeName.isNullOrEmpty()) {
                return X.o
            } else {
                try {
                    var className = typeName
                    // When the t_2.s0 check on "." matches and a package is given, the package
                    // name is put in front.
                    if (t_2.s0(typeName, ".", false) && packageName != null) {
                        className = packageName + typeName
                    }

                    var isArray = t_2.l0(typeName, "[]", false)
                    if (isArray) {
                        // The two-character "[]" suffix is removed so that Class.forName gets the
                        // element class.
                        className = className.substring(0, className.length - 2)
                    }

                    return createTypeAdapter(Class.forName(className), isArray)
                        ?: throw IllegalArgumentException("$className is not Serializable or Parcelable.")
                } catch (e: ClassNotFoundException) {
                    // An unknown class comes out as an unchecked RuntimeException that wraps
                    // ClassNotFoundException.
                    throw RuntimeException(e)
                }
            }
        }

        /**
         * 解析 Component
         */
        @JvmStatic
        fun <T> unwrapComponent(clazz: Class<T>, potentialComponent: Any): T {
            if (potentialComponent is Xb.a_2) return clazz.cast(potentialComponent)
            if (potentialComponent !is Xb.b) {
                throw IllegalStateException(
                    "Given component holder ${potentialComponent.javaClass} does not implement ${Xb.a_2::class.java} " +
                    "or ${Xb.b::class.java}"
                )
            }

            // Holders are unwrapped recursively until an Xb.a_2 is reached. Anything else throws.
            return unwrapComponent(clazz, potentialComponent.d())
        }

        /**
         * 获取 ColorStateList
         */
        @JvmStatic
        fun extractColorStateList(drawable: Drawable?): ColorStateList? {
            return when {
                drawable is ColorDrawable -> ColorStateList.valueOf(drawable.color)
                // ColorStateListDrawable exists only from API 29. Other drawables, and null, give
                // null.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && drawable is ColorStateListDrawable ->
                    drawable.colorStateList
                else -> null
            }
        }

        /**
         * html string 转化为 Spanned
         */
        @JvmStatic
        fun htmlToSpanned(html: String): Spanned {
            return Html.fromHtml(html, Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM)
        }

        /**
         * 获取 json 中某一字段
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun optStringOrNull(key: String, jsonObject: JSONObject): String? {
            // A missing key gives null. getString throws JSONException for values it cannot read.
            return if (jsonObject.has(key)) jsonObject.getString(key) else null
        }

        /**
         * Method reflection 时有异常情况
         */
        @JvmStatic
        fun logReflectionError(methodName: String, e: Exception) {
            if (e is InvocationTargetException) {
                val cause = e.cause
                if (cause is RuntimeException) {
                    // A RuntimeException thrown by the called method is rethrown as is, and a
                    // checked one is wrapped. Only lookup failures are logged.
                    throw cause
                } else {
                    throw RuntimeException(cause)
                }
            } else {
                Log.v("Trace", "Unable to call $methodName via reflection", e)
            }
        }

        /**
         * 在 activity 的生命周期范围内启动协程
         */
        @JvmStatic
        fun launchCoroutine(scope: Nc.h_2, activity: m.i_2, onButtonClick: () -> Unit) {
            val runAfter = K_2(onButtonClick, activity, null)
            // The job runs in the activity's lifecycle scope, so it is cancelled when the activity
            // is destroyed.
            F_2.z(k0_2.h(activity), null, null, app.home.J_2(activity, scope, runAfter, null), 3)
        }

        /**
         * 是否可追踪事件
         */
        @JvmStatic
        fun isTracingEnabled(): Boolean {
            // From API 29 the public API is used; below that, Trace is reached through reflection.
            if (Build.VERSION.SDK_INT >= 29) {
                return W3.a_2.c()
            } else {
                try {
                    // The field and method lookup happens once and is reused on later calls.
                    if (isTagEnabledMethod == null) {
                        val appField = Trace::class.java
                            .getField("TRACE_TAG_APP").getLong(null)
                        traceTagApp = appField

                        val beginMethod = Trace::class.java
                            .getMethod("isTagEnabled", java.lang.Long.TYPE)
                        isTagEnabledMethod = beginMethod
                    }
                    val isTagEnabledBlock = isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
                    return isTagEnabledBlock
                } catch (e: Exception) {
                    logReflectionError("isTagEnabled", e)
                    // Lookup failures count as tracing disabled.
                    return false
                }
            }
        }

        /**
         * 显示小消息
         */
        @JvmStatic
        fun showInfoDialog(
            lifecycleOwner: androidx.lifecycle.z_2,
            fm: i2.x_2?,
            tag: String?,
            title: String = "",
            text: String?,
            btnText: String? = null,
            onButtonClick: (() -> Unit)?
        ) {
            // The dialog is shown from a coroutine in the owner's lifecycle scope.
            F_2.z(lifecycleOwner, null, null, L_2(
                fm, tag, title, text, btnText, onButtonClick, null
            ), 3)
        }
    }
}
