package app.query.index

/** A field of an index; [kind] 1 is ascending, 2 descending, 3 array-contains. */
data class FieldDescriptor(val fieldPath: String, val kind: Int)
