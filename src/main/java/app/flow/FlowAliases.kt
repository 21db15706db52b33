package app.flow

/** The flows the settings screen collects, under the names its callers use. */
typealias Flow = kotlinx.coroutines.flow.Flow<*>
typealias Flow2 = kotlinx.coroutines.flow.Flow<*>
typealias CombinedFlow = kotlinx.coroutines.flow.Flow<*>
