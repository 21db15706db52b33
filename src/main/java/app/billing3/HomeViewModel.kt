/*
 * Implements NetworkActions by handing out flows obtained from the injected use cases. Features
 * and important messages are exposed as LiveData. Images and videos are shared as StateFlows in
 * the configViewModel scope that start at null. Topics, subtopics, signs and sign categories are
 * returned as the use cases provide them. Lookups by featureId go to the flowCollector of
 * getFeatureFlowsUseCase, and question lookups by path go to repository. Property initializers and
 * init blocks run top to bottom, so a property must be declared before any init block that reads
 * it.
 */
package app.billing3

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.config.GetFeaturesUseCase
import app.config.SalesScreenImagesViewModel
import app.config.ImportantMessageViewModel
import app.quiz.progress.ImagesStore
import app.quiz.progress.GetQuestionsUseCase
import app.quiz.progress.GetTopicsUseCase
import app.quiz.progress.GetSubtopicsUseCase
import app.quiz.progress.GetVideosUseCase
import app.quiz.progress.GetSignCategoriesUseCase
import app.quiz.progress.GetSignsUseCase
import app.docs.GetFeatureFlowsUseCase
import app.docs.getFeatureDetails
import app.docs.getFeatureItems
import app.docs.getFeatureStream
import app.docs.getFeatureTitles
import app.featureflow.getFeatureFlow
import app.recaptcha.QuestionUseCaseProvider
import app.di.AppDefaults
import app.content.Image
import app.content.Video
import app.result.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapLatest

/**
 * Exposes feature, content, image, video, sign and question flows as a NetworkActions, built from
 * the injected use cases and the feature flow data.
 */
