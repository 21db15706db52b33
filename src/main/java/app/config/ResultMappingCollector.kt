/*
 * Adapts each upstream flow value into what a downstream FlowCollector expects, with the integer
 * mode fixing one conversion for the whole life of the collector. Most modes unwrap a Result,
 * convert only the Success payload and rebuild Failure, Loading and Idle, so the state of the flow
 * survives the mapping. Other modes pull one field out of a query or config object, shift a
 * LocalDate, or filter by returning without emitting. Each branch casts the value to the class its
 * mode expects, so the mode must match what the upstream produces or that cast throws
 * ClassCastException.
 */
package app.config

import app.result.AuthErrorCode
import app.result.AuthException
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success
import app.callbacks.NotificationPermissionParams
import app.casestudy.CaseStudyMap
import app.progress2.CourseOutcome
import app.progress2.ProgressResult
import app.progress2.TopicId
import app.config4.ClientClassConfig
import app.config4.ClientQuery
import app.config4.ClientQueryParams
import app.config4.Feature
import app.config4.ContentKind
import app.jallero.JalleRoContent
import app.progress2.CaseStudiesResults
import app.progress2.CourseResults
import app.progress2.FeatureResultMap
import app.progress2.JalleRoResults
import app.progress2.QuizResults
import app.progress2.QuizSectionResults
import app.progress2.SubtopicSectionResults
import app.progress2.TopicSectionResults
import app.schedule.ScheduleOwner
import app.scheduling.DocumentRefFactory
import com.zalvovik.testapp.data.RemoteConfigData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.plus

/**
 * Collector that transforms or filters each value according to [mode]
 * and passes the outcome on to [downstream].
 */
