/*
 * Shared static helpers and one abstract base class. The companion object holds unrelated
 * utilities: raw coroutine start helpers, float packing, two Compose pieces that draw a quiz
 * result screen, JSON encoder and decoder guards, a Graph API request builder, recursive okio
 * directory deletion, an OpenType meta-table reader that produces an emoji MetadataList, hashed
 * user-data storage, and an elevation sum for shape drawables. Almost all of these helpers are
 * stateless; the exception is playArrowIcon, a cache that playArrow fills on its first call and
 * reuses afterwards. The abstract instance side makes decode check the buffer before handing it to
 * a subclass's decodeInternal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.helpers

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.EditText
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.core.view.allViews
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.google.android.gms.tasks.Task
import com.google.android.recaptcha.RecaptchaAction
import com.google.firebase.auth.FirebaseAuth
import common.QuestionText
import common.ResultSection
import app.ui2.AppUtils.checkArgument
import common.thenIf
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import quiz.QuestionResultList
import quiz.QuizQuestion
import quiz.ScoreSummary
import theme.AppTheme
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import androidx.customview.poolingcontainer.PoolingContainerListener
import androidx.customview.poolingcontainer.PoolingContainerListenerHolder
import androidx.customview.poolingcontainer.callPoolingContainerOnRelease
import androidx.emoji2.text.flatbuffer.MetadataList
import androidx.media3.common.util.Assertions
import com.facebook.appevents.UserDataStore
import com.facebook.appevents.codeless.CodelessManager
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

/**
 * Subclasses provide requestToken and decodeInternal; decode and getTypeArgument are the only
 * instance methods implemented here, and the companion members touch no instance state.
 */
