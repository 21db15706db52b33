package app.sharing

import app.params.ParamsHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

/**
 * Runs this flow only while the policy in [params] says so for the state's subscriber count; a
 * stop cancels the running collection, a new start collects again.
 */
@Suppress("OPT_IN_USAGE")
fun <T> Flow<T>.withParams(params: ParamsHolder): Flow<T> =
    params.started.command(params.subscriptionCount).distinctUntilChanged()
        .transformLatest { if (it == SharingCommand.START) emitAll(this@withParams) }

/**
 * Collects this flow in [scope] into [state], the way stateIn feeds its state.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Flow<T>.launchIn(scope: CoroutineScope, state: MutableStateFlow<*>): Job =
    scope.launch { collect { (state as MutableStateFlow<Any?>).value = it } }

// The same two steps with the flow passed first, as the builders that name them in a chain call them.
@JvmName("withParamsOf")
fun <T> withParams(flow: Flow<T>, params: ParamsHolder): Flow<T> = flow.withParams(params)

@JvmName("launchInOf")
fun <T> launchIn(flow: Flow<T>, scope: CoroutineScope, state: MutableStateFlow<*>): Job = flow.launchIn(scope, state)

/** This flow with [handler] catching what it throws, for Java callers, to whom catch is a keyword. */
class CatchingFlow<T>(flow: Flow<T>, handler: suspend FlowCollector<T>.(Throwable) -> Unit) : Flow<T> by flow.catch(handler)
