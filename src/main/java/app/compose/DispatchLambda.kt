/*
 * Provides one three-argument function object whose arity field picks one of ten bodies. Arities 0
 * and 6 measure and lay out a child, arity 1 forwards a pointer position, and arity 5 updates a
 * node's modifier and key hash. The remaining arities build modifiers inside a Composer. Each of
 * these opens a replaceable group, caches its results in remembered slots keyed by what it
 * captured, and closes the group. Arity 7 wraps its remembered TextHolder in a DispatchLambda of
 * arity 6, so that layout body measures with the minimum size the factory stored. Every body casts
 * its arguments, so wrong argument types throw ClassCastException.
 */
@file:OptIn(InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose

import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.layout.layout
import animation.ClickLambda
import font.FontResolver
import font.FontResolverImpl
import font.FontWeight
import foundation.ClickHandler
import foundation.ConfigModifier
import foundation.ElementConfig
import foundation.HandlerState
import foundation.StateModifier
import geometry.Offset
import input.PointerChange
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import locals.CompositionLocals
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.materialize
import androidx.compose.runtime.Composable
import node.NodeSetters
import ranges.RangeUtils
import selection.ScrollGroup
import selection.SelectionGroup
import selection.SetterLambda
import selection.SkipLambdaHolder
import style.TextStyle
import text.DragHandler
import text.TextHolder
import text.TextSizes
import androidx.compose.ui.unit.Constraints
import app.density.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.text.resolveDefaults

/** Three-argument callback shared by several composables; [arity] selects the body that runs. */
class DispatchLambda(val captured: Any, val arity: Int) :
    Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (arity) {
            0 -> run { // measures the child with the incoming constraints and places it
                val scope = p1 as MeasureScope
                // The incoming constraints are passed unchanged, so a child measuring 120x40 under
                // a maxWidth of 300 yields a 120x40 layout.
                val placeable = (p2 as Measurable).measure(p3 as Constraints)
                val width = placeable.width
                val height = placeable.height
                val target = captured as MeasureTarget
                // No alignment lines are reported, and placement is handed to PlaceLambda with
                // arity 0, which receives both the placeable and the captured target.
                scope.layout(width, height, emptyMap(), PlaceLambda(0, placeable, target) as androidx.compose.ui.layout.Placeable.PlacementScope.() -> Unit)
            }
            1 -> run { // forwards the position of the pointer change
                // The first and third arguments are cast only to check their types, so a mismatch
                // throws before the observer is reached; the body always returns Unit.
                p1 as PointerChange
                val change = p2 as PointerChange
                p3 as Offset
                val position = change.position
                (captured as DragHandler).observer.onPosition(position)
                Unit
            }
            2 -> run {
                p1 as Modifier
                p2 as Composer
                (p3 as Number).toInt()
                // Every start of a replaceable group is paired with endReplaceableGroup() before
                // returning, which keeps the composer's group stack balanced.
                p2.startReplaceableGroup(114694318)
                val handler = captured as ElementConfig
                // changed() compares the handler with the one recorded in the previous
                // composition. A new ConfigModifier is built only when the handler differs or when
                // the slot still holds Composer.Empty on first composition. Otherwise the same
                // modifier instance comes back, keeping it stable across recompositions.
                val dirty = p2.changed(handler)
                val rememberedValue = p2.rememberedValue()
                var value = rememberedValue
                if (dirty || rememberedValue === Composer.Empty) {
                    value = ConfigModifier(handler)
                    p2.updateRememberedValue(value)
                }
                val modifier = value as ConfigModifier
                p2.endReplaceableGroup()
                modifier
            }
            3 -> run {
                p1 as Modifier
                p2 as Composer
                (p3 as Number).toInt()
                p2.startReplaceableGroup(-1608161351)
                // The cast to Function1 does not check type parameters at runtime, so any
                // one-argument function passes. It is cached in a ClickHandler by the same rule as
                // arity 2.
                val handler = captured as Function1<Any?, Any?>
                val dirty = p2.changed(handler)
                val rememberedValue = p2.rememberedValue()
                var value = rememberedValue
                if (dirty || rememberedValue === Composer.Empty) {
                    value = ClickHandler(handler)
                    p2.updateRememberedValue(value)
                }
                val modifier = value as ClickHandler
                p2.endReplaceableGroup()
                modifier
            }
            4 -> run {
                p1 as Modifier
                p2 as Composer
                (p3 as Number).toInt()
                p2.startReplaceableGroup(-1415685722)
                // The caching follows arity 2, keyed by the captured HandlerState.
                val handler = captured as HandlerState
                val dirty = p2.changed(handler)
                val rememberedValue = p2.rememberedValue()
                var value = rememberedValue
                if (dirty || rememberedValue === Composer.Empty) {
                    value = StateModifier(handler)
                    p2.updateRememberedValue(value)
                }
                val modifier = value as StateModifier
                p2.endReplaceableGroup()
                modifier
            }
            5 -> run { // applies the materialized modifier and the key hash to the node
                val previous = (p1 as SkippableUpdater<*>).composer
                val cmp = p2 as Composer
                (p3 as Number).toInt()
                val keyHash = cmp.compoundKeyHash
                // materialize expands the composed elements of the captured modifier by running
                // their factories with cmp, and compoundKeyHash is read from that same composer.
                val next = cmp.materialize(captured as Modifier)
                // The group is opened on the updater's composer, not on cmp, so the
                // remembered-value read below belongs to that composer's slots.
                previous.startReplaceGroup(509942095)
                // Updater.set applies the modifier to the node only when inserting or when it
                // differs from the value last stored in its slot.
                Updater<ComposeUiNode>(previous).set(next, NodeSetters.setModifier)
                val setKeyHash = NodeSetters.setKeyHash
                // The key hash is pushed to the node on insertion or when it differs from the
                // remembered one; applyKeyHash is given the hash twice together with the setter.
                if (previous.inserting || previous.rememberedValue() != keyHash) {
                    ComposeHelpers.applyKeyHash(keyHash, previous, keyHash, setKeyHash)
                }
                previous.endReplaceGroup()
                Unit
            }
            6 -> run { // measures with the held minimum size as lower bound
                val scope = p1 as MeasureScope
                val block = p2 as Measurable
                val constraints = p3 as Constraints
                val minSize = (captured as TextHolder).minSize
                // minSize keeps the width in its high 32 bits and the height in its low 32 bits.
                // For example, (50 shl 32) or 20 gives width 50 and height 20, and each is passed
                // with the incoming minimum and maximum to RangeUtils.coerceIn. The maximum bounds
                // are carried over unchanged by copy.
                val placeable = block.measure(
                    constraints.copy(
                        minWidth = RangeUtils.coerceIn((minSize shr 32).toInt(), constraints.minWidth, constraints.maxWidth),
                        minHeight = RangeUtils.coerceIn((minSize and 0xffffffffL).toInt(), constraints.minHeight, constraints.maxHeight),
                    )
                )
                // The layout takes the child's measured size, and the copied maximum bounds keep
                // that size within the parent's limits.
                scope.layout(placeable.width, placeable.height, emptyMap(), PlaceableLambda(placeable, 9) as androidx.compose.ui.layout.Placeable.PlacementScope.() -> Unit)
            }
            7 -> run {
                p1 as Modifier
                val stateHolder = p2 as Composer
                (p3 as Number).toInt()
                // Four remembered slots are read in a fixed order on every pass: resolved style,
                // font state, holder and layout lambda. Each rememberedValue() call is
                // unconditional, so the slot positions stay aligned between compositions, and
                // adding or skipping a read would shift the others.
                stateHolder.startReplaceableGroup(1582736677)
                val density = stateHolder.consume(CompositionLocals.density) as Density
                val fontResolver = stateHolder.consume(CompositionLocals.fontResolver) as FontResolver
                val newLayoutDirection = stateHolder.consume(CompositionLocals.layoutDirection) as LayoutDirection
                val style = captured as TextStyle
                // Using `or` instead of `||` runs both changed() calls, so each records its value
                // even when the first already reports a change; the same holds for the font check
                // below.
                val styleChanged = stateHolder.changed(style) or stateHolder.changed(newLayoutDirection)
                var resolvedValue = stateHolder.rememberedValue()
                if (styleChanged || resolvedValue === Composer.Empty) {
                    resolvedValue = resolveDefaults(style, newLayoutDirection)
                    stateHolder.updateRememberedValue(resolvedValue)
                }
                val resolvedLayoutDirection = resolvedValue as TextStyle
                val fontChanged = stateHolder.changed(fontResolver) or stateHolder.changed(resolvedLayoutDirection)
                var fontValue = stateHolder.rememberedValue()
                if (fontChanged || fontValue === Composer.Empty) {
                    val spanStyle = resolvedLayoutDirection.spanStyle
                    val fontFamily = spanStyle.fontFamily
                    val weight = spanStyle.fontWeight
                    // A null font weight falls back to FontWeight.Default, a null style to 0 and a
                    // null synthesis to 1, and those raw values go to resolve. Its result is
                    // cached and later read as a State.
                    val fontWeight = if (weight == null) FontWeight.Default else weight
                    val fontStyle = spanStyle.fontStyle
                    val fontStyleValue = if (fontStyle != null) fontStyle.value else 0
                    val fontSynthesis = spanStyle.fontSynthesis
                    val fontSynthesisValue = if (fontSynthesis != null) fontSynthesis.value else 1
                    fontValue = (fontResolver as FontResolverImpl).resolve(fontFamily, fontWeight, fontStyleValue, fontSynthesisValue)
                    stateHolder.updateRememberedValue(fontValue)
                }
                val typeface = fontValue as State<*>
                var holderValue = stateHolder.rememberedValue()
                // The holder is created only once per group; afterwards it is mutated in place and
                // never replaced.
                if (holderValue === Composer.Empty) {
                    val value = typeface.value
                    val b = TextHolder()
                    holderValue = b
                    b.layoutDirection = newLayoutDirection
                    b.density = density
                    b.fontResolver = fontResolver
                    b.style = style
                    b.typeface = value
                    b.minSize = TextSizes.compute(style, density, fontResolver)
                    stateHolder.updateRememberedValue(holderValue)
                }
                val b2 = holderValue as TextHolder
                val change = typeface.value
                // The fields are refreshed only when some input differs. Layout direction is
                // compared by identity and the other inputs with equals, so a density change from
                // 2 to 3 stores the new density and recomputes minSize from the resolved style.
                if (newLayoutDirection !== b2.layoutDirection || density != b2.density || fontResolver != b2.fontResolver ||
                    resolvedLayoutDirection != b2.style || change != b2.typeface
                ) {
                    b2.layoutDirection = newLayoutDirection
                    b2.density = density
                    b2.fontResolver = fontResolver
                    b2.style = resolvedLayoutDirection
                    b2.typeface = change
                    b2.minSize = TextSizes.compute(resolvedLayoutDirection, density, fontResolver)
                }
                val empty = Modifier
                // The holder stays the same instance after the first pass, so changedInstance
                // returns false and the arity 6 lambda is reused. That lambda reads minSize from
                // this holder whenever it measures, so it sees the values refreshed above.
                val dirty = stateHolder.changedInstance(b2)
                val rememberedValue = stateHolder.rememberedValue()
                var value2 = rememberedValue
                if (dirty || rememberedValue === Composer.Empty) {
                    value2 = DispatchLambda(b2, 6)
                    stateHolder.updateRememberedValue(value2)
                }
                // Starting from the Modifier companion means the result holds only this layout
                // element; the incoming modifier p1 is cast but not chained into it.
                val result = empty.layout(value2 as MeasureScope.(Measurable, Constraints) -> androidx.compose.ui.layout.MeasureResult)
                stateHolder.endReplaceableGroup()
                result
            }
            8 -> run {
                val scope = p1 as Modifier
                val stateHolder = p2 as Composer
                (p3 as Number).toInt()
                stateHolder.startReplaceableGroup(-1914520728)
                val density = stateHolder.consume(CompositionLocals.density) as Density
                val densityValue = stateHolder.rememberedValue()
                var candidate = densityValue
                if (densityValue === Composer.Empty) {
                    // The density state starts at IntSize.Zero and is created only on the
                    // first composition of this group.
                    candidate = mutableStateOf(IntSize.Zero, structuralEqualityPolicy())
                    stateHolder.updateRememberedValue(candidate)
                }
                val state = candidate as MutableState<*>
                val capturedScroll = captured as ScrollGroup
                // changedInstance compares by identity, so the click lambda is rebuilt only when a
                // different ScrollGroup instance arrives, even if an equal one is passed.
                val changed = stateHolder.changedInstance(capturedScroll)
                val rememberedValue = stateHolder.rememberedValue()
                var value = rememberedValue
                if (changed || rememberedValue === Composer.Empty) {
                    value = ClickLambda(18, capturedScroll, state)
                    stateHolder.updateRememberedValue(value)
                }
                val value2 = value as Function0<*>
                // The setter is rebuilt when the density changes by equals. It receives the same
                // MutableState as the click lambda, so both callbacks share one state object.
                val c = stateHolder.changed(density)
                val rememberedValue2 = stateHolder.rememberedValue()
                var value3 = rememberedValue2
                if (c || rememberedValue2 === Composer.Empty) {
                    value3 = SetterLambda(density, state, 1)
                    stateHolder.updateRememberedValue(value3)
                }
                val value4 = value3 as Function1<*, *>
                val modifierFuncMirror = SkipLambdaHolder.DEFAULT
                // composed is called on the incoming modifier, so the returned chain keeps p1 and
                // appends an element whose factory receives both callbacks through SkipLambda with
                // arity 6.
                val result = scope.composed(factory = SkipLambda(6, value2, value4) as @Composable Modifier.() -> Modifier)
                stateHolder.endReplaceableGroup()
                result
            }
            else -> run {
                // Any arity other than 0 to 8, negatives included, lands here. It mirrors arity 8
                // with a SelectionGroup, ClickLambda arity 19 and SetterLambda arity 3, under its
                // own group key.
                val scope = p1 as Modifier
                val stateHolder = p2 as Composer
                (p3 as Number).toInt()
                stateHolder.startReplaceableGroup(1980580247)
                val density = stateHolder.consume(CompositionLocals.density) as Density
                val densityValue = stateHolder.rememberedValue()
                var candidate = densityValue
                if (densityValue === Composer.Empty) {
                    candidate = mutableStateOf(IntSize.Zero, structuralEqualityPolicy())
                    stateHolder.updateRememberedValue(candidate)
                }
                val state = candidate as MutableState<*>
                val capturedScroll = captured as SelectionGroup
                val changed = stateHolder.changedInstance(capturedScroll)
                val rememberedValue = stateHolder.rememberedValue()
                var value = rememberedValue
                if (changed || rememberedValue === Composer.Empty) {
                    value = ClickLambda(19, capturedScroll, state)
                    stateHolder.updateRememberedValue(value)
                }
                val value2 = value as Function0<*>
                val c = stateHolder.changed(density)
                val rememberedValue2 = stateHolder.rememberedValue()
                var value3 = rememberedValue2
                if (c || rememberedValue2 === Composer.Empty) {
                    value3 = SetterLambda(density, state, 3)
                    stateHolder.updateRememberedValue(value3)
                }
                val value4 = value3 as Function1<*, *>
                val modifierFuncMirror = SkipLambdaHolder.DEFAULT
                val result = scope.composed(factory = SkipLambda(6, value2, value4) as @Composable Modifier.() -> Modifier)
                stateHolder.endReplaceableGroup()
                result
            }
        }
    }
}
