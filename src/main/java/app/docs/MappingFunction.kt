/*
 * Packs many small, unrelated conversions into one reusable (Any?) -> Any? object, with the
 * constructor's kind picking the branch. The instance keeps no state besides kind, so each call
 * depends only on its argument. Branches cover map reshaping, Compose modifiers and transitions,
 * JSON descriptor building and formatting, Firestore reads and constants. Most branches cast obj
 * with a hard cast, so an argument of the wrong type throws ClassCastException.
 */
package app.docs

import app.clients.ClientMappings
import app.config4.ImportantMessage
import app.content.Topic
import app.home.ClientClassInfo
import app.home.QuizMode
import app.result.Result
import app.result.Success
import app.scheduling.DocumentRefFactory
import links.LinkOpener
import app.text.TextResource
import com.zalvovik.testapp.ui.MainActivity
import android.content.Context
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.ui.composed
import androidx.compose.ui.unit.IntOffset
import kotlinx.coroutines.CoroutineDispatcher
import androidx.compose.animation.AnimatedContentTransitionScope
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import androidx.compose.animation.togetherWith
import app.scheduling.applyFlag

// One function object per small mapping; kind selects which mapping runs.
class MappingFunction(val kind: Int) : (Any?) -> Any? {
    override fun invoke(obj: Any?): Any? {
        when (kind) {
            // Builds a new LinkedHashMap sized to the input that keeps the input's iteration order
            // and replaces each value with its Topic's title. A value that is not a Topic throws.
            0 -> {
                var map = obj as Map<*, *>
                var length = map.size
                val map2 = LinkedHashMap<Any?, Any?>(length)
                for (entry in map.entries) {
                    map2[entry.key] = (entry.value as Topic).title
                }
                return map2
            }
            1 -> return obj
            // Random value of at least 65536
            2 -> return kotlin.random.Random.nextInt(2147418112) + 65536
            3 -> return obj == null
            // Safe cast: anything that is not CoroutineDispatcher gives null instead of throwing.
            4 -> return obj as? CoroutineDispatcher
            5 -> return 500L
            6 -> return obj
            // Branches 7 and 8 both return the key set of the given map.
            7 -> {
                var it = obj as Map<*, *>
                return it.keys
            }
            8 -> {
                var it = obj as Map<*, *>
                return it.keys
            }
            9 -> {
                // A null mode returns null. Ordinals 0 to 4 each pick a fixed text resource, and
                // any further constant throws NoWhenBranchMatchedException.
                when (((obj as QuizMode?) ?: return null).ordinal) {
                    0 -> return TextResource(2132017678)
                    1 -> return TextResource(2132017675)
                    2 -> return TextResource(2132017674)
                    3 -> return TextResource(2132017677)
                    4 -> return TextResource(2132017676)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            10 -> {
                var it = obj as Modifier
                return it.composed(factory = { this })
            }
            11 -> return DocumentRefFactory.applyFlag(obj as Modifier, true)
            // Returns an empty map when the info is null, when its clientId is null, or when
            // ClientMappings has no entry for that id. Otherwise it returns the stored mapping.
            12 -> {
                var it = obj as ClientClassInfo?
                var clientId: String?
                if (it == null) {
                    clientId = null
                } else {
                    clientId = it.clientId
                }
                if (clientId != null) {
                    var map3 = ClientMappings.byId[clientId] as Map<*, *>?
                    if (map3 != null) {
                        return map3
                    }
                }
                return emptyMap<Any?, Any?>()
            }
            // Branches 13, 14 and 16 fix the height, while 15 only sets a 94 dp floor that taller
            // content may exceed.
            13 -> return (obj as Modifier).height(238.dp)
            14 -> return (obj as Modifier).height(128.dp)
            15 -> {
                var it = obj as Modifier
                return it.defaultMinSize(minHeight = 94.dp)
            }
            16 -> return (obj as Modifier).height(94.dp)
            17 -> return Unit
            // Only a Success whose value is a map gives a message, namely its first value in
            // iteration order. An empty map and every non-Success result give null.
            18 -> {
                val it = obj as Result<*>
                when (it) {
                    is Success<*> -> {
                        val t = (it.value as Map<*, *>).values.firstOrNull()
                        return t as ImportantMessage?
                    }
                    else -> {}
                }
                return null
            }
            // New content slides in and old content slides out, both toward the left and both on a
            // spring that stops once within 1 px on each axis. The two halves are joined into one
            // ContentTransform.
            19 -> {
                val scope = obj as AnimatedContentTransitionScope<Any?>
                val enterOffset = IntOffset(1, 1)
                val enterSpec = androidx.compose.animation.core.spring(visibilityThreshold = enterOffset)
                val enter = scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, enterSpec)
                val exitOffset = IntOffset(1, 1)
                val exitSpec = androidx.compose.animation.core.spring(visibilityThreshold = exitOffset)
                val exit = scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left, exitSpec)
                return enter togetherWith exit
            }
            // Reads a string resource with the given Context and passes that text and the context
            // to LinkOpener.
            20 -> {
                var contex = obj as Context
                var key = contex.getString(2132017789)
                LinkOpener.open(contex, key)
                return Unit
            }
            21 -> return (obj as Modifier).padding(start = 12.dp)
            22 -> return Unit
            23 -> {
                var key = obj as kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
                // Adds five named elements in order, so their indices run 0 to 4. JsonLiteral gets
                // an inline STRING primitive descriptor instead of a serializer's.
                key.element("JsonPrimitive", JsonPrimitive.serializer().descriptor)
                key.element("JsonNull", JsonNull.serializer().descriptor)
                key.element("JsonLiteral", PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", PrimitiveKind.STRING))
                key.element("JsonObject", JsonObject.serializer().descriptor)
                key.element("JsonArray", JsonArray.serializer().descriptor)
                return Unit
            }
            24 -> {
                // Formats one JSON object entry as key:value. Wrapping the key in JsonPrimitive
                // prints it quoted and escaped, so the entry "a" to 1 becomes "a":1 with the key
                // in quotes.
                var jsonKey = obj as Map.Entry<String, JsonElement>
                var keyValue = jsonKey.key
                var key = jsonKey.value
                var map4 = StringBuilder()
                map4.append(JsonPrimitive(keyValue))
                return (map4).append(':').append(key).toString()
            }
            25 -> {
                return Unit
            }
            26 -> {
                return obj as Int
            }
            27 -> {
                var it = obj as Result<*>
                return if (it is Success<*> && !(it.value as com.google.firebase.firestore.QuerySnapshot).metadata.isFromCache) kotlin.time.Duration.ZERO else kotlin.time.Duration.ZERO
            }
            28 -> {
                // True only when the "translated" field holds Boolean true. A missing field, null
                // or any other value gives false.
                var snap = obj as com.google.firebase.firestore.DocumentSnapshot
                return snap.get(com.google.firebase.firestore.FieldPath.of("translated")) == true
            }
            else -> {
                // Any kind not listed above, including values past 28, falls here and requires a
                // Modifier argument.
                return (obj as Modifier).fillMaxWidth(1.0f)
            }
        }
    }
}
