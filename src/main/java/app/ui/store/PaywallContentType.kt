package app.ui.store

/**
 * Content types of the paywall list items; the sections' ordinals pick their blocks in
 * PromoLazyContent, so the order matters.
 */
enum class PaywallContentType {
    HeaderImage,
    HeaderBody,
    Products,
    OtherOptions,
    Accolades,
    Reviews,
    OnlineStoreProducts,
    AppInfo,
    Faq,
    AboutAppLoading,
    Footer
}
