package app.datastore

import Aa.d_2
import Ga.f_2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.takeWhile

// Emits the current state first, then follows the cached state flow.
internal class StoreCollectSuspend(private val store: DataStoreManager) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(input: FlowCollector<Any?>) {
        // The current state is read on the store's scope context before anything is emitted.
        val first = withContext(
            store.scope.coroutineContext,
            ReadStateSuspend(store)
        )

        // Only a value state is emitted; a final state ends the flow silently and an error state
        // rethrows its cause to the collector.
        when (first) {
            is ValueState -> {
                input.emit(first.value)
            }

            is UninitializedState -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            is ErrorState -> throw first.error
            is FinalState -> return
        }

        // The collector then follows the cache flow, which starts the store on collection and
        // stops it through RemoteConfigContinuationParts kind 0.
        input.emitAll(
            d_2(
                f_2(
                    3,
                    StoreInitSuspend(store),
                    store.cache.flow
                ).takeWhile(StatePredicate()).dropWhile(StartStatePredicate(first)),
                4
            ).onCompletion(RemoteConfigContinuationParts(0, store))
        )
    }
}
