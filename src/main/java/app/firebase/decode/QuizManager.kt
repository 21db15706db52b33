package app.firebase.decode

import Kc.E0_2
import android.content.Context
import android.content.res.Resources
import c0.N0_2
import client.QuizClient
import storage.QuizStorage
import usecases.GenerateQuizUseCaseProvider

class QuizManager(
    val context: Context,
    resources: Resources,
    val scope: Kc.C_2,
    val client: QuizClient,
    val errorHandler: f7.C_2,
    val quizSource: QuizStorage,
    val quizGenerator: QuizStorage,
    val featuresResourceState: c0.V,
    val recommendationEngine: RecommendationEngine,
    val clientClassConfigState: c0.V,
    val lastRaldaRelQuizDate: N0_2,
    val generateQuizUseCaseProvider: GenerateQuizUseCaseProvider,
    val quizLoadingIdState: c0.V,
) {
    /**
     * Holds the running generation job; cancel clears it so a new one can be started.
     */
    var job: E0_2? = null

    /**
     * Cancelling is best effort: a failure is only reported, and the job and loading id are reset
     * either way.
     */
    fun cancel(message: String) {
        runCatching {
            job?.r(Kc.F_2.a(message, null))
        }.onFailure {
            f7.C_2.h()
        }
        job = null
        quizLoadingIdState.setValue("")
    }
}
