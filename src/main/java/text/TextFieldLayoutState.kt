package text

import androidx.compose.runtime.State
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.TextLayoutResult

/** A text field's latest layout and where it sits on screen, for its gestures. */
class TextFieldLayoutState {
    var layoutResult: State<TextLayoutResult?>? = null
    var layoutCoordinates: LayoutCoordinates? = null
}
