/*
 * Turns a Firestore DocumentSnapshot into a model object, and can be passed anywhere a function
 * from Any? to Any? is expected. Each call first looks the document id up in the cache and returns
 * that entry if present. Otherwise it decodes the document's data with MapDecoder, using the
 * serializer that classId picks, and copies the document id onto the result when it implements
 * Decodable. Decoding failures are logged under tag and turn into null. The cache is only read
 * here and never filled, so two calls for the same uncached id decode twice.
 */
package app.config3

import com.google.firebase.firestore.DocumentSnapshot
import config.ConfigEntry
import app.config4.Feature
import app.content.HazardPerceptionTest
import app.content.Question
import app.content.Sign
import app.content.SignCategory
import app.content.Topic
import app.util2.Decodable
import app.util.MapDecoder
import app.logging.Logger

/**
 * Maps a Firestore document to its model, returning the cached entry when the
 * document id is already known. [classId] selects which model is decoded.
 */
class DocumentDecoder(
    val cache: Map<String, Any>,
    logger: Logger,
    val tag: String,
    val classId: Int,
) : (Any?) -> Any? {

    /** The form a bulk decode builds: no cache, and the documents decode to Feature; [bulk] is not kept. */
    constructor(tag: String, bulk: String) : this(emptyMap(), Logger, tag, -1)

    /**
     * Always yields one of three things: the cached entry, a freshly decoded model, or null after
     * a logged decode failure. For example, with classId 3 and a document "q1" that is not in the
     * cache, the result is a Question whose id is "q1", provided Question implements Decodable.
     */
    override fun invoke(doo: Any?): Any? {
        // classId picks the target model: 0 ConfigEntry, 1 Topic, 2 HazardPerceptionTest, 3
        // Question, 4 SignCategory, 5 Sign; every other value, negatives included, falls through
        // to Feature. Each branch has the same steps apart from the serializer.
        return when (this.classId) {
            0 -> {
                // The cast sits outside the try, so a null or non-snapshot argument throws to the
                // caller instead of being logged and mapped to null.
                val document = doo as DocumentSnapshot
                // The map's values are non-null, so containsKey agrees with a non-null get. On a
                // hit, both decoding and id assignment are skipped, and the cached object is
                // returned as stored even if its type is not the model classId names.
                if (this.cache.containsKey(document.id)) {
                    this.cache.get(document.id)
                } else {
                    try {
                        // apply hands back the decoded object itself, and the id is written only
                        // when that object is Decodable. Any other result goes out without the
                        // document id.
                        MapDecoder.decode(ConfigEntry.serializer(), document.data).apply {
                            if (this is Decodable) {
                                this.id = document.id
                            }
                        }
                    } catch (e: Exception) {
                        // With tag "topics" and id "abc", the logged message is "topics docId:
                        // abc". Only Exception is caught, so an Error thrown while decoding still
                        // propagates.
                        Logger.error("$tag docId: ${document.id}", e)
                        null
                    }
                }
            }
            1 -> {
                val document = doo as DocumentSnapshot
                if (this.cache.containsKey(document.id)) {
                    this.cache.get(document.id)
                } else {
                    try {
                        MapDecoder.decode(Topic.serializer(), document.data).apply {
                            if (this is Decodable) {
                                this.id = document.id
                            }
                        }
                    } catch (e: Exception) {
                        Logger.error("$tag docId: ${document.id}", e)
                        null
                    }
                }
            }
            2 -> {
                val document = doo as DocumentSnapshot
                if (this.cache.containsKey(document.id)) {
                    this.cache.get(document.id)
                } else {
                    try {
                        MapDecoder.decode(HazardPerceptionTest.serializer(), document.data).apply {
                            if (this is Decodable) {
                                this.id = document.id
                            }
                        }
                    } catch (e: Exception) {
                        Logger.error("$tag docId: ${document.id}", e)
                        null
                    }
                }
            }
            3 -> {
                val document = doo as DocumentSnapshot
                if (this.cache.containsKey(document.id)) {
                    this.cache.get(document.id)
                } else {
                    try {
                        MapDecoder.decode(Question.serializer(), document.data).apply {
                            if (this is Decodable) {
                                this.id = document.id
                            }
                        }
                    } catch (e: Exception) {
                        Logger.error("$tag docId: ${document.id}", e)
                        null
                    }
                }
            }
            4 -> {
                val document = doo as DocumentSnapshot
                if (this.cache.containsKey(document.id)) {
                    this.cache.get(document.id)
                } else {
                    try {
                        MapDecoder.decode(SignCategory.serializer(), document.data).apply {
                            if (this is Decodable) {
                                this.id = document.id
                            }
                        }
                    } catch (e: Exception) {
                        Logger.error("$tag docId: ${document.id}", e)
                        null
                    }
                }
            }
            5 -> {
                val document = doo as DocumentSnapshot
                if (this.cache.containsKey(document.id)) {
                    this.cache.get(document.id)
                } else {
                    try {
                        MapDecoder.decode(Sign.serializer(), document.data).apply {
                            if (this is Decodable) {
                                this.id = document.id
                            }
                        }
                    } catch (e: Exception) {
                        Logger.error("$tag docId: ${document.id}", e)
                        null
                    }
                }
            }
            else -> {
                // Instances built with the two-argument constructor carry classId -1 and an empty
                // cache, so they always land here and decode every document as a Feature.
                val document = doo as DocumentSnapshot
                if (this.cache.containsKey(document.id)) {
                    this.cache.get(document.id)
                } else {
                    try {
                        // The data map is passed to MapDecoder unchanged, so any failure it raises
                        // on missing or mistyped fields ends up in the catch below.
                        MapDecoder.decode(Feature.serializer(), document.data).apply {
                            if (this is Decodable) {
                                this.id = document.id
                            }
                        }
                    } catch (e: Exception) {
                        Logger.error("$tag docId: ${document.id}", e)
                        null
                    }
                }
            }
        }
    }
}
