/*
 * Routes a set of unrelated callbacks, chosen by the constructor that built the object, to the
 * stored target: closing and opening menu panels, resolving reflective generic types, session
 * bookkeeping with analytics events, spreading window insets to an app bar, bottom sheet or
 * coordinator layout, continuing a reCAPTCHA task, a suspending fetch, and toolbar menu item
 * routing. Each method casts target to the type it needs, so a method called on a handler built
 * with a different target throws ClassCastException. Only onApplyWindowInsets reads kind; the
 * other methods depend on the target's type alone. The session methods share state through the
 * host's prefs: checkAppForeground and handleSessionTick set the pending flag, and startSession
 * clears it.
 */
package app.wrap

import android.app.ActivityManager
import android.media.AudioAttributes
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.work.impl.WorkDatabase
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.appbar.AppBarLayout
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaTasksClient
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.util.Objects
import audio.CapturePolicyCompat
import block.FetchBlock
import button.ButtonListener
import coordinator.LayoutParamsCompat
import coroutine.ScopeRunner
import datasource.FetchHost
import delegate.MenuHost
import delegate.MenuPanel
import device.DeviceInfo
import fetch.DataFetcher
import insets.InsetsSnapshot
import insets.OnApplyWindowInsetsListener
import media.PlayerAudioAttributes
import menu.MenuBuilder
import menu.MenuChangeListener
import menu.MenuPresenterCallback
import provider.ItemHolder
import recaptcha.ConfigFetchException
import sheet.SheetDialog
import sheet.SheetInsetsListener
import spatial.SpatializationCompat
import types.GuardedTypeTable
import types.OwnerPolicy
import types.ResolvedParameterizedType
import types.ResolvedWildcardType
import types.TypeFactory

/**
 * Multi-purpose handler whose behaviour depends on [kind] and the wrapped [target].
 */
