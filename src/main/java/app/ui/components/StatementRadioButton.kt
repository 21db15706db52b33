package app.ui.components

import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.compose

/** A statement's selection mark in the select layout. */
fun StatementRadioButton(
    selected: Boolean, onClick: (() -> Unit)?, enabled: Boolean, colors: RadioButtonColors, modifier: Modifier?,
    composer: Composer, changed: Int,
) = composer.compose { RadioButton(selected, onClick, modifier ?: Modifier, enabled, colors) }
