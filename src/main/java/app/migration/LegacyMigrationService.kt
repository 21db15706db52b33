/*
 * Moves results from the legacy local database and preferences into per-user Firestore documents,
 * once for quizzes and once for course subtopic progress. Creating the service launches two jobs
 * in the given scope, and each job receives this instance. The quiz path rebuilds one document per
 * quiz from the quiz and question tables and the "200_answers" preference, then writes them all in
 * one batch under a collection chosen by quiz type. The course path matches stored subtopic
 * progress to the subtopics of the course content and writes it in one batch. Each path sets its
 * completion flag through the entry processor when its legacy table is empty or after its batch
 * commits, and a caught exception leaves the flag unset.
 */
package app.migration

import android.content.Context
import android.content.SharedPreferences
import app.config.EntryProcessor
import app.config.GetClientConfigUseCase
import app.di.AppDefaults
import app.home.HomeFeatureSetup
import app.home.QuestionType
import app.home.TestType
import app.course.GetCourseContentUseCase
import app.logging.Logger
import app.result.firstSuccessOrError
import app.serialization.ProviderState
import auth.AuthRepository
import com.zalvovik.testapp.AppDatabase
import com.zalvovik.testapp.data.SubtopicQuestionProgress
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import java.util.Date

/**
 * Work starts from init, so creating an instance is enough to begin both migrations.
 */
