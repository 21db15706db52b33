package app.ui.components

/**
 * Title and body of an info bottom sheet; the body is HTML when isHtmlBody is set.
 */
data class BottomSheetContent(
    val title: String? = null,
    val body: String = "",
    val isHtmlBody: Boolean = false,
)
