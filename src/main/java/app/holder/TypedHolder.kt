/*
 * Wraps one integer tag `t` and one untyped payload `obj`, and uses them to serve many unrelated
 * callback and provider interfaces. Each constructor puts a different object in `obj` (a URI, a
 * settings file, shared preferences, an insets controller, a list of spring specs and so on), and
 * each interface method casts `obj` back to the one type it expects. A holder therefore works only
 * through the methods that match the constructor that built it. `convertValue` and `convertMap`
 * call each other recursively to turn stored values into plain Kotlin objects.
 * `transactionCommitted` and `construct` also branch on `t`.
 */
package app.holder

import activityresult.ActivityResultCallback
import adapter.AdapterHolder
import android.content.SharedPreferences
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ResultReceiver
import android.util.Log
import android.view.View
import android.view.Window
import android.view.accessibility.AccessibilityNodeInfo
import androidx.activity.result.ActivityResult
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.b
import animation.AnimationVector
import animation.Animations
import animation.EnumOrdinals
import animation.FloatAnimationSpec
import animation.FloatSpringSpec
import assertions.Assert
import barcode.BarcodeWriter
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.Purchase
import collection.MutableVector
import com.android.billingclient.api.ProxyBillingActivityV2
import com.zalvovik.testapp.AppDatabase_Impl
import com.google.android.gms.internal.play_billing.zze
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import common.Preconditions
import kotlinx.coroutines.CompletableDeferred
import crashlytics.CrashlyticsController
import crashlytics.ReportTask
import crashlytics.Util
import fbinternal.UriUtils
import firestore.BytesValue
import firestore.DocumentReference
import firestore.DoubleArrayValue
import firestore.GeoPointValue
import firestoreproto.Value
import fonts.FontCallback
import androidx.compose.ui.graphics.Color
import gsoninternal.ObjectConstructor
import gsoninternal.UnsafeAllocator
import app.state.ValueHolder
import insets.WindowInsetsApi26
import insets.WindowInsetsApi30
import insets.WindowInsetsApi35
import insets.WindowInsetsBase
import java.io.File
import java.io.FileInputStream
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.EnumMap
import keyboard.SoftwareKeyboardController
import layout.LayoutNodeEntry
import logging.CollectionUtils
import app.logging.Logger
import matrix.BitMatrix
import model.DatabaseId
import model.DocumentKey
import model.PathParser
import model.ValueTypes
import nodes.NodeLocals
import oned.Ean13Writer
import org.json.JSONObject
import persistence.FileStore
import player.PlayerCallback
import player.PlayerController
import providers.ValueSource
import recycler.BoundsCallback
import recycler.MarginParams
import reflection.ReflectionHelper
import ripple.ContentColorLocals
import ripple.RippleColor
import ripple.RippleConfiguration
import ripple.RippleLocals
import ripple.ThemeAwareRippleNode
import sdk.FacebookSdk
import servertime.ServerTimestamps
import settings.AppSettings
import shared.EnumValues
import shared.Ranges
import textlayout.CollapsingTextHelper
import types.TypeNames

/**
 * Each override reads `obj` as a different type, so calling a method that does not match how the
 * instance was built fails with a ClassCastException at the cast.
 */
