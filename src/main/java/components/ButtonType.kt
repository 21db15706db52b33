package components

/** The look of the app's buttons, in the order b.TypedButton switches on: filled, tonal, outlined or text. */
enum class ButtonType {
    Button,
    FilledTonalButton,
    OutlinedButton,
    TextButton,
}
