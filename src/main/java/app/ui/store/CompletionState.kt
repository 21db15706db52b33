package app.ui.store

/**
 * Where applying a promo code stands: InComplete until it is applied, then Loading while the
 * request runs and Complete or Error when it ends.
 */
enum class CompletionState {
    InComplete,
    Loading,
    Error,
    Complete,
}
