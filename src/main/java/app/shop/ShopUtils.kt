/*
 * Groups stateless helpers for several Android layers in one companion object: Graph upload
 * requests, URL, browser and dialer intents, Navigation argument types, theme attribute lookup,
 * stream reading, parcel decoding, Hilt component unwrapping, trace checks and dialogs. A few
 * helpers build on each other. resolveThemeBoolean and requireThemeAttribute call
 * resolveThemeAttribute, readAllBytes hands its chunks to joinChunks, and resolveTypeName falls
 * back to createTypeAdapter. The only shared state is the reflection cache read by
 * isTracingEnabled. It fills traceTagApp and isTagEnabledMethod on the first call below API 29 and
 * reuses them afterwards, sending failures through logReflectionError.
 */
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
import org.json.JSONException
import org.json.JSONObject
import app.home.snackbarListCollector
import collector.LifecycleFlowCollector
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

/**
 * Base class whose identity comes from its concrete subclass: kind is fixed at 16, so toString and
 * hashCode both take the subclass's simple name.
 */
abstract class ShopUtils {

    // 只有 16 这一种取值；其它取值沿用 Object 的实现
    @JvmField
    val kind: Int = 16

    /**
     * Because kind is always 16, two instances of the same subclass share a hash code, the hash of
     * the same simple-name string; equals is still Object identity.
     */
    override fun hashCode(): Int {
        return when (kind) {
            16 -> toString().hashCode()
            else -> super.hashCode()
        }
    }

    /**
     * Relies on the subclass having a simple name; for an anonymous subclass simpleName is null
     * and the !! throws NullPointerException.
     */
    override fun toString(): String {
        return when (kind) {
            16 -> javaClass.kotlin.simpleName!!
            else -> super.toString()
        }
    }

    companion object {

        @JvmField
        var enabled: Boolean = false

        @JvmField
        var cachedSettings: ImageVector? = null

        /**
         * Holds the TRACE_TAG_APP constant read by reflection in isTracingEnabled; it is set
         * before isTagEnabledMethod, so a non-null method always has its tag ready.
         */
        @JvmField
        var traceTagApp: Long = 0

        /**
         * Cached handle for Trace.isTagEnabled on pre-29 devices; while it is null,
         * isTracingEnabled repeats the reflective lookup on each call.
         */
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
            if ("file".equals(imageUri.scheme, ignoreCase = true) && imageFilePath != null) {
                // Opening read-only throws FileNotFoundException when the path cannot be opened,
                // which this function declares instead of handling.
                val pfd = ParcelFileDescriptor.open(File(imageFilePath), ParcelFileDescriptor.MODE_READ_ONLY)
                // Both branches label the resource image/png whatever the real bytes are; the file
                // branch sends an open descriptor, and the content branch sends the Uri itself for
                // the request to resolve later.
                val resource = GraphRequest.ParcelableResourceWithMimeType<ParcelFileDescriptor>(pfd, "image/png")
                val parameters = Bundle(1)
                parameters.putParcelable("file", resource)
                return GraphRequest(accessToken, "me/staging_resources", parameters, HttpMethod.POST, callback)
            }
            if ("content".equals(imageUri.scheme, ignoreCase = true)) {
                val resource = GraphRequest.ParcelableResourceWithMimeType<Uri>(imageUri, "image/png")
                val parameters = Bundle(1)
                parameters.putParcelable("file", resource)
                return GraphRequest(accessToken, "me/staging_resources", parameters, HttpMethod.POST, callback)
            }
            throw FacebookException("The image Uri must be either a file:// or content:// Uri")
        }

        /**
         * 执行网址
         */
        @JvmStatic
        fun openUrl(uriHandler: UriHandler, urlString: String) {
            // An empty string is never handed to the handler; it is only logged. Failures from the
            // handler are kept as a failed Result rather than thrown.
            if (urlString.isNotEmpty()) {
                // The function returns after this block whether or not the handler succeeded, so
                // the empty-string logging below only runs for "".
                try {
                    uriHandler.openUri(urlString)
                } catch (t: Throwable) {
                    Result.failure<Unit>(t)
                }
                return
            }
            // 记录无法打开的链接
            urlString + " was empty or not network link"
            app.logging.Logger.info(*arrayOfNulls<Any>(0))
        }

