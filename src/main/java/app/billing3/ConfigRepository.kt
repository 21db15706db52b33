/*
 * Gathers the app's client, remote and parsed configuration into long-lived flows, started in the
 * given scope from the constructor's use cases and remote config service. Raw client config is
 * split into derived flows. A shared JSON state feeds two parsers, and each parser's output, or a
 * Failure on a parse error, goes into a MutableStateFlow that is exposed read-only. Product and
 * shop setup states start from built-in defaults and are replaced as mapped remote values arrive.
 * Writes go through featureFlowSource and suspend until a matching result comes back, while the
 * DataSource members hand out the flows built in init.
 */
package app.billing3

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.billing3.ConvertedFlow
import com.zalvovik.testapp.data.ShopSetupContent
import app.billing3.ProductStateCombiner
import app.billing3.CombinedFlow
import app.billing3.FlowUtils
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import app.config4.ClientClassConfig
import app.result.Result
import app.result.dataOrNull
import app.billing3.RepositoryLazyInit
import app.logging.Logger
import app.di.AppDefaults
import app.home.SaleSetup
import app.migration.RemoteConfigService
import com.zalvovik.testapp.data.RemoteConfigData
import app.billing3.RemoteValueFlow
import app.params.ParamsHolder
import app.sharing.launchIn
import app.sharing.withParams
import app.billing3.DataState
import app.result.Loading
import app.config.EntryProcessor
import app.billing3.ConfigUpdate
import app.config.ConfigViewModel
import app.config.ClassOnboardingPageQuery
import app.config.ClassPlatformConfigQuery
import app.config.ClientDataQuery
import app.config.GetClientConfigUseCase
import app.config.ReviewDataViewModel
import app.billing3.ReviewDataLoader
import app.billing3.SelectedFlow
import app.billing3.UpdateResultFilter
import app.billing3.WrappedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.mapLatest
import kotlinx.serialization.json.Json

/**
 * The stateIn flows and launch both use scope, so they live only as long as that scope does.
 */
