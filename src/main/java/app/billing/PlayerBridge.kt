/*
 * Gathers helpers for several unrelated roles behind one handle field whose type is set by the
 * constructor: a FlowHolder of services, a ShineSpec colour builder, an identity set of active
 * items, a scratch Window, a coroutine dispatcher, a tag string, or a fragment Operation. Each
 * method casts handle to the type it needs, so calling one on an instance built for another role
 * throws ClassCastException. The player methods cast this to PlayerImpl and read its timeline,
 * repeat mode and shuffle flag. They finish in the abstract seekTo or in onSeekIgnored. The
 * ShineSpec setters return the abstract self so calls can be chained into build.
 */
package app.billing

import android.content.Context
import android.view.View
import androidx.lifecycle.D_2
import androidx.lifecycle.x_2
import app.binding.Binding
import app.clock.Clock
import app.collect.ItemLists
import app.effect.ShineSpec
import app.errors.InvalidTimelineException
import app.fragment.Operation
import app.logging.ErrorReporter
import app.logging.FlowHolder
import app.logging.Logger
import app.logging.Scheduler
import app.logging.ServiceScope
import app.logging.Settings
import app.logging.Storage
import app.logging.Tracker
import app.playback.MediaSource
import app.playback.ShuffleOrder
import app.playerimpl.HolderSnapshot
import app.playerimpl.PlayerImpl
import app.playerimpl.PlaylistTimeline
import app.playerimpl.SetSourcesMessage
import app.playerimpl.SourceHolder
import app.result.Failure
import app.result.Result
import app.state.StateFactory
import app.state.StatePolicies
import app.text.Strings
import app.timeline.MediaItem
import app.timeline.PlayerApi
import app.timeline.Window
import app.usecase.UseCaseBlock
import app.util.TimeUtil
import com.google.android.gms.common.internal.Preconditions
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.Collections
import java.util.IdentityHashMap
import java.util.Random
import java.util.concurrent.atomic.AtomicReference

abstract class PlayerBridge : ServiceScope, PlayerApi {
    /**
     * Public and mutable, so replacing it from outside changes which methods can run without a
     * cast failure.
     */
    @JvmField
    var handle: Any? = null

    constructor(handle: Any?) {
        this.handle = handle
    }

    /**
     * Ignores the call on an empty timeline or during an ad. For a live item that is not seekable,
     * it only moves to the previous item, or ignores the call when there is none. Otherwise it
     * moves back an item when the current position is at most maxSeekBackPosition, and in every
     * other case restarts the current item at 0. With maxSeekBackPosition 3000, position 2000 goes
     * back an item while 5000 restarts the current one.
     */
    fun seekToPrevious() {
        val player = this as PlayerImpl
        if (!player.timeline().isEmpty() && !player.isPlayingAd()) {
            val timeline = player.timeline()
            val previousIndex: Int
            if (timeline.isEmpty()) {
                previousIndex = -1
            } else {
                val current = player.currentIndex()
                player.verifyThread()
                val repeatMode = player.repeatMode
                // repeat mode 1 is treated as mode 0 when stepping between items
                val mode = if (repeatMode == 1) 0 else repeatMode
                player.verifyThread()
                previousIndex = timeline.previousIndex(current, mode, player.shuffleEnabled)
            }
            // A result of -1 is treated as having no previous item.
            val hasPrevious = previousIndex != -1
            if (isCurrentLive() && !isCurrentSeekable()) {
                if (hasPrevious) {
                    val again = player.timeline()
                    val index: Int
                    if (again.isEmpty()) {
                        index = -1
                    } else {
                        val current = player.currentIndex()
                        player.verifyThread()
                        val repeatMode = player.repeatMode
                        val mode = if (repeatMode == 1) 0 else repeatMode
                        player.verifyThread()
                        index = again.previousIndex(current, mode, player.shuffleEnabled)
                    }
                    if (index == -1) {
                        onSeekIgnored()
                        return
                    }
                    // If stepping back lands on the current index, seekTo gets repeatCurrent true;
                    // a different index is passed with false.
                    if (index == player.currentIndex()) {
                        seekTo(player.currentIndex(), -9223372036854775807L, true)
                        return
                    }
                    seekTo(index, -9223372036854775807L, false)
                    return
                }
                onSeekIgnored()
                return
            }
            if (hasPrevious) {
                val position = player.currentPosition()
                player.verifyThread()
                // Moving back an item is allowed only at or below maxSeekBackPosition. Past it, or
                // with no previous item, control falls through to restarting the current item at
                // position 0.
                if (position <= player.maxSeekBackPosition) {
                    val again = player.timeline()
                    val index: Int
                    if (again.isEmpty()) {
                        index = -1
                    } else {
                        val current = player.currentIndex()
                        player.verifyThread()
                        val repeatMode = player.repeatMode
                        val mode = if (repeatMode == 1) 0 else repeatMode
                        player.verifyThread()
                        index = again.previousIndex(current, mode, player.shuffleEnabled)
                    }
                    if (index == -1) {
                        onSeekIgnored()
                        return
                    }
                    if (index == player.currentIndex()) {
                        seekTo(player.currentIndex(), -9223372036854775807L, true)
                        return
                    }
                    seekTo(index, -9223372036854775807L, false)
                    return
                }
            }
            seekTo(player.currentIndex(), 0L, false)
            return
        }
        onSeekIgnored()
    }

