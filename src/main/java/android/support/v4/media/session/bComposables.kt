package android.support.v4.media.session

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

// Composable forms of b's members, for callers written as composables.

/** b.DisabledGenerateButton: the disabled generate button. */
@Composable
fun h() = b.DisabledGenerateButton(0, currentComposer)

/** b.VerticalDivider: the thin vertical divider. */
@Composable
fun w(width: Float, verticalPadding: Float) = b.VerticalDivider(width, verticalPadding, currentComposer, 0)
