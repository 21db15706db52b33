// Library internals copied in with the sign-in handler by the decompiler, called by nothing; kept out of the build.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.recaptcha

import android.graphics.Typeface
import android.util.Log
import app.compose.ForceConstants
import animation.ForceDefaults
import app.compose.ForceModel
import callbacks.CallbackTask
import callbacks.ThreadMode
import app.ui.widget.UiHelpers
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.firebase_auth_api.zzadr
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.recaptcha.RecaptchaAction
import app.core.MultiHolder
import app.core.PurchaseResult
import app.core.SessionStore
import emoji.MetadataTable
import firebaseauth.RecaptchaClient
import purchases.viewmodel.PurchaseHistoryListener
import glyphs.GlyphCache
import glyphs.GlyphIterator
import graph.DependencyGraph
import holders.CallbackHolder
import immutable.ArraySeq
import immutable.ImmutableSeq
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.Collections
import pools.LruBuffer
import app.runtime.CollectionFactory
import app.runtime.DefaultRegistry
import reporting.ExceptionReporter
import runnables.RunnableTask
import threading.HandlerPool
import threading.UncaughtListener
import tokens.TokenContinuation
import tree.BinaryTreeLayout
import tree.DiffInsertNode
import tree.DiffLinkedNode
import tree.DiffMiddleNode
import tree.DiffNode
import tree.DiffResult
import tree.EmptyDiffNode
import util.ListUtils
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.newInstance

/**
 * Each constructor fills the four untyped fields with different objects, and each method casts
 * them back to the types it expects. A method therefore works only on an instance built by the
 * matching constructor or mode; on another instance the casts throw.
 */
class RecaptchaLibraryParts : Continuation<Any?, Any?> {

  /**
   * Holds different things depending on the constructor: the metadata table, the lock for the task
   * map (mode 6), the registry (mode 7), an LruBuffer (mode 13), the sorted key list in buildTree,
   * the PurchaseHistoryListener for the vector methods, or the tenant string that then() reads.
   */
  @JvmField
  var tenantId: Any? = null

  /**
   * Holds the codepoint char array, the HandlerPool (mode 6), the DependencyGraph (mode 13), or
   * the key-to-value map in buildTree; hasWakeLockPermission caches its Boolean here when the
   * field is still null.
   */
  @JvmField
  var recaptchaClient: Any? = null

  /**
   * Holds the GlyphCache, the ThreadMode-to-task-list map (mode 6), the root node chained by
   * appendNode, the reused velocity vector, or the cached network-state permission Boolean.
   */
  @JvmField
  var action: Any? = null

  /**
   * Holds the typeface, the synchronized listener list read by onUncaughtException, the tail node
   * during appendNode, or the reused value vector of interpolateVector.
   */
  @JvmField
  var continuation: Any? = null


  // Reads the glyph table and indexes every entry by its codepoints.
  constructor(typeface: Typeface?, metadata: MetadataTable) {
    continuation = typeface
    tenantId = metadata
    action = GlyphCache(1024)
    val listOffset = metadata.fieldOffset(6)
    val listSize: Int
    // A zero field offset means the field is absent, so the count falls back to 0 and nothing is
    // read from the buffer.
    if (listOffset != 0) {
      val position = listOffset + metadata.position
      // The int stored at the field is an offset relative to where it is read, so adding the
      // position gives the vector's start; the first int there is the element count.
      val vectorStart = (metadata.buffer as ByteBuffer).getInt(position) + position
      listSize = (metadata.buffer as ByteBuffer).getInt(vectorStart)
    } else {
      listSize = 0
    }
    recaptchaClient = CharArray(listSize * 2)
    val countOffset = metadata.fieldOffset(6)
    val glyphCount: Int
    if (countOffset != 0) {
      val position = countOffset + metadata.position
      val vectorStart = (metadata.buffer as ByteBuffer).getInt(position) + position
      glyphCount = (metadata.buffer as ByteBuffer).getInt(vectorStart)
    } else {
      glyphCount = 0
    }
    for (index in 0 until glyphCount) {
      val glyph = GlyphIterator(this, index)
      val item = glyph.metadata()
      val idOffset = item.fieldOffset(4)
      // When the field is absent, codepoint 0 is written for that entry.
      val codepoint = if (idOffset != 0) (item.buffer as ByteBuffer).getInt(idOffset + item.position) else 0
      Character.toChars(codepoint, recaptchaClient as CharArray, index * 2)
      val lengthItem = glyph.metadata()
      val lengthOffset = lengthItem.fieldOffset(16)
      val codepointCount: Int
      if (lengthOffset != 0) {
        val position = lengthOffset + lengthItem.position
        val vectorStart = (lengthItem.buffer as ByteBuffer).getInt(position) + position
        codepointCount = (lengthItem.buffer as ByteBuffer).getInt(vectorStart)
      } else {
        codepointCount = 0
      }
      // The condition passed to the check is that the entry has a positive codepoint count.
      UiHelpers.check("invalid metadata codepoint length", codepointCount > 0)
      val endItem = glyph.metadata()
      val endOffset = endItem.fieldOffset(16)
      val endCount: Int
      if (endOffset != 0) {
        val position = endOffset + endItem.position
        val vectorStart = (endItem.buffer as ByteBuffer).getInt(position) + position
        endCount = (endItem.buffer as ByteBuffer).getInt(vectorStart)
      } else {
        endCount = 0
      }
      (action as GlyphCache).put(glyph, 0, endCount - 1)
    }
  }