    /**
     * Clamps alpha to 0..1, scales it to 0..255 and truncates it into the top byte, keeping the
     * base colour's low 24 bits. For example, 0.5 gives 127 (top byte 0x7F), -1 gives 0 and 2
     * gives 255.
     */
    fun setBaseAlpha(alpha: Float): PlayerBridge {
        val value = (Math.min(1.0f, Math.max(0.0f, alpha)) * 255.0f).toInt() shl 24
        val spec = handle as ShineSpec
        spec.baseColor = value or (spec.baseColor and 0xffffff)
        return self()
    }

    fun useLongDuration(): PlayerBridge {
        (handle as ShineSpec).duration = 1300L
        return self()
    }

    fun setDefaultHighlightAlpha(): PlayerBridge {
        // The fixed 0.75 becomes 191 (0xBF) after scaling and truncation, written into the
        // highlight colour's top byte.
        val value = (Math.min(1.0f, Math.max(0.0f, 0.75f)) * 255.0f).toInt() shl 24
        val spec = handle as ShineSpec
        spec.highlightColor = value or (spec.highlightColor and 0xffffff)
        return self()
    }

    /**
     * Replaces the whole playlist with the one item. It builds the item's source, clears every
     * existing holder, rebuilds the shuffle order and inserts the new holder. It then derives the
     * playback state and posts message 17 to the internal player before publishing the new info.
     */
    fun setMediaItem(item: MediaItem) {
        val items = ItemLists.of(item)
        val player = this as PlayerImpl
        player.verifyThread()
        val sources = ArrayList<Any?>()
        for (i in 0 until items.count) {
            val each = items.get(i) as MediaItem
            sources.add(player.sourceFactory.create(each))
        }
        player.verifyThread()
        player.windowIndexOf(player.info)
        player.currentPosition()
        player.pendingOperations = player.pendingOperations + 1
        val holders = player.holders
        if (!holders.isEmpty()) {
            val size = holders.size
            // Removes from the last index down, so no remaining element shifts during the loop.
            for (i in size - 1 downTo 0) {
                holders.removeAt(i)
            }
            val order = player.shuffleOrder
            val shuffled = order.shuffled
            val remaining = IntArray(shuffled.size - size)
            var removed = 0
            // Drops every shuffled entry that pointed at a removed holder (0 until size), shifts
            // the rest down by size, and keeps negative entries unchanged. With size 2, [3, 0, 1,
            // 2] becomes [1, 0]. The remaining array is sized assuming exactly size entries fall
            // in 0 until size.
            for (i in shuffled.indices) {
                var value = shuffled[i]
                if (value >= 0 && value < size) {
                    removed++
                } else {
                    val target = i - removed
                    if (value >= 0) {
                        value -= size
                    }
                    remaining[target] = value
                }
            }
            // The new order takes its Random seed from the old order's generator.
            player.shuffleOrder = ShuffleOrder(remaining, Random(order.random.nextLong()))
        }
        val newHolders = ArrayList<SourceHolder>()
        for (i in sources.indices) {
            val holder = SourceHolder(sources[i] as MediaSource, player.lazyPreparation)
            newHolders.add(holder)
            // Each new holder is stored in holders as a HolderSnapshot of its uid and source, at
            // the same index it has in newHolders.
            holders.add(i, HolderSnapshot(holder.uid, holder.source))
        }
        // The order returned by insert is the one the timeline below and the posted message both
        // use.
        player.shuffleOrder = player.shuffleOrder.insert(newHolders.size)
        val timeline = PlaylistTimeline(holders, player.shuffleOrder)
        val empty = timeline.isEmpty()
        val windowCount = timeline.windowCount
        if (!empty && -1 >= windowCount) {
            throw InvalidTimelineException()
        }
        val firstIndex = timeline.firstIndex(player.shuffleEnabled)
        val info = player.updateInfo(
            player.info,
            timeline,
            player.periodPositionOf(timeline, firstIndex, -9223372036854775807L)
        )
        var state = info.playbackState
        // State 1 is kept, and so is any state when firstIndex is -1. Otherwise the state becomes
        // 2 if firstIndex is a valid window of a non-empty timeline, else 4.
        if (firstIndex != -1 && state != 1) {
            state = if (!timeline.isEmpty() && firstIndex < windowCount) 2 else 4
        }
        val newInfo = PlayerImpl.withState(info, state)
        val startPosition = TimeUtil.msToUs(-9223372036854775807L)
        val order = player.shuffleOrder
        // The new holders, shuffle order, first index and converted start position reach the
        // internal player as message 17 on its handler.
        player.internalPlayer.handler.obtainMessage(17, SetSourcesMessage(newHolders, order, firstIndex, startPosition)).send()
        // The period counts as unchanged when its uid matches the old one or the old timeline was
        // empty; updateState receives the negation as its third argument.
        val samePeriod = player.info.periodId.uid.equals(newInfo.periodId.uid) || player.info.timeline.isEmpty()
        player.updateState(newInfo, 0, !samePeriod, 4, player.positionOf(newInfo), -1, false)
    }

