// Kinds 2 (question classes), 3 and 4 (keyed lists) of LazyListContent with the question constructor, which no caller constructs; their bodies read classes not in the tree (QuestionClass, ItemKeySelector, LazyItemKeyFactory, ListItemContent, ResultItemContent); moved here verbatim, kept out of the build.
package app.ui.list

import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ui.list.CaseStudiesEventHandler
import app.common.ListContentType
import app.docs.ComposeContent
import app.content.Question
import app.content.QuestionClass
import app.result.Result
import app.jallero.MisaToActions
import app.jallero.JalleRoContent
import app.keys.ItemKeySelector
import app.progress.ResultItemsLambda
import app.random.LazyItemKeyFactory
import app.results.ResultItemContent
import app.ui.components.QuizContentLambda
import app.ui.items.ListItemContent
import app.ui.screen.ScreenState
import quiz.ui2.QuizUiLambdas
import app.result.dataOrNull
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

    /**
     * Kind 2 keeps the question, the state whose value maps a class key to its QuestionClass, the
     * text and the callback for the kind 2 branch.
     */
    constructor(question: Question, data: MutableState<*>, param: String, handler: (Any?) -> Any?) {
        this.kind = 2
        this.extra = question
        this.data = data
        this.param = param
        this.handler = handler
    }

            /**
             * Emits one lazy item per class key of the question, with the key as the item key.
             * Lazy lists need distinct keys, so a key listed twice fails.
             */
            2 -> {
                for (key in (extra as Question).classes as List<String>) {
                    // The map is read from the state on each call. A key whose class is not in the
                    // map yet is skipped, so an empty map emits nothing.
                    val questionClass = ((data as MutableState<Any?>).value as Map<*, *>)[key] as QuestionClass?
                    if (questionClass != null) {
                        val text = param as String
                        val callback = handler as (Any?) -> Any?
                        val content = QuizContentLambda(questionClass, text, callback, 5)
                        // A fixed key with tracking on wraps the content as the item's composable.
                        scope.item(key, content = composableLambdaInstance(357209550, true, content) as @Composable LazyItemScope.() -> Unit)
                    }
                }
                return
            }
            /**
             * Kind 3 takes the list directly in data, not inside a state as kind 2 does. It makes
             * a single scope.f call with the count, key, content type and content built over that
             * list.
             */
            3 -> {
                val keySelector = ItemKeySelector(13, 0.toByte())
                val items = data as List<*>
                val size = items.size
                val keyFactory = LazyItemKeyFactory(29, keySelector, items)
                val contentType = ListItemAccessor(2, items)
                val text = param as String
                val callback = handler as Function2<Any?, Any?, Unit>
                val classes = extra as Map<*, *>
                // The same list is passed as both the rows and the list whose last index marks the
                // last row.
                val itemContent = ListItemContent(items, items, classes, text, callback, 3)
                scope.f(size, keyFactory, contentType, composableLambdaInstance(-1091073711, true, itemContent))
                return
            }
            else -> {
                // For the remaining kind the slots change roles: handler holds the map, extra the
                // callback and param the resource.
                val quizLambdas = QuizUiLambdas(15)
                val items = data as List<*>
                val size = items.size
                val keyFactory = ResultItemsLambda(1, quizLambdas, items)
                val contentType = ListItemAccessor(3, items)
                val classes = handler as Map<*, *>
                val callback = extra as (Any?) -> Any?
                val resource = param as Result<*>
                val itemContent = ResultItemContent(items, callback, resource, classes)
                // The call has the same shape as kind 3, but with the result item content as each
                // row.
                scope.f(size, keyFactory, contentType, composableLambdaInstance(-632812321, true, itemContent))
                return
            }
