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
 * Fills a lazy list or row; [kind] selects which screen's content is emitted
 * and how [data], [extra], [param] and [handler] are interpreted.
 */
@Suppress("UNCHECKED_CAST")
class LazyListContent : (LazyListScope) -> Unit {
    val kind: Int
    val data: Any?
    val param: Any?
    val handler: Any?
    val extra: Any?

    constructor(kind: Int, data: MutableState<*>, extra: MutableState<*>, param: Any?, handler: Any?) {
        this.kind = kind
        this.data = data
        this.param = param
        this.handler = handler
        this.extra = extra
    }

    constructor(list: List<*>, extra: Any?, param: Any?, handler: Any?, kind: Int) {
        this.kind = kind
        this.data = list
        this.extra = extra
        this.param = param
        this.handler = handler
    }

    constructor(question: Question, data: MutableState<*>, param: String, handler: (Any?) -> Any?) {
        this.kind = 2
        this.extra = question
        this.data = data
        this.param = param
        this.handler = handler
    }

    /**
     * Every branch casts the untyped fields to what the constructor for its kind stored; a kind
     * that does not match the stored values fails with a ClassCastException here.
     */
    override fun invoke(scope: LazyListScope) {
        when (this.kind) {
            0 -> {
                // A resource that unwraps to null is treated as an empty list, so the list section
                // is still emitted, with zero items.
                val list = ((data as MutableState<Any?>).value as Result<*>).dataOrNull() as List<*>?
                val items = list ?: emptyList<Any?>()
                val size = items.size
                val contentType = ListItemAccessor(0, items)
                val actions = handler as CaseStudyActions
                val extraState = extra as MutableState<Any?>
                val eventHandler = param as CaseStudiesEventHandler
                val itemContent = ListItemContent(items, items, eventHandler, actions, extraState, 1)
                // No key factory is passed, so items in this list are identified by position only.
                scope.f(size, null, contentType, composableLambdaInstance(-1091073711, true, itemContent))
                return
            }
            1 -> {
                val state: State<Any?> = data as MutableState<Any?>
                // When the content is null, neither the intro nor the items section is emitted.
                val content = (state.value as Result<*>).dataOrNull() as JalleRoContent?
                val screenState = param as ScreenState
                if (content != null) {
                    val introItem = content.introItem
                    if (introItem != null) {
                        val introContent = ComposeContent(8, introItem, screenState)
                        // The intro is one item with the fixed key "intro", emitted before the
                        // items section.
                        scope.item("intro", content = composableLambdaInstance(2086885309, true, introContent) as @Composable LazyItemScope.() -> Unit)
                    }
                }
                // The state is read again for the items section.
                val itemsContent = (state.value as Result<*>).dataOrNull() as JalleRoContent?
                if (itemsContent != null) {
                    val items = itemsContent.items
                    val size = items.size
                    val contentType = ListContentType(4, items)
                    val actions = handler as MisaToActions
                    val extraState = extra as MutableState<Any?>
                    val itemContent = ListItemContent(items, items, actions, screenState, extraState, 2)
                    scope.f(size, null, contentType, composableLambdaInstance(-1091073711, true, itemContent))
                }
                return
            }
            2 -> {
                // One item is emitted per class name, in the question's order, and the name is its
                // key; names missing from the map are skipped, so duplicate names would produce
                // duplicate keys.
                for (key in (extra as Question).classes as List<String>) {
                    val questionClass = ((data as MutableState<Any?>).value as Map<*, *>)[key] as QuestionClass?
                    if (questionClass != null) {
                        val text = param as String
                        val callback = handler as (Any?) -> Any?
                        val content = QuizContentLambda(questionClass, text, callback, 5)
                        scope.item(key, content = composableLambdaInstance(357209550, true, content) as @Composable LazyItemScope.() -> Unit)
                    }
                }
                return
            }
            3 -> {
                // Unlike kinds 0 and 1, this list gets a key factory, so items keep their identity
                // when the list reorders.
                val keySelector = ItemKeySelector(13, 0.toByte())
                val items = data as List<*>
                val size = items.size
                val keyFactory = LazyItemKeyFactory(29, keySelector, items)
                val contentType = ListItemAccessor(2, items)
                val text = param as String
                val callback = handler as Function2<Any?, Any?, Unit>
                val classes = extra as Map<*, *>
                val itemContent = ListItemContent(items, items, classes, text, callback, 3)
                scope.f(size, keyFactory, contentType, composableLambdaInstance(-1091073711, true, itemContent))
                return
            }
            else -> {
                // Here handler holds the map and extra holds the callback, the reverse of kind 3,
                // so callers must pass them in this order.
                val quizLambdas = QuizUiLambdas(15)
                val items = data as List<*>
                val size = items.size
                val keyFactory = ResultItemsLambda(1, quizLambdas, items)
                val contentType = ListItemAccessor(3, items)
                val classes = handler as Map<*, *>
                val callback = extra as (Any?) -> Any?
                val resource = param as Result<*>
                val itemContent = ResultItemContent(items, callback, resource, classes)
                scope.f(size, keyFactory, contentType, composableLambdaInstance(-632812321, true, itemContent))
                return
            }
        }
    }
}