abstract class SharedHelpers {
    companion object {
        const val defaultMode: Int = 0

        /**
         * Cache for playArrow: it is null until the first call, and setting it back to null makes
         * the next call build the vector again.
         */
        @JvmField
        var playArrowIcon: ImageVector? = null

        const val defaultIndex: Int = 0

        /**
         * Runs the suspend block at once on the caller's thread, with no dispatcher in between;
         * the result is either the block's value or the marker that means the block suspended and
         * will later resume completion.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <R, T> (suspend R.() -> T).startCoroutineUninterceptedOrReturn(
            receiver: R,
            completion: Continuation<T>
        ): Any? {
            val context = completion.context
            // The completion goes to the body as it is, the way the standard library starts it
            val wrappedCompletion =
                completion
            // On the JVM a suspend R.() -> T is a function of two arguments, the receiver and a
            // continuation, so this cast matches its runtime shape.
            return (this as Function2<R, Continuation<T>, Any?>).invoke(
                receiver,
                wrappedCompletion as Continuation<T>
            )
        }

        /**
         * The first float's raw bits fill the high 32 bits and val2's fill the low 32. Example: 1f
         * is 0x3F800000 and 2f is 0x40000000, so 1f.packFloats(2f) is 0x3F80000040000000. The mask
         * is needed because toLong sign-extends, so a negative val2 would otherwise set every high
         * bit.
         */
        @JvmStatic
        fun Float.packFloats(val2: Float): Long {
            return ((toRawBits()).toLong() shl 32) or ((val2.toRawBits()).toLong() and 4294967295L)
        }

        /**
         * Draws one row: a 1-based number, the question text cut to two lines, an optional label,
         * and a status dot. The row is highlighted when highlighted is true, is clickable only
         * when onClick is non-null, and ends with a divider when showDivider is true.
         */
        @JvmStatic
        @Composable
        fun QuestionResultItem(
            index: Int,
            question: QuizQuestion,
            showDivider: Boolean,
            isCorrect: Boolean?,
            highlighted: Boolean,
            onClick: (() -> Unit)?
        ) {
            val highlightColor = MaterialTheme.colorScheme.primaryContainer
            val correctColor = AppTheme.colors.correct
            val incorrectColor = AppTheme.colors.incorrect
            // A null isCorrect gives a transparent dot, which still takes up its 12dp, so rows
            // with and without a result line up.
            val statusColor = when (isCorrect) {
                true -> correctColor
                false -> incorrectColor
                null -> Color.Transparent
            }
            Column(Modifier) {
                // Modifiers apply from the outside in. Because background and clickable come
                // before padding, both the highlight and the touch target cover the padded area,
                // not only the content.
                Row(
                    modifier = Modifier
                        .defaultMinSize(minHeight = 64.dp)
                        .fillMaxWidth()
                        .thenIf(highlighted) { background(highlightColor) }
                        .thenIf(onClick != null) { clickable { onClick?.invoke() } }
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Shows index + 1, so index 0 reads as "1". The 32dp minimum width keeps the
                    // text column at the same start for one-digit and two-digit numbers.
                    Text(
                        text = (index + 1).toString(),
                        modifier = Modifier
                            .defaultMinSize(minWidth = 32.dp)
                            .padding(end = 16.dp),
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.56f),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.titleSmall
                    )
                    // weight(1f) gives this column all the width the number and dot leave over,
                    // which keeps the dot at the row's end.
                    Column(
                        Modifier
                            .weight(1f)
                            .fillMaxWidth()
                            .padding(end = 8.dp)
                    ) {
                        QuestionText(
                            text = question.text.value,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                            style = MaterialTheme.typography.bodyMedium
                        )
                        // Comparing with true covers both a missing key and a false value, and
                        // neither shows the label.
                        if (question.tags["important"] == true) {
                            Spacer(Modifier.height(4.dp))
                            Text(
                                text = stringResource(2132017468),
                                modifier = Modifier
                                    .border(
                                        1.dp,
                                        SolidColor(MaterialTheme.colorScheme.outline),
                                        MaterialTheme.shapes.extraSmall
                                    )
                                    .padding(horizontal = 4.dp, vertical = 2.dp),
                                color = MaterialTheme.colorScheme.outline,
                                style = MaterialTheme.typography.labelSmall
                            )
                        }
                    }
                    Box(
                        Modifier
                            .padding(start = 16.dp)
                            .size(12.dp)
                            .background(statusColor, CircleShape)
                    )
                }
                if (showDivider) {
                    HorizontalDivider(
                        modifier = Modifier.padding(start = 16.dp),
                        thickness = 1.dp,
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.12f)
                    )
                }
            }
        }

        /**
         * Stacks a score section and a question-list section with 32dp between them. The duration
         * is passed on as a function, not a value, so ScoreSummary decides when to read it. The
         * other arguments go to QuestionResultList by position, so their order must match its
         * parameters.
         */
        @JvmStatic
        @Composable
        fun QuizResultContent(
            modifier: Modifier,
            scoreMap: Map<String, Boolean>,
            score: Double,
            quizDurationSecondsProvider: () -> Long,
            questions: List<QuizQuestion>,
            maxScore: Double,
            selectedQuestionId: String = "",
            onQuestionClick: ((Int, QuizQuestion) -> Unit)? = null,
            showAnswers: Boolean = false,
            highlightSelected: Boolean = false
        ) {
            val context = LocalContext.current
            Column(modifier) {
                ResultSection(title = stringResource(2132017528)) {
                    ScoreSummary(score, maxScore, quizDurationSecondsProvider, context)
                }
                Spacer(Modifier.height(32.dp))
                ResultSection(title = stringResource(2132017490)) {
                    QuestionResultList(
                        showAnswers,
                        false,
                        questions,
                        scoreMap,
                        selectedQuestionId,
                        onQuestionClick,
                        highlightSelected
                    )
                }
            }
        }

        /**
         * Returns true at the first character that is a letter or has a code of 128 or more. So
         * "12-3" gives false, "a1" gives true, and an em dash gives true even though it is not a
         * letter. An empty string gives false.
         */
        @JvmStatic
        fun String.containsLetter(): Boolean {
            for (i in indices) {
                if (this[i].code < 128 && !this[i].isLetter()) {
                    continue
                }
                return true
            }
            return false
        }

        /**
         * Only a guard: it returns nothing and throws IllegalStateException, naming the actual
         * class, when the encoder is not a JsonEncoder.
         */
        @JvmStatic
        fun Encoder.requireJsonEncoder() {
            if (this is JsonEncoder) {
                return
            }
            throw IllegalStateException("This serializer can be used only with Json format.Expected Encoder to be JsonEncoder, got ${this::class}")
        }

        /**
         * Returns the same decoder cast to JsonDecoder, so callers get the JSON-tree API, and
         * throws IllegalStateException for any other decoder.
         */
        @JvmStatic
        fun Decoder.requireJsonDecoder(): JsonDecoder {
            return this as? JsonDecoder
                ?: throw IllegalStateException("This serializer can be used only with Json format.Expected Decoder to be JsonDecoder, got ${this::class}")
        }

        /**
         * Builds, but does not send, a POST to "<pixelId>/app_indexing". It carries the tree, the
         * app version, the platform, the request type and the current device session id. The
         * callback is empty, so whoever executes the request gets no response handling from here.
         */
        @JvmStatic
        fun buildAppIndexingRequest(
            tree: String,
            accessToken: AccessToken,
            pixelId: String
        ): GraphRequest {
            // Locale.US keeps the formatted path the same whatever the device locale is.
            val object0 =
                String.format(Locale.US, "%s/app_indexing", *arrayOf<Any>(pixelId))
            val request = GraphRequest.newPostRequest(accessToken, object0, null, null)
            var params = request.parameters
            // A request with no parameters gets a fresh Bundle; the assignment further down
            // attaches it, and without that assignment the values put here would be lost.
            params = params ?: Bundle()
            params.putString("tree", tree)
            val applicationContext = FacebookSdk.getApplicationContext()
            // A missing package or a null versionName both give an empty app_version, not an
            // exception.
            val versionName: String = try {
                applicationContext.packageManager.getPackageInfo(
                    applicationContext.packageName,
                    0
                ).versionName ?: ""
            } catch (ignored: PackageManager.NameNotFoundException) {
                ""
            }
            params.putString("app_version", versionName)
            params.putString("platform", "android")
            params.putString("request_type", "app_indexing")
            params.putString("device_session_id", CodelessManager.getCurrentDeviceSessionID())
            request.parameters = params
            val callback =
                GraphRequest.Callback { }
            request.callback = callback
            return request
        }

        @JvmStatic
        fun View.notifyDescendants() {
            // allViews includes this view itself as well as every descendant; each releases its
            // listeners in reverse registration order.
            callPoolingContainerOnRelease()
        }

        @JvmStatic
        fun createCornerTreatment(cornerFamily: Int): com.google.android.material.shape.CornerTreatment {
            // Family 1 selects CutCornerTreatment; 0 and any unknown value fall back to RoundedCornerTreatment.
            return when (cornerFamily) {
                0 -> com.google.android.material.shape.RoundedCornerTreatment()
                1 -> com.google.android.material.shape.CutCornerTreatment()
                else -> com.google.android.material.shape.RoundedCornerTreatment()
            }
        }

        @JvmStatic
        fun createCoroutineUnintercepted(
            receiver: Continuation<*>,
            completion: Continuation<Any?>,
            block: Function2<*, *, *>
        ): Continuation<*> {
            // Blocks that implement kotlin.coroutines.jvm.internal.BaseContinuationImpl create their own continuation; others are wrapped, with
            // a lighter wrapper when there is no context.
            if (block is kotlin.coroutines.jvm.internal.BaseContinuationImpl) {
                return block.create(receiver, completion)
            }
            val context = completion.context
            if (context === EmptyCoroutineContext) {
                return (block as suspend Any?.() -> Any?).createCoroutineUnintercepted(receiver, completion)
            }
            return (block as suspend Any?.() -> Any?).createCoroutineUnintercepted(receiver, completion)
        }

        @JvmStatic
        fun createFailure(exception: Throwable): Result.Failure {
            return Result.Failure(exception)
        }

        /**
         * Empties directory depth-first but leaves directory itself in place. Each subdirectory is
         * emptied before its own delete, so a directory holding a/b.txt and c.txt loses b.txt,
         * then a, then c.txt. A directory that does not exist returns quietly. A failure does not
         * stop the loop: every entry is tried, and afterwards the first IOException is thrown.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun deleteContents(fileSystem: okio.FileSystem, directory: okio.Path) {
            val files = try {
                fileSystem.list(directory)
            } catch (e: FileNotFoundException) {
                return
            }
            var exception: IOException? = null
            @Suppress("UNCHECKED_CAST")
            for (file in files as List<okio.Path>) {
                try {
                    if (fileSystem.metadata(file).isDirectory) {
                        deleteContents(fileSystem, file)
                    }
                    fileSystem.delete(file)
                } catch (e: IOException) {
                    // Only the first failure is kept; later IOExceptions are dropped.
                    if (exception == null) {
                        exception = e
                    }
                }
            }
            if (exception != null) {
                throw exception
            }
        }

        @JvmStatic
        fun stub() {
            throw RuntimeException("Stub!")
        }

        /**
         * Never returns null. It throws UnsupportedOperationException when ACCESS_NETWORK_STATE is
         * not granted or when the system service is missing. The permission is checked first, so
         * the service is never requested without it.
         */
        @JvmStatic
        fun getConnectivityManager(context: Context): ConnectivityManager {
            val hasPermission = context.packageManager.checkPermission("android.permission.ACCESS_NETWORK_STATE", context.packageName) == PackageManager.PERMISSION_GRANTED
            if (!hasPermission) {
                throw UnsupportedOperationException("Missing permission ACCESS_NETWORK_STATE")
            }
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            return connectivityManager ?: throw UnsupportedOperationException("Unable to get ConnectivityManager")
        }

        /**
         * Builds the icon once and returns the cached instance afterwards. There is no locking, so
         * two threads calling at the same time can each build one, and the last write wins.
         */
        @JvmStatic
        fun playArrow(): ImageVector {
            playArrowIcon?.let { return it }
            val icon = ImageVector.Builder(
                name = "Filled.PlayArrow",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f,
                autoMirror = false
            ).apply {
                // A filled triangle in a 24-unit viewport: it starts at (8,5), goes down 14 to
                // (8,19), goes by (11,-7) to (19,12), and closes back to (8,5), so it points
                // right.
                path(fill = SolidColor(Color.Black)) {
                    moveTo(8f, 5f)
                    verticalLineToRelative(14f)
                    lineToRelative(11f, -7f)
                    close()
                }
            }.build()
            playArrowIcon = icon
            return icon
        }

        /**
         * Stores the holder under a fixed tag key on the view. Later calls on the same view return
         * that same holder, and a fresh one is created only when the tag is empty.
         */
        @JvmStatic
        fun View.getOrCreateTagState(): PoolingContainerListenerHolder {
            var tagState = this.getTag(2131362346) as PoolingContainerListenerHolder?
            if (tagState == null) {
                tagState = PoolingContainerListenerHolder()
                this.setTag(2131362346, tagState)
            }
            return tagState
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun interceptedContinuation(continuation: Continuation<Any?>): Continuation<Any?> {
            // Continuations that are not kotlin.coroutines.jvm.internal.ContinuationImpl, or whose intercepted() is null, are returned
            // unchanged.
            return (continuation as? kotlin.coroutines.jvm.internal.ContinuationImpl)?.intercepted() as Continuation<Any?>? ?: continuation
        }

        /**
         * Only TYPE_NULL counts as having no input type; any other value, including pure display
         * variations, returns true.
         */
        @JvmStatic
        fun EditText.hasInputType(): Boolean {
            return this.inputType != InputType.TYPE_NULL
        }

        /**
         * Reads an OpenType file held in a MappedByteBuffer and finds the data map in its meta
         * table whose tag matches either emoji tag. It returns a MetadataList rooted at that data.
         * It throws IOException when there are more than 100 tables, when there is no meta table,
         * or when no data map matches.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readFontTable(byteBuffer: MappedByteBuffer): MetadataList {
            // duplicate shares the bytes but has its own position and byte order, so the caller's
            // buffer keeps its state when this reader moves around and switches endianness.
            val buffer = byteBuffer.duplicate()
            buffer.order(ByteOrder.BIG_ENDIAN)
            // skip the sfnt version
            (buffer as Buffer).position(buffer.position() + 4)
            // The count is an unsigned 16-bit field; the mask maps a negative short to
            // 32768..65535.
            val tableCount = buffer.short.toInt() and 0xffff
            // More than 100 tables is treated as a file that cannot be read, which also limits how
            // far the record loop below can walk.
            if (tableCount > 100) {
                throw IOException("Cannot read metadata.")
            }
            // skip searchRange, entrySelector and rangeShift
            (buffer as Buffer).position(buffer.position() + 6)
            var metaOffset = -1L
            // Each table record is 16 bytes, read as a tag, 4 skipped bytes, an offset and 4
            // skipped bytes. The tag is compared as one big-endian int of its four characters.
            for (i in 0 until tableCount) {
                val tag = buffer.int
                (buffer as Buffer).position(buffer.position() + 4)
                // Masked to an unsigned 32-bit value, so an offset above Int.MAX_VALUE does not
                // turn negative.
                val offset = buffer.int.toLong() and 0xffffffffL
                (buffer as Buffer).position(buffer.position() + 4)
                // "meta" table
                if (tag == 1835365473) {
                    metaOffset = offset
                    break
                }
            }
            if (metaOffset != -1L) {
                // metaOffset is measured from the start of the buffer, so the jump is relative to
                // the current position. Example: if the meta record is the first one, the position
                // is 12 + 16 = 28, and a metaOffset of 300 gives a skip of 272.
                val skip = (metaOffset - buffer.position()).toInt()
                (buffer as Buffer).position(buffer.position() + skip)
                // skip version, flags and reserved fields
                (buffer as Buffer).position(buffer.position() + 12)
                // The number of data-map records, each 12 bytes long: a tag, an offset and a
                // length.
                val dataMapCount = buffer.int.toLong() and 0xffffffffL
                var j = 0
                while (j < dataMapCount) {
                    val tag = buffer.int
                    // dataOffset counts from the start of the meta table, so the target is
                    // dataOffset + metaOffset; for example, 40 + 300 lands at 340.
                    val dataOffset = buffer.int.toLong() and 0xffffffffL
                    // The length is read only to move past it.
                    buffer.int
                    // "Emji" or "emji" data map
                    if (tag == 1164798569 || tag == 1701669481) {
                        (buffer as Buffer).position((dataOffset + metaOffset).toInt())
                        val metadataList = MetadataList()
                        // The data found here is a FlatBuffer, which is little-endian, unlike the
                        // big-endian font tables read so far.
                        buffer.order(ByteOrder.LITTLE_ENDIAN)
                        // The int at the current position is the distance to the root table. At
                        // position 340, a stored 12 gives a root at 352.
                        val rootOffset = buffer.position() + buffer.getInt(buffer.position())
                        metadataList.bb = buffer
                        metadataList.bb_pos = rootOffset
                        // The root begins with a signed distance back to its vtable. A stored 8 at
                        // 352 puts the vtable at 344.
                        metadataList.vtable_start = rootOffset - buffer.getInt(rootOffset)
                        // The vtable's first short is its size in bytes; MetadataList uses it to
                        // tell which fields are present.
                        metadataList.vtable_size = (metadataList.bb as ByteBuffer).getShort(metadataList.vtable_start).toInt()
                        return metadataList
                    }
                    j++
                }
            }
            // Reached when the meta table is absent or none of its data maps has either emoji tag.
            throw IOException("Cannot read metadata.")
        }

        /**
         * Trims, normalizes and SHA-256 hashes each value, then merges it into the store's
         * internal map. Each key keeps a comma-separated list of at most five hashes. After the
         * loop, the map is written to the cache as JSON. The store is initialized first when it is
         * not yet initialized. Any Throwable is passed to CrashShieldHandler rather than to the
         * caller.
         */
        @JvmStatic
        fun setInternalUserData(userData: HashMap<String, String>) {
            // Returns early when this class has been flagged by CrashShieldHandler.isObjectCrashing.
            if (com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(UserDataStore::class.java)) {
                return
            }
            try {
                val store = UserDataStore
                if (!UserDataStore.initialized.get()) {
                    store.initAndWait()
                }
                val hashedUserData = UserDataStore.internalHashedUserData
                for ((key, rawValue) in userData) {
                    // Trimming removes every leading and trailing character at or below ' ', so
                    // control characters go as well as spaces.
                    val value = rawValue.trim { it <= ' ' }
                    val hashed = com.facebook.internal.Utility.sha256hash(store.normalizeData(key, value))
                    if (hashedUserData.containsKey(key)) {
                        val existing = hashedUserData[key] as String?
                        val parts: Array<String> =
                            existing?.let { Regex(",").split(it, 0).toTypedArray() } ?: arrayOf()
                        val existingSet = mutableSetOf(*parts)
                        if (existingSet.contains(hashed)) {
                            return
                        }
                        val builder = StringBuilder()
                        // parts is empty only when the stored value is null, since splitting any
                        // string yields at least one element.
                        if (parts.isEmpty()) {
                            builder.append(hashed)
                        } else if (parts.size < 5) {
                            builder.append(existing)
                            builder.append(",")
                            builder.append(hashed)
                        } else {
                            // keep at most five values, dropping the oldest
                            for (i in 1 until 5) {
                                builder.append(parts[i])
                                builder.append(",")
                            }
                            builder.append(hashed)
                            existingSet.remove(parts[0])
                        }
                        hashedUserData[key] = builder.toString()
                        continue
                    }
                    hashedUserData[key] = hashed
                }
                // The JSON is built once, after every key has been merged, so there is one cache
                // write per call.
                val json = com.facebook.internal.Utility.mapToJsonStr(hashedUserData)
                if (com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(store)) {
                    return
                }
                try {
                    // An error during the write goes to CrashShieldHandler against the store
                    // object, while errors earlier on are reported against the class.
                    store.writeDataIntoCache(UserDataStore.INTERNAL_USER_DATA_KEY, json)
                } catch (e: Throwable) {
                    com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(e, store)
                }
            } catch (e: Throwable) {
                com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(e, UserDataStore::class.java)
            }
        }

        /**
         * Adds up the elevation of every ancestor View, not counting view itself, and stops at the
         * first parent that is not a View. This happens only when the drawable has elevation
         * overlay enabled. The drawable is invalidated only when the sum changed, so an unchanged
         * hierarchy causes no redraw.
         */
        @JvmStatic
        fun setParentAbsoluteElevation(view: View, drawable: com.google.android.material.shape.MaterialShapeDrawable) {
            val overlayProvider = drawable
            if (overlayProvider != null && overlayProvider.isElevationOverlayEnabled) {
                var parent = view.parent
                var elevation = 0.0F

                while (parent is View) {
                    elevation += ViewCompat.getElevation(parent)
                    parent = parent.parent
                }

                val state = drawable
                if (state.parentAbsoluteElevation != elevation) {
                    state.parentAbsoluteElevation = elevation
                    drawable.invalidateSelf()
                }
            }
        }

        @JvmStatic
        fun throwOnFailure(value: Any?) {
            // A failure wrapper carries the exception in its exception field; any other value is a success and
            // passes through.
            (value as? Result<*>)?.getOrThrow()
            if (value is Result.Failure) {
                throw value.exception
            }
        }
    }

    /**
     * Returns the first type argument of this object's generic superclass. It only works when the
     * runtime class extends a parameterized type: a subclass declared as Foo : Bar<String>() gives
     * String. When the class has several type arguments, only index 0 is read. The type is passed
     * to checkArgument for its message.
     */
    open fun getTypeArgument(): Type {
        val type: Type? = javaClass.genericSuperclass
        checkArgument(type is ParameterizedType, "%s isn't parameterized", type)
        return (type as ParameterizedType).actualTypeArguments[0]
    }

    /**
     * data must be non-null, start at position 0, and be backed by an array with offset 0. Because
     * of this, decodeInternal can index the backing array directly from 0. The Media3
     * checkArgument throws IllegalArgumentException when the condition fails, and decodeInternal
     * is then never called.
     */
    fun decode(inputBuffer: androidx.media3.extractor.metadata.MetadataInputBuffer): androidx.media3.common.Metadata {
        val bufferData = inputBuffer.data!!
        Assertions.checkArgument((bufferData.position() == 0) && bufferData.hasArray() && (bufferData.arrayOffset() == 0))
        return decodeInternal(inputBuffer, bufferData)
    }

    abstract fun requestToken(token: String?): Task<*>

    abstract fun decodeInternal(inputBuffer: androidx.media3.extractor.metadata.MetadataInputBuffer, buffer: ByteBuffer): androidx.media3.common.Metadata

    constructor(marker: Int)
    constructor()
}
