// The kinds of ProgressSuspendLambda that no caller builds (only kind 6 is built, by
// toQuizResultParameters, and stays there), as the decompiler merged them: case-study topics with
// flagged questions, the legacy account menu, the DataStore migration of legacy preferences, the
// speech quiz state and the settings class and account summaries; they read app classes the tree
// does not have; kept out of the build.
package app.casestudy

import androidx.datastore.migrations.SharedPreferencesView
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.preference.Preference
import app.account.AccessState
import app.account.AccountState
import app.config3.ClassFlowRepository
import app.config3.DataStoreRestoredPurchase
import app.config4.AppConfig
import app.config4.ClientQueryParams
import app.content.CaseStudyTopic
import app.content.Question
import app.scheduling.DocumentRefFactory
import app.util2.Decodable
import app.json.JsonProvider
import app.state.QuizResultHolder
import app.ui.appcompat.QuizUiState
import app.logging.Logger
import com.zalvovik.testapp.R
import com.zalvovik.testapp.ui.account.legacy.LegacyAccountFragment
import com.zalvovik.testapp.ui.settings.SettingsFragment
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.datetime.Instant
import app.result.dataOrNull
import app.helpers.SharedHelpers
import app.result.Failure
import app.result.Idle
import app.result.Loading
import app.result.Result
import app.result.Success

/**
 * The branches of ProgressSuspendLambda.invokeSuspend() for the kinds no caller constructs, as
 * they stood there.
 */
