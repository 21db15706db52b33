/*
 * Runs one deferred task chosen by the kind passed at construction, casting target to the type
 * that kind expects; a target of the wrong type fails with ClassCastException only when run() is
 * called. run() is the only entry point. Kinds 18, 22 and 23 delegate to private helpers, and the
 * other kinds run inline. Several branches lock an object held by the target (the string queue,
 * the font state, the meter, the loader's lock), so they serialize with other code that locks the
 * same object. Any kind outside 0 to 23 reaches the else branch, which treats target as an
 * Activity and recreates it.
 */
package app.runtime

import actions.PendingAction
import android.app.Activity
import android.os.Build
import android.os.SystemClock
import android.os.Trace
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import capture.ContentCaptureTracker
import com.google.android.gms.common.internal.Preconditions
import com.google.android.material.carousel.CarouselLayoutManager
import common.DebugLog
import common.ListUtils
import config.FetchScheduler
import controls.KeyboardHolder
import deferred.ActionRunnable
import emoji.FontMetadataLoader
import errors.Errors
import executors.SerialRunner
import files.FontFileMapper
import fonts.Font
import fonts.LoadableFont
import fontsync.PendingFontTask
import holders.ValueHolder
import host.HostController
import host.RunnableSlot
import java.util.Locale
import java.util.concurrent.ScheduledFuture
import jobs.JobState
import keyboard.SoftKeyboard
import listeners.TaskCallback
import metadata.MetadataReader
import netstate.NetworkListenerRef
import platform.NodeEntry
import platform.NodeSnapshot
import posted.PostedTask
import prefs.PersistentStringQueue
import provider.LazyRef
import queue.TimerId
import queue.WorkQueue
import recreate.RecreateHelper
import recreate.RecreationCallbacks
import remote.ConnectivityTracker
import remote.ManagedStream
import remote.StreamState
import remote.StreamTask
import semantics.SemanticsKeys
import streams.StreamOpenCallback
import support.EmojiMetadata
import support.IntentTimeoutTask
import sync.SyncJob
import sync.SyncStep
import text.CountryCodes
import textinput.InputCommand
import textinput.TextInputController
import textvalue.TextValue
import tracing.TraceLabels
import typeface.TypefaceFactory

