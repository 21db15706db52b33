/*
 * Wraps one untyped target object and implements many callback, animation, pager, menu and factory
 * interfaces by casting that target to whatever type each method needs, then forwarding to it.
 * Each constructor picks the target: a StateSaver, a StateCell seeded with
 * QuizStateHolder.instance, a TreeMap, a HashSet, shared preferences, a ViewModelHolder, or an
 * object passed in directly. A holder therefore only supports the methods whose cast matches the
 * target it was built with. The other methods decode stored write batches, documents and query
 * targets through a Serializer target, and fold document changes into a TreeMap target. The menu
 * callback switches bottom-navigation tabs by building fragment transactions.
 */
package app.bridge

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.profileinstaller.ProfileInstallReceiver
import com.torvera.watson.FragmentTag
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.Timestamp
import java.io.Serializable
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.Collections
import java.util.EnumMap
import java.util.HashSet
import java.util.TreeMap
import com.google.firebase.analytics.connector.AnalyticsConnector
import appevents.StateSaver
import callbacks.Handler
import construct.ObjectFactory
import errors.NoBranchException
import extras.ExtrasBundle
import flow.StateCell
import flow.StateCells
import flowsupport.NullMarker
import fn.UnaryFunction
import focus.FocusRunnable
import fragments.BackStackEntry
import fragments.Op
import fragments.Transaction
import handlers.ReselectHandler
import handlers.SelectHandler
import handlers.Store
import index.Direction
import index.OrderSource
import index.OrderSpec
import jobs.DeferredResult
import jobs.JobBase
import lazylayout.AnimateScrollScope
import lazylayout.Counter
import app.main.tasks.NavigationListener
import local.MaybeDocument
import local.TargetProto
import local.WriteBatch
import measure.Remeasurer
import menu.MenuCallback
import menu.MenuModel
import model.DocumentChange
import model.DocumentKey
import model.Extras
import model.FieldPath
import model.IndexSegment
import model.ResourcePath
import motion.Anim
import androidx.compose.animation.core.AnimationVector
import motion.Decay
import motion.EnumInts
import motion.VectorSpec
import mutation.MutationBatch
import nav.NavGraphController
import pager.Layout
import pager.PageItem
import pager.PageMetrics
import profile.InstallCallback
import query.Bound
import query.Change
import query.ChangeType
import query.CompositeFilter
import query.OrderBy
import query.QueryData
import query.QueryTarget
import app.saved.callbacks.BundleCallback
import remote.Serializer
import scroll.ScrollScope
import sdk.AppContext
import sdk.Environment
import shared.ResultValue
import snap.ApproachAnimation
import snap.Continuation
import snap.ScrollKt
import snap.Spec
import store.Action
import store.ClosedState
import store.CorruptionHandler
import store.DataState
import store.FailedState
import store.QuizStateHolder
import store.ViewState
import tabs.TabHolder
import targets.Purpose
import targets.Target
import units.TextUnits
import units.UnitTypes
import app.ui2.AppUtils
import viewmodel.ViewModelHolder
import views.Detacher
import wire.FieldTransform
import wire.Mutation

/**
 * The target is cast again on every call, so a method called on a holder whose target has a
 * different type fails at the cast. A null target passes only where the cast is to a nullable
 * type.
 */
