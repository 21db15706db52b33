package app.ui.statistics

import app.functional.ClickHandler

object ConstantFalseSupplier : ClickHandler {
    /**
     * Always answers false, whatever the context.
     */
    override fun invoke(): Boolean {
        return false

    }

}