    /**
     * Notifies subclasses on transitions of the identity set built by constructor kind 3. Adding
     * to an empty set calls onFirstAdded, and removing the only member calls onLastRemoved. The
     * size is read before the change, so re-adding a present item or removing an absent one calls
     * neither.
     */
    fun setActive(item: Any?, active: Boolean) {
        @Suppress("UNCHECKED_CAST")
        val items = handle as MutableSet<Any?>
        val size = items.size
        if (active) {
            items.add(item)
            if (size == 0) {
                onFirstAdded()
                return
            }
        } else if (items.remove(item) && size == 1) {
            onLastRemoved()
        }
    }

    /**
     * storage and tracker pass the field through FlowHolder.requireCreated before returning it.
     * logger, scheduler and verifyOnScheduler use requireInitialized instead.
     */
    fun storage(): Storage {
        val storage = (handle as FlowHolder).storage
        FlowHolder.requireCreated(storage)
        return storage
    }

    fun tracker(): Tracker {
        val tracker = (handle as FlowHolder).tracker
        FlowHolder.requireCreated(tracker)
        return tracker
    }

    /**
     * After the initialization check, asks the scheduler to ensure the calling thread; nothing is
     * returned.
     */
    fun verifyOnScheduler() {
        val scheduler = (handle as FlowHolder).scheduler
        FlowHolder.requireInitialized(scheduler)
        scheduler.ensureThread()
    }

    /**
     * Fills the four-stop gradient as base, highlight, highlight, base. The two highlight stops
     * are pinned at 0.4995 and 0.5005, and the outer stops spread with intensity: 0.2 puts them at
     * 0.4 and 0.6, and 1 puts them at 0 and 1. colors and positions must each have at least four
     * slots.
     */
    fun build(): ShineSpec {
        val spec = handle as ShineSpec
        val base = spec.baseColor
        val colors = spec.colors
        colors[0] = base
        val highlight = spec.highlightColor
        colors[1] = highlight
        colors[2] = highlight
        colors[3] = base
        val intensity = spec.intensity
        val start = Math.max((1.0f - intensity) / 2.0f, 0.0f)
        val positions = spec.positions
        positions[0] = start
        positions[1] = Math.max(0.4995f, 0.0f)
        positions[2] = Math.min(0.5005f, 1.0f)
        positions[3] = Math.min((intensity + 1.0f) / 2.0f, 1.0f)
        return spec
    }

