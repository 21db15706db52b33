package snackbar

/** A message for a snackbar: the string [resId], or [text] when resId is -1. */
data class SnackbarMessage(val resId: Int = -1, val text: String = "")
