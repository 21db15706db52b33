package app.ui

/**
 * The outcome of a purchase or a restore, as the billing view model reports it to the screens.
 */
enum class PurchaseResultState {
    PURCHASE_SUCCESS,
    PURCHASE_PENDING,
    PURCHASE_ERROR,
    PURCHASE_RESTORE_SUCCESS,
    PURCHASE_RESTORE_NOT_FOUND,
}
