package app.ui.text

/** How a text being read aloud is marked. */
enum class TextHighlight { Active }
