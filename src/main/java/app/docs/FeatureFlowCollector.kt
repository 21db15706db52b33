/*
 * Narrows or labels each value of an upstream flow for one feature and forwards the result to the
 * delegate. Each emit casts the incoming value to the shape that mode expects, derives one output
 * from it and calls delegate.emit once, unless a cast or an inner else branch throws first. Modes
 * 0 to 5 look up featureKey in a map carried by a Success and turn a missing entry or an entry of
 * the wrong type into a Failure holding an AuthException. The other modes pair the value with
 * featureKey, pick a map entry, find a Purchase by promo code, or supply a default
 * QuizFeatureClientSetup. The only state is the three constructor values, and the casts are
 * unchecked, so the upstream flow must already carry the shape that the chosen mode expects.
 */
package app.docs

import app.config4.Feature
import com.zalvovik.testapp.ui.quiz.quiz.QuizFeatureClientSetup
import raldarel.ComparisonOutput
import kotlinx.coroutines.flow.FlowCollector
import purchase.Purchase
import app.result.Result
import app.result.Success
import app.result.Failure
import app.result.Loading
import app.result.Idle
import app.result.dataOrNull
import app.result.AuthErrorCode
import app.result.AuthException

// Wraps a FlowCollector<Any?> and picks out or tags the value for featureKey before passing it on; mode selects the variant.
class FeatureFlowCollector(
    private val delegate: FlowCollector<Any?>,
    private val featureKey: String,
    private val mode: Int
) : FlowCollector<Any?> {
    /**
     * Generic type arguments are erased at runtime, so these casts check only the raw class, such
     * as Result or Map, and never the element types.
     */
    @Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
    override suspend fun emit(value: Any?) {
        // mode is fixed for each instance, so every value from one upstream flow takes the same
        // branch. The delegate gets a Result from modes 0 to 8, a Pair from modes 9 and 12 and the
        // else branch, a Purchase or null from mode 10, and a setup from mode 11.
        when(mode) {
            0 -> { // Extract CaseStudiesFeature
                // A null value or a value that is not a Result throws at this cast, before
                // anything reaches the delegate.
                val r = value as Result<Any?>
                // Only Success is unwrapped. Failure, Loading and Idle pass straight through, and
                // Failure keeps its original error. The outer when needs no else because these
                // four cases cover Result.
                val out: Result<CaseStudiesFeature?> = when(r) {
                    is Success -> {
                        // The map values are not checked to be Result instances here. A non-Result
                        // value for featureKey reaches the final else and throws
                        // NoWhenBranchMatchedException.
                        val features = r.value as Map<String, Result<Any>>
                        // A missing key and a key stored with null both give null here and end in
                        // the NULL_DATA failure. For example, with features = {"a" to Success(x)}
                        // and featureKey "b", the delegate gets Failure with NULL_DATA.
                        val flowResult: Result<Any>? = features[featureKey]
                        when {
                            flowResult == null -> Failure(
                                AuthException(
                                    "Feature flows $featureKey didn't exist in feature flows map",
                                    errorCode = AuthErrorCode.NULL_DATA
                                )
                            )
                            // The inner Success is kept only when its value is a
                            // CaseStudiesFeature. Any other value becomes a VALIDATION_ERROR
                            // failure that names featureKey.
                            flowResult is Success -> {
                                (flowResult as Success<Any>).value.let { feature ->
                                    if (feature is CaseStudiesFeature) Success(feature)
                                    else Failure(AuthException("Expected feature flows $featureKey to be CaseStudies but it was not", errorCode = AuthErrorCode.VALIDATION_ERROR))
                                }
                            }
                            // A failure for one feature is rewrapped with the same error, so the
                            // delegate cannot tell it apart from a failure of the whole map.
                            flowResult is Failure -> Failure(
                                (flowResult as Failure).error
                            )
                            // A per-feature Loading or Idle is forwarded as the overall state, so
                            // the delegate sees the feature's own progress rather than the map's.
                            flowResult is Loading -> Loading
                            flowResult is Idle -> Idle
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                    is Failure -> Failure(r.error)
                    is Loading -> Loading
                    is Idle -> Idle
                }
                delegate.emit(out)
            }
            1 -> { // Extract CourseFeature
                val r = value as Result<Any?>
                val maybeCourse: Result<CourseFeature?> = when(r) {
                    is Success -> {
                        val features = r.value as Map<String, Result<Any>>
                        val flowResult: Result<Any>? = features[featureKey]
                        when {
                            // Mode 1 follows the same rules as mode 0, only checking for CourseFeature
                            // instead of CaseStudiesFeature.
                            flowResult == null -> Failure(
                                AuthException("Feature flows $featureKey didn't exist in feature flows map", errorCode = AuthErrorCode.NULL_DATA)
                            )
                            flowResult is Success -> {
                                val feature = (flowResult as Success<Any>).value
                                if (feature is CourseFeature) Success(feature)
                                else Failure(
                                    AuthException("Expected feature flows $featureKey to be Course but it was not", errorCode = AuthErrorCode.VALIDATION_ERROR)
                                )
                            }
                            flowResult is Failure -> Failure((flowResult as Failure).error)
                            flowResult is Loading -> Loading
                            flowResult is Idle -> Idle
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                    is Failure -> Failure(r.error)
                    is Loading -> Loading
                    is Idle -> Idle
                }
                delegate.emit(maybeCourse)
            }
            2 -> { // Extract JalleRoFeature
                // Modes 2 to 4 repeat the mode 0 lookup for JalleRoFeature, QuizFeature and
                // SignsFeature respectively. The differing declared cast types have no runtime
                // effect.
                val r = value as Result<Map<String, Result<Any>>>
                val out: Result<JalleRoFeature?> = when (r) {
                    is Success -> {
                        val features = r.value as Map<String, Result<Any>>
                        val flowResult: Result<Any>? = features.get(featureKey)
                        when {
                            flowResult == null -> Failure(
                                AuthException(
                                    "Feature flows $featureKey didn't exist in feature flows map",
                                    errorCode = AuthErrorCode.NULL_DATA
                                )
                            )
                            flowResult is Success -> {
                                (flowResult as Success<Any>).value.let { feature ->
                                    if (feature is JalleRoFeature) Success(feature)
                                    else Failure(
                                        AuthException(
                                            "Expected feature flows $featureKey to be JalleRo but it was not",
                                            errorCode = AuthErrorCode.VALIDATION_ERROR
                                        )
                                    )
                                }
                            }
                            flowResult is Failure -> Failure((flowResult as Failure).error)
                            flowResult is Loading -> Loading
                            flowResult is Idle -> Idle
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                    is Failure -> Failure(r.error)
                    is Loading -> Loading
                    is Idle -> Idle
                }
                delegate.emit(out)
            }
            3 -> { // Extract Quiz
                val r = value as Result<Map<String, Result<Any>>>
                val out: Result<QuizFeature?> = when (r) {
                    is Success -> {
                        val features = r.value as Map<String, Result<Any>>
                        val flowResult: Result<Any>? = features.get(featureKey)
                        when {
                            flowResult == null -> Failure(
                                AuthException(
                                    "Feature flows $featureKey didn't exist in feature flows map",
                                    errorCode = AuthErrorCode.NULL_DATA
                                )
                            )
                            // Here the error code is passed as the second positional argument
                            // rather than by the errorCode name used in the other modes.
                            flowResult is Success -> {
                                (flowResult as Success<Any>).value.let { feature ->
                                    if (feature is QuizFeature) Success(feature)
                                    else Failure(
                                        AuthException(
                                            "Expected feature flows $featureKey to be quiz but it was not",
                                            AuthErrorCode.VALIDATION_ERROR
                                        )
                                    )
                                }
                            }
                            flowResult is Failure -> Failure((flowResult as Failure).error)
                            flowResult is Loading -> Loading
                            flowResult is Idle -> Idle
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                    is Failure -> Failure(r.error)
                    is Loading -> Loading
                    is Idle -> Idle
                }
                delegate.emit(out)
            }
            4 -> { // Extract SignsFeature
                val r = value as Result<Map<String, Result<Any?>>>
                val out: Result<SignsFeature?> = when(r) {
                    is Success -> {
                        val features = r.value as Map<String, Result<Any>>
                        val flowResult: Result<Any>? = features.get(featureKey)
                        when {
                            flowResult == null -> Failure(
                                AuthException("Feature flows $featureKey didn't exist in feature flows map", errorCode = AuthErrorCode.NULL_DATA)
                            )
                            flowResult is Success -> {
                                (flowResult as Success<Any>).value.let { feature ->
                                    if (feature is SignsFeature) Success(feature)
                                    else Failure(AuthException("Expected feature flows $featureKey to be signs but it was not", errorCode = AuthErrorCode.VALIDATION_ERROR))
                                }
                            }
                            flowResult is Failure -> Failure((flowResult as Failure).error)
                            flowResult is Loading -> Loading
                            flowResult is Idle -> Idle
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                    is Failure -> Failure(r.error)
                    is Loading -> Loading
                    is Idle -> Idle
                }
                delegate.emit(out)
            }

            5 -> { // Look up the Feature for featureKey
                // Unlike modes 0 to 4, this map holds Feature values directly, so there is no
                // per-entry Result state and no check beyond the Feature type.
                val r = value as Result<Map<String?, Feature?>>
                val out: Result<Feature?> = when (r) {
                    is Success -> {
                        val featuresList: Map<String?, Feature?> = r.value
                        // A missing key and a null entry both fall through to the NOT_FOUND
                        // failure.
                        val ff: Feature? = featuresList[featureKey]
                        if (ff != null) {
                            Success(ff)
                        } else Failure(
                            AuthException(
                                "Feature with $featureKey was not found. Can't proceed with saving result",
                                errorCode = AuthErrorCode.NOT_FOUND
                            )
                        )
                    }
                    is Failure -> Failure(r.error)
                    // Loading and Idle are matched by equality here, which works because they are
                    // single objects, as the earlier modes also return them unchanged.
                    Loading -> Loading
                    Idle -> Idle
                }
                delegate.emit(out)
            }
            6 -> { // Pair the success value with featureKey
                // Modes 6 and 13 take the same steps at runtime and differ only in their declared
                // types.
                val r = value as Result<Map<String?,Result<Any?>>?>
                val out : Result<Pair<String,Map<String?,Result<Any?>>?>?> = when(r) {
                    is Success -> {
                        val mapWrapped = r.value
                        // The Success value may be null, which gives Success(featureKey to null).
                        // Failure, Loading and Idle are forwarded without featureKey, so a
                        // collector cannot tell which feature they belong to.
                        Success(Pair(featureKey,mapWrapped))
                    }
                    is Failure -> Failure(r.error)
                    Loading -> Loading
                    Idle -> Idle
                }
                delegate.emit(out)

            }

            7 -> { // Pair the success value with featureKey
                val r = value as Result<ComparisonOutput?>
                // Same pairing as mode 6, but for a nullable ComparisonOutput. For example,
                // Success(c) becomes Success(featureKey to c).
                val out : Result<Pair<String,ComparisonOutput?>> = when(r) {
                    is Success -> {
                        val mapWrapped = r.value
                        Success(Pair(featureKey,mapWrapped))
                    }
                    is Failure -> Failure(r.error)
                    Loading -> Loading
                    Idle -> Idle
                }
                delegate.emit(out)
            }


            8 -> {
                // Unlike the Result modes, the value here is the bare map, and a null value makes
                // this cast throw.
                val mapWrapped = value as Map<String?, Result<Any?>?>
                val wrappedLNR : Result<Any?>? = mapWrapped.get(featureKey)
                // The entry for featureKey is emitted as it is, so it may be any Result state, or
                // null when the key is absent.
                delegate.emit(wrappedLNR)
            }

            9 -> {
                // The nullable cast lets a null setup through, which emits featureKey paired with
                // null.
                val v = value as QuizFeatureClientSetup?
                delegate.emit(Pair(featureKey,v ))
            }

             10 -> { // First purchase whose promo code matches featureKey
                val purchases = value as Result<List<Purchase>?>
                // Picks the first purchase, in list order, whose promoCode equals featureKey. When
                // dataOrNull gives null or nothing matches, the delegate receives null.
                val purchase = purchases.dataOrNull()?.firstOrNull { it.promoCode == featureKey }
                delegate.emit(purchase)
            }

            11 -> { // Setup for featureKey, or a default one
                val flowMap = value as Map<String?, QuizFeatureClientSetup?>
                // A missing key or a null entry yields a freshly built default
                // QuizFeatureClientSetup, so the delegate never gets null from this mode.
                val flow = flowMap?.get(featureKey) ?: QuizFeatureClientSetup()
                delegate.emit(flow)
            }

            12 -> {
                val r = value as Result<Any?>
                // The whole Result, including Failure, Loading and Idle, is paired without
                // unwrapping, unlike modes 6, 7 and 13.
                delegate.emit(Pair(featureKey,r))
            }

            13 -> { // Pair the success value with featureKey
               val r =  value as Result<Map<String?, Result<Any?>>?>
                val out : Result<Pair<String,Map<String?, Result<Any?>?>?>?> = when(r) {
                    is Success -> {
                        val mapWrapped = r.value
                        // The Success value is paired as it is, even when it is null. Its map
                        // entries are not checked or unwrapped, unlike the lookups in modes 0 to
                        // 4.
                        Success(Pair(featureKey,mapWrapped))
                    }
                    is Failure -> Failure(r.error)
                    Loading -> Loading
                    Idle -> Idle
                }
                delegate.emit(out)

            }

            else -> {
                // Any unlisted mode behaves like mode 12, pairing featureKey with the value cast
                // to Result<Any?>.
                val r = value as Result<Any?>
                delegate.emit(Pair(featureKey,r))

            }


        }
    }
}
