package app.firebase.decode

import app.config4.ClientClassConfig
import app.config4.ClientQueryParams
import app.questions.QuestionsRepository
import app.result.Idle
import app.result.Result
import app.result.dataOrNull
import com.google.firebase.firestore.FirebaseFirestore
import java.util.Locale
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.tasks.await

/** The questions of the quiz screen's features, for its preview cards. */
val QuizManager.repository: FeatureQuestions
    get() = FeatureQuestions(this)

class FeatureQuestions(private val manager: QuizManager) {

    /**
     * The questions of the collection named by features/[featureId]'s quizConfig, for the
     * client's class, by id; Idle when the feature names none.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun observeQuestions(featureId: String): Flow<Result<Map<String, QuestionItem>>> {
        val firestore = FirebaseFirestore.getInstance()
        val classId = ((manager.clientClassConfigState.value as? Result<*>).dataOrNull() as ClientClassConfig?)?.classId.orEmpty()
        return flow { emit(firestore.document("features/$featureId").get().await().getString("quizConfig.questionsCollection").orEmpty()) }
            .flatMapLatest { path ->
                if (path.isEmpty()) flowOf(Idle)
                else QuestionsRepository(firestore, path).getQuestionsFlow(ClientQueryParams(classId, Locale.getDefault().language))
            }
    }
}
