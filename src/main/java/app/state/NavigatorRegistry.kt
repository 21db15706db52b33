package app.state

/** Navigator names read from their @Navigator.Name annotations, by navigator class. */
object NavigatorRegistry {
    val annotationNames: MutableMap<Class<*>, String?> = HashMap()
}
