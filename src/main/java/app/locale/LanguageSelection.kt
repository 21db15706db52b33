/*
 * Builds the controller and the screen for choosing a licence class and its language.
 * rememberLocaleController reads the stored ClientQuery once from the config delegate's nav state
 * and seeds the class and locale states from it. It keeps one LocaleController per view model and
 * mode. LanguageSelectionScreen renders a ClassItemContent for each class id from the app config
 * that the delegate publishes, and its button runs LocaleSyncJob.
 */
package app.locale

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.config3.PreferenceKeys
import app.config4.AppConfig
import app.config4.ClientQuery
import app.onboarding.ButtonKind
import app.onboarding.DelegatingViewModel
import app.onboarding.LocaleController
import app.onboarding.LocaleSyncJob
import app.onboarding.ClassItemContent
import app.onboarding.UiText
import androidx.compose.runtime.State
import app.result.Success
import app.result.Result
import app.result.dataOrNull
import catalog.ClientClasses
import com.zalvovik.testapp.R
import kotlinx.coroutines.launch

/**
 * The controller of the class and language screen, over the activity's view model; starts from
 * the stored class and locale. A chosen locale is stored under the locale key of the preferences.
 */
@Composable
fun rememberLocaleController(onBackClick: () -> Unit, onClose: () -> Unit, selectionMode: ButtonKind): LocaleController {
    val viewModel: DelegatingViewModel = viewModel()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Read once without collecting, so a later change to the stored query does not reseed the
    // states; a null query gives an empty class id and a null locale.
    val stored = (viewModel.configViewModelDelegate.navState().value as Result<*>?).dataOrNull() as ClientQuery?
    val classId = remember { mutableStateOf(stored?.classId ?: "") }
    val locale = remember { mutableStateOf(stored?.localeId) }
    // Keyed on the view model and the mode: a new mode builds a new controller, which still shares
    // the class and locale states above.
    return remember(viewModel, selectionMode) {
        LocaleController(
            viewModel, context, context.resources, scope, onClose, onBackClick, selectionMode,
            { code, _ -> scope.launch { viewModel.configViewModelDelegate.putValue(PreferenceKeys.secondaryText.name, code) } },
            false, true, selectionMode == ButtonKind.ClassAndLanguage, classId, locale,
        )
    }
}

/**
 * Class and language choice: the class items (ClassItemContent; in Language mode only the chosen
 * class), each with its locales once chosen; the button applies the choice and closes.
 */
@Composable
fun LanguageSelectionScreen(controller: LocaleController, header: (@Composable () -> Unit)?, padding: PaddingValues) {
    @Suppress("UNCHECKED_CAST")
    val config = controller.dependencies.configViewModelDelegate.initState().collectAsState() as State<Result<*>>
    // With no config data yet, a default AppConfig is used, so the list still renders its class
    // ids.
    val appConfig = (config.value.dataOrNull() as AppConfig?) ?: AppConfig()
    val classes = appConfig.classesById
    // A class item's name is its class id, as the licence class.
    val classNames = remember(classes) { mutableStateOf<Result<Map<String, UiText>>>(Success(ClientClasses.byKey.keys.associateWith { UiText(it.uppercase()) })) }
    // In Language mode only the chosen class is listed, otherwise every known class key; with keys
    // b and c and c chosen in Language mode, the list is just c.
    val classIds = if (controller.selectionMode == ButtonKind.Language) listOf(controller.outputClassIdState.value) else ClientClasses.byKey.keys.toList()
    Column(Modifier.fillMaxSize().padding(padding)) {
        header?.invoke()
        LazyColumn(Modifier.weight(1f)) {
            // The filter drops a chosen id that is not a known class, such as the empty id when
            // nothing was stored, so getValue below never fails.
            items(classIds.filter { it in ClientClasses.byKey }) { id ->
                ClassItemContent(
                    classes, id, classNames, controller.outputClassIdState.value, controller, config,
                    ClientClasses.byKey.getValue(id), appConfig, "", controller.outputLocaleState.value.orEmpty(),
                )
            }
        }
        // Launched in the controller's scope so the click handler returns at once while
        // LocaleSyncJob applies the choice.
        Button(
            onClick = { controller.coroutineScope.launch { LocaleSyncJob(controller).run() } },
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        ) { Text(stringResource(R.string.button_continue)) }
    }
}
