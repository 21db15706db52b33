// Stand-in for Firebase Remote Config: the app's defaults, overridden by values read from a
// properties file named by the system property `remoteconfig.settings`. fetch() reads that file,
// activate() makes what it read current; both complete at once and contact no server.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File
import java.util.Properties

class FirebaseRemoteConfig private constructor() {
    private val defaults = HashMap<String, String>()
    private var fetched: Map<String, String>? = null
    private var active = HashMap<String, String>()

    fun setDefaultsAsync(defaults: Map<String, Any?>): Task<Void> {
        synchronized(this) {
            this.defaults.clear()
            for ((k, v) in defaults) if (v != null) this.defaults[k] = v.toString()
        }
        return Tasks.forResult(null)
    }

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> = Tasks.forResult(null)

    // Reads the settings file (no file: no values); the interval is not needed locally.
    fun fetch(minimumFetchIntervalInSeconds: Long): Task<Void> {
        val values = HashMap<String, String>()
        System.getProperty("remoteconfig.settings")?.let(::File)?.takeIf { it.isFile }?.let { file ->
            val props = Properties().apply { file.reader().use { load(it) } }
            for (name in props.stringPropertyNames()) values[name] = props.getProperty(name)
        }
        synchronized(this) { fetched = values }
        return Tasks.forResult(null)
    }

    // True when fetched values were made current.
    fun activate(): Task<Boolean> {
        val changed = synchronized(this) {
            val next = fetched ?: return Tasks.forResult(false)
            fetched = null
            (next != active).also { active = HashMap(next) }
        }
        return Tasks.forResult(changed)
    }

    fun getAll(): Map<String, FirebaseRemoteConfigValue> = synchronized(this) {
        val all = HashMap<String, FirebaseRemoteConfigValue>()
        for ((k, v) in defaults) all[k] = FirebaseRemoteConfigValue(v, FirebaseRemoteConfigValue.VALUE_SOURCE_DEFAULT)
        for ((k, v) in active) all[k] = FirebaseRemoteConfigValue(v, FirebaseRemoteConfigValue.VALUE_SOURCE_REMOTE)
        all
    }

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
