// Kept out of the build: ResultsDelegate's offers, shop and sale stages. The offers come from
// RemoteConfigService.observeOffers, and the shop and sale stages read fields 0 and 2 of the
// progress screen setup (PaywallFieldFlow builds field 1 only) into topic progress; neither stands
// in this version, and nothing reads clientFlow(), syncStatus() or shopState.
package app.billing3

internal class ResultsDelegateParts {

    /**
     * Offers are re-observed for each new product list, and repeated equal values are dropped.
     */
    val errorState = billingDelegate.purchaseWindowState()
        .flatMapLatest { products -> remoteConfigService.observeOffers(products, configViewModel) }
        .distinctUntilChanged()

    val shopState = run {
        val shopStateFlow = MutableStateFlow(emptyList<Any?>())
        val trigger = ParamsHolder(shopStateFlow.subscriptionCount, SharingStarted.WhileSubscribed(5000))
        // Shop uses field 2 of the paywall and sale uses field 0; both resolve ids into topic
        // progress the same way.
        PaywallFieldFlow(paywallState, 2).withParams(trigger)
            .flatMapLatest { ids -> getQuizTopicProgressUseCase(ids).withParams(trigger) }
            .launchIn(resultsDelegateScope, shopStateFlow)
        shopStateFlow.asStateFlow()
    }

    val saleState = run {
        val saleStateFlow = MutableStateFlow(emptyList<Any?>())
        val trigger = ParamsHolder(saleStateFlow.subscriptionCount, SharingStarted.WhileSubscribed(5000))
        PaywallFieldFlow(paywallState, 0).withParams(trigger)
            .flatMapLatest { ids -> getQuizTopicProgressUseCase(ids).withParams(trigger) }
            .launchIn(resultsDelegateScope, saleStateFlow)
        saleStateFlow.asStateFlow()
    }

    override fun clientFlow() = errorState

    override fun syncStatus() = saleState
}
