package app.util.reflect

import java.lang.reflect.Method

abstract class SuppressedReflection {
    companion object {
        /**
         * Null when Throwable exposes no public addSuppressed(Throwable), so callers must check
         * for null before invoking it.
         */
        @JvmField
        val addSuppressedMethod: Method? =
            Throwable::class.java.methods.firstOrNull { method ->
                method.name == "addSuppressed" &&
                        method.parameterTypes.singleOrNull() == Throwable::class.java
            }

        /**
         * Runs once, when the companion is first initialized.
         */
        init {
            // getSuppressed is looked up as well, but the result is not kept
            Throwable::class.java.methods.firstOrNull { method ->
                method.name == "getSuppressed"
            }
        }
    }

}
