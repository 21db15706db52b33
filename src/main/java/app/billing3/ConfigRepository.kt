package app.billing3

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import clientconfig.ConvertedFlow
import com.zalvovik.testapp.data.ShopSetupContent
import combiners.ProductStateCombiner
import combining.CombinedFlow
import flowutil.FlowUtils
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
import lazyinit.RepositoryLazyInit
import app.logging.Logger
import product.ProductCatalog
import productstate.ProductState
import app.migration.RemoteConfigService
import remotevalue.RemoteValueFlow
import sharing.SubscribedStart
import state.DataState
import state.LoadingState
import usecase.ConfigSyncUseCase
import usecase.ConfigUpdate
import usecase.GetAppConfigUseCase
import usecase.GetClassOnBoardingPageUseCase
import usecase.GetClassPlatformConfigUseCase
import usecase.GetClientClassConfigUseCase
import app.config.GetClientConfigUseCase
import usecase.GetReviewDataUseCase
import usecase.ReviewDataLoader
import usecase.SelectedFlow
import usecase.UpdateConfigUseCase
import usecase.WrappedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.mapLatest

class ConfigRepository(
  val context: Context,
  val scope: CoroutineScope,
  val logger: Logger,
  remoteConfigService: RemoteConfigService,
  getClientConfigUseCase: GetClientConfigUseCase,
  val lazyDispatcher: ConfigSyncUseCase,
  getClientClassConfigUseCase: GetClientClassConfigUseCase,
  getAppConfigUseCase: GetAppConfigUseCase,
  getClassPlatformConfigUseCase: GetClassPlatformConfigUseCase,
  getClassOnBoardingPageUseCase: GetClassOnBoardingPageUseCase,
  getReviewDataUseCase: GetReviewDataUseCase,
  val featureFlowSource: UpdateConfigUseCase,
  override val configSyncUseCase: ConfigSyncUseCase,
) : DataSource {
  final override val isMultiShop: Boolean

  final override val clientConfigFlow: StateFlow<Any?>

  final override val clientConfig: Flow<Any?>

  final override val clientOptionsFlow: Flow<Any?>

  final override val clientConfigState: StateFlow<Any?>

  final override val clientClassConfigFlow: StateFlow<Any?>

  final override val appConfig: StateFlow<Any?>

  final override val remoteConfigFlow: MutableStateFlow<Any?>

  final override val onBoardingPageState: StateFlow<Any?>

  final override val onBoardingPageFlow: StateFlow<Any?>

  final override val platformConfigState: StateFlow<Any?>

  final override val platformConfigFlow: StateFlow<Any?>

  final override val reviewDataFlow: Flow<Any?>

  final override val featureStatesFlow: Flow<Any?>

  final override val featureLiveData: LiveData<Any?>

  final override val featuresFlow: Flow<Any?>

  val lazyConfig: Lazy<Any?>

  final override val productState: StateFlow<Any?>

  val defaultShopSetup: ShopSetupContent

  final override val shopSetupState: StateFlow<ShopSetupContent>

  init {
    val productInfoMap = ProductCatalog.productInfoMap
    // Only a catalog with two or more product entries counts as multi-shop. An empty or
    // single-entry map gives false.
    isMultiShop = productInfoMap.size > 1
    clientConfigFlow = getClientConfigUseCase.state
    // Each selection passes through distinctUntilChanged, so downstream work reruns only when the
    // selected value changes.
    val selectedConfig = SelectedFlow(FlowUtils.select(clientConfigFlow, null, null, 7), 5).distinctUntilChanged()
    clientConfig = ConvertedFlow(selectedConfig, 17)
    val clientProductConfig = SelectedFlow(FlowUtils.select(clientConfigFlow, null, null, 7), 6).distinctUntilChanged()
    clientOptionsFlow = SelectedFlow(FlowUtils.select(clientConfigFlow, null, null, 7), 7).distinctUntilChanged()
    clientConfigState = ClientConfigDerivedFlow(clientConfig, 0).stateIn(scope, SharingStarted.Eagerly, productInfoMap["b"])
    clientClassConfigFlow = getClientClassConfigUseCase.state
    appConfig = getAppConfigUseCase.state

    val sharingStarted = SharingStarted.Lazily
    // clientConfig and logger must be assigned before this line, because the loaders, parsers and
    // ParseErrorHandler receive this and read them. stateIn gives one shared upstream collection
    // for both JSON branches below.
    val configJson = flow(ConfigJsonLoader(this, null)).stateIn(scope, sharingStarted, LoadingState)
    remoteConfigFlow = remoteConfigService.remoteConfig

    // Parsed on-boarding page; parse failures are emitted as an error state.
    val onBoardingState = MutableStateFlow<Any?>(LoadingState)
    // Upstream activity follows sharingStarted, driven by the subscriber count of onBoardingState.
    val onBoardingStart = SubscribedStart(onBoardingState.subscriptionCount, sharingStarted)
    val onBoardingJson = util.collections.A_2.r0(
      FlowUtils.select(configJson, emptyMap<Any?, Any?>(), emptyMap<Any?, Any?>(), 1),
      onBoardingStart,
    )
    // catch follows combine, so failures in either input or in the parser become an ErrorState.
    // The combined upstream has then ended, so later clientConfig values are not parsed. Parser
    // index 0 must pair with handler type 0.
    util.collections.A_2.N(
      combine(onBoardingJson, clientConfig, ConfigJsonParser(this, null, 0)).catch(ParseErrorHandler(this, 0)),
      scope,
      onBoardingState,
    )
    onBoardingPageState = onBoardingState.asStateFlow()
    onBoardingPageFlow = getClassOnBoardingPageUseCase.state

    // Parsed platform config; parse failures are emitted as an error state.
    val platformState = MutableStateFlow<Any?>(LoadingState)
    val platformStart = SubscribedStart(platformState.subscriptionCount, sharingStarted)
    val platformJson = util.collections.A_2.r0(
      FlowUtils.select(configJson, emptyMap<Any?, Any?>(), emptyMap<Any?, Any?>(), 1),
      platformStart,
    )
    // Parser index 1 pairs with handler type 1, which logs under the platform-config suffix.
    util.collections.A_2.N(
      combine(platformJson, clientConfig, ConfigJsonParser(this, null, 1)).catch(ParseErrorHandler(this, 1)),
      scope,
      platformState,
    )
    platformConfigState = platformState.asStateFlow()
    platformConfigFlow = getClassPlatformConfigUseCase.state

    // With transformLatest, a new remote value cancels any review load still running.
    reviewDataFlow = remoteConfigFlow.mapLatest(ReviewSourceSelector(2, null))
      .distinctUntilChanged()
      .transformLatest(ReviewDataLoader(null, getReviewDataUseCase, 19))

    featureStatesFlow = ClientConfigDerivedFlow(clientConfig, 2)
    // The LiveData collects only while it has active observers.
    featureLiveData = featureStatesFlow.asLiveData()
    featuresFlow = ClientConfigDerivedFlow(clientConfig, 1)
    // The lazy initializer runs once, on first access, under the default synchronized mode.
    lazyConfig = lazy(RepositoryLazyInit(this, 6))
    Logger.debug()

    // Falls back to a default ProductState when the catalog has no "b" entry.
    val productStateFlow = MutableStateFlow<Any?>(ProductCatalog.productStateMap["b"] ?: ProductState())
    val productStart = SubscribedStart(productStateFlow.subscriptionCount, sharingStarted)
    val remoteProductFlow = util.collections.A_2.r0(RemoteValueFlow(remoteConfigFlow, 6), productStart)
    val productSource = util.collections.A_2.r0(RemoteConfigMappedFlow(remoteProductFlow, this, 0), productStart)
    val combinedProduct = CombinedFlow(
      arrayOf(productSource, clientConfig, clientProductConfig),
      ProductStateCombiner(this, null, 1),
    )
    util.collections.A_2.N(WrappedFlow(combinedProduct, 6), scope, productStateFlow)
    productState = productStateFlow.asStateFlow()

    // Read from resources during construction. It is the initial value, so subscribers see it
    // before any remote shop setup is mapped.
    defaultShopSetup = ShopSetupContent.getAppDefault(context.resources)
    // Shop setup uses its own start policy, not sharingStarted.
    val shopSetupStarted = SharingStarted.WhileSubscribed()
    val shopSetupFlow = MutableStateFlow(defaultShopSetup)
    val shopSetupStart = SubscribedStart(shopSetupFlow.subscriptionCount, shopSetupStarted)
    val remoteShopSetup = util.collections.A_2.r0(RemoteValueFlow(remoteConfigFlow, 7), shopSetupStart)
    util.collections.A_2.N(RemoteConfigMappedFlow(remoteShopSetup, this, 1), scope, shopSetupFlow)
    shopSetupState = shopSetupFlow.asStateFlow()
  }

  override suspend fun get(key: String) {
    lazyDispatcher.sync(key)
  }

  override suspend fun put(key: String, value: Any?): DataState {
    val result = featureFlowSource.execute(ConfigUpdate(key to value))
      .first(UpdateResultFilter(2, null)) as DataState
    Logger.debug()
    return result
  }

  override suspend fun set(key: String, value: Any?): DataState {
    // Unlike put, this update passes bypassThrottling = true.
    val result = featureFlowSource.execute(ConfigUpdate(key to value, bypassThrottling = true))
      .first(SetResultFilter(2, null)) as DataState
    Logger.debug()
    return result
  }

  override fun launch(block: suspend CoroutineScope.() -> Unit): Job {
    // The job is a child of the repository scope, so it outlives the caller and is cancelled only
    // with that scope.
    return scope.launch(
      EmptyCoroutineContext,
      CoroutineStart.DEFAULT,
      block,
    )
  }

  override fun featureFlow(featureId: String): Flow<Any?> {
    return CombinedFlow(19, featuresFlow, featureId)
  }
}