  // The mode selects which set of fields this instance is set up with.
  constructor(mode: Int) {
    when (mode) {
      6 -> {
        // The lock is kept in tenantId so that addTask, removeTask and runPendingTasks all
        // synchronize on this same monitor around the task map.
        val lock = Any()
        tenantId = lock
        action = HashMap<Any?, Any?>()
        continuation = Collections.synchronizedList(ArrayList<Any?>())
        recaptchaClient = HandlerPool()
        // One empty list is created for every ThreadMode, so get(task.mode) in addTask and
        // removeTask finds a list for every mode.
        synchronized(lock) {
          for (threadMode in ThreadMode.values()) {
            (action as HashMap<Any?, Any?>).put(threadMode, ArrayList<Any?>())
          }
        }
      }
      7 -> {
        val registry = DefaultRegistry.INSTANCE
        recaptchaClient = CollectionFactory.create()
        action = CollectionFactory.create()
        continuation = CollectionFactory.create()
        tenantId = registry
      }
      // The DependencyGraph set up here is the graph that topologicalVisit reads.
      13 -> {
        tenantId = LruBuffer(10)
        recaptchaClient = DependencyGraph(0)
        action = ArrayList<Any?>()
        continuation = HashSet<Any?>()
      }
      else -> {
        tenantId = null
        recaptchaClient = null
        action = null
        continuation = ArrayDeque<Any?>()
      }
    }
  }

  /**
   * Only tenantId is set. interpolateVector and updateVelocity read it as a
   * PurchaseHistoryListener and allocate their output vectors lazily on first use.
   */
  constructor(spec: PurchaseHistoryListener) {
    this.tenantId = spec
  }

  /**
   * A null seq yields ArraySeq.EMPTY; otherwise the seq is copied into an ImmutableSeq.
   */
  constructor(seq: ArraySeq?, sessionStore: SessionStore?, purchaseResult: PurchaseResult?, holder: CallbackHolder?) {
    val items: ImmutableSeq
    if (seq != null) {
      items = ImmutableSeq.copyOf(seq)
    } else {
      val emptyIterator = ImmutableSeq.EMPTY_ITERATOR
      items = ArraySeq.EMPTY
    }
    tenantId = items
    recaptchaClient = sessionStore
    action = purchaseResult
    continuation = holder
  }

  /**
   * A successful task, or a failure that zzadr.zzc does not accept, is returned unchanged. Only an
   * accepted failure is replaced by a new token fetch for the tenant held in tenantId.
   */
  override fun then(task: Task<Any?>): Any? {
    var task = task
    if (!task.isSuccessful) {
      val exception = task.getException()
      // A failed task must carry an exception; otherwise checkNotNull throws here.
      Preconditions.checkNotNull(exception)
      if (zzadr.zzc(exception)) {
        // Level 4 is Log.INFO, so the refresh message appears only when INFO logging is enabled
        // for that tag.
        val loggable = Log.isLoggable("RecaptchaCallWrapper", 4)
        val tenant = tenantId as String?
        if (loggable) {
          Log.i("RecaptchaCallWrapper", "Invalid token - Refreshing Recaptcha Enterprise config and fetching new token for tenant " + tenant)
        }
        // The fetch is given true together with the stored action, and its result is chained
        // through the TokenContinuation held in continuation.
        task = (recaptchaClient as RecaptchaClient).fetchToken(tenant, true, action as RecaptchaAction?).continueWithTask(continuation as TokenContinuation)
      }
    }
    return task
  }

