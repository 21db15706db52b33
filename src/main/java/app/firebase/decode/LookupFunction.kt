/*
 * Turns one MutableState into a one-argument callback whose behaviour is chosen by title. The
 * branches are a focus handler, three id-to-title lookups, two search handlers, a flag setter and
 * an index position lookup. Lookups read the state's Result on every call, so they see the latest
 * loaded map.
 */
package app.firebase.decode

import androidx.compose.runtime.MutableState
import app.compose.ComposeStates
import app.content.SignCategory
import app.content.Subtopic
import app.content.Topic
import app.logging.Logger
import app.index.IndexData
import app.result.Result
import focus.FocusState
import app.result.dataOrNull

/**
 * title 0 to 6 each select one branch, and any other value runs the index lookup. state must hold
 * the type that the chosen branch casts to.
 */
class LookupFunction(@JvmField val state: MutableState<Any?>, @JvmField val title: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (title) {
            0 -> {
                val focusState = p1 as FocusState
                // Only gaining focus writes true; losing focus leaves the state unchanged.
                if (focusState.isFocused) {
                    state.value = true
                }
                return Unit
            }
            1 -> {
                val topicId = p1 as String
                // An empty Result, a missing map or an unknown id gives an empty string, never
                // null.
                val topics = (state.value as Result<*>).dataOrNull() as Map<*, *>?
                return (topics?.get(topicId) as Topic?)?.title ?: ""
            }
            2 -> {
                val subtopicId = p1 as String
                val subtopics = (state.value as Result<*>).dataOrNull() as Map<*, *>?
                return (subtopics?.get(subtopicId) as Subtopic?)?.title ?: ""
            }
            3 -> {
                val id = p1 as String
                val categories = (state.value as Result<*>).dataOrNull() as Map<*, *>?
                return (categories?.get(id) as SignCategory?)?.title ?: ""
            }
            4 -> {
                val text = p1 as String
                "search text changed ".plus(text)
                Logger.debug()
                // The raw text replaces the state value as typed.
                state.value = text
                return Unit
            }
            5 -> {
                val text = p1 as String
                "onSearch changed ".plus(text)
                Logger.debug()
                // The submitted text is not stored; state is passed to setFlag with false.
                ComposeStates.setFlag(state, false)
                return Unit
            }
            6 -> {
                val enabled = p1 as Boolean
                ComposeStates.setFlag(state, enabled)
                return Unit
            }
            else -> {
                val key = p1 as String
                val index = (state.value as Result<*>).dataOrNull() as IndexData?
                // -1 when the key has no known position
                val position = index?.positions?.get(key) as Int?
                return position ?: -1
            }
        }
    }
}
