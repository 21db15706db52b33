package app.home

/**
 * enableRefund defaults to true, so the refund path is on unless the caller turns it off.
 */
data class SaleSetup(
    val enableRefund: Boolean = true,
    val content: SaleContent = SaleContent(),
)
