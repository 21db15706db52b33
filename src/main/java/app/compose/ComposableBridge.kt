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

/**
 * [this] as the composable slot of a scope, e.g. a button's `RowScope` content: a cast with `as`
 * fails at run time, as Kotlin's arity check reads a ComposableLambda as a two-argument function.
 */
@Suppress("UNCHECKED_CAST")
fun <T> androidx.compose.runtime.internal.ComposableLambda.slot(): T = this as T
