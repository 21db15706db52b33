// Stand-in for Firebase Firestore: a path to a field, one name per nesting level.
package com.google.firebase.firestore

class FieldPath private constructor(internal val segments: List<String>) {
    override fun equals(other: Any?): Boolean = other is FieldPath && other.segments == segments
    override fun hashCode(): Int = segments.hashCode()
    override fun toString(): String = segments.joinToString(".")

    companion object {
        @JvmStatic
        fun of(vararg fieldNames: String): FieldPath = FieldPath(fieldNames.toList())

        // Field names given as strings are dotted paths.
        internal fun fromDotted(path: String): FieldPath = FieldPath(path.split('.'))
    }
}
