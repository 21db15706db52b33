// Stand-in for Firebase Firestore: write-time values (server timestamp, increment, array union
// and removal, field delete) that the in-memory store resolves against the stored value.
package com.google.firebase.firestore

import com.google.firebase.Timestamp

abstract class FieldValue internal constructor() {
    // The value to store in place of a field currently holding current; Delete removes the field.
    internal abstract fun resolve(current: Any?): Any?

    internal object Delete : FieldValue() {
        override fun resolve(current: Any?): Any? = this
    }

    private object ServerTimestamp : FieldValue() {
        override fun resolve(current: Any?): Any? = Timestamp.now()
    }

    private class Increment(val by: Number) : FieldValue() {
        override fun resolve(current: Any?): Any? = when {
            current is Long && (by is Long || by is Int) -> current + by.toLong()
            current is Number -> current.toDouble() + by.toDouble()
            else -> Values.normalize(by)
        }
    }

    private class ArrayUnion(val elements: List<Any?>) : FieldValue() {
        override fun resolve(current: Any?): Any? {
            val list = (current as? List<*>)?.toMutableList() ?: mutableListOf()
            for (e in elements) if (e !in list) list.add(e)
            return list
        }
    }

    private class ArrayRemove(val elements: List<Any?>) : FieldValue() {
        override fun resolve(current: Any?): Any? =
            (current as? List<*>)?.filter { it !in elements } ?: emptyList<Any?>()
    }

    companion object {
        @JvmStatic fun delete(): FieldValue = Delete
        @JvmStatic fun serverTimestamp(): FieldValue = ServerTimestamp
        @JvmStatic fun increment(l: Long): FieldValue = Increment(l)
        @JvmStatic fun increment(d: Double): FieldValue = Increment(d)
        @JvmStatic fun arrayUnion(vararg elements: Any?): FieldValue = ArrayUnion(elements.map { Values.normalize(it) })
        @JvmStatic fun arrayRemove(vararg elements: Any?): FieldValue = ArrayRemove(elements.map { Values.normalize(it) })
    }
}
