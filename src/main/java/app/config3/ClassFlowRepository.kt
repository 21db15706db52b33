/*
 * Owns the app's preferences DataStores: one store named "app", seeded on first read from the
 * legacy default shared preferences through migrationFlags, and one store per class id, built on
 * demand and cached. All of them run on one IO scope owned by the repository. Keep a single
 * instance, since DataStore allows only one active store per file.
 */
package app.config3

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.migrations.SharedPreferencesMigration
import androidx.datastore.migrations.SharedPreferencesView
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.preferencesDataStoreFile
import app.util2.ConstantsHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.util.concurrent.ConcurrentHashMap

class ClassFlowRepository(val context: Context) {

    /**
     * SupervisorJob keeps one failed store coroutine from cancelling the scope shared by every
     * store; nothing in this class cancels it.
     */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Only keys listed in migrationFlags are copied from the default shared preferences file into
     * this store on first read, each under its current name.
     */
    private val Context.appDataStore by preferencesDataStore(
        name = "app",
        produceMigrations = {
            listOf(
                SharedPreferencesMigration(context, context.packageName + "_preferences", migrationFlags.keys) { legacy: SharedPreferencesView, current: Preferences ->
                    // Each legacy value goes under its current key.
                    current.toMutablePreferences().apply {
                        // Null legacy values are skipped, and getValue cannot miss because the
                        // migration reads only the keys of migrationFlags; e.g. a legacy
                        // "is_premium" value lands under user_is_premium_legacy.
                        legacy.getAll().forEach { (name, value) -> if (value != null) set(migrationFlags.getValue(name) as Preferences.Key<Any>, value) }
                    }.toPreferences()
                },
            )
        },
        scope = scope,
    )

    /**
     * This builds the app store when the repository is constructed, while its migration still
     * waits for the first read.
     */
    val appConfigStore: DataStore<Preferences> = context.appDataStore

    init {
        ConstantsHolder.defaultInstance.log()
    }

    val classDataStores = ConcurrentHashMap<String, DataStore<Preferences>>()

    // One preferences store per class, created on first use and then reused.
    fun getClassFlow(classId: String): DataStore<Preferences> {
        // The suffix keeps class files apart from the "app" file, e.g. class id "42" uses
        // 42_class.preferences_pb.
        val classKey = "${classId}_class"

        // Later calls with the same class id get the cached store instead of a second one for the
        // same file.
        return classDataStores.getOrPut(classKey) {
            PreferenceDataStoreFactory.create(
                migrations = emptyList(),
                scope = scope,
            ) {
                context.preferencesDataStoreFile(classKey)
            }
        }
    }

    companion object {

        // Legacy key names mapped to their current preference keys.
        val migrationFlags: Map<String, Preferences.Key<*>> = mapOf(
            "REMOTE_CONFIG_STALE" to booleanPreferencesKey("remote_config_stale"),
            "is_premium" to booleanPreferencesKey("user_is_premium_legacy"),
            "is_premium_version" to booleanPreferencesKey("migrated_from_premium_version"),
            "restored_purchase" to stringPreferencesKey("restored_purchases_json"),
            "last_major_version_cancelled" to intPreferencesKey("play_update_last_major_version_cancelled"),

            "user_migrated_from_legacy_or_not_required" to booleanPreferencesKey("legacy_user_migrated_or_not_required"),
            "db_quiz_migrated_from_legacy_or_not_required" to booleanPreferencesKey("legacy_quiz_migrated_or_not_required"),
            "db_course_migrated_from_legacy_or_not_required" to booleanPreferencesKey("legacy_course_migrated_or_not_required"),
        )
    }

}
