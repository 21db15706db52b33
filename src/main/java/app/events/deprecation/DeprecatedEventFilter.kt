/*
 * Keeps two lists read from the app's restriction settings: event names to drop, and per-event
 * lists of parameter names. loadDeprecatedConfig parses the settings JSON into deprecatedEvents
 * and deprecatedParams. filterDeprecatedEvents then removes, in place, every event in a list whose
 * name is in deprecatedEvents, but only while filterEnabled is true. Both methods return at once
 * while ExceptionHandler reports this object as crashing, and they pass other throwables to it.
 */
package app.events.deprecation

import analytics.AppEvent
import core.AppInfo
import crashguard.ExceptionHandler
import org.json.JSONObject
import settings.AppSettingsManager
import settings.DeprecatedParamParser
import java.util.ArrayList
import java.util.HashSet

object DeprecatedEventFilter {
    @JvmField
    var filterEnabled = false

    @JvmField
    val deprecatedParams: MutableList<DeprecatedEventConfig> = ArrayList()

    @JvmField
    val deprecatedEvents: MutableSet<String> = HashSet()

    @JvmStatic
    fun filterDeprecatedEvents(events: ArrayList<AppEvent>) {
        if (ExceptionHandler.isCrashing(DeprecatedEventFilter::class.java)) {
            return
        }
        try {
            if (filterEnabled) {
                // An explicit iterator lets entries be removed while walking the list without a
                // ConcurrentModificationException.
                val it = events.iterator()
                while (it.hasNext()) {
                    val event = it.next()
                    // Matching is by exact event name; the parameter configs in deprecatedParams
                    // are not used here.
                    if (deprecatedEvents.contains(event.name)) {
                        it.remove()
                    }
                }
            }
        } catch (e2: Throwable) {
            ExceptionHandler.handleThrowable(e2, DeprecatedEventFilter::class.java)
        }
    }

    @Synchronized
    fun loadDeprecatedConfig() {
        if (ExceptionHandler.isCrashing(this)) {
            return
        }
        try {
            val applicationIdforCurrentApp = AppInfo.getApplicationId()
            // If there are no settings or no restrictions string, the load returns before clearing
            // anything, so the config already loaded stays in place.
            val appSettings = AppSettingsManager.getAppSettings(
                applicationIdforCurrentApp, false
            ) ?: return
            val restrictionsJson = appSettings.restrictionsJson
            if (restrictionsJson == null || restrictionsJson.isEmpty()) {
                return
            }
            // Each top-level key is an event name that maps to an object. For example, {"buy":
            // {"is_deprecated_event": true}} adds "buy" to deprecatedEvents, while {"login":
            // {"deprecated_param": ["a"]}} adds a config for login with params [a].
            val jsonObject = JSONObject(restrictionsJson)
            deprecatedParams.clear()
            val keys = jsonObject.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                // getJSONObject throws when a value is not an object; the Exception catch then
                // ends the load with only the earlier keys applied.
                val aDeprecatedEvent = jsonObject.getJSONObject(key)
                if (aDeprecatedEvent != null) {
                    if (aDeprecatedEvent.optBoolean("is_deprecated_event")) {
                        deprecatedEvents.add(key)
                    } else {
                        val paramList = aDeprecatedEvent.optJSONArray("deprecated_param")
                        val deprecatedEvent = DeprecatedEventConfig()
                        deprecatedEvent.eventName = key
                        // An event with no deprecated_param array still gets a config, holding an
                        // empty list.
                        deprecatedEvent.deprecatedParams = ArrayList()
                        if (paramList != null) {
                            deprecatedEvent.deprecatedParams = DeprecatedParamParser.toStringList(paramList)
                        }
                        deprecatedParams.add(deprecatedEvent)
                    }
                }
            }
        } catch (e: Exception) {
            // Malformed settings are ignored.
        } catch (e3: Throwable) {
            // Only throwables that are not Exceptions, such as Errors, reach the crash handler.
            ExceptionHandler.handleThrowable(e3, this)
        }
    }
}
