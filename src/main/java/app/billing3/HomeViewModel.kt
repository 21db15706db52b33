package app.billing3

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.config.GetFeaturesUseCase
import app.config.GetSalesScreenImagesUseCase
import app.config.GetValidImportantMessagesUseCase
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
import app.flowext.toStateFlow
import app.recaptcha.QuestionUseCaseProvider
import app.di.AppDefaults
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapLatest

/**
 * Exposes feature, content, image, video, sign and question flows as a NetworkActions, built from
 * the injected use cases and the feature flow data.
 */
class HomeViewModel(
    private val configViewModel: BillingClientImpl,
    getFeaturesUseCase: GetFeaturesUseCase,
    getSalesScreenImageForPlatformUseCase: GetSalesScreenImagesUseCase,
    getValidImportantMessagesUseCase: GetValidImportantMessagesUseCase,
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
    private val featuresFlow: Flow<RemoteFeatures?> = getFeaturesUseCase.repository
    /**
     * Feature data is exposed two ways: as the raw Flow, which getFeatures and
     * getQuestionsForFeature use, and as LiveData for getFeaturesState.
     */
    private val featuresState: LiveData<RemoteFeatures?> = featuresFlow.toStateFlow().asLiveData()

    init {
        // The result of this expression is discarded, so no field or method of this class holds
        // the sales screen image.
        getSalesScreenImageForPlatformUseCase.salesScreenImage.toStateFlow().asLiveData()
    }

    private val importantMessagesState: LiveData<List<ImportantMessage>> =
        getValidImportantMessagesUseCase.importantMessage.asLiveData()


    private val imagesFlow: Flow<Map<String, List<String>>> =
        getImagesUseCase.imagesDataSource

    /**
     * Each branch only reads a dataSource and the value is discarded, so nothing from these
     * lookups is stored or returned here.
     */
    init {
        // Question sources are only looked up for the question types present in the defaults
        if (AppDefaults.featureFlags.contains("questions")) getQuestionsUseCase.dataSource else null
        if (AppDefaults.featureFlags.contains("signQuestions")) getSignQuestionsUseCase.dataSource else null
        if (AppDefaults.featureFlags.contains("multipleResponseTestQuestions")) getMultipleResponseQuestionsUseCase.dataSource else null
        if (AppDefaults.featureFlags.contains("caseStudyQuestions")) getCaseStudyQuestionsUseCase.dataSource else null
    }

    private val topicsFlow: Flow<Map<String, TopicEntity>> =
        getTopicsUseCase.dataSource
    private val subtopicsFlow: Flow<Map<String, SubtopicEntity>> =
        getSubtopicsUseCase.dataSource
    private val signCategoriesFlow: Flow<Map<String, SignCategory>> =
        getSignCategoriesUseCase.dataSource
    private val signsFlow: Flow<Map<String, SignEntity>> =
        getSignsUseCase.dataSource
    /**
     * Images are served as a StateFlow by getImagesFlow and as the plain Flow by getImages, so
     * callers can pick either form.
     */
    private val imagesStateFlow: StateFlow<Map<String, List<String>>?> = imagesFlow.toStateFlow()

    private val videosStateFlow: StateFlow<Map<String, VideoEntity>?> = getVideosUseCase.dataSource.toStateFlow()
    /**
     * These conversions are not kept: getSignCategories and getSigns return the plain flows, not
     * these StateFlows.
     */
    init {
        signCategoriesFlow.toStateFlow()
        signsFlow.toStateFlow()
        imagesStateFlow.asLiveData()
    }

    override fun getSignCategories() = signCategoriesFlow

    override fun getImagesFlow() = imagesStateFlow

    override fun getVideos() = videosStateFlow

    override fun getSigns() = signsFlow

    override fun getTopics() = topicsFlow

    override fun getSubtopics() = subtopicsFlow

    override fun getFeaturesState(): LiveData<RemoteFeatures?> = featuresState

    override fun getImportantMessagesState(): LiveData<List<ImportantMessage>> = importantMessagesState

    override fun getFeatureFlow(featureId: String) =
        getFeatureFlowsUseCase.data.getFeatureFlow(featureId)

    /**
     * flatMapLatest restarts the feature stream on every features emission, and the previous
     * stream is cancelled when the features change.
     */
    override fun getQuestionsForFeature(featureId : String): Flow<FeatureContentResult<List<QuestionEntity>>> {
        return  featuresFlow.flatMapLatest {
            getFeatureStream(featureId)
        }
    }

    /**
     * The mapLatest lambda returns each value unchanged, so this emits the same values as
     * getFeatureStream for the id.
     */
    override fun getFeatureSummary(featureId: String) = getFeatureStream(featureId).mapLatest {
        return@mapLatest it
    }
    override fun getFeatureItems(featureId: String?): Flow<FeatureContentResult<List<BaseEntity>>?> =
        getFeatureFlowsUseCase.data.getFeatureItems(featureId)

    override fun getImages() = imagesFlow

    override fun getFeatureStream(featureId: String) =
        getFeatureFlowsUseCase.data.getFeatureStream(featureId)

    override fun getQuestionsByPath(questionsPath: String) =
        repository.getQuestionCollection(questionsPath).flow

    override fun getFeatures() = featuresFlow

    override fun getFeatureDetails(featureId: String) =
        getFeatureFlowsUseCase.data.getFeatureDetails(featureId)

    override fun getFeatureTitles(featureId: String?) = getFeatureFlowsUseCase.data.getFeatureTitles(featureId)
}
