package app.ui.layout

import androidx.compose.foundation.pager.PagerState

/** Accompanist's pager state bridge: the pager state its indicator reads the current page and offset from. */
class AnimationState(val state: PagerState)
