// Stand-in for Firebase Firestore: a snapshot listener of the in-memory store; remove() stops it.
package com.google.firebase.firestore

fun interface ListenerRegistration {
    fun remove()

    companion object {
        // Delivers the current snapshot, then each later one that differs from the last delivered.
        internal fun <T> register(
            firestore: FirebaseFirestore,
            snapshot: () -> T,
            listener: EventListener<T>,
        ): ListenerRegistration {
            var last: Any? = Unit
            val check: () -> Unit = {
                val next = snapshot()
                val changed = synchronized(listener) { (next != last).also { if (it) last = next } }
                if (changed) listener.onEvent(next, null)
            }
            firestore.listeners.add(check)
            check()
            return ListenerRegistration { firestore.listeners.remove(check) }
        }
    }
}
