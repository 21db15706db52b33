package app.datastore

/** A suspending block whose result is handed back as is. */
typealias SuspendAction = suspend () -> Any?