  companion object {
    @JvmField
    var instance: RecaptchaLibraryParts? = null

    /**
     * Synchronized, so concurrent first calls create a single instance; that instance is built
     * with mode 0 and has only the deque set.
     */
    @JvmStatic
    @Synchronized
    fun getInstance(): RecaptchaLibraryParts {
      if (instance == null) {
        instance = RecaptchaLibraryParts(0)
      }
      return instance!!
    }

    /**
     * Sorts arr in place, then walks from its end toward its start. For each bit i, from high to
     * low, it takes a block of 2^i elements, or two blocks when the bit is set. Each block becomes
     * a head node followed by a balanced subtree of the remaining 2^i − 1 elements. Values come
     * from map by key.
     */
    @JvmStatic
    fun buildTree(arr: MutableList<Any?>, map: Map<Any?, Any?>, comparator: Comparator<Any?>): DiffResult {
      val treeBuilderImpl = RecaptchaLibraryParts(0)
      treeBuilderImpl.tenantId = arr
      treeBuilderImpl.recaptchaClient = map
      Collections.sort(arr, comparator)
      val binaryTreeLayout = BinaryTreeLayout(arr.size)
      var i = binaryTreeLayout.length - 1
      var that = arr.size
      while (i >= 0) {
        val isLeft = (binaryTreeLayout.bits and (1 shl i).toLong()) == 0L
        val pow = Math.pow(2.0, i.toDouble()).toInt()
        that -= pow
        if (isLeft) {
          treeBuilderImpl.appendNode(2, pow, that)
        } else {
          treeBuilderImpl.appendNode(2, pow, that)
          that -= pow
          treeBuilderImpl.appendNode(1, pow, that)
        }
        i--
      }
      // When no node was appended, for example with an empty list, action stays null and the
      // result wraps EmptyDiffNode.
      val root = treeBuilderImpl.action as DiffLinkedNode?
      return DiffResult(root ?: EmptyDiffNode.INSTANCE, comparator)
    }
  }

  /**
   * Needs the HandlerPool from mode 6; the runnable is posted to the main handler wrapped in a
   * RunnableTask.
   */
  fun runOnMainThread(runnable: Runnable) {
    (recaptchaClient as HandlerPool?)!!.mainHandler.post(RunnableTask(11, this, runnable))
  }

  /**
   * Picks runnable tasks while holding the lock, then dispatches them after releasing it. For a
   * sequential mode the inner loop stops after the first task in the list whether or not that task
   * could run, so a later task waits until the ones before it are removed.
   */
  fun runPendingTasks() {
    val mode = ArrayList<CallbackTask>()
    synchronized(tenantId as Any) {
      for (entry in (action as HashMap<ThreadMode, MutableList<CallbackTask>>).entries) {
        val threadMode = entry.key
        for (task in entry.value) {
          if (task.canRun()) {
            mode.add(task)
          }
          if (threadMode.sequential) break
        }
      }
    }
    for (callbackTask in mode) {
      // canRun is checked again under the task's own lock because its state may have changed since
      // it was picked; the state is set before the task is posted.
      synchronized(callbackTask.lock) {
        if (callbackTask.canRun()) {
          callbackTask.state = 4
          val taskMode = callbackTask.mode
          // UI tasks go to the UI handler and Primary tasks to the primary handler; any other mode
          // is submitted to the executor, and its future is kept.
          if (taskMode === ThreadMode.UI) {
            callbackTask.uiHandler.post(callbackTask.runnable)
          } else if (taskMode === ThreadMode.Primary) {
            callbackTask.primaryHandler.post(callbackTask.runnable)
          } else {
            callbackTask.future = callbackTask.executor.submit(callbackTask.runnable)
          }
        }
      }
    }
  }

