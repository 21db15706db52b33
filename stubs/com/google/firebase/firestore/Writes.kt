// Stand-in for Firebase Firestore: the set / update / delete steps of the in-memory store, each
// run under the store's lock.
package com.google.firebase.firestore

internal object Writes {
    fun set(ref: DocumentReference, data: Any, options: SetOptions?): () -> Unit {
        val fields = data as? Map<*, *> ?: propertiesOf(data)
        return {
            val store = ref.firestore.documents
            val target = if (options?.merge == true) store[ref.path] ?: LinkedHashMap() else LinkedHashMap()
            merge(target, fields)
            store[ref.path] = target
        }
    }

    // A custom object is stored as its properties, read through its public getters (getX).
    private fun propertiesOf(data: Any): Map<String, Any?> = data.javaClass.methods
        .filter { it.parameterCount == 0 && it.declaringClass != Any::class.java && it.name.length > 3 && it.name.startsWith("get") }
        .associate { it.name.substring(3).replaceFirstChar(Char::lowercaseChar) to it.invoke(data) }

    // Fails with NOT_FOUND when the document does not exist.
    fun update(ref: DocumentReference, data: Map<String, Any?>): () -> Unit = {
        val target = ref.firestore.documents[ref.path]
            ?: throw FirebaseFirestoreException("No document to update: ${ref.path}", FirebaseFirestoreException.Code.NOT_FOUND)
        for ((field, value) in data) put(target, FieldPath.fromDotted(field).segments, value)
    }

    fun delete(ref: DocumentReference): () -> Unit = { ref.firestore.documents.remove(ref.path) }

    fun pairs(field: String, value: Any?, more: Array<out Any?>): Map<String, Any?> {
        val map = linkedMapOf(field to value)
        for (i in more.indices step 2) map[more[i] as String] = more[i + 1]
        return map
    }

    // Nested maps merge into nested maps; every other value replaces the stored one.
    private fun merge(target: MutableMap<String, Any?>, data: Map<*, *>) {
        for ((k, v) in data) {
            val key = k as String
            val current = target[key]
            if (v is Map<*, *> && current is MutableMap<*, *>) {
                @Suppress("UNCHECKED_CAST")
                merge(current as MutableMap<String, Any?>, v)
            } else {
                assign(target, key, v)
            }
        }
    }

    private fun put(target: MutableMap<String, Any?>, segments: List<String>, value: Any?) {
        var map = target
        for (segment in segments.dropLast(1)) {
            @Suppress("UNCHECKED_CAST")
            map = map[segment] as? MutableMap<String, Any?> ?: LinkedHashMap<String, Any?>().also { map[segment] = it }
        }
        assign(map, segments.last(), value)
    }

    private fun assign(map: MutableMap<String, Any?>, key: String, value: Any?) {
        val resolved = if (value is FieldValue) value.resolve(map[key]) else Values.normalize(value)
        if (resolved === FieldValue.Delete) map.remove(key) else map[key] = resolved
    }
}
