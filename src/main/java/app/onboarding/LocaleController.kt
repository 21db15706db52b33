/*
 * Keeps the chosen locale in line with the locales supported by the class entry in
 * ClientClasses.byKey for outputClassIdState. syncLocale fetches config for that class and, when
 * isSyncRequired, waits for settings. If the stored locale is unsupported, it reports the first
 * supported locale through onLocaleSelected with true. applyLocale reports the value of
 * outputLocaleState, or the first supported locale when that value is empty. Both methods read
 * getAvailableLanguages, so the result depends on outputClassIdState at call time.
 */
package app.onboarding

import android.content.Context
import android.content.res.Resources
import androidx.compose.runtime.MutableState
import app.config4.AppConfig
import catalog.ClientClasses
import app.home.ClientClassInfo
import app.result.dataOrNull
import app.result.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import timber.log.Timber

class LocaleController(
    val dependencies: DelegatingViewModel,
    context: Context,
    resources: Resources,
    val coroutineScope: CoroutineScope,
    val close: () -> Unit,
    onBackClick: () -> Unit,
    val selectionMode: ButtonKind,
    val onLocaleSelected: (String, Boolean) -> Unit,
    val isSearchable: Boolean,
    val isEditable: Boolean,
    val isSyncRequired: Boolean,
    val outputClassIdState: MutableState<String>,
    val outputLocaleState: MutableState<String?>,
) {
    suspend fun syncLocale() {
        dependencies.configViewModelDelegate.fetchValue(outputClassIdState.value)
        if(isSyncRequired) {
            // Suspends until settingsFlow emits a non-null value, so the config read below follows
            // the fetch; otherwise the config is read without waiting.
            dependencies.configViewModelDelegate.settingsFlow().first { it != null }
        }

        ((dependencies.configViewModelDelegate.initState().value as Result<*>?).dataOrNull() as AppConfig?)?.let {
            if (it.locale.isNotEmpty()) {
                val localeList = getAvailableLanguages()
                val localeSelected = getAvailableLanguages().find { locale -> locale == it.locale }
                // Example: stored "xx" with supported ["en","de"] resets to "en" with true; an
                // empty supported list leaves the locale unchanged.
                if (localeSelected == null && localeList.isNotEmpty()) {
                    Timber.d("Locale: resetting locale because not supported; current: ${it.locale}")
                    onLocaleSelected(localeList[0], true)
                }
            }
        }
    }

    /**
     * Prefers the current class entry's list; if that entry is missing or its list is null, it
     * falls back to the first map entry, else an empty list.
     */
    fun getAvailableLanguages(): List<String> {
        val productInfoMap = ClientClasses.byKey
        productInfoMap[outputClassIdState.value]?.let {
            it.supportedLocales?.let {
                return it
            }
        }
        productInfoMap.values.firstOrNull()?.let {
            return it.supportedLocales
        }
        return emptyList()
    }

    fun applyLocale() {
        outputLocaleState.value?.let { locale ->
            Timber.d("Locale: setLocale called with $locale")
            val localeList = getAvailableLanguages()
            if (localeList.isNotEmpty()) {
                // An empty locale means none was picked, so "" with ["en","de"] selects "en" with
                // flag true.
                val useFirst = locale.isEmpty()
                onLocaleSelected(
                    if (useFirst) localeList[0] else locale,
                    useFirst)
            }
        }
    }
}
