// Stand-in for Firebase Firestore: a copy of one document of the in-memory store as read.
package com.google.firebase.firestore

class DocumentSnapshot internal constructor(
    val reference: DocumentReference,
    private val fields: Map<String, Any?>?,
) {
    // Callers read id and data both as properties and as getter calls.
    val id: String @JvmName("idValue") get() = reference.id

    fun getId(): String = reference.id

    @JvmField val metadata = SnapshotMetadata(hasPendingWrites = false, isFromCache = false)

    // Null when the document does not exist.
    val data: Map<String, Any?>? @JvmName("dataValue") get() = getData()

    fun getData(): Map<String, Any?>? = fields?.let { Values.deepCopy(it) }

    fun exists(): Boolean = fields != null

    // A dotted name reaches into nested maps.
    fun get(field: String): Any? = get(FieldPath.fromDotted(field))

    fun get(fieldPath: FieldPath): Any? {
        var value: Any? = fields
        for (segment in fieldPath.segments) value = (value as? Map<*, *>)?.get(segment) ?: return null
        return value
    }

    fun <T> get(field: String, valueType: Class<T>): T? = get(field)?.let { valueType.cast(it) }

    fun getString(field: String): String? = get(field, String::class.java)

    override fun equals(other: Any?): Boolean =
        other is DocumentSnapshot && other.reference == reference && other.fields == fields

    override fun hashCode(): Int = reference.hashCode()

    override fun toString(): String = "DocumentSnapshot(${reference.path}, $fields)"
}