open class AdapterHolder(
    @JvmField var target: Any?
) : VectorSpec, ObjectFactory, MenuCallback, ApproachAnimation, BundleCallback, AnimateScrollScope,
    InstallCallback, OnSuccessListener<Any?>, CorruptionHandler {

    /**
     * Maps the result code to its name for logging. Codes 9, 12 and above, and negative codes fall
     * to the empty string. For example, result 2 logs "RESULT_ALREADY_INSTALLED" at debug level,
     * and then the code is always passed to the receiver target.
     */
    override fun onInstallResult(result: Int, serializable: Serializable?) {
        val resultToString = when (result) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Only these three codes are logged as errors, with the serializable attached as the
        // throwable, so for them it must be null or a Throwable or the cast fails.
        if (result == 6 || result == 7 || result == 8) {
            Log.e("ProfileInstaller", resultToString, serializable as Throwable?)
        } else {
            Log.d("ProfileInstaller", resultToString)
        }
        (target as ProfileInstallReceiver).setResultCode(result)
    }

    /**
     * Builds a StateSaver for the given context, so that saveState can use this holder.
     */
    constructor(context: Context) : this(null as Any?) {
        target = StateSaver(context, null)
    }

    override fun onDiagnosticCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun onSuccess(result: Any?) {
        (target as Handler).invoke(result)
    }

    override fun onBundleReady(bundle: Bundle?) {
        (target as AnalyticsConnector).logEvent("clx", "_ae", bundle)
    }

    /**
     * Reads the cell's current value without locking; the cast fails if the cell holds something
     * other than a ViewState.
     */
    fun getState(): ViewState {
        val state = (target as StateCell).value
        return state as ViewState
    }

    /**
     * A null target makes this a no-op. Otherwise the keyboard is hidden for the window the view
     * belongs to, using flags 0.
     */
    fun hideKeyboard() {
        val view = target as View?
        if (view != null) {
            (view.context.getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * While the environment is not ready the call is dropped rather than queued, so nothing is
     * saved for that bundle.
     */
    fun saveState(bundle: Bundle?, name: String?) {
        if (Environment.isReady()) {
            (target as StateSaver).save(bundle, name)
        }
    }

    /**
     * A null value fails at the non-null assertion before the job is touched, so the job stays
     * incomplete.
     */
    fun completeWith(value: ResultValue?) {
        val job: JobBase = target as DeferredResult
        job.complete(value!!)
    }

    /**
     * Only a view that still has a parent is hidden, but the detacher is called with 0 in every
     * case.
     */
    fun detachView(view: View) {
        if (view.parent != null) {
            view.visibility = View.GONE
        }
        (target as Detacher).detach(0)
    }

    /**
     * An editable or edit-mode anchor takes focus itself. Otherwise the view that already holds
     * focus in the anchor's window is used, and if nothing is focused the root's content view is
     * used instead.
     */
    fun focusView() {
        val anchor = target as View?
        if (anchor != null) {
            val focusView = if (anchor.isInEditMode || anchor.onCheckIsTextEditor()) {
                anchor.requestFocus()
                anchor
            } else {
                anchor.rootView.findFocus()
            }
            var view = focusView
            if (focusView == null) {
                view = anchor.rootView.findViewById(android.R.id.content)
            }
            // The runnable is queued on the view's message queue rather than run now, and only
            // while the view's window has focus; otherwise nothing happens.
            if (view != null && view.hasWindowFocus()) {
                view.post(FocusRunnable(view, 1))
            }
        }
    }

    /**
     * Lock-free update loop: read the cell, decide the next state, and retry if another thread
     * changed the cell before compareAndSet. A FailedState or the seed instance is always
     * replaced. A DataState is replaced only by a strictly higher version: with current version 3
     * and new version 3 the current value is written back unchanged. A ClosedState is kept. Any
     * other value throws NoBranchException.
     */
    fun setState(newState: ViewState) {
        var cell: StateCell
        var current: Any?
        var next: Any?
        do {
            cell = target as StateCell
            current = cell.value
            val currentState = current as ViewState?
            next = currentState
            // True when the current value is neither a FailedState nor QuizStateHolder.instance,
            // which is the value the mode-21 constructor seeds the cell with.
            if (if (next is FailedState) false else next != QuizStateHolder.instance) {
                if (next !is DataState) {
                    if (next !is ClosedState) {
                        throw NoBranchException()
                    }
                } else if (newState.version > currentState!!.version) {
                    // a newer data state replaces the current one
                    next = newState
                }
            } else {
                next = newState
            }
            // the cell stores null as a marker object
            val nullMarker = NullMarker.NULL
            // compareAndSet compares against the stored marker, so a null read must be swapped for
            // the marker or the exchange would never match.
            if (current == null) {
                current = nullMarker
            }
            if (next == null) {
                next = nullMarker
            }
        } while (!cell.compareAndSet(current, next))
    }

    /**
     * The pager-layout methods below forward directly to the Layout target and add no logic of
     * their own.
     */
    override fun getSize(): Int {
        return (target as Layout).size()
    }

    /**
     * Returns false whatever the store holds; the cast only checks that the target is a Store.
     */
    override fun isReady(): Boolean {
        target as Store
        return false
    }

    /**
     * This method and the interpolate, evaluate and calculateMin methods forward the same start,
     * end and velocity vectors to the Store target, each calling a different Store method.
     */
    override fun computeLong(start: AnimationVector, end: AnimationVector, velocity: AnimationVector): Long {
        return (target as Store).durationOf(start, end, velocity)
    }

    override fun getCount(): Int {
        val layout = target as Layout
        val result = layout.count
        return result
    }

    override fun interpolate(playTime: Long, start: AnimationVector, end: AnimationVector, velocity: AnimationVector): AnimationVector {
        return (target as Store).valueAt(playTime, start, end, velocity)
    }

    override fun evaluate(start: AnimationVector, end: AnimationVector, velocity: AnimationVector): AnimationVector {
        return (target as Store).endVelocity(start, end, velocity)
    }

    /**
     * Takes the last entry of the latest measure result; List.last throws NoSuchElementException
     * if no items were measured.
     */
    override fun getLastIndex(): Int {
        val layout = target as Layout
        val items = layout.measureResult().items as List<*>
        val item = items.last() as PageItem
        return item.index
    }

    /**
     * When the page is among the measured items, its measured offset is returned exactly.
     * Otherwise the offset is estimated from the distance to the current page.
     */
    override fun getOffsetForIndex(index: Int): Float {
        val layout = target as Layout
        val items = layout.measureResult().items as List<*>

        items.forEach { entry ->
            val item = entry as PageItem
            if (item.index == index) return item.offset.toFloat()
        }

        // Example: index 5, current index 2, item size 100, spacing 10, offset state 0.25 and
        // stride 110 give 3 × 110 − 0.25 × 110 = 302.5.
        val centerIndex = (index - layout.currentIndex()).toFloat()
        val spacing = layout.spacing()
        val metrics = layout.metrics.value as PageMetrics
        val totalSpacing = centerIndex * (metrics.itemSize + spacing)

        val offset = layout.position.offsetState as ParcelableSnapshotMutableFloatState
        val frameSize = layout.stride()
        return totalSpacing - offset.f() * frameSize
    }

    /**
     * Both floats must be non-null or the assertions throw. The second float becomes the second
     * argument of Decay.create, with 0 as the first argument and 28 as the third; the Anim target
     * drives the animation.
     */
    override fun animateTo(
        scope: ScrollScope,
        f: Float?,
        f1: Float?,
        spec: Spec?,
        continuation: Continuation?
    ): Any? {
        return ScrollKt.animate(
            scope,
            f!!.toFloat(),
            Decay.create(0.0f, f1!!.toFloat(), 28),
            target as Anim,
            spec,
            continuation
        )
    }

    /**
     * Menu state changes are ignored.
     */
    override fun onStateChanged(menu: MenuModel) {
    }

    override fun getPageSize(): Int {
        return (target as Layout).pageSize
    }

    override fun calculateMin(playTime: Long, start: AnimationVector, end: AnimationVector, velocity: AnimationVector): AnimationVector {
        return (target as Store).velocityAt(playTime, start, end, velocity)
    }

    /**
     * Jumps to page i without animation. The index state and nearest range both receive i, the
     * offset state receives 0 divided by the stride, and the anchor is cleared.
     */
    override fun reset(i: Int) {
        val layout = target as Layout
        val value = 0f
        val totalPasses = layout.stride()
        val newValue = value / totalPasses

        val position = layout.position

        (position.indexState as ParcelableSnapshotMutableIntState).h(i)
        (position.nearestRange as Counter).update(i)
        (position.offsetState as ParcelableSnapshotMutableFloatState).h(newValue)
        position.anchor = null

        // A remeasure is requested only when a remeasurer is currently set, so the new position is
        // laid out on the next pass.
        val state = layout.remeasurer.value as Remeasurer?
        if (state != null) {
            state.remeasure()
        }
    }

    override fun invokeAction(action: Action): Any? {
        return (target as UnaryFunction).invoke(action)
    }

    /**
     * The target must be a parameterized type whose first type argument is a Class. For example,
     * EnumMap<Color, String> yields an empty EnumMap keyed by Color, while a raw EnumMap or a
     * wildcard key throws JsonIOException.
     */
    override fun createEnumMap(): Any? {
        val mapType = target as Type
        if (mapType !is ParameterizedType) throw com.google.gson.JsonIOException(
            "Invalid EnumMap type: " + mapType.toString()
        )
        val actualTypeArguments = mapType.actualTypeArguments
        val keyType = actualTypeArguments[0]
        if (keyType is Class<*>) {
            @Suppress("UNCHECKED_CAST")
            val enumMap = EnumMap<Nothing, Any?>(keyType as Class<Nothing>)
            return enumMap
        } else {
            throw com.google.gson.JsonIOException("Invalid EnumMap type: " + mapType.toString())
        }
    }

    /**
     * Mode 1 opens private shared preferences under that name. Mode 21 creates the state cell used
     * by getState and setState. Mode 23 creates the TreeMap that addChange needs. Every other mode
     * creates an empty HashSet.
     */
    constructor(mode: Int) : this(null as Any?) {
        target = when (mode) {
            1 -> AppContext.get().getSharedPreferences(
                "com.facebook.AccessTokenManager.SharedPreferences",
                Context.MODE_PRIVATE
            )

            21 -> StateCells.create(QuizStateHolder.instance)
            23 -> TreeMap<Any, Any?>()
            else -> HashSet<Any?>()
        }
    }

    constructor(
        callback: UnaryFunction
    ) : this(callback as Any?)

    /**
     * The target becomes a ViewModelHolder built from the store, the optional factory and the
     * default extras.
     */
    constructor(
        store: ViewModelStore,
        factory: ViewModelProvider.Factory?, defaultCreationExtras: ExtrasBundle
    ) : this(null as Any?) {
        target = ViewModelHolder(store, factory, defaultCreationExtras)
    }

    /**
     * Leaves the target null; only hideKeyboard and focusView accept a null target.
     */
    constructor() : this(null as Any?)

    /**
     * These two writers require a Parcel target; writeUnitAndValue calls them.
     */
    fun writeByte2(b: Byte) {
        (target as Parcel).writeByte(b)
    }

    fun writeFloat2(f: Float) {
        (target as Parcel).writeFloat(f)
    }

    // writes a type tag (0, 1 or 2) and then the value unless the type is 0
    fun writeUnitAndValue(packed: Long) {
        // The type is compared with UnitTypes.sameType rather than ==. A type matching 4294967296L
        // gets tag 1, a type matching 8589934592L gets tag 2, and the zero type keeps tag 0.
        val type = TextUnits.typeOf(packed)
        val isZeroType = UnitTypes.sameType(type, 0L)
        var i = 0
        if (!isZeroType) {
            if (UnitTypes.sameType(type, 4294967296L)) {
                i = 1
            } else if (UnitTypes.sameType(type, 8589934592L)) {
                i = 2
            }
        }
        writeByte2(i.toByte())
        // The type is computed again here, and the four-byte float follows the tag byte for every
        // non-zero type.
        if (!UnitTypes.sameType(TextUnits.typeOf(packed), 0L)) {
            writeFloat2(TextUnits.valueOf(packed))
        }
    }

    // merges a new change for a document with an earlier one for the same key
    fun addChange(f: Change) {
        val document = f.document
        val key = document.key

        @Suppress("UNCHECKED_CAST")
        val changes = target as TreeMap<DocumentKey, Change>
        // With no earlier change for the key, the new change is stored as it is; the rules below
        // apply only to a second change for the same key.
        val previous = changes[key] as Change?
        if (previous == null) {
            changes[key] = f
        } else {
            val added = ChangeType.ADDED
            val metadata = ChangeType.METADATA
            val oldType = previous.type
            val newType = f.type
            // A METADATA change is superseded by any later change except ADDED.
            if (newType != added && oldType == metadata) {
                changes[key] = f
            } else {
                val removed = ChangeType.REMOVED
                // A later METADATA change keeps the earlier type but carries the new document,
                // unless the earlier change was REMOVED.
                if (newType == metadata && oldType != removed) {
                    changes[key] = Change(oldType, document)
                } else {
                    val modified = ChangeType.MODIFIED
                    // MODIFIED after MODIFIED stays MODIFIED, and MODIFIED after ADDED stays
                    // ADDED, both with the newer document.
                    if (newType == modified && oldType == modified) {
                        changes[key] = Change(modified, document)
                    } else if (newType == modified && oldType == added) {
                        changes[key] = Change(added, document)
                    } else if (newType == removed && oldType == added) {
                        changes.remove(key)
                    } else if (newType == removed && oldType == modified) {
                        // REMOVED after MODIFIED keeps the earlier document rather than the new
                        // one.
                        changes[key] = Change(removed, previous.document)
                    } else if (newType != added || oldType != removed) {
                        AppUtils.failAssertion("Unsupported combination of changes %s after %s", newType, oldType)
                        throw NullPointerException()
                    } else {
                        changes[key] = Change(modified, document)
                    }
                }
            }
        }
    }

    /**
     * Returns true when an item is reselected or the tab does not change, and false after
     * switching tabs or when neither listener is set.
     */
    override fun onItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        val menuView = target as BottomNavigationView
        val current = menuView.f

        // Reselect path: the tapped item is already the selected one.
        if (current != null && item.itemId == menuView.getSelectedItemId()) {
            val reselectHandler = current as ReselectHandler
            val tabManager = reselectHandler.tabs as TabHolder
            val currentBackStackList = tabManager.tabState

            // A tab with no tag yet is created at the item's position in itemIds, so the lookup
            // below finds a tag instead of failing on null.
            if (currentBackStackList.tagsById().get(item.itemId) == null) {
                val index = tabManager.itemIds.indexOf(item.itemId)
                val itemId = item.itemId
                tabManager.addTab(reselectHandler.listener as NavigationListener, index, itemId)
            }

            val currentBackStackKey = (currentBackStackList.tagsById().get(item.itemId) as FragmentTag).a
            val fragmentManager = tabManager.fragmentManager
            val currentFragment = fragmentManager.F(currentBackStackKey)
            val navHostFragment = currentFragment as? NavHostFragment
            // Pops back to the graph's start destination without popping the start destination
            // itself, so reselecting a tab returns it to its root.
            if (navHostFragment != null) {
                val navController2 = navHostFragment.navController
                navController2.popBackStack(navController2.graph().startDestinationId, false)
            }
            return true
        }

        val selectListener = menuView.e
        if (selectListener != null) {
            val selectHandler = selectListener as SelectHandler
            val tabManager2 = selectHandler.tabs as TabHolder
            val backStack2 = tabManager2.fragmentManager

            // The whole switch is skipped when R() returns true, and the method then returns true.
            if (!backStack2.R()) {
                val backStackList2 = tabManager2.tabState
                val backStackIndex2 = backStackList2.tagsById().get(item.itemId)
                val listener = selectHandler.listener as NavigationListener

                val fragmentTag: FragmentTag?
                if (backStackIndex2 == null) {
                    val id = item.itemId
                    tabManager2.addTab(listener, tabManager2.itemIds.indexOf(id), item.itemId)
                    fragmentTag = backStackList2.tagsById().get(item.itemId) as FragmentTag?
                } else {
                    fragmentTag = backStackList2.tagsById().get(item.itemId) as FragmentTag?
                }

                val savedState = backStackList2.savedState
                // The transaction is built only when the tapped tab's tag differs from the one
                // stored under "keySelectedFragmentTag".
                if (savedState.b("keySelectedFragmentTag") as FragmentTag? != fragmentTag) {
                    val newHostFragment = backStack2.F(fragmentTag!!.a) as NavHostFragment
                    val hostFragmentRegistry = tabManager2.rootTag

                    backStack2.y(
                        BackStackEntry(backStack2, hostFragmentRegistry, -1),
                        false
                    )
                    // The new tab's host gets an Op 7 and becomes the primary navigation fragment.
                    val transaction = Transaction(backStack2)
                    transaction.addOp(Op(7, newHostFragment))
                    transaction.setPrimaryNav(newHostFragment)

                    val sparseArray = backStackList2.tagsById()
                    val size = sparseArray.size()
                    val fragmentRegistry = fragmentTag.a
                    var index2 = 0

                    while (index2 < size) {
                        sparseArray.keyAt(index2)
                        val value = sparseArray.valueAt(index2) as FragmentTag

                        // Every other tab's fragment gets an Op 6. A fragment held by another
                        // manager throws before commit, so no partial transaction is committed.
                        if (fragmentRegistry != value.a) {
                            val existingFragment = backStack2.F(value.a)!!

                            val existingHostRegistry = existingFragment.I
                            if (existingHostRegistry != null && existingHostRegistry !== transaction.manager) {
                                throw IllegalStateException("Cannot detach Fragment attached to a different FragmentManager. Fragment " + existingFragment.toString() + " is already attached to a FragmentManager.")
                            }

                            transaction.addOp(Op(6, existingFragment))
                        }

                        ++index2
                    }

                    // The transaction joins the back stack under the root tag, with reordering
                    // allowed, only when the new tab is not the root tab.
                    if (hostFragmentRegistry != fragmentRegistry) {
                        transaction.addToBackStack(hostFragmentRegistry)
                        transaction.reorderingAllowed = true
                    }
                    transaction.commit()

                    // The navigation listener moves from the previous controller to the new tab's
                    // controller, so only one controller reports to it.
                    val controller = tabManager2.controllerLiveData
                    val destination = controller.d() as NavGraphController?
                    if (destination != null) {
                        destination.listeners.remove(listener)
                    }

                    savedState.c(fragmentTag, "keySelectedFragmentTag")
                    // The stored tag is updated and atRoot records whether the newly selected tab
                    // is the root tab.
                    tabManager2.atRoot = fragmentRegistry == hostFragmentRegistry
                    val navController4 = newHostFragment.navController
                    navController4.addListener(listener)
                    controller.k(navController4)
                    return false
                }
            }
            return true
        }

        return false
    }

    /**
     * Rebuilds a mutation batch from its stored form. Base writes are decoded one for one, while a
     * write followed by a transform write is merged with it.
     */
    fun decodeMutation(batch: WriteBatch): MutationBatch {
        val batchId = batch.batchId()
        val writeTime = batch.localWriteTime()
        val serializer = target as Serializer
        val x = writeTime.x()
        val w = writeTime.w()
        // The timestamp is built from w as seconds and x as nanoseconds.
        val timestamp = Timestamp(w.toLong(), x.toInt())
        val baseCount = batch.baseWriteCount()
        val arrayList = ArrayList<Any?>(baseCount)
        var i = 0
        while (i < baseCount) {
            arrayList.add(serializer.decodeWrite(batch.baseWrite(i)))
            ++i
        }
        val writeCount = batch.writeCount()
        val arrayList2 = ArrayList<Any?>(writeCount)
        var index = 0
        while (index < batch.writeCount()) {
            val write = batch.write(index)
            val nextIndex = index + 1
            // a transform write is folded into the write before it
            if (nextIndex < batch.writeCount() && batch.write(nextIndex).hasTransform()) {
                AppUtils.checkArgument(
                    batch.write(index).hasUpdate(),
                    "TransformMutation should be preceded by a patch or set mutation"
                )
                val builder = Mutation.newBuilder(write)
                for (transform in batch.write(nextIndex).transform().fieldTransforms() as Iterable<*>) {
                    builder.e()
                    Mutation.appendTransform(builder.b as Mutation, transform as FieldTransform)
                }
                arrayList2.add(serializer.decodeWrite(builder.c() as Mutation))
                // Advancing to the transform's index, plus the increment below, skips the
                // transform write so it is not decoded a second time.
                index = nextIndex
            } else {
                arrayList2.add(serializer.decodeWrite(write))
            }
            ++index
        }
        return MutationBatch(batchId, timestamp, arrayList, arrayList2)
    }

    fun decodeDocument(document: MaybeDocument): DocumentChange {
        // Case 1 is a found document, 0 a missing one and 2 an unknown one; any other case reports
        // an assertion and throws.
        val kind = EnumInts.ordinalOf(document.documentTypeCase())
        val serializer = target as Serializer
        return when (kind) {
            1 -> {
                val deltaUpdate = document.document()
                val committed = document.hasCommittedMutations()
                val key = serializer.decodeKey(deltaUpdate.name())
                val version = Serializer.decodeVersion(deltaUpdate.updateTime())
                val fields = deltaUpdate.fields()
                val data = Extras.fromFields(fields)
                val change = DocumentChange(key)
                change.convertToFound(version, data)
                // Committed mutations set state 2 on found and missing documents.
                if (committed) change.state = 2
                change
            }

            0 -> {
                val singleUpdate = document.noDocument()
                val committed = document.hasCommittedMutations()
                val key = serializer.decodeKey(singleUpdate.name())
                val version = Serializer.decodeVersion(singleUpdate.readTime())
                val change = DocumentChange.newMissing(key, version)
                if (committed) change.state = 2
                change
            }

            // An unknown document always gets state 2 and type 4, with empty data and the stored
            // version.
            2 -> {
                val unknown = document.unknownDocument()
                val key = serializer.decodeKey(unknown.name())
                val version = Serializer.decodeVersion(unknown.version())
                val change = DocumentChange(key)
                change.version = version
                change.type = 4
                change.data = Extras()
                change.state = 2
                change
            }

            else -> {
                AppUtils.failAssertion("Unknown MaybeDocument %s", document)
                throw NullPointerException()
            }
        }
    }

    /**
     * Rebuilds a listen target from its stored form: both snapshot versions, the resume token and
     * the sequence number are copied, and the target body is decoded as a query (case 0) or a
     * documents target (case 1).
     */
    fun decodeTarget(proto: TargetProto): Target {
        val targetId = proto.targetId()
        val snapshotVersion = Serializer.decodeVersion(proto.snapshotVersion())
        val snapshotVersion2 = Serializer.decodeVersion(proto.lastLimboFreeSnapshotVersion())
        val resumeToken = proto.resumeToken()
        val sequenceNumber = proto.lastListenSequenceNumber()
        val targetType = proto.targetTypeCase().ordinal
        val targetData: QueryData
        when (targetType) {
            0 -> {
                val queryTarget = proto.query()
                val parent = queryTarget.parent()
                val query = queryTarget.structuredQuery()
                val resourceName = Serializer.decodeResourceName(parent)
                // A resource name with exactly four segments maps to the empty path; any other
                // name has its local path extracted.
                var path = if (resourceName.segments.size == 4) ResourcePath.EMPTY else Serializer.extractLocalPath(resourceName)
                val fromCount = query.fromCount()
                var collectionGroup: String? = null
                // At most one collection is allowed. A collection with all descendants becomes the
                // collection group and leaves the path unchanged, while any other collection is
                // appended to the path.
                if (fromCount > 0) {
                    AppUtils.checkArgument(
                        fromCount == 1,
                        "StructuredQuery.from with more than one collection is not supported."
                    )
                    val selector = query.firstFrom()
                    if (selector.allDescendants()) {
                        collectionGroup = selector.collectionId()
                    } else {
                        path = path.append(selector.collectionId()) as ResourcePath
                    }
                }
                val list: List<*> = if (query.hasWhere()) {
                    val filter = Serializer.decodeFilter(query.where())
                    // a conjunction of plain filters is flattened into its parts
                    if (filter is CompositeFilter &&
                        filter.filters.none { it is CompositeFilter } &&
                        filter.isConjunction()
                    ) {
                        // An AND of plain filters becomes its parts in a read-only list. Any other
                        // filter, including a nested or OR composite, is kept whole as a
                        // one-element list.
                        Collections.unmodifiableList(filter.filters)
                    } else {
                        Collections.singletonList(filter)
                    }
                } else {
                    Collections.emptyList<Any?>()
                }
                val orderCount = query.orderByCount()
                val orderList: List<*>
                if (orderCount > 0) {
                    val orders = ArrayList<Any?>(orderCount)
                    orderList = orders
                    for (orderIndex in 0 until orderCount) {
                        val order = query.orderBy(orderIndex)
                        val fieldPath = FieldPath.fromString(order.field().fieldPath())
                        // Direction ordinals 1 and 2 map to themselves; any other ordinal, such as
                        // 0, fails the assertion.
                        val direction = when (order.direction().ordinal) {
                            1 -> 1
                            2 -> 2
                            else -> {
                                AppUtils.failAssertion("Unrecognized direction %d", order.direction())
                                throw NullPointerException()
                            }
                        }
                        orders.add(OrderBy(direction, fieldPath))
                    }
                } else {
                    orderList = Collections.emptyList<Any?>()
                }
                // A missing limit is stored as −1.
                val limit: Long = if (query.hasLimit()) query.limit().value().toLong() else -1L
                val startAt = if (query.hasStartAt()) Bound(
                    query.startAt().values(),
                    query.startAt().isBefore()
                ) else null
                // The start bound uses isBefore as stored, while the end bound inverts it.
                val endAt = if (query.hasEndAt()) Bound(
                    query.endAt().values(),
                    !query.endAt().isBefore()
                ) else null
                targetData = QueryData(path, collectionGroup, list, orderList, limit, startAt, endAt)
            }

            1 -> {
                val documents = proto.documents()
                val count = documents.count()
                // A documents target must name exactly one document, or checkArgument fails with
                // the actual count.
                AppUtils.checkArgument(
                    count == 1,
                    "DocumentsTarget contained other than 1 document %d",
                    count
                )
                val resourceName = Serializer.decodeResourceName(documents.firstDocument())
                targetData = QueryTarget.atPath(if (resourceName.segments.size == 4) ResourcePath.EMPTY else Serializer.extractLocalPath(resourceName))
                    .toTarget()
            }

            else -> {
                AppUtils.failAssertion("Unknown targetType %d", proto.targetTypeCase())
                throw NullPointerException()
            }
        }
        // Every decoded target is given Purpose.LISTEN and a null final argument.
        return Target(
            targetData,
            targetId,
            sequenceNumber,
            Purpose.LISTEN,
            snapshotVersion,
            snapshotVersion2,
            resumeToken,
            null
        )
    }

    companion object {
        @JvmField
        @Volatile
        var instance: AdapterHolder? = null

        /**
         * Converts the order specs to index segments in their original order. A kind that matches
         * flag 2 gives type 3 whatever the direction; otherwise ascending gives 1, and descending
         * or any other direction gives 2.
         */
        @JvmStatic
        fun toOrderByList(source: OrderSource): ArrayList<IndexSegment> {
            val arrayList = ArrayList<IndexSegment>()
            (source.orderSpecs() as Iterable<*>).forEach { entry ->
                val spec = entry as OrderSpec
                val fieldPath = FieldPath.fromString(spec.fieldPath())
                val flags = spec.kind()
                val orderType = when {
                    EnumInts.matches(flags, 2) -> 3
                    spec.direction() == Direction.ASCENDING -> 1
                    else -> 2
                }
                arrayList.add(IndexSegment(orderType, fieldPath))
            }
            return arrayList
        }
    }
}
