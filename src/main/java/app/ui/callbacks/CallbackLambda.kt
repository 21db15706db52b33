package app.ui.callbacks

/** Kind 7: a row's click, calling its action where there is one. */
class CallbackLambda(private val kind: Int, private val action: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        action?.invoke()
    }
}
