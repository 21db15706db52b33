package lifecyclecompose

/** The lifecycle owner of the composition. */
object LifecycleLocals {
    val LocalLifecycleOwner = androidx.lifecycle.compose.LocalLifecycleOwner
}
