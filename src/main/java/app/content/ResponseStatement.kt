/*
 * A true-or-false statement with its answer and an optional explanation.
 */
package app.content

import kotlinx.serialization.Serializable

@Serializable(with = ResponseStatementSerializer::class)
data class ResponseStatement(val statement: String, val answer: Boolean, val explanation: String = "")
