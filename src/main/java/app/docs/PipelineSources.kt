package app.docs

import kotlinx.coroutines.flow.Flow

// The shapes of Success data that PipelineStep expands into one of the flows they carry.

interface StreamSource {
    val stream: Flow<Any?>
    val updates: Flow<Any?>
    val events: Flow<Any?>
}

interface DualStateSource {
    val first: Flow<Any?>
    val second: Flow<Any?>
}

interface MixedStateSource {
    val primaryState: Flow<Any?>
    val primaryStream: Flow<Any?>
    val secondaryStream: Flow<Any?>
    val secondaryState: Flow<Any?>
}

interface StatePairSource {
    val first: Flow<Any?>
    val second: Flow<Any?>
}

interface SingleStateSource {
    val state: Flow<Any?>
}
