package app.billing3

import app.config4.ClassPlatformConfig
import app.config4.OnBoardingPage
import app.result.Idle
import app.result.Success
import kotlinx.serialization.KSerializer

/**
 * Parses the chosen class's JSON from the remote config values: kind 0 its on-boarding page
 * (`<classId>_on_boarding_page_json`), any other its platform config
 * (`<classId>_android_platform_config_json`). An absent or empty value is Idle; a bad one throws.
 */
class ConfigJsonParser(
    private val repository: ConfigRepository,
    private val continuation: Any?,
    private val kind: Int,
) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(values: Any?, classId: Any?): Any? {
        val suffix = if (kind == 0) "_on_boarding_page_json" else "_android_platform_config_json"
        val json = (values as Map<*, *>?)?.get("$classId$suffix") as String?
        if (json.isNullOrEmpty()) return Idle
        val serializer: KSerializer<*> = if (kind == 0) OnBoardingPage.serializer() else ClassPlatformConfig.serializer()
        return Success(repository.json().decodeFromString(serializer, json))
    }
}
