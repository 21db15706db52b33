/*
 * Reduces an array of Result states, statuses or pairs to one value emitted on a FlowCollector.
 * The Result variants scan the array in order, and a Loading entry emits Loading and ends the
 * call. Depending on the variant, Failure errors are either collected or emitted at once. Success
 * values are combined either into a map built from Pairs or into one concatenated list. Each call
 * emits at most one value, and the throw path emits nothing; mergeStatesCase6, mergeStatesCase7
 * and mergeStatesCase9 emit without any Loading check.
 */
package app.quiz.progress

import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success
import app.status.DefaultStatus
import app.status.Status
import app.util2.ConstantsHolder
import kotlinx.coroutines.flow.FlowCollector

/**
 * Scans left to right, and a Loading entry returns at once even if failures were already gathered.
 * Errors count only when no Success is present, and then the first one is emitted as a Failure.
 * For [Success(a to 1), Failure(e), Success(b to 2)] the result is Success({a=1, b=2}) and e is
 * dropped. An empty or all-Idle array emits Idle.
 */
internal suspend fun mergeStatesCase0(
    collector: FlowCollector<Any?>,
    states: Array<Result<*>>,
) {
    val list = ArrayList<Pair<Any?, Any?>>()
    val list2 = ArrayList<Throwable>()
    val size = states.size
    var result: Result<*> = Idle
    var index = 0
    while (index < size) {
        val state = states[index]
        if (state == Loading) {
            // Any loading input makes the merged state loading
            collector.emit(Loading)
            return
        } else if (state is Failure) {
            list2.add((state as Failure).error)
        } else if (state != Idle) {
            if (state !is Success<*>) {
                // A Result that is none of Loading, Failure, Idle or Success ends the call here,
                // with nothing emitted.
                throw NoWhenBranchMatchedException()
            }
            // Each Success must hold a Pair; any other value throws ClassCastException.
            list.add((state as Success<*>).value as Pair<Any?, Any?>)
        }
        index++
    }
    if (list.isEmpty()) {
        if (!list2.isEmpty()) {
            result = Failure(list2.first())
        }
    } else {
        val pairs = list.toTypedArray()
        // mapOf keeps the last value for a repeated key, so [a to 1, a to 2] gives {a=2}.
        result = Success(mapOf(*pairs))
    }
    collector.emit(result)
}

/**
 * Like mergeStatesCase0, but each Success holds a List, and the lists are joined in input order
 * with duplicates kept. For example, [Success([1, 2]), Idle, Success([2])] emits Success([1, 2,
 * 2]). The first collected error is used only when no Success appears.
 */
internal suspend fun mergeStatesCase1(
    collector: FlowCollector<Any?>,
    states: Array<Result<*>>,
) {
    val list = ArrayList<List<Any?>>()
    val list2 = ArrayList<Throwable>()
    val size = states.size
    var result: Result<*> = Idle
    var index = 0
    while (index < size) {
        val state = states[index]
        if (state == Loading) {
            collector.emit(Loading)
            return
        } else if (state is Failure) {
            list2.add((state as Failure).error)
        } else if (state != Idle) {
            if (state !is Success<*>) {
                throw NoWhenBranchMatchedException()
            }
            list.add((state as Success<*>).value as List<Any?>)
        }
        index++
    }
    if (list.isEmpty()) {
        if (!list2.isEmpty()) {
            result = Failure(list2.first())
        }
    } else {
        val lists = list.toTypedArray()
        val list3 = ArrayList<Any?>()
        val listCount = lists.size
        for (listIndex in 0 until listCount) {
            list3.addAll(lists[listIndex])
        }
        result = Success(list3)
    }
    collector.emit(result)
}

/**
 * Like mergeStatesCase1, except the first Failure is emitted and ends the scan, so [Failure(e),
 * Loading] emits the Failure while [Loading, Failure(e)] emits Loading. Errors are never
 * collected, so an empty or all-Idle array emits Idle.
 */
internal suspend fun mergeStatesCase2(
    collector: FlowCollector<Any?>,
    states: Array<Result<*>>,
) {
    val list = ArrayList<List<Any?>>()
    val list2 = ArrayList<Throwable>()
    val size = states.size
    var result: Result<*> = Idle
    var index = 0
    while (index < size) {
        val state = states[index]
        if (state == Loading) {
            collector.emit(Loading)
            return
        } else if (state is Failure) {
            // The first failure is passed on as it is
            collector.emit(state)
            return
        } else if (state != Idle) {
            if (state is Success<*>) {
                list.add((state as Success<*>).value as List<Any?>)
            } else {
                throw NoWhenBranchMatchedException()
            }
        }
        index++
    }
    if (list.isEmpty()) {
        if (!list2.isEmpty()) {
            result = Failure(list2.first())
        }
    } else {
        val lists = list.toTypedArray()
        val list3 = ArrayList<Any?>()
        val listCount = lists.size
        for (listIndex in 0 until listCount) {
            list3.addAll(lists[listIndex])
        }
        result = Success(list3)
    }
    collector.emit(result)
}

/**
 * Same steps and results as mergeStatesCase2.
 */
