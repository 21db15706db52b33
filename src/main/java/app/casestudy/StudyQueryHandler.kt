/*
 * Builds the parameter flow for case study queries. It reads the features for the user id passed
 * as parameters, attaches the params key, and hands each emission to a CaseStudyQueryLambda. The
 * constructor that is called fixes the variant, and the variant only changes the final number
 * given to that lambda. Because transformLatest is used, a new features emission cancels the work
 * still running for the previous one.
 */
package app.casestudy

import app.config.GetClientConfigUseCase
import app.config.GetFeaturesUseCase
import app.config4.ClientQueryParams
import app.params.ParamsHolder
import app.flow2.BaseStateViewModel
import app.flow2.ParamStateHolder
import app.quiz.progress.CaseStudyTopicsStore
import app.quiz.progress.GetSignCategoriesUseCase
import app.sharing.withParams
import app.quiz.progress.GetQuestionsUseCase
import app.logging.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest
import app.result.Result

class StudyQueryHandler : ParamStateHolder {
    // Selects which of the two query variants this handler runs
    private val variant: Int
    val logger: Logger
    val getFeaturesUseCase: GetFeaturesUseCase
    val studiesStore: BaseStateViewModel
    val questionsSource: Any

    constructor(
        coroutineDispatcher: CoroutineDispatcher,
        logger: Logger,
        updateClientConfigUseCase: GetClientConfigUseCase,
        getFeaturesUseCase: GetFeaturesUseCase,
        studiesStore: GetSignCategoriesUseCase,
        getQuestionsUseCase: GetQuestionsUseCase
    ) : super(coroutineDispatcher, logger, updateClientConfigUseCase) {
        variant = 1
        this.logger = logger
        this.getFeaturesUseCase = getFeaturesUseCase
        this.studiesStore = studiesStore
        questionsSource = getQuestionsUseCase
    }

    constructor(
        coroutineDispatcher: CoroutineDispatcher,
        logger: Logger,
        updateClientConfigUseCase: GetClientConfigUseCase,
        getFeaturesUseCase: GetFeaturesUseCase,
        studiesStore: CaseStudyTopicsStore,
        getQuestionsUseCase: GetQuestionsUseCase
    ) : super(coroutineDispatcher, logger, updateClientConfigUseCase) {
        variant = 0
        this.logger = logger
        this.getFeaturesUseCase = getFeaturesUseCase
        this.studiesStore = studiesStore
        questionsSource = getQuestionsUseCase
    }

    override fun buildParamFlow(key: ParamsHolder, queryParams: ClientQueryParams, parameters: Any?): Flow<Result<*>> {
        return when (variant) {
            // parameters must be a String user id; any other value fails the cast.
            0 -> getFeaturesUseCase.features.forUser(parameters as String).withParams(key)
                .transformLatest(CaseStudyQueryLambda(null, parameters, this, key, queryParams, 0))
            else -> getFeaturesUseCase.features.forUser(parameters as String).withParams(key)
                .transformLatest(CaseStudyQueryLambda(null, parameters, this, key, queryParams, 3))
        }
    }

}