        /**
         * 执行网址
         */
        @JvmStatic
        fun openInBrowser(displayContext: Context, urlString: String) {
            // Only non-empty URLs that URLUtil treats as network URLs (http or https) reach
            // startActivity; for example, mailto:x or a bare path is rejected and only logged.
            if (urlString.isNotEmpty() && URLUtil.isNetworkUrl(urlString)) {
                val displayer = Uri.parse(urlString)
                val htmlIntent = Intent(Intent.ACTION_VIEW, displayer)
                // startActivity can throw, for instance when no app handles ACTION_VIEW for the
                // Uri; that is caught and kept as a failed Result, not rethrown.
                try {
                    displayContext.startActivity(htmlIntent)
                } catch (t: Throwable) {
                    Result.failure<Unit>(t)
                }
                return
            }
            // 记录无法打开的链接
            urlString + " was empty or not network"
            app.logging.Logger.info(*arrayOfNulls<Any>(0))
        }

        /**
         * 创建类型适配器
         */
        @JvmStatic
        fun createTypeAdapter(clazz: Class<*>, isArray: Boolean): NavType<*>? {
            // Order decides the result: Parcelable is tested before Serializable, so a class
            // implementing both gets a Parcelable type.
            if (Parcelable::class.java.isAssignableFrom(clazz)) {
                return if (isArray) NavType.ParcelableArrayType(clazz as Class<Parcelable>) else NavType.ParcelableType(clazz as Class<Parcelable>)
            }
            // Enum arrays skip this branch; since enums are Serializable, an enum class with
            // isArray = true ends in SerializableArrayType.
            if (Enum::class.java.isAssignableFrom(clazz) && !isArray) {
                return NavType.EnumType(clazz as Class<Enum<*>>)
            }
            if (Serializable::class.java.isAssignableFrom(clazz)) {
                return if (isArray) NavType.SerializableArrayType(clazz as Class<Serializable>) else NavType.SerializableType(clazz as Class<Serializable>)
            }
            // Null means the class is neither Parcelable, enum nor Serializable; resolveTypeName
            // turns that into an IllegalArgumentException.
            return null
        }

        /**
         * 记住可保存的状态持有者
         */
        @JvmStatic
        fun rememberStateHolder(composer: Composer): androidx.compose.runtime.saveable.SaveableStateHolder {
            // The holder is created inside a replace group with a fixed key, so this start must
            // stay paired with the endReplaceGroup below, even if the body changes.
            composer.startReplaceGroup(-796080049)
            val holder = composer.compose { androidx.compose.runtime.saveable.rememberSaveableStateHolder() }
            composer.endReplaceGroup()
            return holder
        }

        /**
         * 解析当前主题的属性
         */
        @JvmStatic
        fun resolveThemeAttribute(context: Context, attrRes: Int): TypedValue? {
            val typedValue = TypedValue()
            // resolveRefs = true follows references, so an attribute pointing at another resource
            // yields the final value; null means the theme does not define the attribute.
            return if (context.theme.resolveAttribute(attrRes, typedValue, true)) typedValue else null
        }

