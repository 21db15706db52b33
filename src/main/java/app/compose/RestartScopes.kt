package app.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ScopeUpdateScope

// The Java restart lambdas implement the raw Function2; this hands one to updateScope.
@Suppress("UNCHECKED_CAST")
fun ScopeUpdateScope.updateScope(block: Function2<*, *, *>) =
    updateScope(block as (Composer, Int) -> Unit)