class MultiHandler : MenuPresenterCallback, OnApplyWindowInsetsListener, DataFetcher, MenuChangeListener,
    ButtonListener, Continuation<Any?, Any?> {

    /** Object this handler works on. */
    val target: Any

    /** Variant of this handler; selects the behaviour of [onApplyWindowInsets]. */
    val kind: Int

    // ── Constructor with explicit target and kind ────────────────────────────

    constructor(target: Any, kind: Int) {
        this.kind = kind
        this.target = target
    }

    // ── Secondary constructor (kind = 1) ─────────────────────────────────────

    constructor() {
        // The default constructor wraps a new ClassFlowOwner, which is the type resolveType casts
        // target to when it meets a type variable.
        target = ClassFlowOwner(1)
        kind = 1
    }

    // ── Secondary constructor (kind = 3) ─────────────────────────────────────

    constructor(workDatabase: WorkDatabase) {
        target = workDatabase
        kind = 3
    }

    // ── Secondary constructor (kind = 11) ────────────────────────────────────

    constructor(items: PlayerAudioAttributes) {
        // Copies the player's content type, flags and usage into a platform AudioAttributes; the
        // capture policy is applied only on SDK 29 or higher and spatialization only on 32 or
        // higher, so older devices never reach those calls.
        val audioAttributes = AudioAttributes.Builder().apply {
            setContentType(items.contentType)
            setFlags(items.flags)
            setUsage(items.usage)
            if (DeviceInfo.sdkInt >= 29) CapturePolicyCompat.applyTo(this)
            if (DeviceInfo.sdkInt >= 32) SpatializationCompat.applyTo(this)
        }.build()
        target = (audioAttributes as Any)
        kind = 11
    }

    // ── onMenuClosed ─────────────────────────────────────────────────────────

    override fun onMenuClosed(
        compat1: MenuBuilder,
        z: Boolean
    ) {
        // For a submenu the root menu is used for the panel lookup and dismissal; for a root menu,
        // k equals compat1 and nothing changes.
        val k = compat1.getRootMenu()
        var menu = compat1
        if (k != compat1) menu = k
        val callback = target as MenuHost
        val list = callback.panels
        // A null panel list counts as size 0, so no panel is found and nothing is dismissed.
        val size = if (list != null) list.size else 0
        var f = null as MenuPanel?          // null-seed
        var bScan = 0
        while (bScan < size) {
            val e = list?.get(bScan)
            // Panels are matched by identity, not equality, and the first match wins.
            if (e != null && e.menu === menu) {
                f = e
                break
            }
            bScan++
        }
        if (f != null) {
            // When a submenu closed, the panel is first dismissed with its feature id and root
            // menu, then closed with true whatever z was; when the root menu closed, z passes
            // straight through.
            if (k !== compat1) {
                callback.dismissPanel(f.featureId, f, k)
                callback.dismissPanel(f, true)
            } else {
                callback.dismissPanel(f, z)
            }
        }
    }

    // ── resolveType — step through ParameterizedType chains ────────

    /**
     * Resolves type variables inside [type], walking through
     * [ParameterizedType], [GenericArrayType] and [WildcardType].
     */
    fun resolveType(type: Type): Type {
        // Rebuilds composite types from their resolved parts; for example List<T>, with T
        // resolving to String, keeps the raw List, maps its arguments [T] to [String] and, having
        // no owner, asks OwnerPolicy for one, while plain classes fall to the else branch and come
        // back unchanged.
        return when (type) {
            is TypeVariable<*> -> {
                val table = target as ClassFlowOwner
                table.resolve(type, GuardedTypeTable(type, table))
            }
            is ParameterizedType -> {
                val ownerType = type.ownerType
                // Only nested parameterized types have an owner; a top-level type leaves
                // resolvedOwner null.
                val resolvedOwner = ownerType?.let { resolveType(it) }
                val rawTypeOwner = type.rawType
                val resolvedRaw = resolveType(rawTypeOwner)
                val actualTypes = type.actualTypeArguments
                val resolved = resolveTypes(actualTypes)
                // The raw type resolves to itself through the else branch, so a Class raw type
                // keeps its identity for this cast.
                val rawClass = resolvedRaw as Class<*>
                if (resolvedOwner != null) {
                    // An explicit owner is accepted only for a class that has an enclosing class;
                    // otherwise checkArgument throws IllegalArgumentException with the formatted
                    // message.
                    Preconditions.checkArgument(
                        rawClass.enclosingClass != null,
                        "Owner type for unenclosed %s",
                        rawClass
                    )
                    ResolvedParameterizedType(resolvedOwner, rawClass, resolved)
                } else {
                    ResolvedParameterizedType(OwnerPolicy.current.getOwnerType(rawClass), rawClass, resolved)
                }
            }
            is GenericArrayType -> {
                val internal = resolveType(type.genericComponentType)
                TypeFactory.newArrayType(internal)
            }
            is WildcardType -> {
                val lowerBounds = type.lowerBounds
                val upperBounds = type.upperBounds
                val lowerResolved = resolveTypes(lowerBounds)
                val upperResolved = resolveTypes(upperBounds)
                ResolvedWildcardType(lowerResolved, upperResolved)
            }
            else -> type
        }
    }

    /**
     * Resolves each element in order; an empty array gives an empty array.
     */
    fun resolveTypes(types: Array<Type>): Array<Type> =
        types.map(::resolveType).toTypedArray()

    // ── onMenuOpened ─────────────────────────────────────────────────────────

    override fun onMenuOpened(compat1: MenuBuilder): Boolean {
        // Only the root menu is reported, and only when the host has an action bar; submenus and
        // hosts without one skip the callback.
        if (compat1 === compat1.getRootMenu() &&
            (target as MenuHost).hasActionBar) {
            val window = (target as MenuHost).window
            val callback = window.callback
            // Nothing is sent when the window has no callback or the host is already destroyed.
            if (callback != null && !(target as MenuHost).isDestroyed) {
                callback.onMenuOpened(108, compat1)
            }
        }
        // Returns true in every case, so the menu opens whether or not the callback ran.
        return true
    }

    // ── checkAppForeground — detect if the application has foreground focus ────

    fun checkAppForeground() {
        // init runs before prefs are read so the host is set up when staleness is checked.
        val host = target as SessionManager
        host.init()

        val prefs = host.prefs()

        if (prefs.isStale(System.currentTimeMillis())) {
            // The pending flag is set before the foreground check, so even when the app is in the
            // background the next handleSessionTick starts the session.
            host.prefs().flag.set(true)
            val memInfo = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(memInfo)
            // 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND; only a foreground process starts
            // its session at once.
            if (memInfo.importance == 100) {
                host.logger().debug.log("Detected application was in foreground")
                startSession(System.currentTimeMillis())
            }
        }
    }

    // ── handleSessionTick ─────────────────────────────────────────────────────

    /**
     * Records activity at [time]; flushes the service when the session has gone
     * stale and starts a session if one is pending.
     */
    fun handleSessionTick(time: Long) {
        val host = target as SessionManager
        host.init()
        host.checkEnabled()

        val prefs = host.prefs()

        // A stale session sets the pending flag and flushes the service before lastTick moves to
        // the new time.
        if (prefs.isStale(time)) {
            host.prefs().flag.set(true)
            (host.appContext as AppRuntime).service().flush()
        }

        // lastTick is updated on every tick, stale or not.
        host.prefs().lastTick.set(time)
        // The flag may be pending from this call, from checkAppForeground, or from an earlier
        // startSession that ran while the app was disabled and so left it set.
        if (host.prefs().flag.get()) {
            startSession(time)
        }
    }

    // ── startSession ─────────────────────────────────────────────────────────

    /**
     * Starts a new session at [time].
     *
     * Stores the session id, clears the pending flag, emits the `_s` event and,
     * if a referrer is stored, the `_ssr` event.
     */
    fun startSession(time: Long) {
        val host = target as SessionManager
        host.init()

        val app = host.appContext as AppRuntime
        // While the app is disabled nothing is recorded and the pending flag stays set, so a later
        // tick retries.
        if (app.isEnabled()) {
            host.prefs().lastTick.set(time)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            host.logger().debug.log("Session started, time", elapsedRealtime)

            // Integer division truncates to whole seconds, for example 5,250 ms gives 5; this
            // value is both the session id and the stored first-session value.
            val seconds = time / 1000
            host.events().track(time, seconds, "auto", "_sid")
            host.prefs().firstSession.set(seconds)
            host.prefs().flag.set(false)

            val bundle = Bundle().apply {
                putLong("_sid", seconds)
            }
            host.events().emit("auto", "_s", bundle, time)

            val referrer = host.prefs().referrer.get()
            // A null or empty referrer stops here, so _s is always emitted and _ssr only when a
            // referrer is stored.
            if (TextUtils.isEmpty(referrer)) return

            val bundleRef = Bundle().apply {
                putString("_ffr", referrer)
            }
            host.events().emit("auto", "_ssr", bundleRef, time)
        }
    }

    // ── onApplyWindowInsets — app bar / bottom sheet / coordinator ──────────

    /**
     * Handles window-inset application.  The [kind] field selects whether the
     * insets go to an [AppBarLayout] (5), a bottom sheet dialog (8) or a
     * [CoordinatorLayout] (any other kind).
     */
    override fun onApplyWindowInsets(
        compat0: View,
        compat1: InsetsSnapshot
    ): InsetsSnapshot {
        // Kinds other than 5 and 8 all take the coordinator branch.
        when (kind) {
            5 -> {
                // AppBarLayout branch
                val layout = target as AppBarLayout
                // A layout that does not fit system windows stores null, yet the insets are still
                // returned unconsumed.
                val inset = if (layout.fitsSystemWindows) compat1 else null
                // Objects.equals handles null on either side; the redraw flag and layout request
                // change only when the stored insets change.
                if (!Objects.equals(layout.lastInsets, inset)) {
                    layout.lastInsets = inset
                    layout.setWillNotDraw(!(layout.statusBarForeground != null
                            && layout.topInset > 0))
                    layout.requestLayout()
                }
                return compat1
            }
            8 -> {
                // Bottom sheet dialog branch
                val dialog = target as SheetDialog
                // The old listener is removed before the new one is added, so each call replaces
                // the dialog's inset listener rather than adding another.
                var listener = dialog.insetsCallback
                if (listener != null) {
                    dialog.behavior.removeBottomSheetCallback(listener)
                }
                listener = SheetInsetsListener(dialog.bottomSheet, compat1)
                dialog.insetsCallback = listener
                listener.setWindow(dialog.window)
                dialog.behavior.addBottomSheetCallback(listener)
                return compat1
            }
            else -> {
                // CoordinatorLayout branch
                val layout = target as CoordinatorLayout
                var insets = compat1
                // Insets equal to the last ones skip all work and are returned unchanged.
                if (!Objects.equals(layout.mLastInsets, compat1)) {
                    layout.mLastInsets = compat1
                    // For example, a top inset of 24 turns on the status bar background; with 0
                    // and no view background the layout is marked as not drawing.
                    val shouldDraw = compat1.topInset() > 0
                    layout.mDrawStatusBarBackground = shouldDraw
                    layout.setWillNotDraw(!shouldDraw && layout.background == null)
                    val impl = compat1.impl
                    // Insets already consumed are not offered to any child.
                    if (!impl.isConsumed()) {
                        // Each fitting child's behavior gets the insets in turn; stops once one consumes them
                        for (i in 0 until layout.childCount) {
                            val child = layout.getChildAt(i)
                            val behavior = (child.layoutParams as LayoutParamsCompat).behavior
                            if (child.fitsSystemWindows && behavior != null) {
                                insets = behavior.onApplyWindowInsets(layout, child, insets)
                                if (insets.impl.isConsumed()) break
                            }
                        }
                    }
                    layout.requestLayout()
                }
                // Returns the last behavior's result, which may be consumed, or compat1 when no
                // child fitted or the insets were unchanged.
                return insets
            }
        }
    }

    // ── forwardMenuChange ──────────────────────────────────────────────────────

    override fun forwardMenuChange(compat1: MenuBuilder) {
        // A null callback drops the change without error.
        val listener = (target as ActionMenuView).mMenuBuilderCallback
        listener?.forwardMenuChange(compat1)
    }

    // ── then — Task / RecaptchaAction executor ──────────────────────────────

    override fun then(task: Task<Any?>): Any? {
        // On success the task's result is used as the client that runs the stored action, and the
        // task that call returns becomes the continuation's result.
        return if (task.isSuccessful) {
            val executor = task.result as RecaptchaTasksClient
            val action = target as RecaptchaAction
            executor.executeTask(action)
        } else {
            // checkNotNull throws NullPointerException if a failed task carries no exception.
            val cause = Preconditions.checkNotNull(task.exception)
            // Config-fetch failures are swallowed into a task completed with an empty string, so
            // the chain carries on; the info log is written only when the tag is loggable at level
            // 4, Log.INFO.
            if (cause is ConfigFetchException) {
                if (android.util.Log.isLoggable("RecaptchaHandler", 4)) {
                    android.util.Log.i(
                        "RecaptchaHandler",
                        "Ignoring error related to fetching recaptcha config - " + cause.message
                    )
                }
                Tasks.forResult("")
            } else {
                // Every other failure is passed on as a failed task with the same cause.
                Tasks.forException<Any>(cause)
            }
        }
    }

    // ── fetchData ────────────────────────────────────────────────────────────

    /**
     * Runs a [FetchBlock] over the host's source.
     */
    override suspend fun fetchData(): Any? {
        val host = target as FetchHost
        // Suspends until ScopeRunner finishes the block over the host's source and returns its
        // result.
        return ScopeRunner.run(FetchBlock(host.source, 2))
    }

    // ── onMenuItemSelected ──────────────────────────────────────────────────

    /**
     * Routes menu item selections from the ActionMenuView to the toolbar's
     * menu providers and then to the toolbar's click listener.
     *
     * Returns `true` when the item was handled, `false` otherwise.
     */
    override fun onMenuItemSelected(
        compat1: MenuBuilder,
        item: MenuItem
    ): Boolean {
        // Without a click listener on the menu view the item is reported as unhandled.
        val listener = (target as ActionMenuView).mOnMenuItemClickListener
        return if (listener != null) {
            // The listener must be a BillingViewModel2 whose target is a Toolbar; any other type
            // throws ClassCastException.
            val obj = (listener as BillingViewModel2).target
            val toolbar = obj as Toolbar
            val list = toolbar.mMenuHostHelper.mMenuProviders
            var handled = false

            // Let the registered menu providers handle the item first
            val iterator = list.iterator()
            // Providers are asked in list order, and the first that returns true ends the search.
            while (iterator.hasNext()) {
                val entry = iterator.next() as ItemHolder
                if (entry.host.onItemSelected(item)) {
                    handled = true
                    break
                }
            }

            if (!handled) {
                // Fall back to the toolbar's own click listener
                val listener2 = toolbar.mOnMenuItemClickListener
                // A null toolbar listener leaves the item unhandled.
                handled = listener2?.onMenuItemClick(item) ?: false
            }

            handled
        } else false
    }
}