        /**
         * 解析当前主题的布尔属性
         */
        @JvmStatic
        fun resolveThemeBoolean(context: Context, attrRes: Int, defaultValue: Boolean): Boolean {
            val value = resolveThemeAttribute(context, attrRes)
            // Falls back to defaultValue both when the attribute is missing and when it resolves
            // to a non-boolean type, such as a color; a boolean is true for any non-zero data.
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
            // The error names the calling library and the attribute's resource name, e.g. a
            // library string of "MyLib" and a missing colorPrimary give "MyLib requires a value
            // for the ...colorPrimary attribute ...".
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

            if (sharedPreferences != null) {
                val datasetID = hashMap["dataset_id"]
                val url = hashMap["endpoint"]
                val accessKey = hashMap["access_key"]

                // All-or-nothing: if any of the three keys is missing or null, nothing is written.
                // Present values are stored through toString, so non-string values are saved as
                // their text form.
                if (datasetID != null && url != null && accessKey != null) {
                    val editor: SharedPreferences.Editor = sharedPreferences.edit()
                    editor.putString("dataset_id", datasetID.toString())
                    editor.putString("endpoint", url.toString())
                    editor.putString("access_key", accessKey.toString())
                    // apply writes to disk asynchronously, while the in-memory preferences update
                    // at once.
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
        fun showImageSelectDialog(activity: androidx.appcompat.app.AppCompatActivity, imageUrl: String, copyrightHtml: String) {
            // An empty URL shows nothing. The image URL travels under the question_number key, and
            // image_loader is always 1.
            if (imageUrl.isNotEmpty()) {
                val imageSelectDialog = app.dialogs.ImageViewerDialog()
                val bundle = Bundle()
                bundle.putString("question_number", imageUrl)
                bundle.putInt("image_loader", 1)
                if (copyrightHtml.trim().toString().isNotEmpty()) {
                    bundle.putString("image_copyright_html", copyrightHtml)
                }
                imageSelectDialog.setArguments(bundle)

                imageSelectDialog.show(activity.supportFragmentManager, "ImageSelectDialog")
            }
        }

        /**
         * 显示播放影片对话框
         */
        @JvmStatic
        fun showVideoPlayerDialog(activity: androidx.appcompat.app.AppCompatActivity, videoUrl: String, b: Boolean = true) {
            val dialog = VideoPlayerDialog()
            // The extra orientation values are added to the bundle built by bundleOf, so all four
            // arguments are set before setArguments and show.
            val arguments = androidx.core.os.bundleOf(
                Pair("video_url", videoUrl),
                Pair("close_on_video_end", b)
            )
            arguments.putInt("orientation", 4)
            arguments.putInt("orientation_on_dismiss", 1)
            dialog.setArguments(arguments)

            dialog.show(activity.supportFragmentManager, "video_player_dialog")
        }

        /**
         * 读取全部 byte[]
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readAllBytes(input: java.io.InputStream): ByteArray {
            // Reads into a queue of growing chunks instead of one resizable array; joinChunks
            // later merges them into a single array of the exact size.
            val buf = ArrayDeque<ByteArray>(20)
            var size = 0
            // highestOneBit(0) is 0, so this evaluates to minOf(8192, 128) = 128: the first chunk
            // is always 128 bytes.
            var bufSize = minOf(8192, maxOf(128, Integer.highestOneBit(0) * 2))
            while (true) {
                // The total is capped at Int.MAX_VALUE - 8, and each chunk is cut so it never goes
                // past that cap.
                while (size < Int.MAX_VALUE - 8) {
                    val len = minOf(bufSize, Int.MAX_VALUE - 8 - size)
                    val b = ByteArray(len)
                    buf.add(b)
                    var off = 0
                    while (off < len) {
                        val read = input.read(b, off, len - off)
                        // End of stream: the last chunk may be only partly filled. size counts the
                        // real bytes, so joinChunks uses only that many, e.g. 200 bytes means 128
                        // from the first chunk and 72 from the second.
                        if (read == -1) {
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
                // Once the cap is filled, one extra read tells an exact fit (returns -1) from more
                // input, which throws OutOfMemoryError.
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
            // Maps codes 0 to 9 to names; any other value, such as -1 or 10, gives "Invalid".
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
            // Length counts UTF-16 chars, so a 200-char name keeps its first 127 chars and a
            // 127-char name is returned unchanged.
            return if (name.length > 127) name.substring(0, 127) else name
        }

        /**
         * 条件不成立时抛出 IllegalStateException
         */
        @JvmStatic
        fun checkState(b: Boolean, errorMessage: String, vararg objects: Any?) {
            // The message is only formatted on failure, so format arguments cost nothing when the
            // condition holds; a specifier without a matching argument surfaces only at that
            // point.
            if (!b) {
                throw IllegalStateException(String.format(errorMessage, *objects))
            }
        }

        /**
         * join chunks
         */
        @JvmStatic
        fun joinChunks(bufs: ArrayDeque<ByteArray>, size: Int): ByteArray {
            // Precondition: size must not exceed the total bytes held by the chunks, or remove()
            // below runs out of chunks and throws.
            if (bufs.isEmpty()) {
                return ByteArray(0)
            } else {
                val first = bufs.remove()
                // Fast path: when one chunk holds exactly size bytes, it is returned as is, with
                // no copy.
                if (first.size == size) {
                    return first
                } else {
                    var remaining = size - first.size
                    // copyOf both copies the first chunk and sets the final length. For an empty
                    // stream, readAllBytes passes size 0: remaining is -128, copyOf gives an empty
                    // array and the loop never runs.
                    var result2 = Arrays.copyOf(first, size)

                    while (remaining > 0) {
                        val buf = bufs.remove()
                        val bytesToCopy = minOf(remaining, buf.size)
                        // startPos is the number of bytes already placed, so each chunk lands
                        // right after the previous one; only part of the last chunk is copied when
                        // it was partly filled.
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
            com.google.android.gms.common.internal.Preconditions.checkNotNull(creator)
            val obtain = Parcel.obtain()
            obtain.unmarshall(data, 0, data.size)
            // unmarshall leaves the read position at the end of the data, so it must be reset to 0
            // before createFromParcel reads from it.
            obtain.setDataPosition(0)
            val safeParcelableFromParcel = creator.createFromParcel(obtain)
            // The parcel is recycled only after the object is built from it; the result is then
            // cast, and a creator that does not produce a SafeParcelable throws
            // ClassCastException.
            obtain.recycle()
            return safeParcelableFromParcel as SafeParcelable
        }

        /**
         * 拨打电话
         */
        @JvmStatic
        fun dialPhoneNumber(context: Context, phoneNumber: String) {
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call
            // itself.
            val callIntent = Intent(Intent.ACTION_DIAL)
            callIntent.data = Uri.parse("tel:".plus(phoneNumber))
            // result is Unit on success or a failed Result when startActivity throws, so the check
            // below logs only when starting the dialer failed.
            val result: Any? = try {
                context.startActivity(callIntent)
                Unit
            } catch (t: Throwable) {
                Result.failure<Unit>(t)
            }
            // 记录拨号失败
            if ((result as? Result<*>)?.exceptionOrNull() != null) {
                app.logging.Logger.verbose()
            }
        }

        /**
         * 获取 ReflectiveTypeName
         */
        @JvmStatic
        fun resolveTypeName(typeName: String?, packageName: String?): NavType<*> {
            // Exact, case-sensitive names are matched first; "Integer" or "int" do not match and
            // fall through to the class lookup below.
            if ("integer" == typeName) return NavType.IntType
            if ("integer[]" == typeName) return NavType.IntArrayType
            if ("List<Int>" == typeName) return NavType.IntListType
            if ("long" == typeName) return NavType.LongType
            if ("long[]" == typeName) return NavType.LongArrayType
            if ("List<Long>" == typeName) return NavType.LongListType
            if ("boolean" == typeName) return NavType.BoolType
            if ("boolean[]" == typeName) return NavType.BoolArrayType
            if ("List<Boolean>" == typeName) return NavType.BoolListType
            if ("string" == typeName) return NavType.StringType
            if ("string[]" == typeName) return NavType.StringArrayType
            if ("List<String>" == typeName) return NavType.StringListType
            if ("float" == typeName) return NavType.FloatType
            if ("float[]" == typeName) return NavType.FloatArrayType
            if ("List<Float>" == typeName) return NavType.FloatListType
            if ("reference" == typeName) return NavType.ReferenceType

            // A null or empty name defaults to StringType instead of failing.
            if (typeName.isNullOrEmpty()) {
                return NavType.StringType
            } else {
                try {
                    var className = typeName
                    // When the startsWith check on "." matches and a package is given, the package
                    // name is put in front.
                    if (typeName.startsWith(".", false) && packageName != null) {
                        // For example, ".model.Item" with package "app.shop" becomes
                        // "app.shop.model.Item"; without a package the leading dot is kept and
                        // Class.forName will fail.
                        className = packageName + typeName
                    }

                    // "app.Foo[]" gives class name "app.Foo" with isArray = true, so
                    // createTypeAdapter picks the array variant of the type.
                    var isArray = typeName.endsWith("[]", false)
                    if (isArray) {
                        className = className.substring(0, className.length - 2)
                    }

                    // Only ClassNotFoundException is wrapped in RuntimeException; the
                    // IllegalArgumentException for unsupported classes propagates unchanged.
                    return createTypeAdapter(Class.forName(className), isArray)
                        ?: throw IllegalArgumentException("$className is not Serializable or Parcelable.")
                } catch (e: ClassNotFoundException) {
                    throw RuntimeException(e)
                }
            }
        }

        /**
         * 解析 Component
         */
        @JvmStatic
        fun <T> unwrapComponent(clazz: Class<T>, potentialComponent: Any): T {
            // A component is cast directly, and clazz.cast throws ClassCastException if it is not
            // of the requested type.
            if (potentialComponent is dagger.hilt.internal.GeneratedComponent) return clazz.cast(potentialComponent)
            if (potentialComponent !is dagger.hilt.internal.GeneratedComponentManager<*>) {
                throw IllegalStateException(
                    "Given component holder ${potentialComponent.javaClass} does not implement ${dagger.hilt.internal.GeneratedComponent::class.java} " +
                    "or ${dagger.hilt.internal.GeneratedComponentManager::class.java}"
                )
            }

            // Holders are unwrapped recursively until a GeneratedComponent is reached. Anything else throws.
            return unwrapComponent(clazz, potentialComponent.generatedComponent())
        }

        /**
         * 获取 ColorStateList
         */
        @JvmStatic
        fun extractColorStateList(drawable: Drawable?): ColorStateList? {
            return when {
                // A plain ColorDrawable becomes a single-color list. ColorStateListDrawable exists
                // only from API 29, hence the version check; a null drawable or any other type
                // gives null.
                drawable is ColorDrawable -> ColorStateList.valueOf(drawable.color)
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
            // The flag separates list items with a single line break instead of the default
            // blank-line separation.
            return Html.fromHtml(html, Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM)
        }

        /**
         * 获取 json 中某一字段
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun optStringOrNull(key: String, jsonObject: JSONObject): String? {
            // Checking has first means a missing key gives null instead of the JSONException
            // getString throws for absent keys.
            return if (jsonObject.has(key)) jsonObject.getString(key) else null
        }

        /**
         * Method reflection 时有异常情况
         */
        @JvmStatic
        fun logReflectionError(methodName: String, e: Exception) {
            // Failures thrown inside the invoked method are rethrown: a RuntimeException as is,
            // and other causes wrapped in RuntimeException. Only lookup and access problems are
            // logged and swallowed.
            if (e is InvocationTargetException) {
                val cause = e.cause
                if (cause is RuntimeException) {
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
        fun launchCoroutine(scope: Flow<*>, activity: androidx.appcompat.app.AppCompatActivity, onButtonClick: () -> Any?) {
            val runAfter = snackbarListCollector(onButtonClick, activity)
            // The collector runs in the activity's lifecycleScope, so it is cancelled when the
            // activity is destroyed; the flow is cast to Flow<Any?> for LifecycleFlowCollector.
            activity.lifecycleScope.launch { LifecycleFlowCollector(activity, scope as Flow<Any?>, runAfter).invoke(this) }
        }

        /**
         * 是否可追踪事件
         */
        @JvmStatic
        fun isTracingEnabled(): Boolean {
            // API 29 and above use the public Trace.isEnabled; older versions go through the
            // cached reflective call to isTagEnabled.
            if (Build.VERSION.SDK_INT >= 29) {
                return Trace.isEnabled()
            } else {
                try {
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
                    // If logReflectionError returns instead of throwing (lookup or access errors),
                    // tracing is reported as disabled.
                    logReflectionError("isTagEnabled", e)
                    return false
                }
            }
        }

        /**
         * A confirm dialog with an optional message and negative label; onConfirm runs only after
         * the positive button.
         */
        @JvmStatic
        fun showInfoDialog(
            coroutineScope: kotlinx.coroutines.CoroutineScope,
            context: android.content.Context,
            title: String,
            message: String = "",
            positiveLabel: String?,
            negativeLabel: String? = null,
            onConfirm: () -> Unit
        ) {
            // The dialog work runs in the caller's scope, so cancelling that scope also cancels
            // the pending dialog.
            coroutineScope.launch(block = app.home.confirmDialog(
                context, title, message, positiveLabel, negativeLabel, onConfirm
            ))
        }
    }
}
