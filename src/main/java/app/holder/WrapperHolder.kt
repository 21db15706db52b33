/*
 * Wraps one untyped target object and exposes it through many unrelated interfaces: billing list
 * entry, content builder, task continuation, failure listener, counter, install-referrer listener
 * and measurement logger. Every method reads the shared target field and casts it to the type its
 * role needs, so an instance only serves the roles that match the object it was built with, and
 * any other call throws ClassCastException. The constructors decide the target: a given object,
 * null, a fresh object chosen by kind, or a content builder made from a clip. takeStream clears
 * target, and stream-based calls see null after that.
 */
package app.holder

import app.sdk.Sdk
import app.sdk.SdkEntry

import app.billing.ListItem
import app.billing.ListItemImpl
import app.billing.Holder

import app.events.EventsLogger

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResult

import app.helpers.SharedHelpers

import app.concurrent.PendingContinuation
import app.concurrent.PendingRequest

import app.accessibility.NodeInfo
import app.accessibility.NodeProviderApi26
import app.accessibility.NodeProviderLegacy

import app.ads.AdListener
import app.compat.ContentInfoApi
import app.content.ContentBuilder
import app.content.ContentPayload
import app.context.ContextSource
import app.crash.CrashGuard
import app.metrics.Counter
import app.provider.InstanceProvider
import app.reports.ReportsController
import app.resources.ContextResource
import app.telemetry.TelemetryClient
import app.telemetry.TelemetryService
import app.text.StringMatcher

import android.content.ClipData
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.util.SparseArray
import android.view.ContentInfo

import androidx.recyclerview.widget.RecyclerView

import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.android.installreferrer.api.b
import com.google.android.gms.common.api.internal.u_2
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.internal.base.zac
import com.google.android.gms.internal.measurement.zzs
import com.google.android.gms.internal.measurement.zzv
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks

import app.measurement.MeasurementHost
import com.google.android.gms.measurement.internal.zzgk

import java.io.InputStream
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

import app.core.SessionStore