internal suspend fun mergeStatesCase3(
    collector: FlowCollector<Any?>,
    states: Array<Result<*>>,
) {
    val list = ArrayList<List<Any?>>()
    val list2 = ArrayList<Throwable>()
    val size = states.size
    var result: Result<*> = Idle
    var index = 0
    while (index < size) {
        val state = states[index]
        if (state == Loading) {
            collector.emit(Loading)
            return
        } else if (state is Failure) {
            // The first failure is passed on as it is
            collector.emit(state)
            return
        } else if (state != Idle) {
            if (state is Success<*>) {
                list.add((state as Success<*>).value as List<Any?>)
            } else {
                throw NoWhenBranchMatchedException()
            }
        }
        index++
    }
    if (list.isEmpty()) {
        if (!list2.isEmpty()) {
            result = Failure(list2.first())
        }
    } else {
        val lists = list.toTypedArray()
        val list3 = ArrayList<Any?>()
        val listCount = lists.size
        for (listIndex in 0 until listCount) {
            list3.addAll(lists[listIndex])
        }
        result = Success(list3)
    }
    collector.emit(result)
}

/**
 * Same steps and results as mergeStatesCase0.
 */
internal suspend fun mergeStatesCase4(
    collector: FlowCollector<Any?>,
    states: Array<Result<*>>,
) {
    val list = ArrayList<Pair<Any?, Any?>>()
    val list2 = ArrayList<Throwable>()
    val size = states.size
    var result: Result<*> = Idle
    var index = 0
    while (index < size) {
        val state = states[index]
        if (state == Loading) {
            collector.emit(Loading)
            return
        } else if (state is Failure) {
            list2.add((state as Failure).error)
        } else if (state != Idle) {
            if (state !is Success<*>) {
                throw NoWhenBranchMatchedException()
            }
            list.add((state as Success<*>).value as Pair<Any?, Any?>)
        }
        index++
    }
    if (list.isEmpty()) {
        if (!list2.isEmpty()) {
            result = Failure(list2.first())
        }
    } else {
        val pairs = list.toTypedArray()
        result = Success(mapOf(*pairs))
    }
    collector.emit(result)
}

/**
 * Same steps and results as mergeStatesCase0.
 */
internal suspend fun mergeStatesCase5(
    collector: FlowCollector<Any?>,
    states: Array<Result<*>>,
) {
    val list = ArrayList<Pair<Any?, Any?>>()
    val list2 = ArrayList<Throwable>()
    val size = states.size
    var result: Result<*> = Idle
    var index = 0
    while (index < size) {
        val state = states[index]
        if (state == Loading) {
            collector.emit(Loading)
            return
        } else if (state is Failure) {
            list2.add((state as Failure).error)
        } else if (state != Idle) {
            if (state !is Success<*>) {
                throw NoWhenBranchMatchedException()
            }
            list.add((state as Success<*>).value as Pair<Any?, Any?>)
        }
        index++
    }
    if (list.isEmpty()) {
        if (!list2.isEmpty()) {
            result = Failure(list2.first())
        }
    } else {
        val pairs = list.toTypedArray()
        result = Success(mapOf(*pairs))
    }
    collector.emit(result)
}

/**
 * Matching uses Status equality, so an empty array, or one where every entry equals DefaultStatus,
 * emits DefaultStatus.
 */
internal suspend fun mergeStatesCase6(
    collector: FlowCollector<Any?>,
    states: Array<out Status>,
) {
    // The first state that differs from the default wins
    var loadingState: Status = states.firstOrNull { it != DefaultStatus } ?: DefaultStatus
    collector.emit(loadingState)
}

/**
 * Emits the pairs as a plain map, with no Result wrapping and no Loading check. An empty array
 * emits an empty map, and a repeated key keeps its last value.
 */
internal suspend fun mergeStatesCase7(
    collector: FlowCollector<Any?>,
    pairs: Array<out Pair<Any?, Any?>>,
) {
    collector.emit(mapOf(*pairs))
}

/**
 * Same rules and results as mergeStatesCase0, apart from the logging call on the success path.
 */
internal suspend fun mergeStatesCase8(
    collector: FlowCollector<Any?>,
    states: Array<Result<*>>,
) {
    val list = ArrayList<Pair<Any?, Any?>>()
    val list2 = ArrayList<Throwable>()
    val size = states.size
    var result: Result<*> = Idle
    var index = 0
    while (index < size) {
        val state = states[index]
        if (state == Loading) {
            collector.emit(Loading)
            return
        } else if (state is Failure) {
            list2.add((state as Failure).error)
        } else if (state != Idle) {
            if (state !is Success<*>) {
                throw NoWhenBranchMatchedException()
            }
            list.add((state as Success<*>).value as Pair<Any?, Any?>)
        }
        index++
    }
    if (list.isEmpty()) {
        if (!list2.isEmpty()) {
            result = Failure(list2.first())
        }
    } else {
        val pairs = list.toTypedArray()
        // Runs only when at least one Success was found, once per call, before the map is built.
        ConstantsHolder.defaultInstance.log()
        result = Success(mapOf(*pairs))
    }
    collector.emit(result)
}

/**
 * Same as mergeStatesCase7, but it takes an invariant Array instead of Array<out Pair>.
 */
internal suspend fun mergeStatesCase9(
    collector: FlowCollector<Any?>,
    pairs: Array<Pair<Any?, Any?>>,
) {
    collector.emit(mapOf(*pairs))
}
