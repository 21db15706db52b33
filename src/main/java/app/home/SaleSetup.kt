/*
 * Pairs a refund flag, true by default, with a default SaleContent.
 */
package app.home

data class SaleSetup(
    val enableRefund: Boolean = true,
    @JvmField
    val content: SaleContent = SaleContent(),
)