private class ProgressSuspendLambdaParts(
    private val receiver: Any,
    private val caseIndex: Int,
    private val firstState: Any?,
    private val secondState: Any?,
) {

    /**
     * Chooses a branch by caseIndex, and each branch casts receiver, firstState and secondState to
     * its own types, so a mismatched kind throws ClassCastException. An index outside 0 to 5
     * returns null. Every branch passes result to SharedHelpers.throwOnFailure before reading any
     * state.
     */
    @Suppress("UNCHECKED_CAST")
    fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        val idle = Idle
        val loading = Loading
        when (caseIndex) {
            0 -> {
                SharedHelpers.throwOnFailure(result)
                val topicsResult = firstState as Result<*>
                val resultsResult = secondState as Result<*>
                // Loading in either input wins over everything, then a topics Failure, then a
                // results Failure, then Idle. For example, a topics Failure with results Loading
                // yields Loading, and a topics Idle with a results Failure yields that Failure.
                if (topicsResult == loading || resultsResult == loading) return loading
                if (topicsResult is Failure) return topicsResult
                if (resultsResult is Failure) return resultsResult
                if (topicsResult == idle || resultsResult == idle) return idle
                if (topicsResult is Success<*> && resultsResult is Success<*>) {
                    val topics = topicsResult.value as Map<String, CaseStudyTopic>
                    val questions = resultsResult.value as Map<String, Question>
                    val items = mutableListOf<CaseStudyItem>()
                    val flagged = mutableMapOf<String, CaseStudyTopic>()
                    // Each topic keeps only the references whose question is present and reports
                    // isFlag() true. A reference with no entry in questions gives null, and null
                    // is not true, so it is dropped.
                    topics.forEach { (id, topic) ->
                        val refs = mutableListOf<String>()
                        topic.questionReferences.forEach { ref ->
                            val question = questions[ref]
                            if (question?.isFlag() == true) refs.add(ref)
                        }
                        // A topic with no flagged references leaves both items and flagged. A
                        // topic with references [a, b, c] where only b is flagged becomes a copy
                        // holding [b], and every other field is unchanged.
                        if (refs.isNotEmpty()) {
                            val newTopic = CaseStudyTopic(
                                topic.id,
                                topic.classes,
                                topic.title,
                                topic.video,
                                topic.thumbnail,
                                topic.videoLength,
                                topic.questionsCollection,
                                refs
                            )
                            // Availability comes from the topic's classes entry for the receiver's
                            // code. A missing entry counts as unavailable.
                            items.add(
                                CaseStudyItem(
                                    newTopic,
                                    topic.classes[(receiver as ClientQueryParams).code]?.available ?: false
                                )
                            )
                            // The map is keyed by the original map key id, which need not equal
                            // newTopic.id.
                            flagged[id] = newTopic
                        }
                    }
                    return Success(CaseStudyListResult(items, flagged))
                }
                // Reached only when neither input is Loading, Failure or Idle, yet the two are not
                // both Success.
                return loading
            }
            1 -> {
                SharedHelpers.throwOnFailure(result)
                val previousResult = firstState as Result<*>
                val currentResult = secondState as Result<*>
                // The menu is shown or hidden as a side effect, and the branch always returns
                // Unit.
                val binding = (receiver as LegacyAccountFragment).viewDataBinding
                // The logged-in menu group shows when access is explicitly disabled or the account
                // flag is explicitly false; a null value counts as neither.
                binding.toolbar.menu.setGroupVisible(
                    R.id.group_menu_logged,
                    (currentResult.dataOrNull() as AccessState?)?.enabled == false ||
                        (previousResult.dataOrNull() as AccountState?)?.flag == false
                )
                return Unit
            }
            // Copies legacy shared-preference entries into a copy of the current Preferences. It
            // never overwrites a key that is already present.
            2 -> {
                SharedHelpers.throwOnFailure(result)
                val sharedPrefs = firstState as SharedPreferencesView
                val currentData = secondState as Preferences
                Logger.debug()
                try {
                    val migrated = currentData.toMutablePreferences()
                    for ((key, value) in sharedPrefs.getAll()) {
                        // A legacy key without a mapping is skipped, and so is a key whose mapped
                        // key already exists. Running the migration again therefore adds nothing.
                        val preferenceKey = ClassFlowRepository.legacyKeys[key]
                        if (preferenceKey == null || currentData.contains(preferenceKey)) continue
                        Logger.debug()
                        val name = preferenceKey.name
                        // The restored_purchase entry is handled only when it is a String. Any
                        // other type is left out of the migrated preferences.
                        if (key == "restored_purchase") {
                            if (value is String) {
                                // Stored as "<first>;<epochMillis>;<last>", re-encoded as a JSON list
                                runCatching {
                                    // Needs exactly three parts. "a;5;b" becomes a purchase built
                                    // from ("b", "a", 5 ms after the epoch), and is then stored as
                                    // a one-element JSON list.
                                    val parts = value.split(";").takeIf { it.size == 3 }
                                    if (parts != null) {
                                        val purchase = DataStoreRestoredPurchase(
                                            parts[2],
                                            parts[0],
                                            Instant.fromEpochMilliseconds(parts[1].toLong())
                                        )
                                        JsonProvider.json().encodeToString(
                                            ListSerializer(DataStoreRestoredPurchase.serializer()),
                                            listOf(purchase)
                                        )
                                    } else {
                                        // A value with the wrong number of parts still succeeds,
                                        // and it is stored as an empty string.
                                        Logger.debug()
                                        ""
                                    }
                                }.onSuccess { encoded ->
                                    migrated[stringPreferencesKey(name)] = encoded
                                    Logger.debug()
                                }.onFailure {
                                    // A middle part that is not a number makes toLong throw.
                                    // runCatching sends that to onFailure, which also stores an
                                    // empty string, so the key counts as migrated either way.
                                    Logger.debug()
                                    Logger.error()
                                    migrated[stringPreferencesKey(name)] = ""
                                }
                            }
                            continue
                        }
                        // Only Boolean and Int values are carried over. Values of any other type
                        // under a mapped key are not written.
                        if (value is Boolean) migrated[booleanPreferencesKey(name)] = value
                        if (value is Int) migrated[intPreferencesKey(name)] = value
                    }
                    // toMutablePreferences returns a mutable copy, so currentData itself stays
                    // unchanged until this result replaces it.
                    return migrated.toPreferences()
                } catch (e: Exception) {
                    Logger.debug()
                    Logger.error()
                    // Any exception thrown inside the loop drops all partial work, and the data
                    // comes back exactly as it was.
                    return currentData
                }
            }
            3 -> {
                SharedHelpers.throwOnFailure(result)
                var state = firstState as QuizUiState
                // A null secondState, or one whose invoke() gives null, keeps firstState as it is.
                // Otherwise the controller's quiz is set and the state becomes Ready.
                if ((secondState as Decodable?)?.invoke() != null) {
                    (receiver as SpeechController).quiz = QuizResultHolder
                    state = QuizUiState.Ready
                }
                return state
            }
            4 -> {
                SharedHelpers.throwOnFailure(result)
                val configState = firstState as Result<*>
                val clientId = secondState as String
                val fragment = receiver as SettingsFragment
                val preference = fragment.findPreference<Preference>("class")
                // When there is no "class" preference, nothing changes, but the branch still
                // returns Unit.
                if (preference != null) {
                    val config = configState.dataOrNull() as AppConfig?
                    val title = DocumentRefFactory.className(config, clientId, fragment.resources).ifEmpty {
                        DocumentRefFactory.defaultClassName(configState.dataOrNull() as AppConfig?, clientId, fragment.resources)
                    }
                    preference.summary = title
                }
                return Unit
            }
            5 -> {
                SharedHelpers.throwOnFailure(result)
                val previousResult = firstState as Result<*>
                val featureResult = secondState as Result<*>
                val fragment = receiver as SettingsFragment
                val preference = fragment.findPreference<Preference>("account")
                if (preference != null) {
                    // Logout is shown unless access is explicitly disabled or the account flag is
                    // explicitly false. This is the exact opposite of the condition kind 1 uses
                    // for the logged-in menu group, and null values count as logged in here too.
                    val summary = if ((featureResult.dataOrNull() as AccessState?)?.enabled != false &&
                        (previousResult.dataOrNull() as AccountState?)?.flag != false
                    ) {
                        fragment.getString(R.string.logout)
                    } else {
                        fragment.getString(R.string.login)
                    }
                    preference.summary = summary
                    return Unit
                }
                // Unlike kind 4, a missing "account" preference makes this branch return null
                // rather than Unit.
                return null
            }
        }
        return null
    }
}
