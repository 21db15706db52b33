package app.ui.list

import app.ui.list.CaseStudiesEventHandler
import app.common.ListContentType
import app.docs.ComposeContent
import app.content.Question2
import app.content.QuestionClass
import app.data.Resource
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
import app.util.unwrap
import c0.N0_2
import c0.V

/**
 * Fills a lazy list or row; [kind] selects which screen's content is emitted
 * and how [data], [extra], [param] and [handler] are interpreted.
 */
@Suppress("UNCHECKED_CAST")
class LazyListContent : (I.h_2) -> Unit {
    val kind: Int
    val data: Any?
    val param: Any?
    val handler: Any?
    val extra: Any?

    constructor(kind: Int, data: V, extra: V, param: Any?, handler: Any?) {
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

    constructor(question: Question2, data: V, param: String, handler: (Any?) -> Any?) {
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
    override fun invoke(scope: I.h_2) {
        when (this.kind) {
            0 -> {
                // A resource that unwraps to null is treated as an empty list, so the list section
                // is still emitted, with zero items.
                val list = ((data as V).value as Resource<*>).unwrap() as List<*>?
                val items = list ?: emptyList<Any?>()
                val size = items.size
                val contentType = ListItemAccessor(0, items)
                val actions = handler as CaseStudyActions
                val extraState = extra as V
                val eventHandler = param as CaseStudiesEventHandler
                val itemContent = ListItemContent(items, items, eventHandler, actions, extraState, 1)
                // No key factory is passed, so items in this list are identified by position only.
                scope.f(size, null, contentType, k0.a_2(-1091073711, itemContent, true))
                return
            }
            1 -> {
                val state: N0_2 = data as V
                // When the content is null, neither the intro nor the items section is emitted.
                val content = (state.value as Resource<*>).unwrap() as JalleRoContent?
                val screenState = param as ScreenState
                if (content != null) {
                    val introItem = content.introItem
                    if (introItem != null) {
                        val introContent = ComposeContent(8, introItem, screenState)
                        // The intro is one item with the fixed key "intro", emitted before the
                        // items section.
                        I.h_2.e(scope, "intro", k0.a_2(2086885309, introContent, true))
                    }
                }
                // The state is read again for the items section.
                val itemsContent = (state.value as Resource<*>).unwrap() as JalleRoContent?
                if (itemsContent != null) {
                    val items = itemsContent.items
                    val size = items.size
                    val contentType = ListContentType(4, items)
                    val actions = handler as MisaToActions
                    val extraState = extra as V
                    val itemContent = ListItemContent(items, items, actions, screenState, extraState, 2)
                    scope.f(size, null, contentType, k0.a_2(-1091073711, itemContent, true))
                }
                return
            }
            2 -> {
                // One item is emitted per class name, in the question's order, and the name is its
                // key; names missing from the map are skipped, so duplicate names would produce
                // duplicate keys.
                for (key in (extra as Question2).classes as List<String>) {
                    val questionClass = ((data as V).value as Map<*, *>)[key] as QuestionClass?
                    if (questionClass != null) {
                        val text = param as String
                        val callback = handler as (Any?) -> Any?
                        val content = QuizContentLambda(questionClass, text, callback, 5)
                        I.h_2.e(scope, key, k0.a_2(357209550, content, true))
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
                val callback = handler as zc.e_2
                val classes = extra as Map<*, *>
                val itemContent = ListItemContent(items, items, classes, text, callback, 3)
                scope.f(size, keyFactory, contentType, k0.a_2(-1091073711, itemContent, true))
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
                val resource = param as Resource<*>
                val itemContent = ResultItemContent(items, callback, resource, classes)
                scope.f(size, keyFactory, contentType, k0.a_2(-632812321, itemContent, true))
                return
            }
        }
    }
}
