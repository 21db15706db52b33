package app.locale

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.config3.PreferenceKeys
import app.config4.AppConfig
import app.config4.ClientQuery
import app.onboarding.ButtonKind
import app.onboarding.DelegatingViewModel
import app.onboarding.LocaleController
import app.onboarding.LocaleSyncJob
import app.onboarding.SelectionCallback
import app.result.Result
import app.result.dataOrNull
import catalog.ClientClasses
import com.zalvovik.testapp.R
import java.util.Locale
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
    val stored = (viewModel.configViewModelDelegate.navState().value as Result<*>?).dataOrNull() as ClientQuery?
    val classId = remember { mutableStateOf(stored?.classId ?: "") }
    val locale = remember { mutableStateOf(stored?.localeId) }
    return remember(viewModel, selectionMode) {
        LocaleController(
            viewModel, context, context.resources, scope, onClose, onBackClick, selectionMode,
            { code, _ -> scope.launch { viewModel.configViewModelDelegate.putValue(PreferenceKeys.secondaryText.name, code) } },
            false, true, selectionMode == ButtonKind.ClassAndLanguage, classId, locale,
        )
    }
}

/**
 * Class (in ClassAndLanguage mode) and language choice; the button applies the choice and closes.
 */
@Composable
fun LanguageSelectionScreen(controller: LocaleController, header: (@Composable () -> Unit)?, padding: PaddingValues) {
    val config = controller.dependencies.configViewModelDelegate.initState().collectAsState()
    val classes = ((config.value as Result<*>?).dataOrNull() as AppConfig?)?.classesById ?: emptyMap()
    Column(Modifier.fillMaxSize().padding(padding)) {
        header?.invoke()
        LazyColumn(Modifier.weight(1f)) {
            if (controller.selectionMode == ButtonKind.ClassAndLanguage) {
                items(ClientClasses.byKey.keys.toList()) { id ->
                    ChoiceRow(classes[id]?.title?.ifEmpty { null } ?: id, id == controller.outputClassIdState.value, SelectionCallback(controller, id, 0))
                }
            }
            items(controller.getAvailableLanguages()) { code ->
                ChoiceRow(Locale(code).displayLanguage, code == controller.outputLocaleState.value, SelectionCallback(controller, code, 1))
            }
        }
        Button(
            onClick = { controller.coroutineScope.launch { LocaleSyncJob(controller).run() } },
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        ) { Text(stringResource(R.string.button_continue)) }
    }
}

@Composable
private fun ChoiceRow(label: String, selected: Boolean, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().selectable(selected = selected, role = Role.RadioButton, onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(selected = selected, onClick = null)
        Text(label, Modifier.padding(start = 8.dp), style = MaterialTheme.typography.bodyLarge)
    }
}
