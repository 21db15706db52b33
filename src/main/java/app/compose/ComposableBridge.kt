package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * The one bridge from code that holds its Composer explicitly to library composables: the block
 * runs as a composable lambda in the caller's current group and returns its value, e.g.
 * `composer.compose { Text(title) }`.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Composer.compose(content: @Composable () -> T): T =
    (content as (Composer, Int) -> T).invoke(this, 0)
