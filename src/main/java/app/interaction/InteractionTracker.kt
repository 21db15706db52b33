package app.interaction

/** Holds the interaction flags of a component: focused = 1, hovered = 2, pressed = 4. */
class InteractionTracker {
    val flags = Flags()

    class Flags {
        var value: Int = 0
            private set

        fun update(newValue: Int) {
            value = newValue
        }
    }
}