class TypedHolder : Animations, ValueSource, ActivityResultCallback<ActivityResult>,
    SuccessContinuation<AppSettings?, Void?>, ObjectConstructor<Any?>, BoundsCallback, FontCallback,
    BarcodeWriter, PlayerCallback {

    /**
     * Every constructor sets this tag, but only `transactionCommitted` and `construct` read it;
     * every other method relies on the type of `obj` alone.
     */
    @JvmField
    val t: Int

    /**
     * Stays null only after the (t, flag) constructor, and casting it to any non-null type then
     * fails.
     */
    @JvmField
    var obj: Any? = null

    /**
     * Records only the tag and leaves `obj` null, so none of the methods that cast `obj` can be
     * used on this instance.
     */
    constructor(t: Int, flag: Boolean) {
        this.t = t
    }

    /**
     * General form that pairs any payload with a caller-chosen tag; the companion factory uses it
     * with tag 16, and `construct` needs it for tag 10 or a Constructor payload.
     */
    constructor(target: Any?, t: Int) {
        this.t = t
        this.obj = target
    }

    /**
     * Builds a dialog URI and tags it 23. Names found in the list go to the first authority with a
     * bare "/dialog/<str>" path; any other name goes to the SDK dialog authority with the Graph
     * API version put before "/dialog/".
     */
    constructor(bundle: Bundle?, str: String) {
        this.t = 23
        // A null bundle becomes an empty one, so buildUri always receives parameters.
        val parameters = bundle ?: Bundle()
        val values = EnumOrdinals.values(2)
        val dialogNames = ArrayList<String>(values.size)
        for (value in values) {
            val name: String
            // Ordinal 1 maps to "context_choose" and ordinal 2 to "join_tournament"; any other
            // ordinal throws, so the list can hold only these two names.
            if (value != 1) {
                if (value != 2) {
                    throw NullPointerException()
                }
                name = "join_tournament"
            } else {
                name = "context_choose"
            }
            dialogNames.add(name)
        }
        val uri: Uri
        // For example, "context_choose" gives the path "/dialog/context_choose" with no version
        // prefix, while any other name gets the versioned path on the other authority.
        if (dialogNames.contains(str)) {
            uri = UriUtils.buildUri(String.format("%s", "fb.gg"), "/dialog/$str", parameters)
        } else {
            uri = UriUtils.buildUri(UriUtils.getDialogAuthority(), FacebookSdk.getGraphApiVersion() + "/dialog/" + str, parameters)
        }
        obj = uri
    }

    /**
     * Tags 17 and points at the cached settings JSON inside the store's files directory;
     * `readCachedSettings` reads this file.
     */
    constructor(fileStore: FileStore) {
        this.t = 17
        obj = File(fileStore.filesDir as File, "com.crashlytics.settings.json")
    }

    /**
     * Tag 13 gets an empty vector with room for 16 entries, and tag 24 gets the EAN-13 writer that
     * `encode` uses. Every other tag opens the named preferences in private mode, so holders for
     * `construct` (tag 10) or `transactionCommitted` must be built with the (target, t) form
     * instead.
     */
    constructor(t: Int) {
        this.t = t
        when (t) {
            13 -> obj = MutableVector(arrayOfNulls<LayoutNodeEntry>(16))
            24 -> obj = Ean13Writer(0)
            else -> {
                val sharedPreferences: SharedPreferences = FacebookSdk.getApplicationContext()
                    .getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0)
                obj = sharedPreferences
            }
        }
    }

    /**
     * Tags 0, keeps the database and creates insertion, deletion and update adapters for it.
     */
    constructor(database: AppDatabase_Impl) {
        this.t = 0
        this.obj = database
        InsertionAdapter(database, 0)
        DeletionAdapter(database, 0)
        UpdateAdapter(database, 0)
    }

    /**
     * Tags 15 and picks the insets implementation by the running API level. For example, SDK 33
     * fails the 35 check and gets the API 30 variant, and SDK 25 gets the base one.
     */
    constructor(window: Window, view: View) {
        this.t = 15
        val keyboardController = SoftwareKeyboardController(view)
        val sdkInt = Build.VERSION.SDK_INT
        obj = if (sdkInt >= 35) {
            WindowInsetsApi35(window, keyboardController)
        } else if (sdkInt >= 30) {
            WindowInsetsApi30(window, keyboardController)
        } else if (sdkInt >= 26) {
            WindowInsetsApi26(window, keyboardController)
        } else {
            WindowInsetsBase(window, keyboardController)
        }
    }

    /**
     * Tags 8 and keeps the task whose controller `then` uses later.
     */
    constructor(task: ReportTask, name: String?) {
        this.t = 8
        this.obj = task
    }

    /**
     * Tags 2 and builds one spring spec for each index the range yields. Every spec shares the
     * damping ratio and stiffness and takes that index's vector value. For example, a vector of
     * size 3 gives specs for indices 0, 1 and 2, which `get` returns by index.
     */
    constructor(vector: AnimationVector, dampingRatio: Float, stiffness: Float) {
        this.t = 2
        val range = Ranges.until(0, vector.size())
        val specs = ArrayList<FloatSpringSpec>(CollectionUtils.sizeOrDefault(range, 10))
        val iterator = range.iterator()
        while (iterator.hasNext) {
            val index = iterator.nextInt()
            specs.add(FloatSpringSpec(dampingRatio, stiffness, vector.get(index)))
        }
        obj = specs
    }

    /**
     * Casts each key to String and each value to Value, so any other key type throws. Nested maps
     * come back as nested HashMaps through `convertValue`, and an empty map gives an empty
     * HashMap.
     */
    fun convertMap(map: Map<*, *>): HashMap<String, Any?> {
        val result = HashMap<String, Any?>()
        for (entry in map.entries) {
            result[entry.key as String] = convertValue(entry.value as Value)
        }
        return result
    }

    // Converts a stored proto value into the object handed out to callers.
    fun convertValue(value: Value): Any? {
        // Order 0 leaves the when and reaches the final `return null`. Every other branch returns
        // or throws on its own.
        when (ValueTypes.typeOrder(value)) {
            0 -> {
            }

            1 -> return value.getBooleanValue()
            2 -> {
                // Both numeric kinds share order 2, and only value type case 3 is read as an
                // integer; everything else is read as a double.
                if (EnumOrdinals.equal(value.getValueTypeCase(), 3)) {
                    return value.getIntegerValue()
                }
                return value.getDoubleValue()
            }

            3 -> {
                val timestamp = value.getTimestampValue()
                return Timestamp(timestamp.w(), timestamp.x())
            }

            4 -> {
                // Server timestamps depend on the behavior ordinal. Ordinal 1 gives the local
                // write time, ordinal 2 recursively converts the previous value (or gives null if
                // there is none), and any other ordinal gives null.
                val behavior = EnumOrdinals.ordinal(EnumValues.serverTimestampBehavior)
                if (behavior != 1) {
                    if (behavior != 2) {
                        return null
                    }
                    val previousValue = ServerTimestamps.previousValue(value) ?: return null
                    return convertValue(previousValue)
                }
                val writeTime = ServerTimestamps.localWriteTime(value)
                return Timestamp(writeTime.w(), writeTime.x())
            }

            5 -> return value.getStringValue()
            6 -> {
                val bytes = value.getBytesValue()
                Preconditions.checkNotNull(bytes, "Provided ByteString must not be null.")
                return BytesValue(bytes)
            }

            7 -> {
                // The name must have more than three segments, with "projects" first and
                // "databases" third. For example, "projects/p/databases/d/documents/c/x" gives
                // project p and database d.
                val path = PathParser.parse(value.getReferenceValue())
                Assert.hardAssert(
                    path.segments.size > 3 && path.getSegment(0) == "projects" && path.getSegment(2) == "databases",
                    "Tried to parse an invalid resource name: %s",
                    path
                )
                val projectId = path.getSegment(1)
                val databaseName = path.getSegment(3)
                val databaseId = DatabaseId(projectId, databaseName)
                val key = DocumentKey.fromName(value.getReferenceValue())
                // `obj` must be the FirebaseFirestore instance here. When the parsed id differs
                // from the instance's id, a warning is logged at level 2, and the reference is
                // still bound to this instance.
                val firestore = obj as FirebaseFirestore
                val currentId = firestore.c
                if (databaseId != currentId) {
                    Logger.log(
                        2,
                        "DocumentSnapshot",
                        "Document %s contains a document reference within a different database (%s/%s) which is not supported. It will be treated as a reference in the current database (%s/%s) instead.",
                        key.path,
                        projectId,
                        databaseName,
                        currentId.projectId,
                        currentId.databaseId
                    )
                }
                return DocumentReference(key, firestore)
            }

            8 -> {
                val latitude = value.getGeoPointValue().getLatitude()
                val longitude = value.getGeoPointValue().getLongitude()
                return GeoPointValue(latitude, longitude)
            }

            9 -> {
                // Converts elements one by one in order, recursing into nested arrays and maps;
                // the list capacity is set up front from the element count.
                val arrayValue = value.getArrayValue()
                val count = arrayValue.getValuesCount()
                val list = ArrayList<Any?>(count)
                for (element in arrayValue.getValuesList()) {
                    list.add(convertValue(element as Value))
                }
                return list
            }

            10 -> {
                // Expects a "value" field holding an array of doubles; if the field is missing,
                // the cast of null fails. For example, [1.0, 2.5] becomes a two-element
                // DoubleArray.
                val values = (value.getMapValue().getFieldsMap()["value"] as Value).getArrayValue().getValuesList()
                val doubles = DoubleArray(values.size)
                for (index in values.indices) {
                    doubles[index] = (values[index] as Value).getDoubleValue()
                }
                return DoubleArrayValue(doubles)
            }

            // Plain maps go back through `convertMap`, which makes the recursion mutual.
            11 -> return convertMap(value.getMapValue().getFieldsMap())
            else -> {
                // The explicit throw ends this branch abnormally even if `Assert.fail` returns.
                Assert.fail("Unknown value type: " + TypeNames.valueTypeName(value.getValueTypeCase()))
                throw NullPointerException()
            }
        }
        return null
    }

    // 16 is the value of an unspecified color.
    val maxAge: Long
        get() {
            // Resolves in order: the node's own color, then the color of the local ripple
            // configuration, then the local content color. For example, a node color of 16 with no
            // configuration falls through to the content color.
            val node = obj as ThemeAwareRippleNode
            val color = (node.colorState.value as RippleColor).color
            if (color != 16L) {
                return color
            }
            val configuration = NodeLocals.currentValueOf(node, RippleLocals.localRippleConfiguration) as RippleConfiguration?
            if (configuration != null) {
                val configuredColor = configuration.color
                if (configuredColor != 16L) {
                    return configuredColor
                }
            }
            return (NodeLocals.currentValueOf(node, ContentColorLocals.localContentColor) as Color).value.toLong()
        }

    /**
     * Subtracts the view's top margin from what `b.F` returns, so the layout params must be
     * MarginParams.
     */
    override fun getStartWithMargin(view: View): Int {
        val marginParams = view.layoutParams as MarginParams
        return b.F(view) - marginParams.topMargin
    }

    /**
     * Adds the bottom margin to what `b.z` returns, mirroring `getStartWithMargin`.
     */
    override fun getEndWithMargin(view: View): Int {
        val marginParams = view.layoutParams as MarginParams
        return b.z(view) + marginParams.bottomMargin
    }

    /**
     * This method, `getChildAt` and `getChildCount` all require `obj` to be of type `b`.
     */
    override fun getRemainingSpace(): Int {
        val layoutManager = obj as b
        return layoutManager.o - layoutManager.H()
    }

    override fun getChildAt(index: Int): View? {
        return (obj as b).v(index)
    }

    override fun getChildCount(): Int {
        return (obj as b).K()
    }

    /**
     * Needs the list built by the spring constructor; an index outside it throws
     * IndexOutOfBoundsException.
     */
    override fun get(index: Int): FloatAnimationSpec {
        return (obj as ArrayList<*>)[index] as FloatSpringSpec
    }

    /**
     * Forwards the range unchanged to the adapter holder's callback.
     */
    fun notifyRangeChanged(positionStart: Int, itemCount: Int) {
        (obj as AdapterHolder).callback.onRangeChanged(positionStart, itemCount)
    }

    fun PurchaseHistoryListener(BillingResult: BillingResult, purchases: List<Purchase>) {
        // Completing an already completed deferred returns false and keeps the first result, so
        // only the first call takes effect.
        val deferred = obj as CompletableDeferred<Any?>
        deferred.complete(PurchasesResult(BillingResult, purchases))
    }

    /**
     * Returns null when the file is missing and also on any exception, including a JSON parse
     * failure. The stream stays null when the file is absent and is passed to `closeOrLog` in
     * every case.
     */
    fun readCachedSettings(): JSONObject? {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var fileInputStream: FileInputStream? = null
        try {
            val file = obj as File
            return if (file.exists()) {
                fileInputStream = FileInputStream(file)
                val string = Util.toString(fileInputStream)
                JSONObject(string)
            } else {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
                null
            }
        } catch (exception: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", exception)
            return null
        } finally {
            Util.closeOrLog(fileInputStream, "Error while closing settings cache file.")
        }
    }

    /**
     * Recalculates the layout only when setting the collapsed typeface reports a change.
     */
    override fun onResult(typeface: Typeface?) {
        val helper = obj as CollapsingTextHelper
        if (helper.setCollapsedTypeface(typeface)) {
            helper.recalculate(false)
        }
    }

    fun transactionCommitted() {
        // Tag 19 calls `p0` on a RecyclerView; any other tag needs a NestedScrollView payload and
        // calls `abortAnimation` on its `d`.
        when (t) {
            19 -> (obj as RecyclerView).p0()
            else -> (obj as NestedScrollView).d.abortAnimation()
        }
    }

    override fun encode(contents: String?, format: Int, hints: EnumMap<*, *>?): BitMatrix {
        // Accepts only format code 15. It puts "0" before the contents and encodes them through
        // the EAN-13 writer with code 8, so "123" is passed on as "0123".
        return if (format == 15) {
            (obj as Ean13Writer).encode("0$contents", 8, hints)
        } else throw IllegalArgumentException("Can only encode UPC-A, but got " + EnumValues.barcodeFormatName(format))
    }

    /**
     * Forwards the flag through the controller's listener along with the controller's own target.
     */
    fun setEnabledState(enabledState: Boolean) {
        val controller = obj as PlayerController
        controller.listener.setEnabled(controller.target, enabledState)
    }

    /**
     * With null settings, returns an already completed task and sends nothing. Otherwise the
     * returned task completes only after both pending-event submission and report sending finish.
     */
    override fun then(settings: AppSettings?): Task<Void?> {
        if (settings == null) {
            Log.w(
                "FirebaseCrashlytics",
                "Received null app settings, cannot send reports at crash time.",
                null
            )
            return Tasks.forResult(null)
        }
        val controller = (obj as ReportTask).controller
        return Tasks.whenAll(
            CrashlyticsController.submitPendingEvents(controller),
            controller.reportingCoordinator.sendReports(controller.backgroundWorker.executor, null)
        )
    }

    override fun construct(): Any? {
        return when (t) {
            // Tag 10 allocates the class without running any constructor; any other tag calls the
            // stored no-argument constructor.
            10 -> {
                val type = obj as Class<*>
                try {
                    UnsafeAllocator.instance.newInstance(type)
                } catch (exception: Exception) {
                    throw RuntimeException(
                        "Unable to create instance of " + type + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                        exception
                    )
                }
            }

            else -> {
                val constructor = obj as Constructor<*>
                try {
                    constructor.newInstance()
                } catch (exception: InstantiationException) {
                    throw RuntimeException(
                        "Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args",
                        exception
                    )
                } catch (exception: InvocationTargetException) {
                    // Wraps the exception's cause, so the error thrown by the constructor itself
                    // is reported instead of the reflective wrapper.
                    throw RuntimeException(
                        "Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args",
                        exception.cause
                    )
                } catch (exception: IllegalAccessException) {
                    val recordHelper = ReflectionHelper.recordHelper
                    throw RuntimeException(
                        "Unexpected IllegalAccessException occurred (Gson 2.11.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                        exception
                    )
                }
            }
        }
    }

    /**
     * Reads the holder's value again on every call, so callers always get the current value.
     */
    override fun provide(): Any? {
        return (obj as ValueHolder).value
    }

    override fun onResult(result: ActivityResult) {
        val proxyBillingActivityV2 = obj as ProxyBillingActivityV2
        val data = result.b
        // Parses a response code from the result data. The receiver, if one is set, gets that code
        // and the data's extras.
        val responseCode = zze.zzf(data, "ProxyBillingActivityV2").a
        val receiver: ResultReceiver? = proxyBillingActivityV2.L
        receiver?.send(responseCode, data?.extras)
        val resultCode = result.a
        // Logs only when the result code is not -1 or the response code is not 0; `finish` runs in
        // every case after that.
        if (resultCode != -1 || responseCode != 0) {
            zze.zzl(
                "ProxyBillingActivityV2",
                "External offer dialog finished with resultCode: $resultCode and billing's responseCode: $responseCode"
            )
        }
        proxyBillingActivityV2.finish()
    }

    companion object {
        @JvmStatic
        fun collectionItemInfo(selected: Boolean, rowIndex: Int, rowSpan: Int, columnIndex: Int, columnSpan: Int): TypedHolder {
            return TypedHolder(
                AccessibilityNodeInfo.CollectionItemInfo.obtain(
                    rowIndex,
                    rowSpan,
                    columnIndex,
                    columnSpan,
                    false,
                    selected
                ), 16
            )
        }
    }
}
