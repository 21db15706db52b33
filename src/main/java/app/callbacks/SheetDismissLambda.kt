package app.callbacks

import app.ui.components.SheetVisibilityHolder

/** Closes the sheet held by [controller] when it is dismissed. */
class SheetDismissLambda(private val controller: SheetVisibilityHolder, private val kind: Int) : () -> Unit {
    override fun invoke() {
        controller.close()
    }
}
