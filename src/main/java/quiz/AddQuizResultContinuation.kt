/*
 * Records a user's quiz answers as a stored result. addQuizResult emits Loading, loads the
 * feature, resolves the result collection and scoring mode, then turns the per-question answer and
 * score maps into a FixedScoreQuizResult or a SimpleQuizResult. When a user id is available, it
 * flattens that result into a Firestore field map and enqueues a SaveAnswersTask on the
 * repository's write queue, along with failed or missed question ids keyed by date or daily stat.
 * It then wraps the result in a feature-specific output and emits Success. simpleAnswersData is
 * the shared serializer for answer maps written without order or extra filters.
 */
package quiz

import com.google.firebase.firestore.FieldValue
import app.config4.ClientQueryParams
import app.config4.ContentKind
import app.content.QuestionType
import app.result.AuthErrorCode
import app.result.AuthException
import app.result.Loading
import app.result.Result
import app.result.Success
import app.result.firstSuccessOrError
import app.scheduling.DocumentRefFactory
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.datetime.Clock
import app.progress2.CaseStudyResult
import app.progress2.CollectionType
import app.progress2.CourseResult
import progress.DailyStatChanges
import app.progress2.DailyStatus
import app.progress2.FixedScoreQuizResult
import app.progress2.QuizFeatureResult
import app.progress2.QuizOutcome
import app.progress2.QuizQuestionAnswer
import app.progress2.QuizResult
import app.progress2.Recommended
import app.progress2.ResultQuizConfig
import app.progress2.ScoringType
import app.progress2.SimpleQuizResult
import app.progress2.SubtopicOutcome
import app.progress2.TopicOutcome
import app.data.stats.SaveAnswersTask
import app.data.stats.writeQueue

/**
 * Emits Loading before any work and Success only at the end; the two checks inside this function
 * report failure by throwing AuthException, not by emitting an error.
 */
