package app.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier

/** The quiz body's modifier where the page scrolls as a whole (kind 16): it scrolls with the given state inside the padding. */
class ComposeLambda(private val kind: Int, private val scrollState: ScrollState?, private val padding: PaddingValues) : (Modifier) -> Modifier {
    override fun invoke(modifier: Modifier): Modifier = modifier.padding(padding).verticalScroll(scrollState!!)
}
