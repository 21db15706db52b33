package app.firebase.decode

import app.data.FirestoreRepository
import app.data.stats.FailedQuizLoader
import app.docs.ProgressResultMerger
import app.firestore.observe
import app.quiz.state.FailedPreviously
import app.quiz.state.FailedYesterday
import app.result.Result
import app.result.Success
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.minus
import raldarel.FeatureInput
import raldarel.RaldaRelCutoffFilter
import raldarel.RaldaRelFilter
import raldarel.RaldaRelQuizBuilder
import raldarel.RaldaRelSplitter

/**
 * Suggests the next quiz on the home screen; the home fragment hands it to the quiz manager. The
 * suggestions are the revision quizzes of the class's failed questions (the daily stats the quizzes
 * save): yesterday's in quizzes of at most ten questions, and those of the 30 days before in one.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class RecommendationsEngine(
    private val repository: FirestoreRepository,
    val quizDate: RaldaRelQuizBuilder,
) {
    /**
     * A [raldarel.ComparisonOutput] of [featureId]'s FailedYesterday and FailedPreviously quizzes,
     * made anew when the quiz day rolls over (4 AM) and when the daily stats change.
     */
    fun failedQuizzes(uid: String, classId: String, featureId: String): Flow<Result<*>> =
        quizDate.createFlow().flatMapLatest { today ->
            val yesterday = today.minus(1, DateTimeUnit.DAY).toString()
            val input = FeatureInput(featureId, emptyFlow<Any>())
            val loader = FailedQuizLoader(repository, classId, uid)
            // The daily stats stand beside the features' results, one document a day (saveFailedQuestions).
            val days = repository.firestore.collection("users/$uid/classes/$classId/results")
                .whereGreaterThanOrEqualTo("collectedFor", today.minus(31, DateTimeUnit.DAY).toString())
                .orderBy("collectedFor")
                .observe("getDailyStatFailQuizzes[$classId][$featureId]")
                .map(loader::load)
            val yesterdays = days.map { stats ->
                when (val quizzes = RaldaRelSplitter(input)(RaldaRelFilter(yesterday, input)(stats))) {
                    is Success -> Success(quizzes.value.map { FailedYesterday(featureId, it.dailyStatId, it.questionIds.map { id -> id as String }) })
                    else -> quizzes
                }
            }
            val previous = days.map { stats ->
                when (val before = RaldaRelCutoffFilter(yesterday, input)(stats)) {
                    is Success -> Success(listOf(FailedPreviously(featureId, ArrayList(before.value.values.flatMap { it.failQuizQuestions }.distinct()), before.value.keys.toList())))
                    else -> before
                }
            }
            combine(yesterdays, previous) { a, b -> ProgressResultMerger(2)(a, b) }
        }
}