internal suspend fun addQuizResult(
    input: AddQuizResultInput,
    factory: QuizFlowFactory,
    params: ClientQueryParams,
    collector: FlowCollector<Result<AddQuizResultOutput>>
) {
    collector.emit(Loading)

    val featureId = input.featureId
    val featureResultCollection = input.featureResultCollection
    val existingResultId = input.existingResultId
    val constantResultId = input.constantResultId
    val questions = input.questions
    val answers = input.answersMap
    val scoreMap = input.scoreMap
    val duration = input.durationSeconds
    val dailyStatDate = input.dailyStatDate
    val recommendedQuizConfig = input.recommendedQuizConfig

    // Without an existing result id a new result document is created instead of updating one
    val flag = existingResultId.isEmpty()

    // The feature is loaded first because its type, result collections and quiz config drive every
    // later branch.
    val feature = factory.repository.features.forUser(featureId).firstSuccessOrError()

    // Runs only for Quiz features whose quiz did not come from a recommendation, and before the
    // collection is resolved, so it still runs if that resolution throws.
    if (feature.getType() == ContentKind.Quiz && recommendedQuizConfig == null) {
        factory.quizCompletion(Unit)
    }

    // The input collection wins, then the feature's first listed collection; with neither, saving
    // stops with NOT_FOUND before anything is written.
    val configId = featureResultCollection ?: feature.resultCollections.value.firstOrNull()
        ?: throw AuthException(
            message = "Unable to find result collection for $featureId. Can't proceed with saving result. A result collection must be specified in input or a collection list must be set for feature so the first collection in that list can be used",
            errorCode = AuthErrorCode.NOT_FOUND,
        )

    // A feature without a type falls back to ScoringType.Default, which makes isFixedScore false
    // and the result a SimpleQuizResult.
    val scoringMode = feature.getType()?.let { android.support.v4.media.session.b.scoringTypeFor(it, configId) } ?: ScoringType.Default
    val isFixedScore = scoringMode == ScoringType.FixedScore
    // Needs both a Quiz feature and the Quiz collection, so a Course feature writing to the Quiz
    // collection records no topic counts or extra filters.
    val isQuiz =
        feature.getType() == ContentKind.Quiz && configId == CollectionType.Quiz

    var correctAnswerCount = 0
    val answerMap = LinkedHashMap<String, QuizQuestionAnswer>()
    val quizQuestionAnswers = ArrayList<Boolean>()
    // Topic counting only happens for new Quiz results; updates leave distinctTopics empty, so
    // baseMap and extraMap stay empty and filtersCount is never written.
    val distinctTopics = (if (isQuiz && flag) {
        feature.quizConfig?.selectableTopics?.toSet()
    } else {
        null
    }) ?: emptySet()

    // Every selectable topic starts out counted once per question
    val baseMap = if (isQuiz && flag) {
        // Example: selectable topics A and B with 5 questions give {A=5, B=5}; extra topics are
        // added to a copy, so baseMap keeps these starting values.
        distinctTopics.associateWith { questions.size }
    } else {
        emptyMap()
    }
    val extraMap = baseMap.toMutableMap()

    // failedArr exists only when a daily stat date is given, so the date is set whenever
    // failedByDate is later built from a non-empty list.
    val failedArr = if (dailyStatDate != null) mutableListOf<String>() else null
    // misscount exists only for recommended quizzes of type RaldaRel that name at least one daily
    // stat id.
    val misscount = if (
        recommendedQuizConfig != null &&
        recommendedQuizConfig.type == DailyStatus.RaldaRel &&
        recommendedQuizConfig.dailyStatIds.isNotEmpty()
    ) {
        mutableListOf<String>()
    } else {
        null
    }

    // Answers are keyed by question id, then by choice index; an unanswered question gets an empty
    // map, so every choice reads false.
    questions.forEachIndexed { index, question ->
        val measurement = answers[question.id] ?: emptyMap()
        // Example: a MultipleChoice question with 4 options and answers {1=true} gives [false,
        // true, false, false]; any other question type gives an empty list.
        val size = when (question.detail) {
            QuestionType.MultipleChoice -> question.options.size
            QuestionType.MultipleResponse -> question.statements.size
            else -> 0
        }

        val chosenAnswers = MutableList(size) { mutableChoiceIndex ->
            measurement[mutableChoiceIndex] ?: false
        }
        // Correctness comes only from scoreMap; a question missing from it counts as incorrect.
        val isCorrect = (scoreMap[question.id] ?: false)

        // Only new results record order, the fixed-score tally and extra filters; updates store
        // just selections and correctness.
        if (flag) {
            val mcAnswer = if (question.detail == QuestionType.MultipleChoice) chosenAnswers else emptyList()
            val mrAnswer = if (question.detail == QuestionType.MultipleResponse) chosenAnswers else emptyList()
            var answer = QuizQuestionAnswer(
                selectedOptions = mcAnswer,
                responses = mrAnswer,
                correct = isCorrect,
                order = index
            )
            if (isFixedScore) {
                if (isCorrect) correctAnswerCount++
                quizQuestionAnswers += isCorrect
            }
            // Example: with selectable topics {A, B} and filterFlags {A=true, C=true, D=false},
            // only C is extra, so extraMap[C] becomes 1 and the answer keeps extraFilters [C].
            if (isQuiz) {
                // Enabled filters outside the selectable topics are counted and kept on the answer
                val extraFilters = question.filterFlags.filter { (topic, enabled) ->
                    val isExtra = enabled && topic !in distinctTopics
                    if (isExtra) {
                        extraMap[topic] = (extraMap[topic] ?: 0) + 1
                    }
                    isExtra
                }.keys.toList()
                answer = answer.copy(extraFilters = extraFilters)
            }
            // The LinkedHashMap keeps answers in question order, and that order carries through to
            // the written answers map.
            answerMap[question.id] = answer
        } else {
            val mcAnswer = if (question.detail == QuestionType.MultipleChoice) chosenAnswers else emptyList()
            val mrAnswer = if (question.detail == QuestionType.MultipleResponse) chosenAnswers else emptyList()
            answerMap[question.id] = QuizQuestionAnswer(
                selectedOptions = mcAnswer,
                responses = mrAnswer,
                correct = isCorrect
            )
        }

        // Questions with an empty id are skipped here; failedArr collects only the ids of
        // incorrect answers.
        if ((failedArr != null || misscount != null) && !question.id.isEmpty()) {
            if (!isCorrect) {
                if (failedArr != null) {
                    failedArr += question.id
                }
            }
            misscount?.plusAssign(question.id)
        }
    }

    // Timestamps here come from the local clock, while the written document uses server timestamps
    // instead.
    val metrics: QuizResult = if (scoringMode == ScoringType.FixedScore) {
        // The trigger is "Recommended" whenever a recommended config is present, otherwise the
        // name of the input trigger.
        FixedScoreQuizResult(
            id = existingResultId,
            featureId = feature.id,
            createdOn = Clock.System.now(),
            updatedOn = Clock.System.now(),
            answers = answerMap,
            firstAttemptScore = correctAnswerCount,
            firstAttemptScoreSequence = quizQuestionAnswers,
            filtersCount = extraMap,
            config = ResultQuizConfig(
                filters = feature.quizConfig?.selectableTopics ?: emptyList(),
                recommended = recommendedQuizConfig?.let { Recommended(it.dailyStatIds) }
            ),
            durationSeconds = duration,
            legacy = false,
            trigger = if (recommendedQuizConfig != null) {
                "Recommended"
            } else {
                input.trigger.name
            }
        )
    } else {
        // A new simple result takes constantResultId, letting the caller fix its document id;
        // fixed-score results keep existingResultId as given.
        SimpleQuizResult(
            durationSeconds = duration,
            id = if (!existingResultId.isEmpty()) existingResultId else constantResultId,
            featureId = feature.id,
            createdOn = Clock.System.now(),
            updatedOn = Clock.System.now(),
            answers = answerMap,
            legacy = false
        )
    }

    // If the user id can't be read, the error is logged and uid becomes empty, which skips the
    // write and leaves resultId as "noid".
    val uid = try {
        factory.session.getUserId()
    } catch (exception: Exception) {
        factory.client.error("AddQuizResultUseCase", exception)
        ""
    }

    var resultId = "noid"
    if (uid.isNotEmpty()) {
        // Example: date D with failed ids [q2, q5] gives {"D"=[q2, q5]}; an empty list yields an
        // empty map, not a key with no ids.
        val failedByDate = failedArr?.takeIf { it.isNotEmpty() }?.let { failed ->
            mapOf((dailyStatDate?.toString() ?: "") to failed)
        } ?: emptyMap()
        // Every daily stat id from the recommendation maps to the same list of question ids.
        val missedByDailyStat = misscount?.takeIf { it.isNotEmpty() }?.let { missed ->
            recommendedQuizConfig?.dailyStatIds?.associateWith { missed }
        } ?: emptyMap()
        val dailyStatChanges = DailyStatChanges(failedByDate, missedByDailyStat)
        // A single server timestamp sentinel is shared by createdOn and updatedOn, so the server
        // fills in both on write.
        val serverTimestamp = FieldValue.serverTimestamp()
        val repository = factory.responseMapper
        val appId = params.classId
        val featurePathId = feature.featurePathId()

        // There are three write shapes: new fixed-score, new simple, or update of an existing
        // document, and each passes a different last argument to SaveAnswersTask. The write is
        // only enqueued, so the returned id is known before the document is saved.
        resultId = if (flag) {
            if (metrics is FixedScoreQuizResult) {
                val document = DocumentRefFactory.documentFor(
                    repository.resultCollection(uid, appId, featurePathId, configId),
                    metrics.id
                )
                val answersData = LinkedHashMap<String, Any?>()
                val data = LinkedHashMap<String, Any?>()
                data["featureId"] = metrics.featureId
                data["createdOn"] = serverTimestamp
                data["updatedOn"] = serverTimestamp
                data["firstAttemptScore"] = metrics.firstAttemptScore
                data["firstAttemptScoreSequence"] = metrics.firstAttemptScoreSequence
                // Empty collections and a duration of -1 are left out of the document rather than
                // written as empty or negative values.
                if (metrics.filtersCount.isNotEmpty()) {
                    data["filtersCount"] = metrics.filtersCount
                }
                if (metrics.durationSeconds != -1L) {
                    data["durationSeconds"] = metrics.durationSeconds
                }
                data["trigger"] = metrics.trigger
                // config is written only if it has filters or a recommendation; takeIf turns an
                // empty map into null so the key is omitted.
                val config = buildMap<String, Any?> {
                    val quizConfig = metrics.config
                    if (quizConfig.filters.isNotEmpty()) {
                        put("filters", quizConfig.filters)
                    }
                    quizConfig.recommended?.let { recommended ->
                        put("recommended", buildMap<String, Any?> {
                            // type is read from Recommended itself, since only dailyStatIds were
                            // passed when it was built above.
                            put("type", recommended.type)
                            if (recommended.dailyStatIds.isNotEmpty()) {
                                put("dailyStatIds", recommended.dailyStatIds)
                            }
                        })
                    }
                }.takeIf { it.isNotEmpty() }
                if (config != null) {
                    data["config"] = config
                }
                // Unlike simpleAnswersData, this also writes order and any extraFilters for each
                // answer.
                for ((questionId, answer) in metrics.answers) {
                    val answerData = mutableMapOf<String, Any?>(
                        "correct" to answer.correct,
                        "order" to answer.order
                    )
                    if (answer.responses.isNotEmpty()) {
                        answerData["responses"] = answer.responses
                    }
                    if (answer.selectedOptions.isNotEmpty()) {
                        answerData["selectedOptions"] = answer.selectedOptions
                    }
                    if (answer.extraFilters.isNotEmpty()) {
                        answerData["extraFilters"] = answer.extraFilters
                    }
                    answersData[questionId] = answerData
                }
                data["answers"] = answersData
                repository.writeQueue.enqueue(
                    SaveAnswersTask(document, data, repository, uid, appId, featurePathId, dailyStatChanges, 1)
                )
                document.id
            } else {
                val document = DocumentRefFactory.documentFor(
                    repository.resultCollection(uid, appId, featurePathId, configId),
                    metrics.id
                )
                val answersData = simpleAnswersData(metrics.answers)
                val data = LinkedHashMap<String, Any?>()
                data["featureId"] = metrics.featureId
                data["createdOn"] = serverTimestamp
                data["updatedOn"] = serverTimestamp
                data["answers"] = answersData
                repository.writeQueue.enqueue(
                    SaveAnswersTask(document, data, repository, uid, appId, featurePathId, dailyStatChanges, 0)
                )
                document.id
            }
        } else {
            // Updates address the existing document directly by id and send only updatedOn and
            // answers, leaving createdOn, scores and config out of the data.
            val document = repository.resultCollection(uid, appId, featurePathId, configId)
                .document(metrics.id)
            val answersData = simpleAnswersData(metrics.answers)
            val data = LinkedHashMap<String, Any?>()
            data["updatedOn"] = serverTimestamp
            data["answers"] = answersData
            repository.writeQueue.enqueue(
                SaveAnswersTask(document, data, repository, uid, appId, featurePathId, dailyStatChanges, 2)
            )
            document.id
        }
    }

    // resultId replaces the result's id so callers see the id it was written under, or "noid" when
    // nothing was written. Any other type and collection pair throws NOT_HANDLED after the write
    // is already queued.
    val featureResult = when {
        feature.getType() == ContentKind.Quiz && metrics is FixedScoreQuizResult ->
            QuizFeatureResult(feature.description, feature.featurePathId(), metrics.copy(id = resultId))
        feature.getType() == ContentKind.Course && configId == CollectionType.Subtopic && metrics is SimpleQuizResult ->
            CourseResult(feature.description, feature.featurePathId(), SubtopicOutcome(metrics.copy(id = resultId)))
        feature.getType() == ContentKind.Course && configId == CollectionType.Topic && metrics is SimpleQuizResult ->
            CourseResult(feature.description, feature.featurePathId(), TopicOutcome(metrics.copy(id = resultId)))
        feature.getType() == ContentKind.Course && configId == CollectionType.Quiz && metrics is FixedScoreQuizResult ->
            CourseResult(feature.description, feature.featurePathId(), QuizOutcome(metrics.copy(id = resultId)))
        feature.getType() == ContentKind.CaseStudies && configId == CollectionType.CaseStudyTopics && metrics is SimpleQuizResult ->
            CaseStudyResult(feature.description, feature.featurePathId(), metrics)
        else -> throw AuthException(
            message = "Unable to handle result for feature type: ${feature.getType()} & collection: $configId; Every combination for type and collection must be handled in AddQuizResultUseCase\nresult: $metrics",
            errorCode = AuthErrorCode.NOT_HANDLED,
        )
    }

    collector.emit(Success(AddQuizResultOutput(featureResult)))
}

/**
 * Writes correct for every answer, and responses or selectedOptions only when non-empty; order and
 * extraFilters are never included, which fits simple results and updates.
 */
private fun simpleAnswersData(summary: Map<String, QuizQuestionAnswer>): Map<String, Any?> {
    val answersData = LinkedHashMap<String, Any?>()
    for ((questionId, answer) in summary) {
        val answerData = mutableMapOf<String, Any?>("correct" to answer.correct)
        if (answer.responses.isNotEmpty()) {
            answerData["responses"] = answer.responses
        }
        if (answer.selectedOptions.isNotEmpty()) {
            answerData["selectedOptions"] = answer.selectedOptions
        }
        answersData[questionId] = answerData
    }
    return answersData
}
