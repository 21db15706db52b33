// Stand-in for Firebase Firestore: an in-memory document store. Documents live in a map keyed by
// their path; every write completes at once and is pushed to the snapshot listeners. The starting
// documents come from a JSON file named by the system property `firestore.seed` (a file path, or
// else an asset name): an object mapping document paths such as "locales/en/topics/t1" to fields.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.io.File
import java.util.TreeMap
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONArray
import org.json.JSONObject

class FirebaseFirestore private constructor() {
    // Document path -> fields; guarded by this instance.
    internal val documents = TreeMap<String, MutableMap<String, Any?>>()
    internal val listeners = CopyOnWriteArrayList<() -> Unit>()

    fun collection(collectionPath: String): CollectionReference {
        val path = normalize(collectionPath)
        require(path.split('/').size % 2 == 1) { "Invalid collection reference: $collectionPath" }
        return CollectionReference(path, this)
    }

    fun document(documentPath: String): DocumentReference {
        val path = normalize(documentPath)
        require(path.split('/').size % 2 == 0) { "Invalid document reference: $documentPath" }
        return DocumentReference(path, this)
    }

    fun batch(): WriteBatch = WriteBatch(this)

    fun runBatch(function: WriteBatch.Function): Task<Void> {
        val batch = batch()
        function.apply(batch)
        return batch.commit()
    }

    // Applies writes under the lock, then tells every listener; a failed write fails the task.
    internal fun write(writes: List<() -> Unit>): Task<Void> {
        try {
            synchronized(this) {
                val before = TreeMap<String, MutableMap<String, Any?>>()
                for ((k, v) in documents) before[k] = Values.deepCopy(v)
                try {
                    writes.forEach { it() }
                } catch (e: Exception) {
                    documents.clear()
                    documents.putAll(before)
                    throw e
                }
            }
        } catch (e: Exception) {
            return Tasks.forException(e)
        }
        listeners.forEach { it() }
        return Tasks.forResult(null)
    }

    internal fun snapshotData(path: String): Map<String, Any?>? =
        synchronized(this) { documents[path]?.let { Values.deepCopy(it) } }

    internal fun loadSeed(json: String) {
        val root = JSONObject(json)
        synchronized(this) {
            for (key in root.keys()) {
                @Suppress("UNCHECKED_CAST")
                documents[normalize(key)] = fromJson(root.getJSONObject(key)) as MutableMap<String, Any?>
            }
        }
    }

    private fun fromJson(value: Any?): Any? = when (value) {
        JSONObject.NULL, null -> null
        is JSONObject -> LinkedHashMap<String, Any?>().also { m -> value.keys().forEach { m[it] = fromJson(value.get(it)) } }
        is JSONArray -> (0 until value.length()).map { fromJson(value.get(it)) }
        is Int -> value.toLong()
        is Float -> value.toDouble()
        else -> value
    }

    companion object {
        private var instance: FirebaseFirestore? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseFirestore =
            instance ?: FirebaseFirestore().also {
                instance = it
                readSeed()?.let { json -> it.loadSeed(json) }
            }

        // The setting names a file, or an asset of the default app when no such file exists.
        private fun readSeed(): String? {
            val name = System.getProperty("firestore.seed")?.takeIf { it.isNotEmpty() } ?: return null
            val file = File(name)
            if (file.isFile) return file.readText()
            return FirebaseApp.getInstance().applicationContext.assets.open(name)
                .bufferedReader().use { it.readText() }
        }

        internal fun normalize(path: String): String = path.trim('/')
    }
}
