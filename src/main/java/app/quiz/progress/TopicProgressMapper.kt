/*
 * Turns a successful map result into Success(topicId to map), the Pair shape the pair-collecting
 * merges expect; other states pass through or keep their error.
 */
package app.quiz.progress

import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success

class TopicProgressMapper(val topicId: String) {
    fun map(state: Result<*>): Result<*> {
        return when (state) {
            is Success<*> -> {
                val map = state.value as Map<*, *>
                Success(Pair(this.topicId, map))
            } 
            is Failure -> Failure(state.error)
            Loading -> state
            Idle -> state
        }
    }

}
