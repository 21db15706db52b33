package app.ui.store

import androidx.compose.runtime.State

/** A paywall value held as Compose state (the section order and the current config). */
typealias ScreenState = State<Any?>