open class WrapperHolder : Holder, SuccessContinuation<Any?, Any?>, ContentBuilder, u_2, InstanceProvider,
    InstallReferrerStateListener, OnFailureListener, Counter, zzv {
    /**
     * The single piece of state behind every role; it is mutable, and the cast in each method
     * assumes it holds the matching type.
     */
    var target: Any? = null

    constructor(holderImpl: Any?) {
        target = holderImpl
    }

    constructor() {
        target = null
    }

    // The kind picks which object this instance wraps.
    constructor(kind: Int) : this() {
        // For example, kind 23 gives an AtomicLong starting at 0 for incrementCounter, and kind 21
        // gives an AtomicBoolean set to false. Every unlisted kind falls to the preferences
        // branch.
        when (kind) {
            4 -> target = SdkEntry()
            // The provider receives this, so on either API level it calls back into the open node
            // hooks below.
            11 -> target =
                if (Build.VERSION.SDK_INT >= 26) NodeProviderApi26(this) else NodeProviderLegacy(this)
            21 -> target = AtomicBoolean(false)
            23 -> target = AtomicLong()
            27 -> target = SparseArray<Any>(10)
            else -> target = Sdk.getApplicationContext()
                .getSharedPreferences(
                    "com.facebook.AuthenticationTokenManager.SharedPreferences",
                    0
                )
        }
    }

    /**
     * Keeps a platform content builder for the clip and source, which the setters and build below
     * then work on.
     */
    constructor(clip: ClipData, source: Int) {
        target = ContentInfoApi.newBuilder(clip, source)
    }

    /**
     * Returns the wrapped item whatever pos is, so the holder acts as a one-entry list.
     */
    override fun get(pos: Int): ListItem {
        return target as ListItemImpl
    }

    /**
     * Pairs the billing result with the JSON into a ConsumeResult and completes the pending
     * request with it.
     */
    fun dispatchRequest(
        responseCode: BillingResult,
        jsonResponse: String
    ) {
        (target as PendingRequest).complete(
            ConsumeResult(
                responseCode,
                jsonResponse
            )
        )
    }

    /**
     * True only when target is null; a non-null target that is not an AdListener throws on the
     * cast.
     */
    fun loadAdListener() = (target as AdListener?) == null

    /**
     * The accessibility hooks default to doing nothing, null or false; subclasses override them to
     * give the kind-11 provider real nodes.
     */
    open fun addExtraDataToNodeInfo(i: Int, info: NodeInfo?, key: String?, onDoneAdAction: Bundle?) {}

    open fun createNodeInfo(i: Int): NodeInfo? {
        return null
    }

    open fun findFocus(i: Int): NodeInfo? {
        return null
    }

    open fun performAction(pos: Int, targetVisibility: Int, isDraggable: Bundle?): Boolean {
        return false
    }

    /**
     * getAndAdd is atomic, so increments from several threads are not lost; this needs a target
     * built with kind 23.
     */
    override fun incrementCounter() {
        (target as AtomicLong).getAndAdd(1L)
    }

    /**
     * The child is looked up before removal so it can be passed to RecyclerView.M and have its
     * animation cleared; if there is no child, those steps are skipped but removeViewAt still
     * runs.
     */
    fun removeChildAt(pos: Int) {
        val recyclerView = target as RecyclerView
        val viewHolderForAdapterPosition = recyclerView.getChildAt(pos)
        if (viewHolderForAdapterPosition != null) {
            RecyclerView.M(viewHolderForAdapterPosition)
            viewHolderForAdapterPosition.clearAnimation()
        }
        recyclerView.removeViewAt(pos)
    }

    // Hands the stream over once; later calls get null.
    fun takeStream(): InputStream? {
        val tmpData = target as InputStream?
        target = null
        return tmpData
    }

    /**
     * Builds the platform ContentInfo from the accumulated builder state and wraps it in the
     * payload type.
     */
    override fun build(): ContentPayload {
        return ContentPayload(ContentInfoWrapper((target as ContentInfo.Builder).build()))
    }

    /**
     * The setters forward to the compat helper on the same builder, so they must run before build
     * to show up in its result.
     */
    override fun setExtras(extras: Bundle) {
        ContentInfoApi.setExtras(target as ContentInfo.Builder, extras)
    }

    override fun setLinkUri(linkUri: Uri?) {
        ContentInfoApi.setLinkUri(target as ContentInfo.Builder, linkUri)
    }

    override fun setFlags(flags: Int) {
        ContentInfoApi.setFlags(target as ContentInfo.Builder, flags)
    }

    /**
     * With null settings it logs a warning and returns an already-completed task without
     * dispatching any reports.
     */
    override fun then(appSettingsData: Any?): Task<Any?> {
        if (appSettingsData == null) {
            Log.w(
                "FirebaseCrashlytics",
                "Received null app settings at app startup. Cannot send cached reports",
                null
            )
            return Tasks.forResult(null)
        }
        val sessionStore = target as SessionStore
        // The controller is prepared before dispatch, and completion is set only after dispatch
        // has been called.
        ReportsController.prepare(sessionStore.controller as ReportsController)
        val controller = sessionStore.controller as ReportsController
        controller.dispatcher.dispatch(controller.config.value, null)
        controller.completion.trySetResult(null)
        return Tasks.forResult(null)
    }

    /**
     * Gets a parcel from the service, writes the target TelemetryData into it, passes it to zad
     * with 1, then resolves the task with null.
     */
    override fun accept(client: Any?, source: Any?) {
        val telemetryClient = client as TelemetryClient
        val taskSource = source as TaskCompletionSource<Any?>
        val service = telemetryClient.service as TelemetryService
        val parcel = service.zaa()
        zac.zac(parcel, target as TelemetryData)
        service.zad(1, parcel)
        taskSource.setResult(null)
    }

    /**
     * Resuming with a failure result makes the suspended caller throw this exception.
     */
    override fun onFailure(exception: Exception) {
        val result = Result.failure<Any?>(exception)
        (target as PendingContinuation).resumeWith(result)
    }

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        // CrashGuard can skip the callback entirely, before the target is even read.
        if (CrashGuard.isCrashing(this)) return
        val referrerClient = target as b
        try {
            // Code 0 fetches the referrer, and code 2 only sets the updated flag. Other nonzero
            // codes store nothing but still end the connection.
            if (responseCode != 0) {
                if (responseCode == 2) {
                    val sharedPreferences = Sdk.getApplicationContext()
                        .getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                    sharedPreferences.edit().putBoolean("is_referrer_updated", true).apply()
                }
            } else {
                var referrer: ReferrerDetails?
                try {
                    referrer = referrerClient.getInstallReferrer()
                } catch (e: RemoteException) {
                    // On RemoteException the callback returns at once, without setting the updated
                    // flag, after ending the connection.
                    runCatching { referrerClient.endConnection() }
                    return
                }
                // If getInstallReferrer returns null, this throws, and the outer catch passes the
                // error to CrashGuard.
                val referrerUrl = referrer!!.getInstallReferrer()
                // The URL is saved only if it contains one of the two marker substrings, but the
                // updated flag below is set either way.
                if (referrerUrl != null && (StringMatcher.contains(referrerUrl, "fb", false) || StringMatcher.contains(referrerUrl, "facebook", false))) {
                    val tag = EventsLogger.tag
                    val sharedPreferences2 = Sdk.getApplicationContext()
                        .getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                    sharedPreferences2.edit().putString("install_referrer", referrerUrl).apply()
                }
                val sharedPreferences3 = Sdk.getApplicationContext()
                    .getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                sharedPreferences3.edit().putBoolean("is_referrer_updated", true).apply()
            }
            // Errors from ending the connection are swallowed, so the callback always returns
            // quietly after the flag work.
            try {
                referrerClient.endConnection()
                return
            } catch (e2: java.lang.Exception) {
                return
            }
        } catch (th: Throwable) {
            // Any other throwable from the steps above goes to CrashGuard instead of propagating
            // to the caller.
            CrashGuard.handle(th, this)
        }
    }

    /**
     * Disconnects are ignored; nothing here reconnects.
     */
    override fun onInstallReferrerServiceDisconnected() {}

    /**
     * Reaches the context through the provider module's context source and wraps it as a
     * ContextResource.
     */
    override fun zza(): Any? {
        val context = ((target as ProviderModule).contextSource as ContextSource).context
        return ContextResource(context)
    }

    // Picks the log channel by level and flags, then logs with up to three arguments.
    override fun zza(type: zzs?, str: String?, vReplacements: List<Any?>, firstFlag: Boolean, secondFlag: Boolean) {
        // For example, ordinal 1 with firstFlag true picks secondaryFlagged whatever secondFlag
        // is, and ordinal 4 makes the same choice among the tertiary channels. Ordinal 2 or 5 and
        // above picks fallback. A null type throws here.
        val ordinal = type!!.ordinal
        val quizFilter: zzgk = when (ordinal) {
            3 -> {
                (target as MeasurementHost).zzj().detail
            }
            0 -> {
                (target as MeasurementHost).zzj().primary
            }
            1 -> {
                if (firstFlag) {
                    (target as MeasurementHost).zzj().secondaryFlagged
                } else if (!secondFlag) {
                    (target as MeasurementHost).zzj().secondaryPlain
                } else {
                    (target as MeasurementHost).zzj().secondaryAlternate
                }
            }
            else -> if (ordinal != 4) {
                (target as MeasurementHost).zzj().fallback
            } else if (firstFlag) {
                (target as MeasurementHost).zzj().tertiaryFlagged
            } else if (!secondFlag) {
                (target as MeasurementHost).zzj().tertiaryPlain
            } else {
                (target as MeasurementHost).zzj().tertiaryAlternate
            }
        }
        // Zero to three replacements are forwarded as arguments. With four or more, only the
        // message is logged; for example, four replacements call zza(str) alone.
        val size = vReplacements.size
        if (size == 0) {
            quizFilter.zza(str)
        } else if (size == 1) {
            quizFilter.zza(str, vReplacements.get(0))
        } else if (size == 2) {
            quizFilter.zza(str, vReplacements.get(0), vReplacements.get(1))
        } else if (size != 3) {
            quizFilter.zza(str)
        } else {
            quizFilter.zza(str, vReplacements.get(0), vReplacements.get(1), vReplacements.get(2))
        }
    }
}
