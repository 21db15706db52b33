package app.ui.answers

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.compose.compose

/**
 * A statement's yes ([value] true, reading [label]) or no button (reading [description]); the
 * chosen one is filled. Once the answers show ([revealed]) neither takes a tap.
 */
fun AnswerButton(
    value: Boolean, label: String, description: String, selected: Boolean, revealed: Boolean,
    border: BorderStroke?, onClick: (Boolean) -> Unit, composer: Composer, changed: Int,
) = composer.compose {
    val text = if (value) label else description
    if (selected) Button(onClick = { onClick(value) }, enabled = !revealed, border = border) { Text(text) }
    else OutlinedButton(onClick = { onClick(value) }, enabled = !revealed, border = border) { Text(text) }
}
