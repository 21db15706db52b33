package app.docs

import kotlinx.coroutines.flow.Flow

// The flow of a feature's saved results.
typealias ResultsSource = Flow<*>