  /**
   * Builds a subtree from arr1Count sorted keys starting at arr1Index, with the middle key as the
   * node. For example, index 0 with count 7 gives div 3: the node is key 3, the left subtree is
   * keys 0 to 2 and the right subtree is keys 4 to 6.
   */
  fun buildNode(arr1Index: Int, arr1Count: Int): DiffNode {
    if (arr1Count == 0) {
      return EmptyDiffNode.INSTANCE
    }
    val map = recaptchaClient as Map<Any?, Any?>
    val arr1 = tenantId as List<Any?>
    if (arr1Count == 1) {
      val i = arr1.get(arr1Index)
      return DiffMiddleNode(i, map.get(i), /* left= */ null, /* right= */ null)
    }
    val div = arr1Count / 2
    val first = arr1Index + div
    val root = buildNode(arr1Index, div)
    val right = buildNode(first + 1, div)
    val key = arr1.get(first)
    return DiffMiddleNode(
      key,
      map.get(key),
      root,
      right,
    )
  }

  /**
   * Makes a node for the key at arr1Index, with the following arr1Count − 1 keys as its right
   * subtree. flags 1 gives a DiffInsertNode and any other value a DiffMiddleNode. The first node
   * appended becomes the root in action; continuation tracks the tail, and each later node is
   * attached to that tail.
   */
  fun appendNode(flags: Int, arr1Count: Int, arr1Index: Int) {
    val firstNode = buildNode(arr1Index + 1, arr1Count - 1)
    val objectKey = (tenantId as List<Any?>).get(arr1Index)
    val map = recaptchaClient as Map<Any?, Any?>
    val addedNode: DiffLinkedNode = if (flags == 1) DiffInsertNode(
      objectKey,
      map.get(objectKey),
      /* left= */ null,
      firstNode,
    ) else DiffMiddleNode(objectKey, map.get(objectKey), /* left= */ null, firstNode)
    if (action == null) {
      action = addedNode
      continuation = addedNode
    } else {
      (continuation as DiffLinkedNode).attach(addedNode)
      continuation = addedNode
    }
  }

  /**
   * Takes both handlers from the mode-6 HandlerPool; if the shared executor is null it throws
   * instead of creating a task.
   */
  fun createTask(threadMode: ThreadMode, obj: MultiHolder?): CallbackTask {
    return CallbackTask(
      (recaptchaClient as HandlerPool?)!!.mainHandler,
      (recaptchaClient as HandlerPool?)!!.primaryHandler,
      HandlerPool.executor ?: throw RuntimeException("Failed to start threadpool"),
      threadMode,
      this,
      obj,
      null,
    )
  }

  /**
   * Depth-first post-order visit. list holds finished nodes and hashSet holds the nodes on the
   * current path, so reaching a node that is still on the path signals a cycle. Dependencies are
   * added before their dependents: if a depends on b, the list ends as [b, a].
   */
  fun topologicalVisit(obj: Any?, list: ArrayList<Any?>, hashSet: HashSet<Any?>) {
    if (list.contains(obj)) {
      return
    }
    if (hashSet.contains(obj)) {
      throw RuntimeException("This graph contains cyclic dependencies")
    }
    hashSet.add(obj)
    val arrayList = (recaptchaClient as DependencyGraph?)!!.get(obj) as ArrayList<Any?>?
    if (arrayList != null) {
      val i = arrayList.size
      for (i2 in 0 until i) {
        topologicalVisit(arrayList[i2], list, hashSet)
      }
    }
    hashSet.remove(obj)
    list.add(obj)
  }

  /**
   * For each component, the stored spline deceleration of the initial velocity gives a distance of
   * exp(RATE/(RATE−1)·deceleration)·friction·scale. That distance is signed by the velocity and
   * added to the start value. The same output vector is reused across calls.
   */
  fun interpolateVector(vectorConverter: AnimationVector, initialValue: AnimationVector): AnimationVector {
    if (continuation == null) {
      continuation = vectorConverter.newInstance()
    }
    val u = (continuation as AnimationVector).size
    for (i in 0 until u) {
      val targetVector = continuation as AnimationVector
      val f = vectorConverter.get(i)
      val f2 = initialValue.get(i)
      val modelEasingMethod = (tenantId as PurchaseHistoryListener).spec as ForceModel
      val modelDuration = modelEasingMethod.splineDeceleration(f2)
      val f3 = ForceDefaults.RATE
      val scale = modelEasingMethod.friction * modelEasingMethod.scale
      val f4 = (Math.exp(f3 / (f3 - 1.0) * modelDuration) * scale).toFloat()
      targetVector.set(i, Math.signum(f2) * f4 + f)
    }
    return continuation as AnimationVector
  }

