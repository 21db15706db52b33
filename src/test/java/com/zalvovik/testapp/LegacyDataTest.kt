package com.zalvovik.testapp

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import app.config.GetClientConfigUseCase
import app.config4.ClientQuery
import app.di.AppComponent
import app.result.Success
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An install of the old app: its preferences hold a premium flag and a restored purchase when the app first starts. */
class LegacyInstallApp : TestApp() {
    override fun onCreate() {
        PreferenceManager.getDefaultSharedPreferences(this).edit()
            .putBoolean("is_premium", true).putString("restored_purchase", "[]").commit()
        super.onCreate()
    }
}

/**
 * An old install's data: its quiz results reach the cloud store under the user from its version-5 database, opened
 * through the migrations; its preferences are read through the app's DataStore under their current names.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LegacyInstallApp::class)
class LegacyDataTest {
    @Test fun oldPreferencesAreReadUnderTheirNewKeys() {
        AppStarter.start()
        val component = ApplicationProvider.getApplicationContext<TestApp>().generatedComponent() as AppComponent
        val config = ((component.getClientConfigUseCase.get() as GetClientConfigUseCase).state.value as Success<*>).value as ClientQuery
        assertEquals(listOf(true, "[]", null, null),
            listOf("user_is_premium_legacy", "restored_purchases_json", "is_premium", "restored_purchase").map { config.featureFlags[it] })
    }

    /** The old app's database file at [version]: its quiz tables as version 5 made them, changed by [changes]. */
    private fun oldDatabase(version: Int, vararg changes: String, rows: (SQLiteDatabase) -> Unit) {
        val context = ApplicationProvider.getApplicationContext<TestApp>()
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("app_database").apply { parentFile!!.mkdirs() }, null).use { db ->
            db.execSQL("CREATE TABLE quizzes (id TEXT NOT NULL, score INTEGER NOT NULL, totalQuestions INTEGER NOT NULL, currentQuestion INTEGER NOT NULL, completionDate INTEGER, isComplete INTEGER, remainingIncorrect INTEGER NOT NULL, isArtQuiz INTEGER, PRIMARY KEY(id))")
            db.execSQL("CREATE TABLE quiz_questions (id TEXT NOT NULL, explanationString TEXT, image TEXT, questionCategory INTEGER, questionString TEXT, rightAwnser TEXT, wrongAwnser1 TEXT, wrongAwnser2 TEXT, wrongAwnser3 TEXT, quizId TEXT, courseOnly INTEGER, free INTEGER, freeOrder INTEGER NOT NULL, `order` INTEGER NOT NULL, relatedImageIds TEXT, relatedExplanationImageIds TEXT, subtopicId TEXT, optionSelected INTEGER NOT NULL, PRIMARY KEY(id))")
            changes.forEach(db::execSQL)
            rows(db)
            db.version = version
        }
    }

    /** The document at [path] once the app has written it, after its start. */
    private fun written(path: String): Map<String, Any?>? {
        var data: Map<String, Any?>? = null
        repeat(20) { if (data == null) { FirebaseFirestore.getInstance().document(path).get().addOnSuccessListener { data = it.data }; AppStarter.idle() } }
        return data
    }

    @Test fun theOldDatabaseResultsReachTheCloudStoreUnderTheUser() {
        // Version 5 (before the quiz type, the question ids and the course progress): one quiz of two questions scored 1,
        // and the old app's last answers: wrong, then right (the score alone would give right, then wrong).
        oldDatabase(5) { db ->
            db.insert("quizzes", null, ContentValues().apply {
                put("id", "q1"); put("score", 1); put("totalQuestions", 2); put("currentQuestion", 2); put("completionDate", 86_400_000L)
                put("isComplete", 1); put("remainingIncorrect", 1); put("isArtQuiz", 0)
            })
        }
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).edit().putString("200_answers", "01").commit()
        AppStarter.start()
        val path = "users/${FirebaseAuth.getInstance().currentUser!!.uid}/classes/b/results/defaultTest/quizzes/q1"
        try {
            val data = written(path)
            assertEquals(listOf(1L, "defaultTest", listOf(false, true), mapOf("default" to 2L), true),
                listOf("firstAttemptScore", "featureId", "firstAttemptScoreSequence", "filtersCount", "legacy").map { data?.get(it) })
        } finally {
            FirebaseFirestore.getInstance().document(path).delete()
        }
    }

    @Test fun theOldCourseProgressReachesTheCloudStoreForTheCourseSubtopics() {
        // Version 7 has the course progress: a subtopic of the class's course, and one the course no longer has.
        oldDatabase(7, "ALTER TABLE quizzes ADD COLUMN type TEXT", "ALTER TABLE quiz_questions ADD COLUMN firebaseId TEXT",
            "CREATE TABLE SubtopicQuestionProgress (id TEXT NOT NULL, complete INTEGER NOT NULL, PRIMARY KEY(id))") { db ->
            for (id in listOf("st1", "gone")) db.insert("SubtopicQuestionProgress", null, ContentValues().apply { put("id", id); put("complete", 1) })
        }
        AppStarter.start()
        val subtopics = "users/${FirebaseAuth.getInstance().currentUser!!.uid}/classes/b/results/carCourse/subtopics"
        try {
            assertEquals(mapOf("id" to "st1", "complete" to true), written("$subtopics/st1"))
            assertEquals(null, written("$subtopics/gone"))
        } finally {
            FirebaseFirestore.getInstance().document("$subtopics/st1").delete()
        }
    }
}
