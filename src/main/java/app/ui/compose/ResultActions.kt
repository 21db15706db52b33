package app.ui.compose

/**
 * The result screen's actions; onShowMessage shows a message under a key.
 */
class ResultActions(val onShowMessage: (String, String) -> Unit)