class ConfigRepository(
  val context: Context,
  val scope: CoroutineScope,
  val logger: Logger,
  remoteConfigService: RemoteConfigService,
  getClientConfigUseCase: GetClientConfigUseCase,
  val lazyDispatcher: EntryProcessor,
  getClientClassConfigUseCase: ClientDataQuery,
  getAppConfigUseCase: ConfigViewModel,
  getClassPlatformConfigUseCase: ClassPlatformConfigQuery,
  getClassOnBoardingPageUseCase: ClassOnboardingPageQuery,
  getReviewDataUseCase: ReviewDataViewModel,
  val featureFlowSource: EntryProcessor,
  val configSyncUseCase: EntryProcessor,
) : DataSource {
  /**
   * True when AppDefaults.productInfoMap has more than one entry; isReady and
   * isClassSelectionRequired both read it.
   */
  val isMultiShop: Boolean

  val clientConfigFlow: StateFlow<Any?>

  val clientConfig: Flow<Any?>

  val clientOptionsFlow: Flow<Any?>

  val clientConfigState: StateFlow<Any?>

  val clientClassConfigFlow: StateFlow<Any?>

  val appConfig: StateFlow<Any?>

  val remoteConfigFlow: MutableStateFlow<RemoteConfigData>

  val onBoardingPageState: StateFlow<Any?>

  val onBoardingPageFlow: StateFlow<Any?>

  val platformConfigState: StateFlow<Any?>

  val platformConfigFlow: StateFlow<Any?>

  val reviewDataFlow: Flow<Any?>

  val featureStatesFlow: Flow<Any?>

  val featureLiveData: LiveData<Any?>

  val featuresFlow: Flow<Any?>

  /**
   * Built on first read by RepositoryLazyInit; json() reads it as the Json the parsers share.
   */
  val lazyConfig: Lazy<Any?>

  // The built-in sale from the app's strings (LazyResolver's else branch), built on first use.
  @Suppress("UNCHECKED_CAST")
  val defaultSaleSetup: Lazy<SaleSetup> = lazy(app.config4.LazyResolver(this, 6) as () -> SaleSetup)

  val productState: StateFlow<Any?>

  /**
   * Read once from resources during construction, and used as the value shopSetupState holds
   * before any remote value arrives.
   */
  val defaultShopSetup: ShopSetupContent

  val shopSetupState: StateFlow<ShopSetupContent>

  init {
    val productInfoMap = AppDefaults.productInfoMap
    isMultiShop = productInfoMap.size > 1
    clientConfigFlow = getClientConfigUseCase.state
    // The three projections of clientConfigFlow differ only in their SelectedFlow index (5, 6, 7);
    // distinctUntilChanged drops equal consecutive values, so the flows built on them don't rerun
    // for a repeat.
    val selectedConfig = SelectedFlow(FlowUtils.select(clientConfigFlow, null, null, 7), 5).distinctUntilChanged()
    clientConfig = ConvertedFlow(selectedConfig, 17)
    val clientProductConfig = SelectedFlow(FlowUtils.select(clientConfigFlow, null, null, 7), 6).distinctUntilChanged()
    clientOptionsFlow = SelectedFlow(FlowUtils.select(clientConfigFlow, null, null, 7), 7).distinctUntilChanged()
    // Eagerly starts collecting at once; until the first derived value arrives, readers see
    // productInfoMap["b"], which is null when that key is absent.
    clientConfigState = ClientConfigDerivedFlow(clientConfig, 0).stateIn(scope, SharingStarted.Eagerly, productInfoMap["b"])
    clientClassConfigFlow = getClientClassConfigUseCase.stateFlow
    appConfig = getAppConfigUseCase.state

    val sharingStarted = SharingStarted.Lazily
    // One JSON state shared by both parsers below. Lazily starts loading on the first subscriber
    // and keeps it running afterwards, and readers see Loading until the first result.
    val configJson = flow(ConfigJsonLoader(this, null)).stateIn(scope, sharingStarted, Loading)
    remoteConfigFlow = remoteConfigService.configState

    // Parsed on-boarding page; parse failures are emitted as an error state.
    val onBoardingState = MutableStateFlow<Any?>(Loading)
    val onBoardingStart = ParamsHolder(onBoardingState.subscriptionCount, sharingStarted)
    val onBoardingJson = withParams(
      FlowUtils.select(configJson, emptyMap<Any?, Any?>(), emptyMap<Any?, Any?>(), 1),
      onBoardingStart,
    )
    // ConfigJsonParser index 0 reruns whenever the selected JSON or clientConfig changes, and
    // combine waits until both have emitted once. On an exception, ParseErrorHandler logs it and
    // emits Failure, and catch then completes this flow.
    launchIn(
      combine(onBoardingJson, clientConfig, ConfigJsonParser(this, null, 0)).catch(ParseErrorHandler(this, 0)),
      scope,
      onBoardingState,
    )
    // Read-only view; in this class, only the collector launched above writes onBoardingState.
    onBoardingPageState = onBoardingState.asStateFlow()
    // Distinct from onBoardingPageState: this is the use case's own state, not the JSON parsed
    // here.
    onBoardingPageFlow = getClassOnBoardingPageUseCase.stateFlow

    // Parsed platform config; parse failures are emitted as an error state.
    val platformState = MutableStateFlow<Any?>(Loading)
    val platformStart = ParamsHolder(platformState.subscriptionCount, sharingStarted)
    val platformJson = withParams(
      FlowUtils.select(configJson, emptyMap<Any?, Any?>(), emptyMap<Any?, Any?>(), 1),
      platformStart,
    )
    // Same pipeline as on-boarding, but parser and handler use index 1, so errors are logged with
    // the platform config suffix.
    launchIn(
      combine(platformJson, clientConfig, ConfigJsonParser(this, null, 1)).catch(ParseErrorHandler(this, 1)),
      scope,
      platformState,
    )
    platformConfigState = platformState.asStateFlow()
    platformConfigFlow = getClassPlatformConfigUseCase.stateFlow

    // The remote config is reduced to a Boolean and repeats are dropped, so review data reloads
    // only when that flag changes; transformLatest cancels a load still running if the flag flips
    // again.
    reviewDataFlow = remoteConfigFlow.mapLatest(ReviewButtonFlagContinuation(2, null) as suspend (RemoteConfigData) -> Boolean)
      .distinctUntilChanged()
      .transformLatest(ReviewDataLoader(null, getReviewDataUseCase, 19))

    featureStatesFlow = ClientConfigDerivedFlow(clientConfig, 2)
    // asLiveData collects featureStatesFlow only while the LiveData has active observers.
    featureLiveData = featureStatesFlow.asLiveData()
    featuresFlow = ClientConfigDerivedFlow(clientConfig, 1)
    lazyConfig = lazy(RepositoryLazyInit(this, 6))
    Logger.debug()

    // Falls back to a default SaleSetup when the catalog has no "b" entry.
    val productStateFlow = MutableStateFlow<Any?>(AppDefaults.rootSetups["b"] ?: SaleSetup())
    // Both remote stages share this ParamsHolder, which pairs productStateFlow's subscriptionCount
    // with the Lazily policy.
    val productStart = ParamsHolder(productStateFlow.subscriptionCount, sharingStarted)
    val remoteProductFlow = withParams(RemoteValueFlow(remoteConfigFlow, 6), productStart)
    val productSource = withParams(RemoteConfigMappedFlow(remoteProductFlow, this, 0), productStart)
    // ProductStateCombiner builds the product state from the mapped remote product, clientConfig
    // and clientProductConfig. The WrappedFlow result is launched into productStateFlow, which
    // holds the catalog or default SaleSetup until then.
    val combinedProduct = CombinedFlow(
      arrayOf(productSource, clientConfig, clientProductConfig),
      ProductStateCombiner(this, null, 1),
    )
    launchIn(WrappedFlow(combinedProduct, 6), scope, productStateFlow)
    productState = productStateFlow.asStateFlow()

    // context.resources is read during construction, so the Context must already give access to
    // resources.
    defaultShopSetup = ShopSetupContent.getAppDefault(context.resources)
    // Unlike the other states here, shop setup is paired with WhileSubscribed() instead of Lazily.
    val shopSetupStarted = SharingStarted.WhileSubscribed()
    val shopSetupFlow = MutableStateFlow(defaultShopSetup)
    val shopSetupStart = ParamsHolder(shopSetupFlow.subscriptionCount, shopSetupStarted)
    val remoteShopSetup = withParams(RemoteValueFlow(remoteConfigFlow, 7), shopSetupStart)
    // RemoteConfigMappedFlow index 1 turns remote value 7 into the shop setup; shopSetupState
    // holds defaultShopSetup until the first mapped value.
    launchIn(RemoteConfigMappedFlow(remoteShopSetup, this, 1), scope, shopSetupFlow)
    shopSetupState = shopSetupFlow.asStateFlow()
  }

  override suspend fun fetchValue(key: String) {
    // Suspends until lazyDispatcher.execute returns; nothing is emitted or returned to the caller.
    lazyDispatcher.execute(key)
  }

  override suspend fun putValue(key: String, value: Any?): DataState {
    // Waits for the first emission of the update flow that UpdateResultFilter accepts. first
    // throws NoSuchElementException if the flow completes without one, and the cast throws on a
    // value that isn't a DataState.
    val result = featureFlowSource.invoke(ConfigUpdate(key to value))
      .first(UpdateResultFilter(2, null)) as DataState
    Logger.debug()
    return result
  }

  override suspend fun storeValue(key: String, value: Any?): DataState {
    // Unlike putValue, this update passes bypassThrottling = true.
    val result = featureFlowSource.invoke(ConfigUpdate(key to value, bypassThrottling = true))
      .first(UpdateResultFilter(2, null)) as DataState
    Logger.debug()
    return result
  }

  // The JSON reader the parsers share, built on first use.
  fun json(): Json = lazyConfig.value as Json

  /**
   * Runs block in the repository's scope with the default context and start mode; createChannel
   * sends its block here.
   */
  fun launch(block: suspend CoroutineScope.() -> Unit): Job {
    return scope.launch(
      EmptyCoroutineContext,
      CoroutineStart.DEFAULT,
      block,
    )
  }

  override fun featureFlow(featureId: String): Flow<Any?> {
    // Builds a per-feature flow from featuresFlow and featureId, and returns a new instance on
    // each call.
    return CombinedFlow(19, featuresFlow, featureId)
  }

  // DataSource, the Java face of this delegate: each member answers from the flow above that holds it.
  override fun navState() = clientConfigFlow

  override fun keyState() = clientConfigState

  override fun cacheState() = clientClassConfigFlow

  override fun initState() = appConfig

  override fun windowState() = remoteConfigFlow

  override fun sessionState() = onBoardingPageState

  override fun cancelState() = onBoardingPageFlow

  override fun loadState() = platformConfigState

  override fun offlineState() = platformConfigFlow

  override fun visibleState() = productState

  override fun syncState() = shopSetupState

  override fun dataFlow() = clientConfig

  override fun settingsFlow() = clientOptionsFlow

  override fun updateFlow() = reviewDataFlow

  override fun userFlow() = featureStatesFlow

  override fun resultFlow() = featuresFlow

  /**
   * Returns the same flow as offlineState.
   */
  override fun otherDataFlow() = platformConfigFlow

  /**
   * Returns the same flow as syncState.
   */
  override fun saleDataFlow() = shopSetupState

  override fun messageLiveData() = featureLiveData

  /**
   * Answers with isMultiShop, so it is true only when productInfoMap has more than one entry.
   */
  override fun isReady() = isMultiShop

  override fun preferences() = configSyncUseCase

  @Suppress("UNCHECKED_CAST")
  override fun clientClassConfig() = clientClassConfigFlow as Flow<Result<ClientClassConfig>>

  @Suppress("UNCHECKED_CAST")
  override fun onBoardingPage() = onBoardingPageFlow as Flow<Result<*>>

  // A choice is needed only where there are several classes and none is set up yet.
  override fun isClassSelectionRequired() = isMultiShop && (clientClassConfigFlow.value as Result<*>?).dataOrNull() == null

  @Suppress("UNCHECKED_CAST")
  override fun createChannel(block: Function2<*, *, *>): Job = launch(block as suspend CoroutineScope.() -> Unit)
}
