package app.data.stats

import android.view.ViewTreeObserver
import app.progress2.DailyStatFailQuiz
import app.util2.Decodable
import app.progress2.MisaToResult
import app.logging.Logger
import app.util.MapDecoder
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldPath

/**
 * Maps a document by [kind]: 0 to a DailyStatFailQuiz, 1 to a decoded MisaToResult.
 * Kind 2 removes a pre-draw listener ([path]) from the view tree observer ([mode])
 * or, when that observer is no longer alive, from the view held by [repository].
 */
class FirestoreDocumentMapper(
    val repository: Any?,
    val mode: Any?,
    val path: Any?,
    val kind: Int
) : (Any?) -> Any? {
    /**
     * Every branch returns a value; kind 2 returns Unit because it only has a side effect.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val doc = p1 as DocumentSnapshot
                var res: DailyStatFailQuiz? = null
                try {
                    // A two-segment field path reaches the nested failQuiz field inside questions.
                    val questions: Any? = doc.get(FieldPath.of("questions", "failQuiz"))
                    // Any non-list value is treated as absent.
                    val failQuiz = if (questions is List<*>) questions else null
                    // An empty or missing list yields null, so the document is dropped by the
                    // caller.
                    if (failQuiz?.isNotEmpty() == true) {
                        res = DailyStatFailQuiz(
                            collectedFor = doc.get(
                                "collectedFor",
                                String::class.java
                            ) ?: "", failQuizQuestions = failQuiz.map { it as String }
                        )
                        // The document id is copied onto the model so later consumers keep its
                        // key.
                        res.id = doc.id
                    }
                } catch (e: Exception) {
                    // A document that fails to map is logged and skipped.
                    Logger.error(
                        StringBuilder("getDailyStatFailQuizBeforeDate[").append(mode as String).append("]["),
                        path as String,
                        "] docId: ",
                        doc.id,
                        e
                    )
                }
                return res
            }

            1 -> {
                val doc = p1 as DocumentSnapshot
                var res2: Any? = null
                try {
                    val data = doc.data
                    res2 = MapDecoder.decode(
                        MisaToResult.serializer(),
                        data
                    )
                    // Only decodable results carry an id; others are returned without one.
                    if (res2 is Decodable) {
                        res2.id = doc.id
                    }
                } catch (e2: Exception) {
                    // A document that fails to decode is logged and skipped.
                    Logger.error(
                        StringBuilder("getMisaToResults[").append(mode as String).append("]:"),
                        path as String,
                        " docId: ",
                        doc.id,
                        e2
                    )
                    // Reset so a partial decode is never returned after an error.
                    res2 = null
                }
                return res2
            }

            else -> {
                val listener = path as ViewTreeObserver.OnPreDrawListener
                val viewTreeObserver = mode as ViewTreeObserver
                val holder = repository as android.view.View
                // A dead observer throws when used, so removal falls back to the view's current
                // observer.
                if (viewTreeObserver.isAlive) {
                    viewTreeObserver.removeOnPreDrawListener(listener)
                } else {
                    holder.viewTreeObserver.removeOnPreDrawListener(listener)
                }
                // Returns Unit so the result fits the (Any?) -> Any? contract.
                return Unit
            }
        }
    }
}
