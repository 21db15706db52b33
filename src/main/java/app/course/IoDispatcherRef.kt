package app.course

/** Marks the dispatcher parameter that takes the IO dispatcher. */
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class IoDispatcherRef
