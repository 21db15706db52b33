// Stand-in for Firebase Firestore: how the in-memory store copies, stores and orders values.
package com.google.firebase.firestore

import com.google.firebase.Timestamp
import java.util.Date

internal object Values {
    // Stored form: maps and lists copied, whole numbers as Long, decimals as Double, dates as
    // Timestamp; write-time values inside maps resolved against nothing.
    fun normalize(value: Any?): Any? = when (value) {
        is FieldValue -> value.resolve(null).takeIf { it !== FieldValue.Delete }
        is Map<*, *> -> LinkedHashMap<String, Any?>().also { m -> value.forEach { (k, v) -> if (v !== FieldValue.Delete) m[k as String] = normalize(v) } }
        is Collection<*> -> value.map { normalize(it) }
        is Array<*> -> value.map { normalize(it) }
        is Int -> value.toLong()
        is Short -> value.toLong()
        is Byte -> value.toLong()
        is Float -> value.toDouble()
        is Date -> Timestamp(value)
        is Enum<*> -> value.name
        else -> value
    }

    @Suppress("UNCHECKED_CAST")
    fun deepCopy(map: Map<String, Any?>): MutableMap<String, Any?> = normalize(map) as MutableMap<String, Any?>

    /**
     * Bytes, geopoints and maps all share the last rank here and order by toString(), whereas
     * Firestore gives each its own place.
     */
    private fun rank(v: Any?): Int = when (v) {
        null -> 0
        is Boolean -> 1
        is Number -> 2
        is Timestamp -> 3
        is String -> 4
        is DocumentReference -> 5
        is List<*> -> 6
        else -> 7
    }

    fun comparable(a: Any?, b: Any?): Boolean = a != null && rank(a) == rank(normalize(b))

    fun compare(a: Any?, b: Any?): Int {
        val ra = rank(a)
        val rb = rank(b)
        if (ra != rb) return ra.compareTo(rb)
        return when (a) {
            is Boolean -> a.compareTo(b as Boolean)
            is Long -> if (b is Long) a.compareTo(b) else a.toDouble().compareTo((b as Number).toDouble())
            is Number -> a.toDouble().compareTo((b as Number).toDouble())
            is Timestamp -> a.compareTo(b as Timestamp)
            is String -> a.compareTo(b as String)
            is DocumentReference -> a.path.compareTo((b as DocumentReference).path)
            is List<*> -> {
                val lb = b as List<*>
                for (i in 0 until minOf(a.size, lb.size)) compare(a[i], lb[i]).let { if (it != 0) return it }
                a.size.compareTo(lb.size)
            }
            else -> if (a == b) 0 else a.toString().compareTo(b.toString())
        }
    }
}
