package app.config3

import app.config4.Feature
import app.content.Topic
import app.data.mergeTopics
import app.data.toTopicTranslations
import app.logging.Logger
import app.result.Result
import app.result.Success
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** How a content type's documents and their locale's copies merge (MergeResultsFn, as the features' and topics' use cases join it). */
@RunWith(RobolectricTestRunner::class)
class ContentMergeRulesTest {
    private val store = FirebaseFirestore.getInstance()
    private fun documents(path: String): Result<QuerySnapshot> = Success(store.collection(path).get().result)

    @Test fun aDocumentWithoutItsLocaleCopyIsReadFromTheBaseAsItsOwnType() {
        // One feature and one topic have lost their English copy, so the base has one document more.
        store.document("locales/en/features/signs").delete()
        store.document("locales/en/topics/t3").delete()
        val logger = Logger()
        runBlocking {
            val features = MergeResultsFn(logger, "features", null, 0)(
                documents("features"), DocumentFieldMapFlowTransformAlt(null, logger, "features[en]")(documents("locales/en/features")))
            val topics = mergeTopics(documents("topics"), documents("locales/en/topics").toTopicTranslations(logger, "topics[en]"), logger, "topics")
            for ((merged, type) in listOf(features to Feature::class.java, topics to Topic::class.java)) {
                val values = (merged as Success<*>).value as Map<*, *>
                assertEquals(merged.toString(), 7.takeIf { type == Feature::class.java } ?: 3, values.size)
                assertTrue(merged.toString(), values.values.all { type.isInstance(it) })
            }
        }
    }
}