class LegacyMigrationService(
    private val database: AppDatabase,
    context: Context,
    logger: Logger,
    private val preferences: SharedPreferences,
    val getClientConfigUseCase: GetClientConfigUseCase,
    private val migrationFlagUseCase: EntryProcessor,
    private val authViewModelDelegate: AuthRepository,
    private val contentDelegate: GetCourseContentUseCase,
    scope: CoroutineScope,
    private val firestore: FirebaseFirestore,
) {
    /**
     * Serves as the log tag and, with ":Quiz" or ":Course" appended, as the label for logged
     * errors.
     */
    private val logTag = "LegacyResultsMigrationService"

    init {
        Logger.debug("legacy migration started")

        // The two jobs are launched separately in the same scope, so neither waits for the other.
        scope.launch {
            QuizResultsMigrationJob(this@LegacyMigrationService).invoke()
        }

        scope.launch {
            CourseResultsMigrationJob(this@LegacyMigrationService).invoke()
        }
    }

    suspend fun migrateQuizzes() {
        // Shared error sink: logs the exception text, then an empty debug line, then an error
        // under the quiz tag.
        val dispatch: (e: Exception) -> Unit = {
            Logger.debug("$it")
            Logger.debug()
            Logger.error("${logTag}:Quiz", it)
        }

        try {
            // A result that is not a ProviderState makes the cast throw, and the outer catch sends
            // that to dispatch.
            val user = authViewModelDelegate.getAuthUser().firstSuccessOrError() as ProviderState
            Logger.debug(user.uid)
            val mappedMigrationData = buildQuizMigrationData()

            if (mappedMigrationData.isEmpty()) {
                Logger.debug("migration data was empty; migration will not happen", logTag)
                // Empty legacy data still marks the quiz migration as done, so the flag means
                // migrated or not required.
                migrationFlagUseCase.callSuspending("legacy_quiz_migrated_or_not_required" to true)
                return
            }
            Logger.debug("processed quiz migration data with questions; about to upload to firestore", logTag)

            val userId: String = user.uid
            // NORMAL and IMPORTANT_QUESTIONS share the defaultTest collection; any other type has
            // no entry and is skipped inside the batch.
            val firebaseCollections = mapOf(
                QuestionType.NORMAL to "users/${userId}/classes/b/results/defaultTest/quizzes",
                QuestionType.IMPORTANT_QUESTIONS to "users/${userId}/classes/b/results/defaultTest/quizzes",
                QuestionType.ART to "users/${userId}/classes/b/results/signTest/quizzes",
                )

            /** all quizzes are written in a single batch. */
            firestore.runBatch { batch ->
                mappedMigrationData.forEach { (quizId, quiz) ->
                    val collectionPath = firebaseCollections[quiz.type] ?: return@forEach
                    // The document id is the legacy quiz id, and set replaces any document that
                    // already has that id.
                    batch.set(firestore.collection(collectionPath).document(quizId), quiz.data)
                }
            }.run {
                // Awaiting the batch task makes a failed commit throw into the outer catch, so the
                // flag below is set only after a successful write.
                await()
            }
            try {
                Logger.debug("Quiz Migration complete", logTag)
                migrationFlagUseCase.callSuspending("legacy_quiz_migrated_or_not_required" to true)
            } catch (e: Exception) {
                dispatch(e)
            }
        } catch (e: Exception) {
            dispatch(e)
        }
    }

    /**
     * Builds the firestore quiz documents from the legacy database.
     * The legacy database only stores a score per quiz, so the first attempt sequence is rebuilt:
     * quizzes (most recent first) take their answers from the end of the "200_answers" preference,
     * and any answers still missing are filled in as correct until the remaining score is used up, then as wrong.
     * Only normal and important-question quizzes use the preference.
     * */
    suspend fun buildQuizMigrationData(): Map<String, QuizMigrationEntry> {
        val quizzes = database.quizDao().quizList()

        Logger.debug("db quiz size: ${quizzes.size}", logTag)
        Logger.debug("${quizzes.map { it.id }}")

        if (quizzes.isEmpty()) {
            Logger.debug("no db results were found", logTag)
            return emptyMap()
        }
        val questions = database.questionDao().questionList()
        Logger.debug("db questions size: ${questions.size}", logTag)
        Logger.debug("${questions.map { it.firebaseId }}")

        val answers200PrefString =
            preferences.getString("200_answers", "") ?: ""
        // Splits the preference into characters; only '1' is later read as correct, so any other
        // character counts as wrong.
        val answers200PrefList = answers200PrefString.toList()
        Logger.debug("db last 200 answers pref: $answers200PrefList", logTag)
        val migrationConfigs = mapOf(
            QuestionType.NORMAL to mapOf("filters" to listOf("default")),
            QuestionType.IMPORTANT_QUESTIONS to mapOf("filters" to listOf("default", "important")),
            QuestionType.ART to mapOf("filters" to listOf("sign")),
        )
        val extraFilters = "extraFilters" to listOf("important")
        /** answers of the pref not yet taken by a more recent quiz */
        var answers200PrefSize = answers200PrefList.size

        val data = quizzes.associate { quiz ->
            var correctOnesLeft = quiz.score
            // A quiz reads the preference only when its type is NORMAL or IMPORTANT_QUESTIONS and
            // unclaimed answers remain, because && binds tighter than || in this condition.
            val last200Answers =
                if (quiz.type != QuestionType.NORMAL && quiz.type != QuestionType.IMPORTANT_QUESTIONS || answers200PrefSize <= 0)
                    emptyList()
                else {
                    val answersInRange = answers200PrefSize - quiz.totalQuestions
                    val startPosition = if (answersInRange > 0) answersInRange else 0
                    // Example: with the preference "0110111" (7 characters), a first quiz of 4
                    // questions and score 3 starts at 3 and takes "0111", which is false, true,
                    // true, true, leaving correctOnesLeft at 0. A next quiz of 5 questions and
                    // score 4 gets 3-5, a negative value, so it starts at 0 and takes "011",
                    // leaving correctOnesLeft at 2.
                    val answers = answers200PrefList.subList(startPosition, answers200PrefSize).map { answer ->
                        val isCorrect = answer == '1'
                        // correctOnesLeft drops below zero when the preference holds more correct
                        // answers than the stored score, and the fill loop then adds only wrong
                        // answers.
                        if (isCorrect) correctOnesLeft -= 1
                        isCorrect
                    }
                    // Moving the end pointer down makes the next quiz in list order read the
                    // answers just before these.
                    answers200PrefSize = startPosition
                    answers
                }
            // This counts the answers that the preference did not supply, not wrong answers.
            val totalWrong = (quiz.totalQuestions - last200Answers.size)
            val expand = totalWrong > 0
            val firstAttempts =
                if (!expand) last200Answers
                else {
                    /** missing answers come first: correct while score is left, then wrong */
                    val correctAnswerSprinkles = ArrayList<Boolean>()
                    for (iteration in 0..(totalWrong - 1)) {
                        val isCorrect = correctOnesLeft > 0
                        if (isCorrect) {
                            correctAnswerSprinkles.add(true)
                            correctOnesLeft--
                        } else {
                            correctAnswerSprinkles.add(false)
                        }
                    }
                    // Continuing the example, the 5-question quiz lacks 2 answers and has 2
                    // correct left, which gives true, true, false, true, true.
                    correctAnswerSprinkles + last200Answers
                }
            // Each configured filter maps to the quiz's question count, so an IMPORTANT_QUESTIONS
            // quiz of 20 gives default 20 and important 20; a type without a config gets an empty
            // map.
            val filters =
                (migrationConfigs[quiz.type]?.get("filters") ?: emptyList<String>())
                    .associateWith { quiz.totalQuestions }
            // A negative stored score is written as 0.
            val firstAttemptScore = "firstAttemptScore" to maxOf(0,quiz.score)
            val featureId = when (quiz.type) {
                QuestionType.NORMAL -> "defaultTest"
                QuestionType.IMPORTANT_QUESTIONS -> "importantTest"
                QuestionType.ART -> "signTest"
                else -> "defaultTest"
            }
            // A quiz with no completion date gets the time of migration as its creation time.
            val createdOn = "createdOn" to (com.google.firebase.Timestamp(quiz.completionDate ?: Date()))
            // Firestore resolves this placeholder to the server time when the batch commits.
            val updatedOn = "updatedOn" to FieldValue.serverTimestamp()
            quiz.id to QuizMigrationEntry(quiz.type, mapOf(
                firstAttemptScore,
                "featureId" to featureId,
                "firstAttemptScoreSequence" to firstAttempts,
                "filtersCount" to filters,
                createdOn, updatedOn,
                "config" to migrationConfigs[quiz.type].orEmpty(),
                "legacy" to true,
            ))
        }.toMutableMap()

        Logger.debug("migration quiz built with size: ${data.size}", logTag)
        // This second pass adds each question to its quiz's answers map, keyed by firebaseId and
        // always marked as not correct; a question whose quizId has no built quiz is skipped.
        questions.forEach { question ->
            val quiz = data[question.quizId] ?: return@forEach
            var filtersCount = (quiz.data["filtersCount"] as? Map<String,Any?>).orEmpty()
            val answers = (quiz.data["answers"] ?: emptyMap<String, Any?>()) as? Map<String,Any?>
            val updatedAnswers = answers?.let {
                // An important question in a quiz that is not an important-question quiz also
                // carries the extraFilters pair and raises filtersCount["important"] by one,
                // starting from 0 when the key is absent.
                if (question.important && quiz.type != QuestionType.IMPORTANT_QUESTIONS) {
                    val importantCount = filtersCount.getOrDefault("important", 0) as? Int ?: 0
                    filtersCount = filtersCount + ("important" to importantCount + 1)
                    it + (question.firebaseId to mapOf("correct" to false, extraFilters))
                } else {
                    it + (question.firebaseId to mapOf("correct" to false))
                }
            }
            val updatedQuiz = quiz.data + ("answers" to updatedAnswers) + ("filtersCount" to filtersCount)
            // The entry is replaced rather than changed in place because its data is a read-only
            // Map, and later questions of the same quiz read this updated copy.
            data[question.quizId] = QuizMigrationEntry(quiz.type, updatedQuiz)
        }

        Logger.debug("$data")
        return data
    }

    suspend fun migrateCourseProgress() {
        // Same error handling as the quiz path, under the course tag.
        val dispatch:(e:Exception)->Unit = {
            Logger.debug("$it")
            Logger.debug()
            Logger.error("${logTag}:Course", it)
        }

        try{
            val user = authViewModelDelegate.getAuthUser().firstSuccessOrError() as ProviderState
            Logger.debug(user.uid)
            val dbResult = database.subtopicProgressDao().subtopicProgressList()
            Logger.debug("db subtopic question progress size: ${dbResult.size}",logTag)
            Logger.debug("$dbResult")

            if (dbResult.isEmpty()) {
                Logger.debug("legacy subtopic progress was empty; migration will not happen", logTag)
                // An empty progress table marks the course migration as done.
                migrationFlagUseCase.callSuspending("legacy_course_migrated_or_not_required" to true)
                return
            }

            // courseKey comes from the companion object and also names the target collection
            // below.
            val courseContent = contentDelegate.courseContentFlow(courseKey).firstSuccessOrError()

            val mappedSubtopicsData = courseContent.subtopics

            Logger.debug("${mappedSubtopicsData.size}")
            // If the course content has no subtopics, the method returns without setting the flag.
            mappedSubtopicsData.isEmpty().let {
                if(it) return
            }

            // Indexes progress rows by id; when two rows share an id, the last one wins.
            val migrationData:Map<String,SubtopicQuestionProgress> = dbResult.associateBy {
                it.id
            }

            val collectionPath = "users/${user.uid}/classes/b/results/$courseKey/subtopics"

            Logger.debug("about to run firestore batch", logTag)
            /** all subtopics are written in a single batch. */
            firestore.runBatch { batch ->
                mappedSubtopicsData.keys.forEach { subtopicId ->
                    val progress = migrationData["$subtopicId"] ?: return@forEach
                    // Each subtopic key is turned into a string both to look up progress and to
                    // name the document; subtopics without a stored row are skipped, and the
                    // progress object itself is passed to set.
                    batch.set(firestore.collection(collectionPath).document("$subtopicId"), progress)
                }
            }.run {
                await()
            }
        } catch (e:Exception) {
            dispatch(e)
            // Returning here keeps the flag unset after any failure in the lookup or the write.
            return
        }
        try {
            Logger.debug("Course Migration complete", logTag)
            migrationFlagUseCase.callSuspending("legacy_course_migrated_or_not_required" to true)
        } catch (e:Exception) {
            dispatch(e)
        }
    }

    companion object {
        /**
         * Reads the featureId of the TheoryCourse setup from the "b" course setups and falls back
         * to "theoryCourse" when any step yields null; it is computed once, when the companion is
         * initialized.
         */
        private val courseKey =
            ((AppDefaults.courseSetups["b"] as Map<*, *>?)
                ?.get(TestType.TheoryCourse) as HomeFeatureSetup?)
                ?.featureId ?: "theoryCourse"
    }
}
