package android.support.v4.media.session

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

// Composable forms of b's members, for callers written as composables.

/** b.h: the disabled generate button. */
@Composable
fun h() = b.h(0, currentComposer)

/** b.w: the thin vertical divider. */
@Composable
fun w(width: Float, verticalPadding: Float) = b.w(width, verticalPadding, currentComposer, 0)