    /**
     * Returns the large negative constant for an empty timeline. Otherwise it returns the current
     * window's durationUs converted to milliseconds, using the Window in handle (constructor kind
     * 7) as the object the timeline fills.
     */
    fun currentDuration(): Long {
        val player = this as PlayerImpl
        val timeline = player.timeline()
        if (timeline.isEmpty()) {
            return -9223372036854775807L
        }
        return TimeUtil.usToMs(timeline.window(player.currentIndex(), handle as Window, 0L).durationUs)
    }

    fun getTag(): String? {
        return handle as String?
    }

    /**
     * Only checks the player thread; every seek helper ends here when it finds no target.
     */
    fun onSeekIgnored() {
        (this as PlayerImpl).verifyThread()
    }

    /**
     * Runs UseCaseBlock on the dispatcher held in handle and returns its Result. Any Exception is
     * reported under this class's simple name, or an empty name when the class has none, and is
     * returned as Failure.
     */
    suspend fun perform(params: Any?): Result<*> {
        return try {
            withContext(handle as CoroutineDispatcher, UseCaseBlock(this, params, null)) as Result<*>
        } catch (e: Exception) {
            val name = this::class.simpleName
            ErrorReporter.report(name ?: "", e)
            Failure(e)
        }
    }

    fun isCommandAvailable(command: Int): Boolean {
        val player = this as PlayerImpl
        player.verifyThread()
        // The command number is used directly as a bit index into the available commands' flag
        // bits.
        return player.commands.flags.bits.get(command)
    }

    /**
     * This check and the two below return false on an empty timeline; otherwise each reads one
     * flag of the current window, filled into the shared Window from handle.
     */
    fun isCurrentDynamic(): Boolean {
        val player = this as PlayerImpl
        val timeline = player.timeline()
        return !timeline.isEmpty() && timeline.window(player.currentIndex(), handle as Window, 0L).isDynamic
    }

    fun isCurrentLive(): Boolean {
        val player = this as PlayerImpl
        val timeline = player.timeline()
        return !timeline.isEmpty() && timeline.window(player.currentIndex(), handle as Window, 0L).isLive()
    }

    fun isCurrentSeekable(): Boolean {
        val player = this as PlayerImpl
        val timeline = player.timeline()
        return !timeline.isEmpty() && timeline.window(player.currentIndex(), handle as Window, 0L).isSeekable
    }

    /**
     * Maps the fragment view to a state code: no view gives 0, VISIBLE with nonzero alpha gives 2,
     * VISIBLE with alpha 0 or INVISIBLE gives 4, GONE gives 3, and any other visibility throws.
     * Returns true when that code equals operation.finalState or when neither is 2. For example,
     * GONE (3) against final 4 gives true, and visible (2) against final 4 gives false.
     */
    fun isVisibilityChanged(): Boolean {
        val operation = handle as Operation
        val view: View? = operation.fragment.view
        var state: Int
        if (view != null) {
            val alpha = view.alpha
            state = 4
            if (alpha != 0.0f || view.visibility != 0) {
                val visibility = view.visibility
                if (visibility != 0) {
                    if (visibility != 4) {
                        if (visibility != 8) {
                            throw IllegalArgumentException(Strings.concat(visibility, "Unknown visibility "))
                        }
                        state = 3
                    }
                } else {
                    state = 2
                }
            }
        } else {
            state = 0
        }
        val finalState = operation.finalState
        return state == finalState || state != 2 && finalState != 2
    }

    /**
     * Ignores the call on an empty timeline or during an ad. With a next index it seeks there,
     * passing repeatCurrent true only if that index is the current one. With none, a live and
     * dynamic current item is re-seeked at the large negative constant, and anything else is
     * ignored.
     */
    fun seekToNext() {
        val player = this as PlayerImpl
        if (!player.timeline().isEmpty() && !player.isPlayingAd()) {
            val timeline = player.timeline()
            val nextIndex: Int
            if (timeline.isEmpty()) {
                nextIndex = -1
            } else {
                val current = player.currentIndex()
                player.verifyThread()
                val repeatMode = player.repeatMode
                val mode = if (repeatMode == 1) 0 else repeatMode
                player.verifyThread()
                nextIndex = timeline.nextIndex(current, mode, player.shuffleEnabled)
            }
            if (nextIndex != -1) {
                val again = player.timeline()
                val index: Int
                if (again.isEmpty()) {
                    index = -1
                } else {
                    val current = player.currentIndex()
                    player.verifyThread()
                    val repeatMode = player.repeatMode
                    val mode = if (repeatMode == 1) 0 else repeatMode
                    player.verifyThread()
                    index = again.nextIndex(current, mode, player.shuffleEnabled)
                }
                if (index == -1) {
                    onSeekIgnored()
                    return
                }
                if (index == player.currentIndex()) {
                    seekTo(player.currentIndex(), -9223372036854775807L, true)
                    return
                }
                seekTo(index, -9223372036854775807L, false)
                return
            }
            if (isCurrentLive() && isCurrentDynamic()) {
                seekTo(player.currentIndex(), -9223372036854775807L, false)
                return
            }
            onSeekIgnored()
            return
        }
        onSeekIgnored()
    }