  /**
   * The time is divided by 1,000,000 (16,000,000 becomes 16) and taken as a fraction of the
   * estimated duration; the fraction is 1 when the duration is not positive. The velocity is the
   * signed curve velocity × distance / duration × 1000.
   */
  fun updateVelocity(j2: Long, vectorConverter: AnimationVector, initialValue: AnimationVector): AnimationVector {
    if (action == null) {
      action = vectorConverter.newInstance()
    }
    for (i in 0 until (action as AnimationVector).size) {
      val velocityVector = action as AnimationVector
      val endVelocity = initialValue.get(i)
      val spec = tenantId as PurchaseHistoryListener
      val j3 = j2 / 1000000L
      val estimate = (spec.spec as ForceModel).estimate(endVelocity)
      val j4 = estimate.duration
      val forceConstants = ForceConstants.at(if (j4 > 0L) j3.toFloat() / j4 else 1.0f)
      velocityVector.set(i, Math.signum(estimate.initialVelocity) * forceConstants.velocity * estimate.distance / j4 * 1000.0f)
    }
    return action as AnimationVector
  }

  /**
   * The first result is cached in action; 0 is PackageManager.PERMISSION_GRANTED. Later calls
   * return the cached answer without checking again. Level 3 is DEBUG.
   */
  fun hasNetworkStatePermission(context: Context): Boolean {
    if (action == null) {
      action = context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0
    }
    if (!(action as Boolean) && Log.isLoggable("FirebaseMessaging", 3)) {
      Log.d(
        "FirebaseMessaging",
        "Missing Permission: android.permission.ACCESS_NETWORK_STATE this should normally be included by the manifest merger, but may needed to be manually added to your manifest",
      )
    }
    return action as Boolean
  }

  /**
   * Same caching as hasNetworkStatePermission, but stored in recaptchaClient.
   */
  fun hasWakeLockPermission(context: Context): Boolean {
    if (recaptchaClient == null) {
      recaptchaClient = context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == 0
    }
    if (!(recaptchaClient as Boolean) && Log.isLoggable("FirebaseMessaging", 3)) {
      Log.d(
        "FirebaseMessaging",
        "Missing Permission: android.permission.WAKE_LOCK this should normally be included by the manifest merger, but may needed to be manually added to your manifest",
      )
    }
    return recaptchaClient as Boolean
  }

  /**
   * After removal, pending tasks are re-run so the next task of a sequential mode can start.
   */
  fun removeTask(task: CallbackTask) {
    synchronized(tenantId as Any) {
      val list = (action as HashMap<ThreadMode, MutableList<CallbackTask>>).get(task.mode)
      list?.remove(task)
    }
    runPendingTasks()
  }

  /**
   * A task whose mode has no list in the map is dropped without error, although runPendingTasks
   * still runs.
   */
  fun addTask(task: CallbackTask) {
    synchronized(tenantId as Any) {
      val list = (action as HashMap<ThreadMode, MutableList<CallbackTask>>).get(task.mode)
      list?.add(task)
    }
    runPendingTasks()
  }

  /**
   * The listener list is copied first, so listeners added meanwhile do not disturb the loop. Each
   * listener logs through the shared ExceptionReporter logger, so n listeners log the message n
   * times. Any throwable, including a failed cast, ends the loop silently.
   */
  fun onUncaughtException(thread: Thread, error: Throwable) {
    val list = ListUtils.toArrayList(continuation as List<*>)
    if (!list.isEmpty()) {
      try {
        for (listener in list as ArrayList<UncaughtListener>) {
          listener as ExceptionReporter
          val message = "UncaughtException, " + thread.name
          val logger = ExceptionReporter.logger
          logger.debug(message)
          logger.error(error)
        }
      } catch (ignored: Throwable) {
        // Failures while reporting are ignored.
      }
    }
  }
}
