/*
 * Adds rows to a LazyListScope from state that holds a Result. Both kinds unwrap it with
 * dataOrNull and build each row from a ListItemContent. A ListItemAccessor serves as the
 * content-type lookup. Kind 0 emits a flat list of items. Kind 1 can emit an intro item under the
 * key "intro" first, then the items. Any other kind adds nothing.
 */
package app.ui.list

import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ui.list.CaseStudiesEventHandler
import app.ui.list.ListItemAccessor
import app.docs.ComposeContent
import app.content.Question
import app.result.Result
import app.jallero.JalleRoContent
import app.progress.ResultItemsLambda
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
    /**
     * Any value other than 0 or 1 makes invoke a no-op.
     */
    val kind: Int
    /**
     * Typed Any? so either constructor can store a state or a plain list here.
     */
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

    override fun invoke(scope: LazyListScope) {
        when (this.kind) {
            0 -> {
                // If dataOrNull yields null, the list falls back to empty, so items gets size 0
                // and no rows are added.
                val list = ((data as MutableState<Any?>).value as Result<*>).dataOrNull() as List<*>?
                val items = list ?: emptyList<Any?>()
                val size = items.size
                // The accessor reads items[index] and returns null, so every row has the same null
                // content type.
                val contentType = ListItemAccessor(0, items)
                val actions = handler as QuizViewState
                val extraState = extra as MutableState<Any?>
                val eventHandler = param as CaseStudiesEventHandler
                val itemContent = ListItemContent(items, items, eventHandler, actions, extraState, 1)
                // With a null key, each row is keyed by its position, so reordering the list does
                // not keep state with an item.
                scope.items(size, null, contentType) { itemContent(this, it, currentComposer, 0) }
                return
            }
            1 -> {
                val state: State<Any?> = data as MutableState<Any?>
                // param is cast before content is checked, so a wrong type fails even when no
                // content is present.
                val content = (state.value as Result<*>).dataOrNull() as JalleRoContent?
                val screenState = param as ScreenState
                if (content != null) {
                    val introItem = content.introItem
                    if (introItem != null) {
                        val introContent = ComposeContent(8, introItem, screenState)
                        // The fixed key "intro" allows one intro item per list, because lazy list
                        // keys must be unique.
                        scope.item("intro") { introContent(this, currentComposer, 0) }
                    }
                }
                // The state is read again for the items section.
                val itemsContent = (state.value as Result<*>).dataOrNull() as JalleRoContent?
                if (itemsContent != null) {
                    val items = itemsContent.items
                    val size = items.size
                    val contentType = ListItemAccessor(4, items)
                    val actions = handler as ScreenState
                    val extraState = extra as MutableState<Any?>
                    // Here handler and param both serve as a ScreenState, and the final argument
                    // is 2 instead of 1.
                    val itemContent = ListItemContent(items, items, actions, screenState, extraState, 2)
                    scope.items(size, null, contentType) { itemContent(this, it, currentComposer, 0) }
                }
                return
            }
        }
    }
}