// Runs one of several deferred tasks, chosen by kind.
class DispatchRunnable(
  val target: Any, val kind: Int
) : Runnable {

    /**
     * Joins every queued item, each followed by the separator, and stores the result under the
     * holder's key; for example, items a and b with separator "," give "a,b,". An empty queue
     * stores an empty string. The edit is committed inside the queue's lock, so the stored string
     * matches the queue as it stood during the loop.
     */
    private fun saveJoinedStrings() {
        val holder = target as PersistentStringQueue
        synchronized(holder.queue) {
            val editor = holder.preferences.edit()
            val builder = StringBuilder()
            for (item in holder.queue) {
                builder.append(item)
                builder.append(holder.separator)
            }
            editor.putString(holder.key, builder.toString()).commit()
        }
    }

    /**
     * Takes the pending font from the font state under its lock, loads it with the source context
     * and options, then commits it back. The outer lock spans the read, the load and the commit,
     * so other code locking the same state cannot interleave with them.
     */
    private fun applyPendingFont() {
        val holder = target as PendingFontTask
        synchronized(holder.owner.fontState()) {
            val h = holder.owner.fontState()
            val f: Font? = synchronized (h) {
                h.pendingFont
            }
            // With no pending font the method does nothing; a pending font is expected to be a
            // LoadableFont.
            if (f != null) {
                (f as LoadableFont).load(holder.source.context, holder.options)
                holder.owner.fontState().commit(f)
            }
        }
    }

    /**
     * Resets the meter's estimate and sample windows when the observed network type changes. It
     * does nothing when listenerRef.get() returns null.
     */
    private fun updateNetworkState() {
        val holder = target as NetworkListenerRef
        val listener = holder.listenerRef.get()
        listener?.run {
            val state = holder.observer.networkType()
            val meter = listener.estimator
            synchronized(meter) {
                // Proceeds only when no type is recorded yet (0) or the meter resets on type
                // changes; otherwise the method is a no-op.
                if (meter.networkType == 0 || meter.resetOnTypeChange) {
                    // The same type with a known country code counts as no change.
                    if (meter.networkType == state && meter.countryCode != null) {
                        return
                    }
                    // The new type is stored before the early return for types 1, 0 and 8, so
                    // those types are recorded but leave the estimate and samples untouched.
                    meter.networkType = state
                    if (state == 1 || state == 0 || state == 8) {
                        return
                    }
                    // The country code is resolved once: the telephony service's network ISO if
                    // non-empty, otherwise the default locale's country, both normalized.
                    if (meter.countryCode == null) {
                        val context = meter.context
                        val telephonyManager = context?.getSystemService("phone") as TelephonyManager?
                        val networkCountryIso = telephonyManager?.networkCountryIso
                        meter.countryCode = if (networkCountryIso != null && !TextUtils.isEmpty(networkCountryIso)) {
                            CountryCodes.normalize(networkCountryIso)
                        } else {
                            CountryCodes.normalize(Locale.getDefault().country)
                        }
                    }
                    // Reseeds the estimate for the new type, then reports the closing sample.
                    // Elapsed time counts only while streamCount > 0; for example, start 1000 ms
                    // and now 1500 ms with one stream reports 500, and with no streams reports 0.
                    meter.bitrateEstimate = meter.initialBitrate(state)
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    meter.notifySample(if (meter.streamCount > 0) (elapsedRealtime - meter.sampleStartMs).toInt() else 0, meter.sampleBytes, meter.bitrateEstimate)
                    // Opens a fresh sample window and zeroes the totals so bytes from the old
                    // network do not feed the new estimate.
                    meter.sampleStartMs = elapsedRealtime
                    meter.sampleBytes = 0L
                    meter.totalBytes = 0L
                    meter.totalElapsedMs = 0L
                    // Empties the percentile accumulator: sortOrder -1, and next index and total
                    // weight 0.
                    val percentile = meter.percentile
                    percentile.samples.clear()
                    percentile.sortOrder = -1
                    percentile.nextIndex = 0
                    percentile.totalWeight = 0
                    return
                }
            }
        }
    }

    override fun run() {
        when(kind) {
            // Cancels the held job only if its state is neither done nor cancelled, then clears
            // pending in every case, including when handle is null.
            0 -> {
                (target as PendingJobHolder).run {
                    handle?.run {
                        val jobState = state as JobState
                        if (!jobState.done && !jobState.cancelled) {
                            cancel()
                        }
                    }
                    pending = null
                }
            }
            1 -> {
                (target as RefreshTrigger).trigger()
            }
            // Hands the owner to its own executor wrapped as ActionRunnable kind 27, so that work
            // runs on the executor, not on this thread.
            2 -> {
                (target as QueuedOperation).run {
                    val target = owner
                    target.executor.execute(ActionRunnable(target, 27))
                }
            }
            3 -> {
                (target as com.google.android.material.timepicker.e_2).m()
            }
            4 -> {
                (target as TextInputController).run {
                    // pendingFrame is cleared first, so a new frame can be requested while this
                    // batch is being handled.
                    pendingFrame = null
                    val queue = commands
                    // Collapse the queued commands into one restart request and one keyboard change.
                    var startInput: Boolean? = null
                    var showKeyboard: Boolean? = null
                    val size = queue.size
                    if (size > 0) {
                        val items = queue.content
                        var index = 0
                        do {
                            val command = items[index] as InputCommand
                            // Commands fold in queue order. Ordinal 0 sets both flags true and
                            // ordinal 1 sets both false. Ordinals 2 and 3 set only the keyboard
                            // flag, and are ignored once startInput is false. For example, ordinal
                            // 0 then a hide command gives startInput true and showKeyboard false;
                            // ordinal 1 then ShowKeyboard keeps both false.
                            when (command.ordinal) {
                                0 -> {
                                    startInput = true
                                    showKeyboard = true
                                }
                                1 -> {
                                    startInput = false
                                    showKeyboard = false
                                }
                                2, 3 -> if (startInput != false) {
                                    showKeyboard = command == InputCommand.ShowKeyboard
                                }
                            }
                        } while (++index < size)
                    }
                    // The queue is emptied before acting, so each command is consumed once even if
                    // a call below throws.
                    queue.clear()
                    val host = inputHost
                    // When starting, input restarts before the keyboard change; when stopping, it
                    // restarts after it. A null startInput means no restart.
                    if (startInput == true) {
                        ((host.primary as LazyRef<*>).value as InputMethodManager).restartInput(host.secondary as View)
                    }
                    if (showKeyboard != null) {
                        if (showKeyboard) {
                            ((host.tertiary as KeyboardHolder).controller as SoftKeyboard).show()
                        } else {
                            ((host.tertiary as KeyboardHolder).controller as SoftKeyboard).hide()
                        }
                    }
                    // The stopping path restarts input only after the keyboard has been hidden.
                    if (startInput == false) {
                        ((host.primary as LazyRef<*>).value as InputMethodManager).restartInput(host.secondary as View)
                    }
                }
            }
            5 -> {
                (target as FontMetadataLoader).run {
                    // Returns without fetching when no callback is registered.
                    synchronized(lock) {
                        if (callback == null) {
                            return
                        }
                    }
                    // Result code 0 builds the typeface, maps the font file, reads its metadata
                    // and delivers it to onLoaded. Any other code, and any throwable along the
                    // way, ends up as failure and goes to onFailed. cleanup() runs after either
                    // outcome.
                    val failure = try {
                        val fontInfo = fetchFontInfo()
                        val resultCode = fontInfo.resultCode
                        if (resultCode == 2) {
                            synchronized(lock) {}
                        }
                        if (resultCode == 0) {
                            val metadata = try {
                                // The sections nest, and each has its own finally, so every
                                // section is closed even when building or reading throws.
                                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                                Trace.beginSection(TraceLabels.sectionName("TypefaceCompat.createFromFontInfo"))
                                val typeface = try {
                                    TypefaceFactory.impl.create(context, arrayOf(fontInfo), 0)
                                } finally {
                                    Trace.endSection()
                                }
                                val buffer = FontFileMapper.map(context, fontInfo.uri)
                                // A missing buffer or typeface is turned into an exception, so it
                                // reaches onFailed through the catch below.
                                if (buffer == null || typeface == null) {
                                    throw RuntimeException("Unable to open file.")
                                }
                                try {
                                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                                    EmojiMetadata(typeface, MetadataReader.read(buffer))
                                } finally {
                                    Trace.endSection()
                                }
                            } finally {
                                Trace.endSection()
                            }
                            // callback is read again under the lock; if it has been cleared in the
                            // meantime, the result is dropped.
                            synchronized(lock) {
                                callback?.onLoaded(metadata)
                            }
                            cleanup()
                            // Returning here skips the failure delivery below.
                            return
                        } else {
                            // Any code other than 0, such as 1, becomes an exception that carries
                            // the code in its message.
                            throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                        }
                    } catch (e: Throwable) {
                        // The caught throwable becomes the value of failure.
                        e
                    }
                    synchronized(lock) {
                        callback?.onFailed(failure)
                    }
                    cleanup()
                }
            }
            6 -> {
                (target as StreamOpenCallback).run {
                    // Marks the stream open and resets its backoff. A health check is scheduled
                    // only when none is held, so repeated open callbacks do not stack timers.
                    val q = stream as ManagedStream
                    val name = q.javaClass.simpleName
                    val args = arrayOf<Any>(System.identityHashCode(q))
                    // The identity hash, logged in hex, tells stream instances apart.
                    DebugLog.log(1, name, "(%x) Stream is open", args)
                    q.state = StreamState.Open
                    q.backoff.reset()
                    if (q.healthCheck == null) {
                        q.healthCheck = q.workQueue.schedule(TimerId.HEALTH_CHECK_TIMEOUT, ManagedStream.healthCheckDelayMs, StreamTask(q, 1))
                    }
                }
            }
            7 -> {
                (target as ConnectivityTracker).run {
                    // The timer fired, so its reference is dropped first. checkState throws
                    // IllegalStateException unless the state is still 1. Otherwise it logs the
                    // warning and moves to state 3.
                    timeoutTimer = null
                    Preconditions.checkState(state == 1, "Timer should be canceled if we transitioned to a different state.")
                    val locale = Locale.ENGLISH
                    logOfflineWarning("Backend didn't respond within 10 seconds\n")
                    updateState(3)
                }
            }
            8 -> {
                (target as RunnableSlot).run {
                    // Runs the pending runnable at most once. pending is cleared only after run()
                    // returns, so a runnable that throws stays set.
                    pending?.run {
                        run()
                        pending = null
                    }
                }
            }
            9 -> {
                HostController.refresh(target as HostController)
            }
            10 -> {
                (target as Throwable).let {
                    if (it is OutOfMemoryError) {
                        OutOfMemoryError("Firestore (25.1.2) ran out of memory. Check your queries to make sure they are not loading an excessive amount of data.").run {
                            initCause(it)
                            throw this
                        }
                    } else {
                        RuntimeException("Internal error in Cloud Firestore (25.1.2).", it).run {
                            throw this
                        }
                    }
                }
            }
            11 -> {
                (target as ValueHolder).run {
                    (tertiary as WorkQueue).verifyCurrentThread()
                    if ((primary as ScheduledFuture<*>?) != null) {
                        cancelScheduled()
                        (secondary as Runnable).run()
                    }
                }
            }
            12 -> {
                (target as Fragment).run {
                    g0.savedStateController.restore(d)
                    d = null
                }
            }
            13 -> {
                // Walks the listener list without acting on its entries.
                (target as androidx.fragment.app.d_2).run {
                    (n as ArrayList<*>).forEach { }
                }
            }
            // Kinds 14 and 15 both just invoke the action.
            14 -> {
                (target as PendingAction).invoke()
            }
            15 -> {
                (target as PendingAction).invoke()
            }
            16 -> {
                (target as ContentCaptureTracker).run {
                    if (isEnabled()) {
                        val composeView = view
                        composeView.measureAndLayout(true)
                        reportAppeared(composeView.semanticsOwner.rootNode(), previousRoot)
                        reportChanged(composeView.semanticsOwner.rootNode(), previousRoot)
                        val current = currentNodes()
                        val keys = current.keys
                        val metadata = current.metadata
                        // With fewer than two metadata words, lastGroup is negative and the scan
                        // is skipped.
                        val lastGroup = metadata.size - 2
                        val previous = previousNodes
                        // Scan the occupied slots of the map, eight per metadata word.
                        if (lastGroup >= 0) {
                            var group = 0
                            while (true) {
                                var slots = metadata[group]
                                if ((slots.inv() shl 7) and slots and -9187201950435737472L != -9187201950435737472L) {
                                    // count is 8 for every group before lastGroup and 7 for
                                    // lastGroup. For example, with lastGroup 2, the bit trick
                                    // gives 0 for groups 0 and 1 and 1 for group 2. The break on
                                    // count != 8 then ends the scan.
                                    val count = 8 - ((group - lastGroup).inv() ushr 31)
                                    for (slot in 0 until count) {
                                        // A low byte below 128 marks the slot as holding an entry;
                                        // the word shifts by 8 for each slot.
                                        if ((slots and 0xffL) < 128L) {
                                            // The key index is group * 8 + slot; for example,
                                            // group 2, slot 3 gives 19.
                                            val id = keys[(group shl 3) + slot]
                                            val snapshot = previous.get(id) as NodeSnapshot?
                                            val entry = current.get(id) as NodeEntry?
                                            val node = entry?.node
                                            // A key with no node in the current map fails through
                                            // Errors.fail and then a NullPointerException.
                                            if (node == null) {
                                                Errors.fail("no value for specified key")
                                                throw NullPointerException()
                                            }
                                            val config = node.config
                                            val nodeId = node.id
                                            val propertyMap = config.map
                                            // For a node with no previous snapshot, every text
                                            // property is reported; a missing text list is
                                            // reported as the string "null".
                                            if (snapshot == null) {
                                                for (item in config) {
                                                    val textKey = SemanticsKeys.text
                                                    if (item.key == textKey) {
                                                        val list = propertyMap.get(textKey) as List<*>?
                                                        notifyTextChanged(nodeId,
                                                            (if (list != null) ListUtils.firstItem(list) as TextValue? else null).toString())
                                                    }
                                                }
                                            } else {
                                                for (item in config) {
                                                    val textKey = SemanticsKeys.text
                                                    if (item.key == textKey) {
                                                        val oldList = snapshot.config.map.get(textKey) as List<*>?
                                                        val oldText = if (oldList != null) ListUtils.firstItem(oldList) as TextValue? else null
                                                        val newList = propertyMap.get(textKey) as List<*>?
                                                        val newText = if (newList != null) ListUtils.firstItem(newList) as TextValue? else null
                                                        // For an existing node, a notification is sent only
                                                        // when the first text value differs by equals, so
                                                        // unchanged text sends nothing.
                                                        if (oldText != newText) {
                                                            notifyTextChanged(nodeId, newText.toString())
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        slots = slots shr 8
                                    }
                                    if (count != 8) {
                                        break
                                    }
                                }
                                if (group == lastGroup) {
                                    break
                                }
                                group++
                            }
                        }
                        // The previous map is emptied and refilled from this pass's nodes, so the
                        // next run compares against them.
                        previous.clear()
                        val latest = currentNodes()
                        val latestKeys = latest.keys
                        val latestValues = latest.values
                        val latestMetadata = latest.metadata
                        val lastLatestGroup = latestMetadata.size - 2
                        if (lastLatestGroup >= 0) {
                            var group = 0
                            while (true) {
                                var slots = latestMetadata[group]
                                if ((slots.inv() shl 7) and slots and -9187201950435737472L != -9187201950435737472L) {
                                    val count = 8 - ((group - lastLatestGroup).inv() ushr 31)
                                    for (slot in 0 until count) {
                                        if ((slots and 0xffL) < 128L) {
                                            val index = (group shl 3) + slot
                                            val id = latestKeys[index]
                                            val entry = latestValues[index] as NodeEntry
                                            // Each snapshot pairs the node with the current node
                                            // map.
                                            previous.set(id, NodeSnapshot(entry.node, currentNodes()))
                                        }
                                        slots = slots shr 8
                                    }
                                    if (count != 8) {
                                        break
                                    }
                                }
                                if (group == lastLatestGroup) {
                                    break
                                }
                                group++
                            }
                        }
                        // The root snapshot is stored as the baseline for the next reportAppeared
                        // and reportChanged.
                        previousRoot = NodeSnapshot(composeView.semanticsOwner.rootNode(), currentNodes())
                        hasPendingUpdate = false
                    }
                }
            }
            17 -> {
                (target as FetchScheduler).run {
                    val source = fetcher
                    // The token's success is chained to fetcher callback 21 on the fetcher's
                    // executor. The failure listener sits on the chained task and runs callback 22
                    // on this scheduler's executor, so it sees failures from either step.
                    source.tokenSource.getToken().onSuccessTask(source.executor, TaskCallback(source, 21)).addOnFailureListener(
                        executor, TaskCallback(this, 22)
                    )
                }
            }
            18 -> {
                saveJoinedStrings()
            }
            19 -> {
                (target as IntentTimeoutTask).run {
                    Log.w("FirebaseMessaging",
                        "Service took too long to process intent: " + intent.action + " finishing.")
                    // The intent action is logged, and the completion is set with a null result.
                    completion.trySetResult(null)
                }
            }
            20 -> {
                (target as SyncJob).run {
                    (runner as SerialRunner).post(SyncStep(this, 2))
                }
            }
            21 -> {
                (target as CarouselLayoutManager).u0()
            }
            22 -> {
                applyPendingFont()
            }
            23 -> {
                updateNetworkState()
            }
            else -> {
                (target as Activity).run {
                    // A finishing activity is left alone.
                    if (!isFinishing) {
                        val version = Build.VERSION.SDK_INT
                        // On API 28 and up, plain recreate() is used.
                        if (version >= 28) {
                            recreate()
                        } else {
                            // Below 28, the reflective path is tried only when a stop method was
                            // found; on API 26 and 27 it also needs the relaunch method.
                            val api26_27 = version == 26 || version == 27
                            val relaunchMethod = RecreateHelper.relaunchMethod
                            if ((!api26_27 || relaunchMethod != null)
                                && (RecreateHelper.performStopMethodWithReason != null || RecreateHelper.performStopMethod != null)) {
                                try {
                                    // The main thread is read only when the token is non-null. A
                                    // null thread skips to the plain recreate below.
                                    val token = RecreateHelper.tokenField.get(this)
                                    val activityThread = if (token != null) RecreateHelper.mainThreadField.get(this) else null
                                    if (activityThread != null) {
                                        val app = application
                                        val callbacks = RecreationCallbacks(this)
                                        // The callbacks are registered, and PostedTask 7 is
                                        // posted, before the relaunch. PostedTask 8 is posted with
                                        // the application and callbacks on both the success and
                                        // failure paths.
                                        app.registerActivityLifecycleCallbacks(callbacks)
                                        val mainHandler = RecreateHelper.mainHandler
                                        mainHandler.post(PostedTask(7, callbacks, token))
                                        try {
                                            if (api26_27) {
                                                // On API 26 and 27 the activity is relaunched
                                                // reflectively, using its token; other versions call
                                                // recreate().
                                                relaunchMethod!!.invoke(
                                                    activityThread,
                                                    token,
                                                    null,
                                                    null,
                                                    0,
                                                    false,
                                                    null,
                                                    null,
                                                    false,
                                                    false
                                                )
                                            } else {
                                                recreate()
                                            }
                                        } catch (e: Throwable) {
                                            mainHandler.post(PostedTask(8, app, callbacks))
                                            // The rethrow is caught by the outer catch, which
                                            // leads to the plain recreate().
                                            throw e
                                        }
                                        mainHandler.post(PostedTask(8, app, callbacks))
                                        // Returning here skips the plain recreate() below.
                                        return
                                    }
                                } catch (e: Throwable) {
                                    // Falls back to a plain recreate below.
                                }
                            }
                            recreate()
                        }
                    }
                }
            }
        }
    }
}
