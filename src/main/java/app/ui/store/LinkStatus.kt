package app.ui.store

/**
 * Status of a promo code for the signed-in user, derived by [LinkStatusCollector]. The order
 * matters: [PromoViewModel.handleClose] asks before closing on the first and fourth entries.
 */
enum class LinkStatus {
    Loading,
    Invalid,
    Error,
    Unlinked,
    LinkedNow,
    LinkedBefore,
    LinkedAnotherUser,
}
