/*
 * Packs four untyped slots and a kind code into one callable. Each call casts the slots to the
 * types that kind expects and runs one action: restarting a looping animation entry, focusing an
 * input and posting an event, settling a sheet, showing a sheet, or updating a popup. Any kind
 * outside 0 to 3 takes the popup branch, and a slot of the wrong type throws ClassCastException.
 */
package app.billing

import androidx.compose.runtime.ParcelableSnapshotMutableState
import app.completion.CompletionAction
import app.flow.EventFlow
import app.focus.FocusHandle
import app.input.InputController
import app.input.InputState
import app.layout.ImeOptions
import app.layout.LayoutInfo
import app.popup.PopupHost
import app.popup.PopupProperties
import app.sheet.PartialExpandBlock
import app.sheet.SheetController
import app.sheet.SheetHost
import app.sheet.SheetProperties
import app.sheet.SheetUpdateBlock
import app.sheet.SheetValue
import app.sheet.TransitionBlock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ActionLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int,
) : () -> Any {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val state = this.third as LoopEntry
                val pos = (this.first as Number)
                val rt = (this.second as Number)
                // Number values are compared with equals, so an Int 1 and a Float 1.0 count as a
                // change. When either value differs, the entry gets a fresh animation and is
                // marked unfinished, restart-pending and in need of refresh.
                if (pos != state.initial || rt != state.target) {
                    state.initial = pos
                    state.target = rt
                    val handle = this.fourth as LoopSpec
                    state.animation =
                        LoopAnimation(handle, state.converter, pos, rt, null)
                    state.owner.refreshNeeded.value = true
                    state.finished = false
                    state.restartPending = true
                }
            }

            1 -> {
                val a = this.first as InputState
                if (!a.isFocused())
                    (this.second as FocusHandle).request()

                val n = this.third as ImeOptions
                // The event is posted for every IME action except 7 and 8, and only when the
                // controller has an event flow. This branch alone returns true instead of Unit.
                if (n.action != 7 && n.action != 8) {
                    val fd = this.fourth as InputController
                    val on = fd.events()
                    if (on != null) {
                        (on as EventFlow).tryPost(Unit)
                    }
                }
                return true
            }

            2 -> {
                val q0 = this.first as SheetController
                val value = (q0.draggable.currentState as ParcelableSnapshotMutableState<*>).value as SheetValue
                val scope = this.second as CoroutineScope
                // An expanded sheet whose anchors include PartiallyExpanded is moved there by two
                // launched jobs, and nothing else runs. Every other case launches the update job
                // and, on completion, runs the fourth slot through CompletionAction kind 3.
                if (value == SheetValue.Expanded) {
                    val anchors = q0.draggable.anchors()
                    if ((anchors.positions as Map<*, *>).containsKey(SheetValue.PartiallyExpanded)) {
                        scope.launch(block = TransitionBlock(this.third as SheetAnimation, null))
                        scope.launch(block = PartialExpandBlock(q0, null))
                        return Unit
                    }
                }
                scope.launch(block = SheetUpdateBlock(q0, null))
                    .invokeOnCompletion(CompletionAction(3, this.fourth as () -> Any?))
            }

            3 -> {
                val s = first as SheetHost
                val b = second as () -> Any?
                val n = third as SheetProperties
                val v = fourth as LayoutInfo
                s.show(b, n, v)
            }

            else -> (first as PopupHost).update(
                second as () -> Any?,
                third as PopupProperties,
                fourth as LayoutInfo
            )
        }
        return Unit
    }

    /**
     * Maps pos to first, rt to second, state to third and handle to fourth, and fixes kind at 0.
     */
    constructor(pos: Number, state: LoopEntry, rt: Number, handle: LoopSpec) : this(pos, rt, state, handle, 0)
}
