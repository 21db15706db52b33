/*
 * Builds one long-lived feature state at construction and exposes it read-only through
 * flowCollector, plus two static helpers for per-key and per-setting flows. The constructor maps
 * the features flow from remoteSource through FlowDispatcherP, combines it with the course, study
 * and progress sources in CombinedFlow, routes the result through two CatchingFlow stages and
 * launches it in configSource, writing into a MutableStateFlow that starts as Loading.
 * buildFlowFor and buildParamFlow are static and take the use case as an explicit argument.
 */
package app.docs;

import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.auth.AuthViewModel;
import app.base.BaseComponent;
import app.casestudy.StudyFeature;
import app.casestudy.StudyQueryHandler;
import app.config.DispatchingSuspendLambda;
import app.config.GetClientConfigUseCase;
import app.config.GetFeaturesUseCase;
import app.config.SuspendFlowLambda;
import app.course.GetCourseContentUseCase;
import app.data.FirestoreRepository;
import app.params.FallbackHandler;
import app.params.ParamsHolder;
import app.jallero.GetJalleRoProgressUseCase;
import app.logging.Logger;
import app.progress2.CollectionType;
import app.quiz.progress.GetSignCategoriesUseCase;
import app.quiz.progress.GetSubtopicsUseCase;
import app.quiz.progress.GetTopicsUseCase;
import app.result.Loading;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import quiz.StepFlow;

public final class GetFeatureFlowsUseCase extends BaseComponent {
   public final GetTopicsUseCase cacheSource;
   public final FirestoreRepository repository;
   public kotlinx.coroutines.DisposableHandle disposable;
   public final Logger flagRepository;
   public final kotlinx.coroutines.flow.StateFlow flowCollector;
   public final GetSignCategoriesUseCase mapper;
   public final GetFeaturesUseCase remoteSource;
   public final GetClientConfigUseCase featureStore;
   public final GetSubtopicsUseCase localSource;
   public final CoroutineScope configSource;
   public final AuthViewModel settingsStore;
   public final String tag;
   // The last 31 daily stat ids, today first; rebuilt when the day changes.
   public java.util.List<String> dailyStatIds;

   /**
    * timeSource, configUseCase, subscriptionState, flow2, quantityManager, jalleRoProgress and
    * questionParser reach only CombinedFlow; none of them is kept in a field.
    */
   public GetFeatureFlowsUseCase(Logger flagRepository, CoroutineScope configSource, AuthViewModel settingsStore, GetClientConfigUseCase featureStore, GetFeaturesUseCase remoteSource, FirestoreRepository repository, GetCourseContentUseCase timeSource, StudyFeature configUseCase, StudyQueryHandler subscriptionState, StudyQueryHandler flow2, StudyFeature quantityManager, GetJalleRoProgressUseCase jalleRoProgress, StudyFeature questionParser, GetTopicsUseCase question, GetSubtopicsUseCase fetchSettings, GetSignCategoriesUseCase questionOptions) {
      super(flagRepository);
      this.flagRepository = flagRepository;
      this.configSource = configSource;
      this.settingsStore = settingsStore;
      this.featureStore = featureStore;
      this.remoteSource = remoteSource;
      this.repository = repository;
      this.cacheSource = question;
      this.localSource = fetchSettings;
      this.mapper = questionOptions;
      this.tag = "GetFeatureFlowsUseCase";
      // The combined feature flows are launched in configSource and written into state.
      SharingStarted baseContext = SharingStarted.Companion.getLazily();
      // state starts as Loading.INSTANCE, so flowCollector reports Loading until the launched flow
      // writes its first value.
      MutableStateFlow state = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Loading.INSTANCE);
      // Both the features flow and its mapped form run with this context, which is built from the
      // state and SharingStarted.Lazily.
      ParamsHolder context = new ParamsHolder(state.getSubscriptionCount(), baseContext);
      Flow features = app.sharing.SharingOpsKt.withParams(remoteSource.getStateFlow(), context);
      // FlowDispatcherP with caseIndex 0 wraps each downstream collector in ResultMappingCollector
      // variant 3.
      Flow mappedFeatures = app.sharing.SharingOpsKt.withParams(new FlowDispatcherP(features, 0), context);
      CombinedFlow combined = new CombinedFlow(mappedFeatures, this, timeSource, configUseCase, subscriptionState, flow2, quantityManager, jalleRoProgress, questionParser);
      DispatchingSuspendLambda dispatchAction = new DispatchingSuspendLambda(this, null, 1);
      // dispatched wraps combined with a DispatchingSuspendLambda bound to this use case; a second
      // CatchingFlow around it adds FallbackHandler, and only that outer flow is launched.
      app.sharing.CatchingFlow dispatched = new app.sharing.CatchingFlow(combined, dispatchAction);
      FallbackHandler errorHandler = new FallbackHandler(3, null, 0);
      // The launch comes after state exists, since state is both the sink here and the source of
      // the subscription count held in context.
      app.sharing.SharingOpsKt.launchIn(new app.sharing.CatchingFlow(dispatched, errorHandler), configSource, state);
      // asStateFlow gives callers a read-only view of state, so callers of flowCollector cannot
      // write to it.
      this.flowCollector = kotlinx.coroutines.flow.FlowKt.asStateFlow(state);
   }

   /**
    * Builds a flow from source, passed through distinctUntilChanged, then transformed by a SuspendFlowLambda
    * bound to this use case and key.
    */
   public static final Flow buildFlowFor(GetFeatureFlowsUseCase useCase, Flow source, String key) {
      // distinctUntilChanged drops a value equal to the one before it, so A, A, B reaches the
      // transform as A, B; transformLatest cancels the block still running for A when B arrives.
      return kotlinx.coroutines.flow.FlowKt.transformLatest(kotlinx.coroutines.flow.FlowKt.distinctUntilChanged(source), new SuspendFlowLambda(null, useCase, key, 5));
   }

   /**
    * Combines the mapped client config, the settings config and param2Source into a StepFlow, with
    * ResultsSaver handling the combined values.
    */
   public static final StepFlow buildParamFlow(GetFeatureFlowsUseCase useCase, String settingId, CollectionType currentRestId, Flow param2Source) {
      // Class ids and param2Source are deduplicated before use, while the user ids flow from
      // settingsStore goes in without distinctUntilChanged.
      Flow userId = kotlinx.coroutines.flow.FlowKt.distinctUntilChanged(app.config.ClassIdsKt.getClassIds(useCase.featureStore));
      // caseIndex 8 makes FlowDispatcherP wrap collectors in ResultMappingCollector variant 19.
      FlowDispatcherP mappedConfig = new FlowDispatcherP(userId, 8);
      Flow config = app.auth.UserIdsKt.getUserIds(useCase.settingsStore);
      Flow subscriptionState = kotlinx.coroutines.flow.FlowKt.distinctUntilChanged(param2Source);
      ResultsSaver locationSource = new ResultsSaver(useCase, settingId, currentRestId);
      // StepFlow gets the three sources in this order: mapped class ids, user ids, deduplicated
      // param2Source.
      Flow[] modeSource = new Flow[]{mappedConfig, config, subscriptionState};
      return new StepFlow(5, modeSource, locationSource);
   }

   // Always throws a NullPointerException.
   @Override
   public final String getLabel() {
      throw null;
   }
}