class HomeViewModel(
    private val configViewModel: CoroutineScope,
    getFeaturesUseCase: GetFeaturesUseCase,
    getSalesScreenImageForPlatformUseCase: SalesScreenImagesViewModel,
    getValidImportantMessagesUseCase: ImportantMessageViewModel,
    getImagesUseCase: ImagesStore,
    getQuestionsUseCase: GetQuestionsUseCase,
    getSignQuestionsUseCase: GetQuestionsUseCase,
    getMultipleResponseQuestionsUseCase: GetQuestionsUseCase,
    getCaseStudyQuestionsUseCase: GetQuestionsUseCase,
    val repository: QuestionUseCaseProvider,
    getTopicsUseCase: GetTopicsUseCase,
    getSubtopicsUseCase: GetSubtopicsUseCase,
    getVideosUseCase: GetVideosUseCase,
    getSignCategoriesUseCase: GetSignCategoriesUseCase,
    getSignsUseCase: GetSignsUseCase,
    private val getFeatureFlowsUseCase: GetFeatureFlowsUseCase
) : NetworkActions {
    // The flow as state in the injected scope, null until its first value; upstream kept five
    // seconds after the last collector leaves.
    private fun <T> Flow<T>.toStateFlow(): StateFlow<T?> =
        stateIn(configViewModel, SharingStarted.WhileSubscribed(5000), null)

    /**
     * The raw features upstream. getFeatures and getQuestionsForFeature use it directly, while
     * featuresState is the shared view for LiveData observers.
     */
    private val featuresFlow: Flow<Any?> = getFeaturesUseCase.stateFlow
    /**
     * The LiveData holds null until the features flow first emits, and it follows the shared
     * StateFlow while it has active observers.
     */
    private val featuresState: LiveData<Any?> = featuresFlow.toStateFlow().asLiveData()

    init {
        getSalesScreenImageForPlatformUseCase.salesScreenImages.toStateFlow().asLiveData()
    }

    /**
     * Unlike features, important messages skip toStateFlow, so every activation of this LiveData
     * collects the use case flow directly, with no shared state or null start value.
     */
    private val importantMessagesState: LiveData<Any?> =
        getValidImportantMessagesUseCase.importantMessage.asLiveData()


    /**
     * getImages returns this unshared flow, while getImagesFlow returns the shared imagesStateFlow
     * built from it.
     */
    private val imagesFlow: Flow<Map<String, Image>> =
        getImagesUseCase.dataSource

    init {
        // Question sources are only looked up for the question types present in the defaults
        if ((AppDefaults.quizFeatureFlags as Map<*, *>).containsKey("questions")) getQuestionsUseCase.questionsFlow else null
        if ((AppDefaults.quizFeatureFlags as Map<*, *>).containsKey("signQuestions")) getSignQuestionsUseCase.questionsFlow else null
        if ((AppDefaults.quizFeatureFlags as Map<*, *>).containsKey("multipleResponseTestQuestions")) getMultipleResponseQuestionsUseCase.questionsFlow else null
        if ((AppDefaults.quizFeatureFlags as Map<*, *>).containsKey("caseStudyQuestions")) getCaseStudyQuestionsUseCase.questionsFlow else null
    }

    /**
     * These four flows are handed out as the use cases provide them, typed as Flow<*>.
     */
    private val topicsFlow: Flow<*> =
        getTopicsUseCase.dataSource
    private val subtopicsFlow: Flow<*> =
        getSubtopicsUseCase.dataSource
    private val signCategoriesFlow: Flow<*> =
        getSignCategoriesUseCase.dataSource
    private val signsFlow: Flow<*> =
        getSignsUseCase.dataSource
    /**
     * This must stay above the init block that calls imagesStateFlow.asLiveData(). Initializers
     * run in declaration order, so declaring it later would leave it null when that block runs.
     */
    private val imagesStateFlow: StateFlow<Map<String, Image>?> = imagesFlow.toStateFlow()

    /**
     * Callers get null until the videos data source first emits. The upstream keeps running for
     * five seconds after the last collector leaves.
     */
    private val videosStateFlow: StateFlow<Map<String, Video>?> = getVideosUseCase.dataSource.toStateFlow()
    init {
        signCategoriesFlow.toStateFlow()
        signsFlow.toStateFlow()
        imagesStateFlow.asLiveData()
    }

    override fun getSignCategories() = signCategoriesFlow

    /**
     * This returns the shared state, which starts at null, not the raw imagesFlow.
     */
    override fun getImagesFlow() = imagesStateFlow

    override fun getVideos() = videosStateFlow

    override fun getSigns() = signsFlow

    override fun getTopics() = topicsFlow

    override fun getSubtopics() = subtopicsFlow

    override fun getFeaturesState(): LiveData<Any?> = featuresState

    override fun getImportantMessagesState(): LiveData<Any?> = importantMessagesState

    /**
     * The flow is built by the getFeatureFlow extension on the collector, for the given featureId.
     */
    override fun getFeatureFlow(featureId: String) =
        getFeatureFlowsUseCase.flowCollector.getFeatureFlow(featureId)

    /**
     * Nothing is emitted until featuresFlow first emits. Each new features value cancels the
     * current feature stream and subscribes to getFeatureStream(featureId) again, so the question
     * stream restarts whenever features change.
     */
    override fun getQuestionsForFeature(featureId : String): Flow<Result<*>> {
        return  featuresFlow.flatMapLatest {
            getFeatureStream(featureId)
        }
    }

    override fun getFeatureSummary(featureId: String) = getFeatureStream(featureId).mapLatest {
        return@mapLatest it
    }
    override fun getFeatureItems(featureId: String?): Flow<*> =
        getFeatureFlowsUseCase.flowCollector.getFeatureItems(featureId)

    override fun getImages() = imagesFlow

    override fun getFeatureStream(featureId: String) =
        getFeatureFlowsUseCase.flowCollector.getFeatureStream(featureId)

    /**
     * Every call asks repository for the collection at questionsPath and returns that collection's
     * questionsFlow.
     */
    override fun getQuestionsByPath(questionsPath: String) =
        repository.getQuestionCollection(questionsPath).questionsFlow

    override fun getFeatures() = featuresFlow

    override fun getFeatureDetails(featureId: String) =
        getFeatureFlowsUseCase.flowCollector.getFeatureDetails(featureId)

    override fun getFeatureTitles(featureId: String?) = getFeatureFlowsUseCase.flowCollector.getFeatureTitles(featureId)
}