    /**
     * Clamps current position plus offset to at least 0. It also clamps to the duration unless
     * that equals the large negative constant; the duration comes from the ad during an ad and
     * from currentDuration otherwise. Position 10000 with offset 15000 and duration 20000 seeks to
     * 20000, and offset -15000 seeks to 0.
     */
    fun seekByOffset(command: Int, offsetMs: Long) {
        val player = this as PlayerImpl
        val target = player.currentPosition() + offsetMs
        player.verifyThread()
        val duration: Long
        if (player.isPlayingAd()) {
            val info = player.info
            val periodId = info.periodId
            val uid = periodId.uid
            val timeline = info.timeline
            val period = player.period
            timeline.periodByUid(uid, period)
            duration = TimeUtil.usToMs(period.adDuration(periodId.adGroup, periodId.adIndex))
        } else {
            duration = player.currentDuration()
        }
        val position = Math.max(if (duration != -9223372036854775807L) Math.min(target, duration) else target, 0L)
        seekTo(player.currentIndex(), position, false)
    }

    /**
     * context, clock and settings return the FlowHolder's fields with no initialization check.
     */
    override fun context(): Context {
        return (handle as FlowHolder).context
    }

    override fun clock(): Clock {
        return (handle as FlowHolder).clock
    }

    override fun settings(): Settings {
        return (handle as FlowHolder).settings
    }

    override fun logger(): Logger {
        val logger = (handle as FlowHolder).logger
        FlowHolder.requireInitialized(logger)
        return logger
    }

    override fun scheduler(): Scheduler {
        val scheduler = (handle as FlowHolder).scheduler
        FlowHolder.requireInitialized(scheduler)
        return scheduler
    }

    constructor(dispatcher: CoroutineDispatcher, errorHandler: ErrorReporter) {
        handle = dispatcher
    }

    /**
     * Stores the simple class name, which getTag returns.
     */
    constructor(errorHandler: ErrorReporter) {
        handle = this::class.simpleName
    }

    /**
     * Rejects a null holder through Preconditions.checkNotNull before storing it.
     */
    constructor(holder: FlowHolder) {
        Preconditions.checkNotNull(holder)
        handle = holder
    }

    /**
     * Kind picks the handle: 2 gives an empty AtomicReference, 3 an identity-based set for
     * setActive, 4 a new ShineSpec, and 7 a scratch Window. Every other kind gets a mutable state
     * starting at false.
     */
    constructor(kind: Int) {
        handle = when (kind) {
            2 -> AtomicReference<Any?>(null)
            3 -> Collections.newSetFromMap(IdentityHashMap<Any?, Boolean>())
            4 -> ShineSpec()
            7 -> Window()
            else -> StateFactory.mutableState(false, StatePolicies.Default)
        }
    }

    constructor(operation: Operation) {
        handle = operation
    }

    abstract fun onValue(value: Any?)

    abstract fun dispatch(event: BridgeEvent)

    abstract fun start()

    abstract fun onAttach(owner: D_2)

    abstract fun bind(binding: Binding)

    abstract suspend fun execute(params: Any?): Any?

    abstract fun describe(): String

    abstract fun lifecycleSource(): x_2

    abstract fun getCurrent(): Any?

    abstract fun create(): Any?

    abstract fun self(): PlayerBridge

    /**
     * Called by setActive when the set goes from empty to one member; onLastRemoved is called on
     * the reverse change.
     */
    abstract fun onFirstAdded()

    abstract fun onLastRemoved()

    abstract fun release()

    abstract fun onDetach(owner: D_2)

    /**
     * Called by every seek helper. repeatCurrent is true only when the chosen next or previous
     * index equals the current one.
     */
    abstract fun seekTo(index: Int, positionMs: Long, repeatCurrent: Boolean)

    constructor()
}
