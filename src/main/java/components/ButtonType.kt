package components

/** The look of the app's buttons: filled or outlined. */
enum class ButtonType {
    Button,
    OutlinedButton,
}
