package quiz

import app.wrap.ResultWrapperBase

/**
 * Carries the ResultWrapperBase returned after adding a quiz result.
 */
data class AddQuizResultOutput(
    val result: ResultWrapperBase
)
