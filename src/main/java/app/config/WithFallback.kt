package app.config

import app.result.Result
import app.result.dataOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * This flow's value while it holds data, otherwise the fallback flow's value.
 */
fun Flow<Any?>.withFallback(fallback: Flow<Any?>): Flow<Any?> =
    combine(this, fallback) { primary, other ->
        if ((primary as? Result<*>).dataOrNull() != null) primary else other
    }