class ResultMappingCollector<in T, R>(
    @JvmField val downstream: FlowCollector<R>,
    @JvmField val mode: Int
) : FlowCollector<T> {

    /**
     * Builds a collector with mode 29, which no branch of emit names, so it takes the else branch
     * and moves each LocalDate seven days ahead.
     */
    constructor(downstream: FlowCollector<R>, owner: ScheduleOwner) : this(downstream, 29)

    /**
     * Mode 24 passes a map on unchanged when it holds at least one entry; an empty map is dropped,
     * so the downstream sees nothing rather than an empty value.
     */
    private suspend inline fun emitIfNotEmpty(value: T) {
        val map = value as Map<*, *>
        if (map.isNotEmpty()) downstream.emit(value as R)
    }

    /**
     * Mode 25 emits only the localeId of a ClientQuery; mode 0 does the same for
     * ClientQueryParams.
     */
    private suspend inline fun emitStringField(value: T) {
        val query = value as ClientQuery
        downstream.emit(query.localeId as R)
    }

    /**
     * Mode 26 replaces a successful ClientClassConfig with its premiumExpirationDate and rebuilds
     * Failure from the same error, while Loading and Idle pass as they are.
     */
    private suspend inline fun emitResultCopy(value: T) {
        val source = value as Result<*>
        val mapped = when (source) {
            is Success -> {
                val cfg = source.value as ClientClassConfig
                Success(cfg.premiumExpirationDate)
            }

            is Failure -> Failure(source.error)
            Loading -> Loading
            Idle -> Idle
        }
        downstream.emit(mapped as R)
    }

    /**
     * Mode 27 lets a number through only when its Int conversion is zero. toInt truncates, so 0.9
     * passes, and a Long keeps only its low 32 bits, so 4294967296 passes too.
     */
    private suspend inline fun emitIfZero(value: T) {
        val count = value as Number
        if (count.toInt() == 0) downstream.emit(value as R)
    }

    /**
     * Mode 28 wraps the whole ClientClassConfig in NotificationPermissionParams and emits that
     * wrapper.
     */
    private suspend inline fun emitWrapped(value: T) {
        val config = value as ClientClassConfig
        downstream.emit(NotificationPermissionParams(config) as R)
    }

    /**
     * Branches that return without calling downstream.emit drop the value, and a suspended
     * downstream emit suspends this call too, so back-pressure reaches the upstream flow.
     */
    override suspend fun emit(value: T) {
        when (mode) {
            // Mode 0 forwards the localeId of ClientQueryParams; modes 1 and 2 read a ClientQuery
            // and forward either classId alone or classId and localeId rebuilt as
            // ClientQueryParams.
            0 -> downstream.emit((value as ClientQueryParams).localeId as R)

            1 -> {
                val query = value as ClientQuery
                downstream.emit(query.classId as R)
            }

            2 -> {
                val query = value as ClientQuery
                downstream.emit(ClientQueryParams(query.classId, query.localeId) as R)
            }

            // Mode 3 turns a successful map of Feature values into a map with the same keys, each
            // pointing to a pair of that Feature's configId and contentType.
            3 -> {
                val src = value as Result<*>
                val mapped = when (src) {
                    is Success -> {
                        val rawMap = src.value as Map<*, *>
                        Success(
                            rawMap.mapValues { entry ->
                                (entry.value as Feature).configId to
                                        (entry.value as Feature).contentType
                            }
                        ) as Result<Map<String, Pair<String, ContentKind>>>
                    }

                    is Failure -> Failure(src.error)
                    Loading -> Loading
                    Idle -> Idle
                }
                downstream.emit(mapped as R)
            }

            // Modes 4 and 5 forward one field of the Success payload, results of a CaseStudyMap or
            // jalleRo of JalleRoContent; the non-Success arms are the same in every Result mode.
            4 -> {
                val mapped = when (val result = value as Result<*>) {
                    is Success -> Success((result.value as CaseStudyMap).results)
                    is Failure -> Failure(result.error)
                    Loading -> Loading
                    Idle -> Idle
                }
                downstream.emit(mapped as R)
            }

            5 -> {
                val mapped = when (val result = value as Result<*>) {
                    is Success -> Success((result.value as JalleRoContent).jalleRo)
                    is Failure -> Failure(result.error)
                    Loading -> Loading
                    Idle -> Idle
                }
                downstream.emit(mapped as R)
            }

            // Modes 6, 10 and 11 wrap the same map of TopicId to ProgressResult in QuizResults,
            // CaseStudiesResults or JalleRoResults, the wrappers that modes 15, 17 and 16 check
            // for.
            6 -> {
                val mapped = when (val result = value as Result<*>) {
                    is Success -> Success(QuizResults(result.value as Map<TopicId, ProgressResult<*>>))
                    is Failure -> Failure(result.error)
                    Loading -> Loading
                    Idle -> Idle
                }
                downstream.emit(mapped as R)
            }

            // Modes 7, 8 and 9 differ only in the section placed inside CourseResults:
            // SubtopicSectionResults, TopicSectionResults or QuizSectionResults.
            7 -> {
                val mapped = when (val result = value as Result<*>) {
                    is Success -> Success(CourseResults(SubtopicSectionResults(result.value as Map<TopicId, CourseOutcome>)))
                    is Failure -> Failure(result.error)
                    Loading -> Loading
                    Idle -> Idle
                }
                downstream.emit(mapped as R)
            }

            8 -> {
                val mapped = when (val result = value as Result<*>) {
                    is Success -> Success(CourseResults(TopicSectionResults(result.value as Map<TopicId, CourseOutcome>)))
                    is Failure -> Failure(result.error)
                    Loading -> Loading
                    Idle -> Idle
                }
                downstream.emit(mapped as R)
            }

            9 -> {
                val mapped = when (val result = value as Result<*>) {
                    is Success -> Success(CourseResults(QuizSectionResults(result.value as Map<TopicId, CourseOutcome>)))
                    is Failure -> Failure(result.error)
                    Loading -> Loading
                    Idle -> Idle
                }
                downstream.emit(mapped as R)
            }

            10 -> {
                val mapped = when (val result = value as Result<*>) {
                    is Success -> Success(CaseStudiesResults(result.value as Map<TopicId, ProgressResult<*>>))
                    is Failure -> Failure(result.error)
                    Loading -> Loading
                    Idle -> Idle
                }
                downstream.emit(mapped as R)
            }

            11 -> {
                val mapped = when (val result = value as Result<*>) {
                    is Success -> Success(JalleRoResults(result.value as Map<TopicId, ProgressResult<*>>))
                    is Failure -> Failure(result.error)
                    Loading -> Loading
                    Idle -> Idle
                }
                downstream.emit(mapped as R)
            }

            // Mode 12 yields selectableCategories and modes 13 and 14 yield selectableTopics; when
            // quizConfig or the list is null the result is an empty list, so a Success stays a
            // Success.
            12 -> {
                val mapped = when (val result = value as Result<*>) {
                    is Success -> Success(
                        (result.value as Feature).quizConfig?.selectableCategories ?: emptyList<String>()
                    )

                    is Failure -> Failure(result.error)
                    Loading -> Loading
                    Idle -> Idle
                }
                downstream.emit(mapped as R)
            }

            13, 14 -> {
                val mapped = when (val result = value as Result<*>) {
                    is Success -> Success(
                        (result.value as Feature).quizConfig?.selectableTopics ?: emptyList<String>()
                    )

                    is Failure -> Failure(result.error)
                    Loading -> Loading
                    Idle -> Idle
                }
                downstream.emit(mapped as R)
            }

            // Mode 15 accepts quiz results in two shapes: QuizResults directly, or CourseResults
            // whose section is QuizSectionResults. Any other FeatureResultMap, such as
            // CourseResults holding TopicSectionResults, becomes a Failure with VALIDATION_ERROR
            // instead of throwing.
            15 -> {
                val mapped = when (val result = value as Result<*>) {
                    is Success -> {
                        val resultMap = result.value as FeatureResultMap
                        if (resultMap is QuizResults) {
                            Success(resultMap.results)
                        } else {
                            // The safe cast yields null for anything that is not CourseResults,
                            // and null fails the is check below, so such values reach the Failure
                            // branch.
                            val section = (resultMap as? CourseResults)?.results
                            if (section is QuizSectionResults) {
                                Success(section.results)
                            } else {
                                Failure(
                                    AuthException(
                                        "Unable to cast FeatureResultMap to FeatureResultMap.Course",
                                        AuthErrorCode.VALIDATION_ERROR
                                    )
                                )
                            }
                        }
                    }

                    is Failure -> Failure(result.error)
                    Loading -> Loading
                    Idle -> Idle
                }
                downstream.emit(mapped as R)
            }

            // Mode 16 succeeds only for JalleRoResults; every other FeatureResultMap, including
            // CourseResults, becomes a VALIDATION_ERROR Failure.
            16 -> {
                val mapped = when (val result = value as Result<*>) {
                    is Success -> {
                        val resultMap = result.value as FeatureResultMap
                        if (resultMap is JalleRoResults) {
                            Success(resultMap.results)
                        } else {
                            Failure(
                                AuthException(
                                    "Unable to cast FeatureResultMap to FeatureResultMap.JalleRo",
                                    AuthErrorCode.VALIDATION_ERROR
                                )
                            )
                        }
                    }

                    is Failure -> Failure(result.error)
                    Loading -> Loading
                    Idle -> Idle
                }
                downstream.emit(mapped as R)
            }

            // Mode 17 takes the shapes that modes 15 and 16 reject: subtopic or topic sections of
            // CourseResults, or CaseStudiesResults.
            17 -> {
                val mapped = when (val result = value as Result<*>) {
                    is Success -> {
                        val resultMap = result.value as FeatureResultMap
                        val section = (resultMap as? CourseResults)?.results
                        // Checks run in order and the first match wins; CourseResults with
                        // QuizSectionResults matches none of them and fails with VALIDATION_ERROR,
                        // as does QuizResults.
                        when {
                            section is SubtopicSectionResults -> Success(section.results)
                            section is TopicSectionResults -> Success(section.results)
                            resultMap is CaseStudiesResults -> Success(resultMap.results)
                            else -> Failure(
                                AuthException(
                                    "Unable to cast FeatureResultMap to to type with SimpleQuizResults",
                                    AuthErrorCode.VALIDATION_ERROR
                                )
                            )
                        }
                    }

                    is Failure -> Failure(result.error)
                    Loading -> Loading
                    Idle -> Idle
                }
                downstream.emit(mapped as R)
            }

            // Shifts the date one day ahead
            18 -> downstream.emit((value as LocalDate).plus(1, DateTimeUnit.DAY) as R)

            // Empty strings are dropped
            19 -> {
                // ifEmpty swaps "" for null, so "" is dropped while " " is emitted, since a blank
                // string is not empty.
                val note = (value as String).ifEmpty { null }
                if (note != null) downstream.emit(note as R)
            }

            // Loading states are dropped
            20 -> if ((value as Result<*>) != Loading) downstream.emit(value as R)

            // Mode 21 passes the query and the key "remote_config_stale" to
            // DocumentRefFactory.readFlag and forwards whatever it returns.
            21 -> downstream.emit(
                DocumentRefFactory.readFlag(
                    value as ClientQuery,
                    "remote_config_stale"
                ) as R
            )

            // Modes 22 and 23 each forward one JSON string field of RemoteConfigData, the Android
            // update info or the Google Play in-app products info.
            22 -> downstream.emit(
                (value as RemoteConfigData).androidUpdateInfoJson as R
            )

            23 -> downstream.emit(
                (value as RemoteConfigData).googlePlayInAppProductsInfoJson as R
            )

            // Modes 24 to 28 delegate to the private inline helpers above; any mode not listed,
            // including the 29 set by the secondary constructor, reaches the else branch.
            24 -> emitIfNotEmpty(value)
            25 -> emitStringField(value)
            26 -> emitResultCopy(value)
            27 -> emitIfZero(value)
            28 -> emitWrapped(value)

            // Shifts the date one week ahead
            else -> downstream.emit((value as LocalDate).plus(7, DateTimeUnit.DAY) as R)
        }
    }
}
