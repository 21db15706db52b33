package app.quizresult

import app.casestudy.ProgressSuspendLambda
import app.result.Result

/**
 * The parameters of the saved quiz result [resultId] of these results (a Result of a feature's
 * results by id) with its feature from [features] (a Result of the features by id), as the last
 * kind of ProgressSuspendLambda combines them: Loading, then Failure, then Idle win; Success
 * carries null when the result or a typed feature is missing.
 */
internal fun Result<*>.toQuizResultParameters(features: Any?, resultId: String): Result<*> =
    ProgressSuspendLambda(resultId, 6, null).invoke(this, features, null) as Result<*>
